/*
 * Fills a bill-row holder from its inflated row. The pay type, creation time and amount text views
 * are looked up by id and cast, and the bottom divider is kept as a plain View with no cast.
 * unbind nulls all four fields so the holder drops its references to the row's views.
 */
package com.miroren.charge.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.miroren.charge.app.R;

public class AccountBillListAdapter$ItemViewHolder$$ViewBinder<T extends AccountBillListAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.payTypeTv = finder.castView((View) finder.findRequiredView(source, R.id.pay_type_tv, "field 'payTypeTv'"), R.id.pay_type_tv, "field 'payTypeTv'");
    target.createTimeTv = finder.castView((View) finder.findRequiredView(source, R.id.create_time_tv, "field 'createTimeTv'"), R.id.create_time_tv, "field 'createTimeTv'");
    target.payAmountTv = finder.castView((View) finder.findRequiredView(source, R.id.pay_amount_tv, "field 'payAmountTv'"), R.id.pay_amount_tv, "field 'payAmountTv'");
    target.bottomLine = finder.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
  }

  @Override public void unbind(T target) {
    target.payTypeTv = null;
    target.createTimeTv = null;
    target.payAmountTv = null;
    target.bottomLine = null;
  }
}
