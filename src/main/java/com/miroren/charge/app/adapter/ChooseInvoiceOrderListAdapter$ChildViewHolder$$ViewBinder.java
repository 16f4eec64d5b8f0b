/*
 * Binds a child row holder: bind looks up each required view by id in the source and casts it into
 * the matching holder field, and unbind clears those fields so the holder no longer keeps the
 * views. The quoted field names are passed along to describe the field in the error a failed
 * lookup or cast raises.
 */
package com.miroren.charge.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.miroren.charge.app.R;

public class ChooseInvoiceOrderListAdapter$ChildViewHolder$$ViewBinder<T extends ChooseInvoiceOrderListAdapter.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_select_iv, "field 'itemSelectIv'");
        target.itemSelectIv = finder.castView(view, R.id.item_select_iv, "field 'itemSelectIv'");
        view = finder.findRequiredView(source, R.id.create_time_tv, "field 'createTimeTv'");
        target.createTimeTv = finder.castView(view, R.id.create_time_tv, "field 'createTimeTv'");
        view = finder.findRequiredView(source, R.id.had_pay_amount_tv, "field 'hadPayAmountTv'");
        target.hadPayAmountTv = finder.castView(view, R.id.had_pay_amount_tv, "field 'hadPayAmountTv'");
        view = finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'");
        target.addressTv = finder.castView(view, R.id.address_tv, "field 'addressTv'");
        view = finder.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
        target.bottomLine = finder.castView(view, R.id.bottom_line, "field 'bottomLine'");
    }

    @Override
    public void unbind(T target) {
        // Each field set in bind is cleared here; a field added to bind needs a matching null in
        // this method.
        target.itemSelectIv = null;
        target.createTimeTv = null;
        target.hadPayAmountTv = null;
        target.addressTv = null;
        target.bottomLine = null;
    }
}
