/*
 * Connects the activity list row holder's fields to the views of an inflated row and releases
 * them. bind fetches each id with findRequiredView, which throws when the view is absent, and
 * casts it with castView to the field's declared type. bottomLine is kept as a plain View, so it
 * needs no cast. unbind nulls the same six fields, so bind must run again before the holder is
 * used.
 */
package com.miroren.charge.app.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.miroren.charge.app.R;
import com.library.weight.image.RoundImageView;

public class SystemActiveListAdapter$ViewHolder$$ViewBinder<T extends SystemActiveListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = (TextView) finder.castView(view, R.id.time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = (TextView) finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.photo_iv, "field 'photoIv'");
    target.photoIv = (RoundImageView) finder.castView(view, R.id.photo_iv, "field 'photoIv'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = (TextView) finder.castView(view, R.id.content_tv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.detail_layout, "field 'detailLayout'");
    target.detailLayout = (RelativeLayout) finder.castView(view, R.id.detail_layout, "field 'detailLayout'");
    view = finder.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.bottomLine = view;
  }

  /**
   * Clears exactly the fields that bind assigned; any field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.timeTv = null;
    target.titleTv = null;
    target.photoIv = null;
    target.contentTv = null;
    target.detailLayout = null;
    target.bottomLine = null;
  }
}
