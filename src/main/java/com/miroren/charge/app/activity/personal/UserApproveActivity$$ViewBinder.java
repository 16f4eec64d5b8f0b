/*
 * Binds the certification screen's views to the activity's fields and routes its clicks back to
 * the activity. For each layout id, bind looks up the view in the source, casts it to the field's
 * declared type and assigns it to the target. For every view tied to onClick it also installs a
 * debouncing listener that forwards to target.onClick. unbind later clears the same fields, so the
 * activity must not touch them after unbinding.
 */
package com.miroren.charge.app.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;

/**
 * Bounded by UserApproveActivity so a subclass of the activity can reuse this binder. The fields
 * it writes are non-private, so they can be assigned directly from this class in the same package.
 */
public class UserApproveActivity$$ViewBinder<T extends UserApproveActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Must run after the activity's content view is set, or the required lookups below fail. The
   * order of lookups follows the binding list, not the layout, and has no effect on the result.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the inflated layout. The quoted text only
    // goes into that error message to name the field concerned.
    view = finder.findRequiredView(source, R.id.driving_licence_iv, "field 'drivingLicenceIv'");
    target.drivingLicenceIv = finder.castView(view, R.id.driving_licence_iv, "field 'drivingLicenceIv'");
    view = finder.findRequiredView(source, R.id.driving_licence_hint_layout, "field 'drivingLicenceHintLayout'");
    target.drivingLicenceHintLayout = finder.castView(view, R.id.driving_licence_hint_layout, "field 'drivingLicenceHintLayout'");
    // This view both fills a field and receives clicks, so the same looked-up view is cast for the
    // field and then given a listener.
    view = finder.findRequiredView(source, R.id.driving_licence_layout, "field 'drivingLicenceLayout' and method 'onClick'");
    target.drivingLicenceLayout = finder.castView(view, R.id.driving_licence_layout, "field 'drivingLicenceLayout'");
    // The debouncing listener drops a second click that arrives before the first has been handled.
    // This stops a fast double tap from opening the photo dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.travel_licence_hint_layout, "field 'travelLicenceHintLayout'");
    target.travelLicenceHintLayout = finder.castView(view, R.id.travel_licence_hint_layout, "field 'travelLicenceHintLayout'");
    view = finder.findRequiredView(source, R.id.travel_licence_layout, "field 'travelLicenceLayout' and method 'onClick'");
    target.travelLicenceLayout = finder.castView(view, R.id.travel_licence_layout, "field 'travelLicenceLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit button gets the shared onClick too. The activity tells its click targets apart
    // only by view id, so every id wired here must have a case in that switch to do anything.
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onClick'");
    target.mSubmitBtn = finder.castView(view, R.id.submit_btn, "field 'mSubmitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain field bindings like this one attach no listener. They only give the activity a typed
    // reference for later visibility and text changes.
    view = finder.findRequiredView(source, R.id.middleText, "field 'middleTextTv'");
    target.middleTextTv = finder.castView(view, R.id.middleText, "field 'middleTextTv'");
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.travel_licence_iv, "field 'travelLicenceIv'");
    target.travelLicenceIv = finder.castView(view, R.id.travel_licence_iv, "field 'travelLicenceIv'");
    view = finder.findRequiredView(source, R.id.tv_car_type, "field 'mTvCarType'");
    target.mTvCarType = finder.castView(view, R.id.tv_car_type, "field 'mTvCarType'");
    view = finder.findRequiredView(source, R.id.iv_arrow_car_type, "field 'mIvArrowCarType'");
    target.mIvArrowCarType = finder.castView(view, R.id.iv_arrow_car_type, "field 'mIvArrowCarType'");
    view = finder.findRequiredView(source, R.id.rl_car_num, "field 'mRlCarNum' and method 'onClick'");
    target.mRlCarNum = finder.castView(view, R.id.rl_car_num, "field 'mRlCarNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The approval switch goes through the same debounce. A double tap therefore toggles its
    // selected state once rather than flipping it back.
    view = finder.findRequiredView(source, R.id.iv_switch_car_approve, "field 'mIvSwitchCarApprove' and method 'onClick'");
    target.mIvSwitchCarApprove = finder.castView(view, R.id.iv_switch_car_approve, "field 'mIvSwitchCarApprove'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_car_approve_type, "field 'mTvCarApproveType'");
    target.mTvCarApproveType = finder.castView(view, R.id.tv_car_approve_type, "field 'mTvCarApproveType'");
    view = finder.findRequiredView(source, R.id.rl_car_approve_failed, "field 'mRlCarApproveFailed'");
    target.mRlCarApproveFailed = finder.castView(view, R.id.rl_car_approve_failed, "field 'mRlCarApproveFailed'");
    view = finder.findRequiredView(source, R.id.ll_line_car_approve_failed, "field 'mLlLineCarApproveFailed'");
    target.mLlLineCarApproveFailed = finder.castView(view, R.id.ll_line_car_approve_failed, "field 'mLlLineCarApproveFailed'");
    view = finder.findRequiredView(source, R.id.tv_car_type_num, "field 'mTvCarTypeNum'");
    target.mTvCarTypeNum = finder.castView(view, R.id.tv_car_type_num, "field 'mTvCarTypeNum'");
    view = finder.findRequiredView(source, R.id.ll_line_car_type_num, "field 'mLlLineCarTypeNum'");
    target.mLlLineCarTypeNum = finder.castView(view, R.id.ll_line_car_type_num, "field 'mLlLineCarTypeNum'");
    view = finder.findRequiredView(source, R.id.tv_car_vin, "field 'mTvCarVin'");
    target.mTvCarVin = finder.castView(view, R.id.tv_car_vin, "field 'mTvCarVin'");
    view = finder.findRequiredView(source, R.id.rl_car_vin, "field 'mRlCarVin'");
    target.mRlCarVin = finder.castView(view, R.id.rl_car_vin, "field 'mRlCarVin'");
    view = finder.findRequiredView(source, R.id.ll_line_car_vin, "field 'mLlLineCarVin'");
    target.mLlLineCarVin = finder.castView(view, R.id.ll_line_car_vin, "field 'mLlLineCarVin'");
    view = finder.findRequiredView(source, R.id.pll_car_approve, "field 'mPllCarApprove'");
    target.mPllCarApprove = finder.castView(view, R.id.pll_car_approve, "field 'mPllCarApprove'");
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'mTvNotice'");
    target.mTvNotice = finder.castView(view, R.id.tv_notice, "field 'mTvNotice'");
    view = finder.findRequiredView(source, R.id.rl_car_type, "field 'mRlCarType' and method 'onClick'");
    target.mRlCarType = finder.castView(view, R.id.rl_car_type, "field 'mRlCarType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_car_type_num_tittle, "field 'mTvCarTypeNumTittle'");
    target.mTvCarTypeNumTittle = finder.castView(view, R.id.tv_car_type_num_tittle, "field 'mTvCarTypeNumTittle'");
    view = finder.findRequiredView(source, R.id.rl_car_type_num, "field 'mRlCarTypeNum'");
    target.mRlCarTypeNum = finder.castView(view, R.id.rl_car_type_num, "field 'mRlCarTypeNum'");
    view = finder.findRequiredView(source, R.id.tv_car_vin_tittle, "field 'mTvCarVinTittle'");
    target.mTvCarVinTittle = finder.castView(view, R.id.tv_car_vin_tittle, "field 'mTvCarVinTittle'");
    view = finder.findRequiredView(source, R.id.tv_reason_car_approve_failed, "field 'mTvReasonCarApproveFailed'");
    target.mTvReasonCarApproveFailed = finder.castView(view, R.id.tv_reason_car_approve_failed, "field 'mTvReasonCarApproveFailed'");
    // The plate-prefix text view is clickable even though it is a TextView. Tapping it opens the
    // prefix chooser dialog through onClick.
    view = finder.findRequiredView(source, R.id.tv_car_num_city, "field 'mTvCarNumCity' and method 'onClick'");
    target.mTvCarNumCity = finder.castView(view, R.id.tv_car_num_city, "field 'mTvCarNumCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_car_num, "field 'mEtCarNum'");
    target.mEtCarNum = finder.castView(view, R.id.et_car_num, "field 'mEtCarNum'");
    view = finder.findRequiredView(source, R.id.rl_btn, "field 'mRlBtn'");
    target.mRlBtn = finder.castView(view, R.id.rl_btn, "field 'mRlBtn'");
    // The top-left icon is bound only for its click and has no field. That is why unbind leaves
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.topLeftIconLayout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the view references so the destroyed activity does not keep its view tree reachable
   * through these fields. Listeners set in bind are not removed here. Every field assigned in bind
   * is nulled in the same order.
   */
  @Override
  public void unbind(T target) {
    target.drivingLicenceIv = null;
    target.drivingLicenceHintLayout = null;
    target.drivingLicenceLayout = null;
    target.travelLicenceHintLayout = null;
    target.travelLicenceLayout = null;
    target.mSubmitBtn = null;
    target.middleTextTv = null;
    target.topView = null;
    target.travelLicenceIv = null;
    target.mTvCarType = null;
    target.mIvArrowCarType = null;
    target.mRlCarNum = null;
    target.mIvSwitchCarApprove = null;
    target.mTvCarApproveType = null;
    target.mRlCarApproveFailed = null;
    target.mLlLineCarApproveFailed = null;
    target.mTvCarTypeNum = null;
    target.mLlLineCarTypeNum = null;
    target.mTvCarVin = null;
    target.mRlCarVin = null;
    target.mLlLineCarVin = null;
    target.mPllCarApprove = null;
    target.mTvNotice = null;
    target.mRlCarType = null;
    target.mTvCarTypeNumTittle = null;
    target.mRlCarTypeNum = null;
    target.mTvCarVinTittle = null;
    target.mTvReasonCarApproveFailed = null;
    target.mTvCarNumCity = null;
    target.mEtCarNum = null;
    target.mRlBtn = null;
  }
}
