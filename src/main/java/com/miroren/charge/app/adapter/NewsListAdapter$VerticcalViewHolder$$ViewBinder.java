/*
 * Connects the five views of a vertical news row to the fields of
 * NewsListAdapter.VerticcalViewHolder. bind finds each id in source through the finder, casts the
 * view to the field's type and assigns it, failing with the quoted field name when an id is
 * missing. unbind nulls the same five fields.
 */
package com.miroren.charge.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.miroren.charge.app.R;

public class NewsListAdapter$VerticcalViewHolder$$ViewBinder<T extends NewsListAdapter.VerticcalViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // imageLayout has to be filled here, since the holder's constructor reads its layout
        // params as soon as ButterKnife.bind returns.
        view = finder.findRequiredView(source, R.id.image_layout, "field 'imageLayout'");
        target.imageLayout = finder.castView(view, R.id.image_layout, "field 'imageLayout'");
        view = finder.findRequiredView(source, R.id.news_photo_iv, "field 'newsPhotoIv'");
        target.newsPhotoIv = finder.castView(view, R.id.news_photo_iv, "field 'newsPhotoIv'");
        view = finder.findRequiredView(source, R.id.news_title_tv, "field 'newsTitleTv'");
        target.newsTitleTv = finder.castView(view, R.id.news_title_tv, "field 'newsTitleTv'");
        view = finder.findRequiredView(source, R.id.news_time_tv, "field 'newsTimeTv'");
        target.newsTimeTv = finder.castView(view, R.id.news_time_tv, "field 'newsTimeTv'");
        view = finder.findRequiredView(source, R.id.to_top_tv, "field 'toTopTv'");
        target.toTopTv = finder.castView(view, R.id.to_top_tv, "field 'toTopTv'");
    }

    /**
     * Clearing the fields drops the holder's references to the row's views.
     */
    @Override public void unbind(T target) {
        target.imageLayout = null;
        target.newsPhotoIv = null;
        target.newsTitleTv = null;
        target.newsTimeTv = null;
        target.toTopTv = null;
    }
}
