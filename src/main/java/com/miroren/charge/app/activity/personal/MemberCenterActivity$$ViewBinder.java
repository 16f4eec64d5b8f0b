/*
 * Fills the view fields of a MemberCenterActivity from its inflated layout and routes its clicks,
 * then clears those fields again in unbind. bind looks up each id in source through the
 * ButterKnife Finder, casts the view to the field's type and stores it on the target. Ids that
 * carry a click get a debouncing listener that forwards the click to target.onClick, which tells
 * the views apart by id. The share title string is read last from the source's Resources. After
 * unbind, the target's view fields are null until bind runs again.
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
import com.library.weight.image.RoundImageView;

/**
 * The type bound lets one binder serve MemberCenterActivity and its subclasses, because it only
 * touches the fields and the onClick method declared there.
 */
public class MemberCenterActivity$$ViewBinder<T extends MemberCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds the view that is found for both a field and a listener, so the same view gets the cast
    // and then the click listener.
    View view;
    // findRequiredView fails with an error that quotes this description when the id is missing
    // from source, so every id used here must exist in the layout. The text names both the field
    // and the method that depend on the view.
    view = finder.findRequiredView(source, R.id.total_score_tv, "field 'totalScoreTv' and method 'onClick'");
    // castView checks the view against the field's declared type, here TextView, and reuses the
    // same id and description in its error.
    target.totalScoreTv = finder.castView(view, R.id.total_score_tv, "field 'totalScoreTv'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any debounced view until
    // the main thread has run the reset it posts after a click, so a double tap reaches onClick
    // once. doClick passes the clicked view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields with no click handler are found and cast in one expression, so their description
    // names only the field.
    target.userAvatarIv = finder.castView(finder.findRequiredView(source, R.id.user_avatar_iv, "field 'userAvatarIv'"), R.id.user_avatar_iv, "field 'userAvatarIv'");
    target.userPhoneTv = finder.castView(finder.findRequiredView(source, R.id.user_phone_tv, "field 'userPhoneTv'"), R.id.user_phone_tv, "field 'userPhoneTv'");
    target.userCarApproveStatuTv = finder.castView(finder.findRequiredView(source, R.id.user_car_approve_statu_tv, "field 'userCarApproveStatuTv'"), R.id.user_car_approve_statu_tv, "field 'userCarApproveStatuTv'");
    view = finder.findRequiredView(source, R.id.order_manager_layout, "field 'orderManagerLayout' and method 'onClick'");
    target.orderManagerLayout = finder.castView(view, R.id.order_manager_layout, "field 'orderManagerLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_wallet_and_order_maager_layout, "field 'userWalletAndOrderMaagerLayout' and method 'onClick'");
    target.userWalletAndOrderMaagerLayout = finder.castView(view, R.id.user_wallet_and_order_maager_layout, "field 'userWalletAndOrderMaagerLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_layout, "field 'rightLayout' and method 'onClick'");
    target.rightLayout = finder.castView(view, R.id.right_layout, "field 'rightLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topView2 = finder.castView(finder.findRequiredView(source, R.id.topView2, "field 'topView2'"), R.id.topView2, "field 'topView2'");
    target.userBalamceTv = finder.castView(finder.findRequiredView(source, R.id.user_balamce_tv, "field 'userBalamceTv'"), R.id.user_balamce_tv, "field 'userBalamceTv'");
    target.rightIv = finder.castView(finder.findRequiredView(source, R.id.right_iv, "field 'rightIv'"), R.id.right_iv, "field 'rightIv'");
    target.iconTreeIv = finder.castView(finder.findRequiredView(source, R.id.icon_tree_iv, "field 'iconTreeIv'"), R.id.icon_tree_iv, "field 'iconTreeIv'");
    target.userCarApproveWaringIv = finder.castView(finder.findRequiredView(source, R.id.user_car_approve_waring_iv, "field 'userCarApproveWaringIv'"), R.id.user_car_approve_waring_iv, "field 'userCarApproveWaringIv'");
    target.chargeGetIntegralToastLayout = finder.castView(finder.findRequiredView(source, R.id.charge_get_integral_toast_layout, "field 'chargeGetIntegralToastLayout'"), R.id.charge_get_integral_toast_layout, "field 'chargeGetIntegralToastLayout'");
    view = finder.findRequiredView(source, R.id.sign_in_toast, "field 'signInToast' and method 'onClick'");
    target.signInToast = finder.castView(view, R.id.sign_in_toast, "field 'signInToast'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.final_share_layout, "field 'final_share_layout' and method 'onClick'");
    target.final_share_layout = finder.castView(view, R.id.final_share_layout, "field 'final_share_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.final_share_red_iv = finder.castView(finder.findRequiredView(source, R.id.final_share_red_iv, "field 'final_share_red_iv'"), R.id.final_share_red_iv, "field 'final_share_red_iv'");
    target.line7 = finder.castView(finder.findRequiredView(source, R.id.line7, "field 'line7'"), R.id.line7, "field 'line7'");
    target.unReadCntReIv = finder.castView(finder.findRequiredView(source, R.id.unReadCntReIv, "field 'unReadCntReIv'"), R.id.unReadCntReIv, "field 'unReadCntReIv'");
    target.tv_my_device = finder.castView(finder.findRequiredView(source, R.id.tv_my_device, "field 'tv_my_device'"), R.id.tv_my_device, "field 'tv_my_device'");
    // There is no cast here because the field is a plain View, so the result of findRequiredView
    // is stored as it is.
    target.view_line1_bt = finder.findRequiredView(source, R.id.view_line1_bt, "field 'view_line1_bt'");
    view = finder.findRequiredView(source, R.id.rl_bt_device, "field 'rl_bt_device' and method 'onClick'");
    target.rl_bt_device = finder.castView(view, R.id.rl_bt_device, "field 'rl_bt_device'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_icon_bt_device = finder.castView(finder.findRequiredView(source, R.id.iv_icon_bt_device, "field 'iv_icon_bt_device'"), R.id.iv_icon_bt_device, "field 'iv_icon_bt_device'");
    target.tv_tittle_bt_device = finder.castView(finder.findRequiredView(source, R.id.tv_tittle_bt_device, "field 'tv_tittle_bt_device'"), R.id.tv_tittle_bt_device, "field 'tv_tittle_bt_device'");
    target.tv_status_bt_device = finder.castView(finder.findRequiredView(source, R.id.tv_status_bt_device, "field 'tv_status_bt_device'"), R.id.tv_status_bt_device, "field 'tv_status_bt_device'");
    // These ids need only the click handler and have no field. The view is found for the listener
    // but never stored on the target, and the description names only the method.
    view = finder.findRequiredView(source, R.id.user_collect_device_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.apply_build_device_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_wallet_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.help_and_feedback_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.left_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_info_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The share title is resolved from the Context behind source, so it follows the resources that
    // are in effect at bind time.
    Resources res = finder.getContext(source).getResources();
    target.final_share = res.getString(R.string.final_share);
  }

  @Override
  public void unbind(T target) {
    // Only view references are cleared. final_share is a String resource and keeps its value, and
    // the listeners set in bind stay attached to the views themselves.
    target.totalScoreTv = null;
    target.userAvatarIv = null;
    target.userPhoneTv = null;
    target.userCarApproveStatuTv = null;
    target.orderManagerLayout = null;
    target.userWalletAndOrderMaagerLayout = null;
    target.rightLayout = null;
    target.topView2 = null;
    target.userBalamceTv = null;
    target.rightIv = null;
    target.iconTreeIv = null;
    target.userCarApproveWaringIv = null;
    target.chargeGetIntegralToastLayout = null;
    target.signInToast = null;
    target.final_share_layout = null;
    target.final_share_red_iv = null;
    target.line7 = null;
    target.unReadCntReIv = null;
    target.tv_my_device = null;
    target.view_line1_bt = null;
    target.rl_bt_device = null;
    target.iv_icon_bt_device = null;
    target.tv_tittle_bt_device = null;
    target.tv_status_bt_device = null;
  }
}
