/*
 * Fills the integral detail screen's view fields from its layout and sends taps on the back icon
 * to the screen's onClick. Each view is looked up by id in the source and cast to its field's
 * type. unbind nulls the same fields so the screen stops holding the views. bind must run before
 * any field is read.
 */
package com.miroren.charge.app.activity.personal.integral;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;

public class IntegralDetailActivity$$ViewBinder<T extends IntegralDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error instead of returning null when the id is missing, and
    // the quoted field name goes into that error's message.
    target.middleTextTv = finder.castView(finder.findRequiredView(source, R.id.middle_text_tv, "field 'middleTextTv'"), R.id.middle_text_tv, "field 'middleTextTv'");
    target.integralDetailRb = finder.castView(finder.findRequiredView(source, R.id.integral_detail_rb, "field 'integralDetailRb'"), R.id.integral_detail_rb, "field 'integralDetailRb'");
    target.getIntegralRb = finder.castView(finder.findRequiredView(source, R.id.get_integral_rb, "field 'getIntegralRb'"), R.id.get_integral_rb, "field 'getIntegralRb'");
    target.exchangeIntegralRb = finder.castView(finder.findRequiredView(source, R.id.exchange_integral_rb, "field 'exchangeIntegralRb'"), R.id.exchange_integral_rb, "field 'exchangeIntegralRb'");
    target.rgTab = finder.castView(finder.findRequiredView(source, R.id.rg_tab, "field 'rgTab'"), R.id.rg_tab, "field 'rgTab'");
    target.viewpager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
    target.topView = finder.castView(finder.findRequiredView(source, R.id.topView, "field 'topView'"), R.id.topView, "field 'topView'");
    // The back icon has no field; only the listener set below refers to it, and the string names
    // the handler in any lookup error.
    view = finder.findRequiredView(source, R.id.left_ic_iv, "method 'onClick'");
    // The debouncing listener lets one of several rapid taps through, so back() is not run twice
    // for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the seven fields assigned in bind; the click listener stays attached to the
    // icon view.
    target.middleTextTv = null;
    target.integralDetailRb = null;
    target.getIntegralRb = null;
    target.exchangeIntegralRb = null;
    target.rgTab = null;
    target.viewpager = null;
    target.topView = null;
  }
}
