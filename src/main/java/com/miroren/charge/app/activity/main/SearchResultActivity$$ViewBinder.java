/*
 * Connects SearchResultActivity's annotated fields to the views of its inflated layout, and wires
 * the right-hand text view's click to the activity's onClick. bind looks up each id in source
 * through the finder and casts the view to the field's type. unbind nulls the same eight fields,
 * so it belongs after bind and before the views are dropped.
 */
package com.miroren.charge.app.activity.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;

public class SearchResultActivity$$ViewBinder<T extends SearchResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_iv, "field 'emptyIv'");
    target.emptyIv = finder.castView(view, R.id.empty_iv, "field 'emptyIv'");
    view = finder.findRequiredView(source, R.id.empty_tv, "field 'emptyTv'");
    target.emptyTv = finder.castView(view, R.id.empty_tv, "field 'emptyTv'");
    view = finder.findRequiredView(source, R.id.search_key_edit, "field 'searchKeyEdit'");
    target.searchKeyEdit = finder.castView(view, R.id.search_key_edit, "field 'searchKeyEdit'");
    // One lookup supplies both the rightTv field and its click target, which is why the
    // description names both.
    view = finder.findRequiredView(source, R.id.rightTv, "field 'rightTv' and method 'onClick'");
    target.rightTv = finder.castView(view, R.id.rightTv, "field 'rightTv'");
    // The debouncing listener ignores a click that arrives right after another one, so a double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.rg_order, "field 'rg_order'");
    target.rg_order = finder.castView(view, R.id.rg_order, "field 'rg_order'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
  }

  /**
   * Only the fields are cleared; the click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.emptyIv = null;
    target.emptyTv = null;
    target.searchKeyEdit = null;
    target.rightTv = null;
    target.topView = null;
    target.emptyLayout = null;
    target.rg_order = null;
    target.rv = null;
  }
}
