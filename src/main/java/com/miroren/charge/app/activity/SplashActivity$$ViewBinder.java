/*
 * Wires the splash screen's views to an activity: bind looks up the image, countdown text and
 * label by id, casts them into the activity's fields, routes taps on the countdown text to the
 * activity's onClick, and loads the skip-label format string. unbind clears the three view fields
 * so the activity no longer holds them.
 */
package com.miroren.charge.app.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.splash_iv, "field 'splashIv'");
    target.splashIv = finder.castView(view, R.id.splash_iv, "field 'splashIv'");
    view = finder.findRequiredView(source, R.id.timer_tv, "field 'timerTv' and method 'onClick'");
    target.timerTv = finder.castView(view, R.id.timer_tv, "field 'timerTv'");
    // The debouncing listener makes a rapid double tap on the countdown text call onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.label_tv, "field 'labelTv'");
    target.labelTv = finder.castView(view, R.id.label_tv, "field 'labelTv'");
    // The format string comes from the same context that owns the views, so it matches the
    // screen's current configuration.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.skipFormat = res.getString(R.string.skip_format);
  }

  @Override public void unbind(T target) {
    target.splashIv = null;
    target.timerTv = null;
    target.labelTv = null;
  }
}
