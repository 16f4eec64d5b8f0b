/*
 * Wires SearchAddressActivity's fields and clicks to the views of its inflated layout. bind looks
 * up each id, casts the view to the field's type and stores it. It also attaches click listeners
 * that all forward to the single target.onClick, which then dispatches on the view id. unbind
 * clears the stored view fields so the activity no longer holds them after teardown.
 */
package com.miroren.charge.app.activity.common;

import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;
import com.miroren.charge.app.weight.ClearEditText;
import com.miroren.charge.app.weight.PercentLinearLayout;
import com.library.weight.recycleview.PullToLoad.PullToLoadRecyclerView;

public class SearchAddressActivity$$ViewBinder<T extends SearchAddressActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView throws if an id is missing from source, and the quoted description names the
   * field or method in that error; castView likewise reports a view of the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_address_tv, "field 'homeAddressTv'");
    target.homeAddressTv = finder.<TextView>castView(view, R.id.home_address_tv, "field 'homeAddressTv'");
    view = finder.findRequiredView(source, R.id.home_address_layout, "field 'homeAddressLayout' and method 'onClick'");
    target.homeAddressLayout = finder.<PercentLinearLayout>castView(view, R.id.home_address_layout, "field 'homeAddressLayout'");
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession after
    // one is handled, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.company_address_tv, "field 'companyAddressTv'");
    target.companyAddressTv = finder.<TextView>castView(view, R.id.company_address_tv, "field 'companyAddressTv'");
    view = finder.findRequiredView(source, R.id.company_address_layout, "field 'companyAddressLayout' and method 'onClick'");
    target.companyAddressLayout = finder.<PercentLinearLayout>castView(view, R.id.company_address_layout, "field 'companyAddressLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.search_key_edit, "field 'searchKeyEdit'");
    target.searchKeyEdit = finder.<ClearEditText>castView(view, R.id.search_key_edit, "field 'searchKeyEdit'");
    // right_tv is both stored and routed to onClick, where it ends the screen.
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onClick'");
    target.rightTv = finder.<TextView>castView(view, R.id.right_tv, "field 'rightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.<PercentRelativeLayout>castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.search_address_tv, "field 'searchAddressTv'");
    target.searchAddressTv = finder.<TextView>castView(view, R.id.search_address_tv, "field 'searchAddressTv'");
    view = finder.findRequiredView(source, R.id.head_view, "field 'headView'");
    target.headView = finder.<PercentLinearLayout>castView(view, R.id.head_view, "field 'headView'");
    view = finder.findRequiredView(source, R.id.pull_recycle_view, "field 'pullRecycleView'");
    target.pullRecycleView = finder.<PullToLoadRecyclerView>castView(view, R.id.pull_recycle_view, "field 'pullRecycleView'");
    // my_location_layout gets only a click listener and no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.my_location_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.homeAddressTv = null;
    target.homeAddressLayout = null;
    target.companyAddressTv = null;
    target.companyAddressLayout = null;
    target.searchKeyEdit = null;
    target.rightTv = null;
    target.topView = null;
    target.searchAddressTv = null;
    target.headView = null;
    target.pullRecycleView = null;
  }
}
