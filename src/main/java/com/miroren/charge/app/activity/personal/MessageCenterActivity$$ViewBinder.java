/*
 * Connects MessageCenterActivity's view fields, click handler and two date-pattern strings to its
 * inflated layout. bind looks up each required view by id and casts it into the matching field. It
 * then attaches click listeners to the back button and the notice and activity rows, all
 * forwarding to the single target.onClick. Last, it reads the two patterns from the context's
 * resources. unbind clears only the view fields, so the activity must not touch them after
 * unbinding.
 */
package com.miroren.charge.app.activity.personal;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.miroren.charge.app.R;

public class MessageCenterActivity$$ViewBinder<T extends com.miroren.charge.app.activity.personal.MessageCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted description
    // names the field in that error, so a renamed layout id breaks binding at startup rather than
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.middleTextTv, "field 'middleTextTv'");
    target.middleTextTv = finder.castView(view, R.id.middleTextTv, "field 'middleTextTv'");
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.system_notice_time_tv, "field 'systemNoticeTimeTv'");
    target.systemNoticeTimeTv = finder.castView(view, R.id.system_notice_time_tv, "field 'systemNoticeTimeTv'");
    view = finder.findRequiredView(source, R.id.system_notice_content_tv, "field 'systemNoticeContentTv'");
    target.systemNoticeContentTv = finder.castView(view, R.id.system_notice_content_tv, "field 'systemNoticeContentTv'");
    view = finder.findRequiredView(source, R.id.system_activity_time_tv, "field 'systemActivityTimeTv'");
    target.systemActivityTimeTv = finder.castView(view, R.id.system_activity_time_tv, "field 'systemActivityTimeTv'");
    view = finder.findRequiredView(source, R.id.system_activity_content_tv, "field 'systemActivityContentTv'");
    target.systemActivityContentTv = finder.castView(view, R.id.system_activity_content_tv, "field 'systemActivityContentTv'");
    view = finder.findRequiredView(source, R.id.unReadCntReIv, "field 'unReadCntReIv'");
    target.unReadCntReIv = finder.castView(view, R.id.unReadCntReIv, "field 'unReadCntReIv'");
    // The back arrow has no field, only a listener, so the description mentions just the method.
    view = finder.findRequiredView(source, R.id.left_back_iv, "method 'onClick'");
    // ButterKnife's debouncing listener ignores repeat taps that arrive before the previous click
    // has finished dispatching, which keeps double taps from opening a screen twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // This row and the activity row below share the same onClick, which tells them apart by view
    // id.
    view = finder.findRequiredView(source, R.id.system_notice_layout, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.system_activity_layout, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The two strings are not views; they come from the source's resources and serve as date
    // format patterns in setMessgeLayout and setActiveLayout.
    Resources res = finder.getContext(source).getResources();
    target.mouth_day = res.getString(R.string.mouth_day);
    target.year_mouth_day = res.getString(R.string.year_mouth_day);
  }

  @Override
  public void unbind(T target) {
    // Only view references are cleared; the listeners stay on the views and the pattern strings
    // stay on the target.
    target.middleTextTv = null;
    target.topView = null;
    target.systemNoticeTimeTv = null;
    target.systemNoticeContentTv = null;
    target.systemActivityTimeTv = null;
    target.systemActivityContentTv = null;
    target.unReadCntReIv = null;
  }
}
