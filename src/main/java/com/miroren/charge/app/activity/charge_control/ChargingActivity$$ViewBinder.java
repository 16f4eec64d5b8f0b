/*
 * Looks up each view that ChargingActivity needs by layout id and assigns it to the activity's
 * matching field. It attaches click listeners to the four clickable views, and each listener
 * forwards the click to the activity's onClick. It also loads the favor_fee_format string resource
 * into the activity. bind must finish before the activity touches any bound field, and unbind sets
 * the view fields back to null. The lookup pattern stays the same throughout: each id is searched
 * in the source, then cast to the field's declared type and stored on the target.
 */
package com.miroren.charge.app.activity.charge_control;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;

/**
 * The type bound T extends ChargingActivity lets bind and unbind write the activity's fields
 * directly. Those fields must therefore stay non-private and keep these exact names and types.
 */
public class ChargingActivity$$ViewBinder<T extends ChargingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view lookup uses findRequiredView, which throws when the id is missing from the inflated
   * layout. The quoted description ends up in that error message, so a missing id fails here at
   * bind time instead of later as a NullPointerException.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view variable is reused for every lookup. A listener must be attached before the
    // variable is reassigned, because each setOnClickListener call acts on the view found in the
    // step just before it.
    View view;
    view = finder.findRequiredView(source, R.id.charge_progress_layout, "field 'chargeProgressLayout'");
    // castView converts the found view to the field's declared type. If the layout uses a
    // different widget class for this id, the cast fails here.
    target.chargeProgressLayout = finder.castView(view, R.id.charge_progress_layout, "field 'chargeProgressLayout'");
    view = finder.findRequiredView(source, R.id.charge_quantity_layout, "field 'chargeQuantityLayout'");
    target.chargeQuantityLayout = finder.castView(view, R.id.charge_quantity_layout, "field 'chargeQuantityLayout'");
    view = finder.findRequiredView(source, R.id.add_movie_distance_gist_tv, "field 'addMovieDistanceGistTv'");
    target.addMovieDistanceGistTv = finder.castView(view, R.id.add_movie_distance_gist_tv, "field 'addMovieDistanceGistTv'");
    view = finder.findRequiredView(source, R.id.handle_btn, "field 'handleBtn'");
    target.handleBtn = finder.castView(view, R.id.handle_btn, "field 'handleBtn'");
    view = finder.findRequiredView(source, R.id.charge_duration_tv, "field 'chargeDurationTv'");
    target.chargeDurationTv = finder.castView(view, R.id.charge_duration_tv, "field 'chargeDurationTv'");
    view = finder.findRequiredView(source, R.id.charge_start_time_tv, "field 'chargeStartTimeTv'");
    target.chargeStartTimeTv = finder.castView(view, R.id.charge_start_time_tv, "field 'chargeStartTimeTv'");
    view = finder.findRequiredView(source, R.id.charge_fee_tv, "field 'chargeFeeTv'");
    target.chargeFeeTv = finder.castView(view, R.id.charge_fee_tv, "field 'chargeFeeTv'");
    view = finder.findRequiredView(source, R.id.favor_fee_tv, "field 'favorFeeTv'");
    target.favorFeeTv = finder.castView(view, R.id.favor_fee_tv, "field 'favorFeeTv'");
    view = finder.findRequiredView(source, R.id.charge_type_tv, "field 'chargeTypeTv'");
    target.chargeTypeTv = finder.castView(view, R.id.charge_type_tv, "field 'chargeTypeTv'");
    view = finder.findRequiredView(source, R.id.charge_type_fee_tv, "field 'chargeTypeFeeTv'");
    target.chargeTypeFeeTv = finder.castView(view, R.id.charge_type_fee_tv, "field 'chargeTypeFeeTv'");
    view = finder.findRequiredView(source, R.id.service_fee_tv, "field 'serviceFeeTv'");
    target.serviceFeeTv = finder.castView(view, R.id.service_fee_tv, "field 'serviceFeeTv'");
    view = finder.findRequiredView(source, R.id.charge_fee_favor_tv, "field 'chargeFeeFavorTv'");
    target.chargeFeeFavorTv = finder.castView(view, R.id.charge_fee_favor_tv, "field 'chargeFeeFavorTv'");
    view = finder.findRequiredView(source, R.id.score_balance_tv, "field 'scoreBalanceTv'");
    target.scoreBalanceTv = finder.castView(view, R.id.score_balance_tv, "field 'scoreBalanceTv'");
    // The description mentions method 'onClick' because this view also gets a listener. Only four
    // ids get one: score_deduction_iv, back_layout, right_layout and charge_fee_layout, which
    // matches the id list on the activity's @OnClick.
    view = finder.findRequiredView(source, R.id.score_deduction_iv, "field 'scoreDeductionIv' and method 'onClick'");
    target.scoreDeductionIv = finder.castView(view, R.id.score_deduction_iv, "field 'scoreDeductionIv'");
    // The debouncing listener filters out rapid repeat clicks before they reach target.onClick. A
    // fast double tap on the score toggle therefore does not flip it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target.onClick switches on v.getId(), so passing the clicked view itself is what selects
        // the right branch for each of the four wired views.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.forecast_real_pay_tv, "field 'forecastRealPayTv'");
    target.forecastRealPayTv = finder.castView(view, R.id.forecast_real_pay_tv, "field 'forecastRealPayTv'");
    view = finder.findRequiredView(source, R.id.charge_fee_expand_layout, "field 'chargeFeeExpandLayout'");
    target.chargeFeeExpandLayout = finder.castView(view, R.id.charge_fee_expand_layout, "field 'chargeFeeExpandLayout'");
    view = finder.findRequiredView(source, R.id.device_number_tv, "field 'deviceNumberTv'");
    target.deviceNumberTv = finder.castView(view, R.id.device_number_tv, "field 'deviceNumberTv'");
    view = finder.findRequiredView(source, R.id.photo_layout, "field 'photoLayout'");
    target.photoLayout = finder.castView(view, R.id.photo_layout, "field 'photoLayout'");
    view = finder.findRequiredView(source, R.id.middle_text_tv, "field 'middleTextTv'");
    target.middleTextTv = finder.castView(view, R.id.middle_text_tv, "field 'middleTextTv'");
    view = finder.findRequiredView(source, R.id.right_iv, "field 'rightIv'");
    target.rightIv = finder.castView(view, R.id.right_iv, "field 'rightIv'");
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.charge_fee_right_iv, "field 'chargeFeeRightIv'");
    target.chargeFeeRightIv = finder.castView(view, R.id.charge_fee_right_iv, "field 'chargeFeeRightIv'");
    // back_layout is wired the same way, so a tap reaches onClick, which calls back() and closes
    // the presenter's timer before leaving.
    view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.middle_right_text_tv, "field 'middleRightTextTv'");
    target.middleRightTextTv = finder.castView(view, R.id.middle_right_text_tv, "field 'middleRightTextTv'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    // right_layout clicks open the customer service dialog through onClick.
    view = finder.findRequiredView(source, R.id.right_layout, "field 'rightLayout' and method 'onClick'");
    target.rightLayout = finder.castView(view, R.id.right_layout, "field 'rightLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // charge_fee_layout clicks toggle the fee breakdown. onClick tracks the expanded state through
    // this view's selected flag, so the view must stay the same one that gets clicked.
    view = finder.findRequiredView(source, R.id.charge_fee_layout, "field 'chargeFeeLayout' and method 'onClick'");
    target.chargeFeeLayout = finder.castView(view, R.id.charge_fee_layout, "field 'chargeFeeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.charge_fee_expand_layout_bottom_line, "field 'chargeFeeExpandLayoutBottomLine'");
    target.chargeFeeExpandLayoutBottomLine = finder.castView(view, R.id.charge_fee_expand_layout_bottom_line, "field 'chargeFeeExpandLayoutBottomLine'");
    view = finder.findRequiredView(source, R.id.charge_quantity_tv, "field 'chargeQuantityTv'");
    target.chargeQuantityTv = finder.castView(view, R.id.charge_quantity_tv, "field 'chargeQuantityTv'");
    view = finder.findRequiredView(source, R.id.add_distance_tv, "field 'addDistanceTv'");
    target.addDistanceTv = finder.castView(view, R.id.add_distance_tv, "field 'addDistanceTv'");
    view = finder.findRequiredView(source, R.id.add_distance_iv, "field 'addDistanceIv'");
    target.addDistanceIv = finder.castView(view, R.id.add_distance_iv, "field 'addDistanceIv'");
    view = finder.findRequiredView(source, R.id.waveLoadingView, "field 'waveLoadingView'");
    target.waveLoadingView = finder.castView(view, R.id.waveLoadingView, "field 'waveLoadingView'");
    view = finder.findRequiredView(source, R.id.photo_iv, "field 'photoIv'");
    target.photoIv = finder.castView(view, R.id.photo_iv, "field 'photoIv'");
    // Resources come from the context of the source being bound. The string is read once per bind
    // and not refreshed afterwards, so a configuration change only takes effect after a new bind.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.favor_fee_format = res.getString(R.string.favor_fee_format);
  }

  /**
   * Sets every view field assigned in bind back to null so the activity stops holding its views.
   * favor_fee_format is left as it is, and the listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.chargeProgressLayout = null;
    target.chargeQuantityLayout = null;
    target.addMovieDistanceGistTv = null;
    target.handleBtn = null;
    target.chargeDurationTv = null;
    target.chargeStartTimeTv = null;
    target.chargeFeeTv = null;
    target.favorFeeTv = null;
    target.chargeTypeTv = null;
    target.chargeTypeFeeTv = null;
    target.serviceFeeTv = null;
    target.chargeFeeFavorTv = null;
    target.scoreBalanceTv = null;
    target.scoreDeductionIv = null;
    target.forecastRealPayTv = null;
    target.chargeFeeExpandLayout = null;
    target.deviceNumberTv = null;
    target.photoLayout = null;
    target.middleTextTv = null;
    target.rightIv = null;
    target.topView = null;
    target.chargeFeeRightIv = null;
    target.backLayout = null;
    target.middleRightTextTv = null;
    target.rightTv = null;
    target.rightLayout = null;
    target.chargeFeeLayout = null;
    target.chargeFeeExpandLayoutBottomLine = null;
    target.chargeQuantityTv = null;
    target.addDistanceTv = null;
    target.addDistanceIv = null;
    target.waveLoadingView = null;
    target.photoIv = null;
  }
}
