/*
 * Connects the views of a SearchActivity to its fields through ButterKnife. bind looks up each
 * view by resource id in the source, casts it to the field's type and stores it on the target.
 * Four of those views also get a click listener that forwards to the target's onClick. unbind
 * clears the same sixteen fields. bind has to run before anything reads those fields.
 */
package com.miroren.charge.app.activity.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A single local view is reused for every lookup, so each click listener has to be attached
   * right after its own lookup, before view is reassigned to the next id. The description strings
   * passed to findRequiredView and castView only name the field or method in the error raised when
   * a view is missing or of the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.set_home_address_tv, "field 'setHomeAddressTv'");
    target.setHomeAddressTv = finder.castView(view, R.id.set_home_address_tv, "field 'setHomeAddressTv'");
    view = finder.findRequiredView(source, R.id.home_address_tv, "field 'homeAddressTv'");
    target.homeAddressTv = finder.castView(view, R.id.home_address_tv, "field 'homeAddressTv'");
    view = finder.findRequiredView(source, R.id.home_address_layout, "field 'homeAddressLayout' and method 'onClick'");
    target.homeAddressLayout = finder.castView(view, R.id.home_address_layout, "field 'homeAddressLayout'");
    // DebouncingOnClickListener drops a second click that arrives before it has re-enabled itself
    // on the main thread, so a double tap on the home row reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All four listeners call the same onClick, which tells the rows apart by the clicked
        // view's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_company_address_tv, "field 'setCompanyAddressTv'");
    target.setCompanyAddressTv = finder.castView(view, R.id.set_company_address_tv, "field 'setCompanyAddressTv'");
    view = finder.findRequiredView(source, R.id.company_address_tv, "field 'companyAddressTv'");
    target.companyAddressTv = finder.castView(view, R.id.company_address_tv, "field 'companyAddressTv'");
    view = finder.findRequiredView(source, R.id.company_address_layout, "field 'companyAddressLayout' and method 'onClick'");
    target.companyAddressLayout = finder.castView(view, R.id.company_address_layout, "field 'companyAddressLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_history_list_layout, "field 'searchHistoryListLayout'");
    target.searchHistoryListLayout = finder.castView(view, R.id.search_history_list_layout, "field 'searchHistoryListLayout'");
    view = finder.findRequiredView(source, R.id.not_search_history_tv_top_line, "field 'notSearchHistoryTvTopLine'");
    // This field is declared as a plain View, so the found view is stored without a cast; the same
    // holds for the bottom line below.
    target.notSearchHistoryTvTopLine = view;
    view = finder.findRequiredView(source, R.id.not_search_history_tv, "field 'notSearchHistoryTv' and method 'onClick'");
    target.notSearchHistoryTv = finder.castView(view, R.id.not_search_history_tv, "field 'notSearchHistoryTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.not_search_history_tv_bottom_line, "field 'notSearchHistoryTvBottomLine'");
    target.notSearchHistoryTvBottomLine = view;
    // The edit field is cast to the activity's ClearEditText type, so the layout must declare that
    // class for this id.
    view = finder.findRequiredView(source, R.id.search_key_edit, "field 'searchKeyEdit'");
    target.searchKeyEdit = finder.castView(view, R.id.search_key_edit, "field 'searchKeyEdit'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onClick'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.search_history_list_layout_top, "field 'searchHistoryListLayoutTop'");
    target.searchHistoryListLayoutTop = finder.castView(view, R.id.search_history_list_layout_top, "field 'searchHistoryListLayoutTop'");
    view = finder.findRequiredView(source, R.id.home_swipe_layout, "field 'homeSwipeLayout'");
    target.homeSwipeLayout = finder.castView(view, R.id.home_swipe_layout, "field 'homeSwipeLayout'");
    view = finder.findRequiredView(source, R.id.company_swipe_layout, "field 'companySwipeLayout'");
    target.companySwipeLayout = finder.castView(view, R.id.company_swipe_layout, "field 'companySwipeLayout'");
  }

  /**
   * Only the field references are cleared here; the listeners set in bind stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.setHomeAddressTv = null;
    target.homeAddressTv = null;
    target.homeAddressLayout = null;
    target.setCompanyAddressTv = null;
    target.companyAddressTv = null;
    target.companyAddressLayout = null;
    target.searchHistoryListLayout = null;
    target.notSearchHistoryTvTopLine = null;
    target.notSearchHistoryTv = null;
    target.notSearchHistoryTvBottomLine = null;
    target.searchKeyEdit = null;
    target.rightTv = null;
    target.topView = null;
    target.searchHistoryListLayoutTop = null;
    target.homeSwipeLayout = null;
    target.companySwipeLayout = null;
  }
}
