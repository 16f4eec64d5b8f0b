/*
 * Connects ChargeOrderDetailActivity to its inflated layout. bind looks up each view by resource
 * id, casts it to the field's declared type and stores it in the activity's fields, then reads six
 * format strings from resources. back_layout, right_layout and tv_go_pay also get a click listener
 * that forwards to the activity's onViewClicked, which switches on the view id. unbind clears only
 * the view fields, so the string fields keep their values after it. Any activity code that touches
 * a view field needs bind to have run first, or the field is still null.
 */
package com.miroren.charge.app.activity.personal;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;
import com.library.weight.common.MyScrollView;

/**
 * T is bounded by the activity so the binder can assign its fields directly, which is why none of
 * the bound fields in the activity are private.
 */
public class ChargeOrderDetailActivity$$ViewBinder<T extends ChargeOrderDetailActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * finder resolves ids against source. findRequiredView throws, citing the description string,
     * when an id is missing, so every id listed here must exist in the layout the activity
     * inflates.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each line pairs a lookup with a cast to the field type. The description text appears
        // only in the error when one of them fails; for example, if elec_quantity_tv were an
        // ImageView, the cast would fail and name field 'elecQuantityTv'.
        target.elecQuantityTv = finder.castView(finder.<TextView>findRequiredView(source, R.id.elec_quantity_tv, "field 'elecQuantityTv'"), R.id.elec_quantity_tv, "field 'elecQuantityTv'");
        target.elecDurationTv = finder.castView(finder.<TextView>findRequiredView(source, R.id.elec_duration_tv, "field 'elecDurationTv'"), R.id.elec_duration_tv, "field 'elecDurationTv'");
        target.exchangeChargeFeeTv = finder.castView(finder.<TextView>findRequiredView(source, R.id.exchange_charge_fee_tv, "field 'exchangeChargeFeeTv'"), R.id.exchange_charge_fee_tv, "field 'exchangeChargeFeeTv'");
        target.chargeFeePrivilegeTv = finder.castView(finder.<TextView>findRequiredView(source, R.id.charge_fee_privilege_tv, "field 'chargeFeePrivilegeTv'"), R.id.charge_fee_privilege_tv, "field 'chargeFeePrivilegeTv'");
        target.realPayTv = finder.castView(finder.<TextView>findRequiredView(source, R.id.real_pay_tv, "field 'realPayTv'"), R.id.real_pay_tv, "field 'realPayTv'");
        target.deviceNumberTv = finder.castView(finder.<TextView>findRequiredView(source, R.id.device_number_tv, "field 'deviceNumberTv'"), R.id.device_number_tv, "field 'deviceNumberTv'");
        target.createOrderTimeTv = finder.castView(finder.<TextView>findRequiredView(source, R.id.create_order_time_tv, "field 'createOrderTimeTv'"), R.id.create_order_time_tv, "field 'createOrderTimeTv'");
        target.saveCarbonEmissionsTv = finder.castView(finder.<TextView>findRequiredView(source, R.id.save_carbon_emissions_tv, "field 'saveCarbonEmissionsTv'"), R.id.save_carbon_emissions_tv, "field 'saveCarbonEmissionsTv'");
        target.addMovieDistanceTv = finder.castView(finder.<TextView>findRequiredView(source, R.id.add_movie_distance_tv, "field 'addMovieDistanceTv'"), R.id.add_movie_distance_tv, "field 'addMovieDistanceTv'");
        target.middleTextTv = finder.castView(finder.<TextView>findRequiredView(source, R.id.middle_text_tv, "field 'middleTextTv'"), R.id.middle_text_tv, "field 'middleTextTv'");
        target.topView = finder.castView(finder.<RelativeLayout>findRequiredView(source, R.id.topView, "field 'topView'"), R.id.topView, "field 'topView'");
        target.serviceFeeTv = finder.castView(finder.<TextView>findRequiredView(source, R.id.service_fee_tv, "field 'serviceFeeTv'"), R.id.service_fee_tv, "field 'serviceFeeTv'");
        // view holds the lookup result for the three clickable views, because the field assignment
        // and the listener both need that same instance.
        View view;
        view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
        target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
        // The debouncing listener keeps a quick double tap from running onViewClicked twice. p0 is
        // the tapped view, and onViewClicked dispatches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.middleRightTextTv = finder.castView(finder.<TextView>findRequiredView(source, R.id.middle_right_text_tv, "field 'middleRightTextTv'"), R.id.middle_right_text_tv, "field 'middleRightTextTv'");
        target.rightIv = finder.castView(finder.<ImageView>findRequiredView(source, R.id.right_iv, "field 'rightIv'"), R.id.right_iv, "field 'rightIv'");
        target.rightTv = finder.castView(finder.<TextView>findRequiredView(source, R.id.right_tv, "field 'rightTv'"), R.id.right_tv, "field 'rightTv'");
        // The share button is wired the same way; whether a tap does anything is decided later in
        // onViewClicked.
        view = finder.findRequiredView(source, R.id.right_layout, "field 'rightLayout' and method 'onViewClicked'");
        target.rightLayout = finder.castView(view, R.id.right_layout, "field 'rightLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.parkingFeeTv = finder.castView(finder.<TextView>findRequiredView(source, R.id.parking_fee_tv, "field 'parkingFeeTv'"), R.id.parking_fee_tv, "field 'parkingFeeTv'");
        target.parkingFeeLayout = finder.castView(finder.<RelativeLayout>findRequiredView(source, R.id.parking_fee_layout, "field 'parkingFeeLayout'"), R.id.parking_fee_layout, "field 'parkingFeeLayout'");
        target.parkingFeePrivilegeTv = finder.castView(finder.<TextView>findRequiredView(source, R.id.parking_fee_privilege_tv, "field 'parkingFeePrivilegeTv'"), R.id.parking_fee_privilege_tv, "field 'parkingFeePrivilegeTv'");
        target.parkingFeePrivilegeLayout = finder.castView(finder.<RelativeLayout>findRequiredView(source, R.id.parking_fee_privilege_layout, "field 'parkingFeePrivilegeLayout'"), R.id.parking_fee_privilege_layout, "field 'parkingFeePrivilegeLayout'");
        target.scrollView = finder.castView(finder.<MyScrollView>findRequiredView(source, R.id.scroll_view, "field 'scrollView'"), R.id.scroll_view, "field 'scrollView'");
        target.exchangePayTv = finder.castView(finder.<TextView>findRequiredView(source, R.id.exchange_pay_tv, "field 'exchangePayTv'"), R.id.exchange_pay_tv, "field 'exchangePayTv'");
        target.scroll_top_view = finder.castView(finder.<RelativeLayout>findRequiredView(source, R.id.scroll_top_view, "field 'scroll_top_view'"), R.id.scroll_top_view, "field 'scroll_top_view'");
        target.scroll_middle_text_tv = finder.castView(finder.<TextView>findRequiredView(source, R.id.scroll_middle_text_tv, "field 'scroll_middle_text_tv'"), R.id.scroll_middle_text_tv, "field 'scroll_middle_text_tv'");
        target.photoIv = finder.castView(finder.<ImageView>findRequiredView(source, R.id.photo_iv, "field 'photoIv'"), R.id.photo_iv, "field 'photoIv'");
        target.photoLayout = finder.castView(finder.<LinearLayout>findRequiredView(source, R.id.photo_layout, "field 'photoLayout'"), R.id.photo_layout, "field 'photoLayout'");
        target.addDistanceIv = finder.castView(finder.<ImageView>findRequiredView(source, R.id.add_distance_iv, "field 'addDistanceIv'"), R.id.add_distance_iv, "field 'addDistanceIv'");
        target.save_oil_fee_tv = finder.castView(finder.<TextView>findRequiredView(source, R.id.save_oil_fee_tv, "field 'save_oil_fee_tv'"), R.id.save_oil_fee_tv, "field 'save_oil_fee_tv'");
        target.charge_duration_unit_tv = finder.castView(finder.<TextView>findRequiredView(source, R.id.charge_duration_unit_tv, "field 'charge_duration_unit_tv'"), R.id.charge_duration_unit_tv, "field 'charge_duration_unit_tv'");
        // The pay button also routes through onViewClicked, so all three clickable ids meet in one
        // switch.
        view = finder.findRequiredView(source, R.id.tv_go_pay, "field 'tv_go_pay' and method 'onViewClicked'");
        target.tv_go_pay = finder.castView(view, R.id.tv_go_pay, "field 'tv_go_pay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Strings are read from the resources of the context behind source, after all views are
        // found, and land in the @BindString fields.
        Resources res = finder.getContext(source).getResources();
        target.rmb = res.getString(R.string.rmb2);
        target.year_mouth_day = res.getString(R.string.year_mouth_day);
        target.mouth_day = res.getString(R.string.mouth_day);
        target.hour_minute = res.getString(R.string.hour_minute);
        target.save_carbon_emissions_format = res.getString(R.string.save_carbon_emissions_format);
        target.share_success_hint = res.getString(R.string.share_success_hint);
    }

    /**
     * Nulls exactly the view fields that bind filled, so the activity stops referencing the view
     * tree. Listeners stay on the views themselves, and the six string fields are left as they
     * are.
     */
    @Override
    public void unbind(final T target) {
        target.elecQuantityTv = null;
        target.elecDurationTv = null;
        target.exchangeChargeFeeTv = null;
        target.chargeFeePrivilegeTv = null;
        target.realPayTv = null;
        target.deviceNumberTv = null;
        target.createOrderTimeTv = null;
        target.saveCarbonEmissionsTv = null;
        target.addMovieDistanceTv = null;
        target.middleTextTv = null;
        target.topView = null;
        target.serviceFeeTv = null;
        target.backLayout = null;
        target.middleRightTextTv = null;
        target.rightIv = null;
        target.rightTv = null;
        target.rightLayout = null;
        target.parkingFeeTv = null;
        target.parkingFeeLayout = null;
        target.parkingFeePrivilegeTv = null;
        target.parkingFeePrivilegeLayout = null;
        target.scrollView = null;
        target.exchangePayTv = null;
        target.scroll_top_view = null;
        target.scroll_middle_text_tv = null;
        target.photoIv = null;
        target.photoLayout = null;
        target.addDistanceIv = null;
        target.save_oil_fee_tv = null;
        target.charge_duration_unit_tv = null;
        target.tv_go_pay = null;
    }
}
