/*
 * Binds a group header holder the same way: each required view is found by id and put into the
 * holder's field, and unbind sets every field back to null.
 */
package com.miroren.charge.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.miroren.charge.app.R;

public class ChooseInvoiceOrderListAdapter$GroupViewHolder$$ViewBinder<T extends ChooseInvoiceOrderListAdapter.GroupViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.group_select_iv, "field 'groupSelectIv'");
        target.groupSelectIv = finder.castView(view, R.id.group_select_iv, "field 'groupSelectIv'");
        view = finder.findRequiredView(source, R.id.group_right_layout, "field 'groupRightLayout'");
        target.groupRightLayout = finder.castView(view, R.id.group_right_layout, "field 'groupRightLayout'");
        view = finder.findRequiredView(source, R.id.month_tv, "field 'monthTv'");
        target.monthTv = finder.castView(view, R.id.month_tv, "field 'monthTv'");
        view = finder.findRequiredView(source, R.id.group_right_iv, "field 'groupRightIv'");
        target.groupRightIv = finder.castView(view, R.id.group_right_iv, "field 'groupRightIv'");
        // The group holder's bottomLine is a plain View, so the found view is stored without a
        // cast, while the child holder's bottomLine goes through castView because it is a
        // LinearLayout.
        view = finder.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
        target.bottomLine = view;
    }

    @Override
    public void unbind(T target) {
        target.groupSelectIv = null;
        target.groupRightLayout = null;
        target.monthTv = null;
        target.groupRightIv = null;
        target.bottomLine = null;
    }
}
