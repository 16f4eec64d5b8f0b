/*
 * Connects AboutActivity's five text and layout fields to their views, and routes clicks on three
 * views to the activity's single onClick(View). Each listener passes the clicked view, so the
 * activity tells the three apart by id. unbind clears only the fields, because the click-only
 * views have none.
 */
package com.miroren.charge.app.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.middleTextTv, "field 'middleTextTv'");
    target.middleTextTv = finder.castView(view, R.id.middleTextTv, "field 'middleTextTv'");
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.wechat_tv, "field 'wechatTv'");
    target.wechatTv = finder.castView(view, R.id.wechat_tv, "field 'wechatTv'");
    view = finder.findRequiredView(source, R.id.webo_tv, "field 'weboTv'");
    target.weboTv = finder.castView(view, R.id.webo_tv, "field 'weboTv'");
    view = finder.findRequiredView(source, R.id.cur_version_tv, "field 'curVersionTv'");
    target.curVersionTv = finder.castView(view, R.id.cur_version_tv, "field 'curVersionTv'");
    // back, customer_service_phone_layout and rl_privacy are looked up only to attach listeners,
    // so no field is assigned.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    // Debouncing drops a click that follows another too quickly, so one tap cannot open two
    // screens or start two calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.customer_service_phone_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_privacy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The listeners on the click views are left in place.
   */
  @Override public void unbind(T target) {
    target.middleTextTv = null;
    target.topView = null;
    target.wechatTv = null;
    target.weboTv = null;
    target.curVersionTv = null;
  }
}
