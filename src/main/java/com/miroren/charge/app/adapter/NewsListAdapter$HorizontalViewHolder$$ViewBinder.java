/*
 * Connects the photo, title, tip and image-layout views of a horizontal news row to the matching
 * fields of NewsListAdapter.HorizontalViewHolder. bind resolves each id in source through the
 * finder and casts the view to the field's type, failing with the quoted field name if an id is
 * absent. unbind sets all four fields to null.
 */
package com.miroren.charge.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.miroren.charge.app.R;

public class NewsListAdapter$HorizontalViewHolder$$ViewBinder<T extends NewsListAdapter.HorizontalViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.news_photo_iv, "field 'newsPhotoIv'");
        target.newsPhotoIv = finder.castView(view, R.id.news_photo_iv, "field 'newsPhotoIv'");
        view = finder.findRequiredView(source, R.id.news_title_tv, "field 'newsTitleTv'");
        target.newsTitleTv = finder.castView(view, R.id.news_title_tv, "field 'newsTitleTv'");
        view = finder.findRequiredView(source, R.id.news_tip_tv, "field 'newsTipTv'");
        target.newsTipTv = finder.castView(view, R.id.news_tip_tv, "field 'newsTipTv'");
        view = finder.findRequiredView(source, R.id.image_layout, "field 'imageLayout'");
        // imageLayout has to be filled here, because the holder's constructor resizes it right
        // after binding.
        target.imageLayout = finder.castView(view, R.id.image_layout, "field 'imageLayout'");
    }

    @Override public void unbind(T target) {
        target.newsPhotoIv = null;
        target.newsTitleTv = null;
        target.newsTipTv = null;
        target.imageLayout = null;
    }
}
