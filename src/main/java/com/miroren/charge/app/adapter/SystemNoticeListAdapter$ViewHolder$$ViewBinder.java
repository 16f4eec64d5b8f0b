/*
 * Connects the notice list row holder's four fields to their views in an inflated row and clears
 * them again. bind throws through findRequiredView when an id is missing and casts the three text
 * views; unbind nulls all four fields.
 */
package com.miroren.charge.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.miroren.charge.app.R;

public class SystemNoticeListAdapter$ViewHolder$$ViewBinder<T extends SystemNoticeListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = (TextView) finder.castView(view, R.id.time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = (TextView) finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = (TextView) finder.castView(view, R.id.content_tv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.bottomLine = view;
  }

  /**
   * Must mirror bind field for field, so that no released row view stays referenced.
   */
  @Override public void unbind(T target) {
    target.timeTv = null;
    target.titleTv = null;
    target.contentTv = null;
    target.bottomLine = null;
  }
}
