/*
 * Connects WebviewActivity to its layout. bind looks up each view by id in the source, casts it
 * into the matching field of the target, and sends clicks on the back and right layouts to the
 * activity's onClick. It also reads the share hint string from the source's resources. unbind
 * clears the view fields so the activity no longer holds the views, but it leaves the hint string
 * set.
 */
package com.miroren.charge.app.activity.webview;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;

public class WebviewActivity$$ViewBinder<T extends com.miroren.charge.app.activity.webview.WebviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so every view bound
    // here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.backLayout, "field 'backLayout' and method 'onClick'");
    target.backLayout = finder.castView(view, R.id.backLayout, "field 'backLayout'");
    // The debouncing listener ignores clicks that follow too quickly after one already passed on,
    // so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.middleTextTv = finder.castView(finder.findRequiredView(source, R.id.middleTextTv, "field 'middleTextTv'"), R.id.middleTextTv, "field 'middleTextTv'");
    target.rightIv = finder.castView(finder.findRequiredView(source, R.id.right_iv, "field 'rightIv'"), R.id.right_iv, "field 'rightIv'");
    view = finder.findRequiredView(source, R.id.rightLayout, "field 'rightLayout' and method 'onClick'");
    target.rightLayout = finder.castView(view, R.id.rightLayout, "field 'rightLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topView = finder.castView(finder.findRequiredView(source, R.id.topView, "field 'topView'"), R.id.topView, "field 'topView'");
    target.webView = finder.castView(finder.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'");
    target.rightTv = finder.castView(finder.findRequiredView(source, R.id.rightTv, "field 'rightTv'"), R.id.rightTv, "field 'rightTv'");
    // The context comes from the source, so the hint string is read from the resources for the
    // current configuration and locale.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.share_success_hint = res.getString(R.string.share_success_hint);
  }

  @Override
  public void unbind(T target) {
    target.backLayout = null;
    target.middleTextTv = null;
    target.rightIv = null;
    target.rightLayout = null;
    target.topView = null;
    target.webView = null;
    target.rightTv = null;
  }
}
