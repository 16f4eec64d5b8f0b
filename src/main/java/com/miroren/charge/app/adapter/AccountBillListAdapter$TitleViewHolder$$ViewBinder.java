/*
 * Fills a month header holder with its three text views: the month label, the monthly consumption
 * total and the monthly income total. Each is found by id and cast, and the call fails if any is
 * missing. unbind nulls them again.
 */
package com.miroren.charge.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.miroren.charge.app.R;

public class AccountBillListAdapter$TitleViewHolder$$ViewBinder<T extends AccountBillListAdapter.TitleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mouthTv = finder.castView((View) finder.findRequiredView(source, R.id.mouth_tv, "field 'mouthTv'"), R.id.mouth_tv, "field 'mouthTv'");
    target.mouthTotalConsumeTv = finder.castView((View) finder.findRequiredView(source, R.id.mouth_total_consume_tv, "field 'mouthTotalConsumeTv'"), R.id.mouth_total_consume_tv, "field 'mouthTotalConsumeTv'");
    target.mouthTotalIncomeTv = finder.castView((View) finder.findRequiredView(source, R.id.mouth_total_income_tv, "field 'mouthTotalIncomeTv'"), R.id.mouth_total_income_tv, "field 'mouthTotalIncomeTv'");
  }

  @Override public void unbind(T target) {
    target.mouthTv = null;
    target.mouthTotalConsumeTv = null;
    target.mouthTotalIncomeTv = null;
  }
}
