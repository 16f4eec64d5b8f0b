/*
 * Connects LoginActivity's layout to its fields and its click handler. bind looks up each view id
 * in the source, casts it to the field's declared type and stores it on the target. For the eight
 * ids that also carry the onClick binding, it attaches a listener that passes the tapped view to
 * target.onClick, which then switches on the view id. unbind clears the same twenty fields. Every
 * lookup is required, so an id absent from the layout makes bind throw instead of leaving a null
 * field.
 */
package com.miroren.charge.app.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The Finder decides where views are looked up, so the same code serves any source object.
   * target is final because the anonymous listeners below capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the error raised when the id is missing. It names
    // both the field and the method that needed the view.
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
    // The debouncing listener drops a tap that arrives before the previous one has been handled.
    // For example, a quick double tap on the login button produces a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.backLayout, "field 'backLayout' and method 'onClick'");
    target.backLayout = finder.castView(view, R.id.backLayout, "field 'backLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click binding are found and cast in one step, without the shared view local.
    target.middleTextTv = finder.castView(finder.findRequiredView(source, R.id.middle_text_tv, "field 'middleTextTv'"), R.id.middle_text_tv, "field 'middleTextTv'");
    view = finder.findRequiredView(source, R.id.middle_right_text_tv, "field 'middleRightTextTv' and method 'onClick'");
    target.middleRightTextTv = finder.castView(view, R.id.middle_right_text_tv, "field 'middleRightTextTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topView = finder.castView(finder.findRequiredView(source, R.id.topView, "field 'topView'"), R.id.topView, "field 'topView'");
    target.phoneNumberEdit = finder.castView(finder.findRequiredView(source, R.id.phone_number_edit, "field 'phoneNumberEdit'"), R.id.phone_number_edit, "field 'phoneNumberEdit'");
    target.passwordEdit = finder.castView(finder.findRequiredView(source, R.id.password_edit, "field 'passwordEdit'"), R.id.password_edit, "field 'passwordEdit'");
    view = finder.findRequiredView(source, R.id.to_regiest_tv, "field 'toRegiestTv' and method 'onClick'");
    target.toRegiestTv = finder.castView(view, R.id.to_regiest_tv, "field 'toRegiestTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_password_tv, "field 'forgetPasswordTv' and method 'onClick'");
    target.forgetPasswordTv = finder.castView(view, R.id.forget_password_tv, "field 'forgetPasswordTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.verifyCodeEdit = finder.castView(finder.findRequiredView(source, R.id.verify_code_edit, "field 'verifyCodeEdit'"), R.id.verify_code_edit, "field 'verifyCodeEdit'");
    view = finder.findRequiredView(source, R.id.send_verify_code_btn, "field 'sendVerifyCodeBtn' and method 'onClick'");
    target.sendVerifyCodeBtn = finder.castView(view, R.id.send_verify_code_btn, "field 'sendVerifyCodeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_verifyCodeLogin = finder.castView(finder.findRequiredView(source, R.id.ll_verify_code_login, "field 'll_verifyCodeLogin'"), R.id.ll_verify_code_login, "field 'll_verifyCodeLogin'");
    target.ll_password_login = finder.castView(finder.findRequiredView(source, R.id.ll_password_login, "field 'll_password_login'"), R.id.ll_password_login, "field 'll_password_login'");
    view = finder.findRequiredView(source, R.id.turn_iv, "field 'turnIv' and method 'onClick'");
    target.turnIv = finder.castView(view, R.id.turn_iv, "field 'turnIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.parentView = finder.castView(finder.findRequiredView(source, R.id.parent_view, "field 'parentView'"), R.id.parent_view, "field 'parentView'");
    target.rl_img_code = finder.castView(finder.findRequiredView(source, R.id.rl_img_code, "field 'rl_img_code'"), R.id.rl_img_code, "field 'rl_img_code'");
    target.et_img_code = finder.castView(finder.findRequiredView(source, R.id.et_img_code, "field 'et_img_code'"), R.id.et_img_code, "field 'et_img_code'");
    target.iv_img_code = finder.castView(finder.findRequiredView(source, R.id.iv_img_code, "field 'iv_img_code'"), R.id.iv_img_code, "field 'iv_img_code'");
    // The protocol box is an ImageView. Its tick is kept as selected state, which target.onClick
    // toggles; it has no built-in checked state.
    view = finder.findRequiredView(source, R.id.register_protocol_check_box, "field 'registerProtocolCheckBox' and method 'onClick'");
    target.registerProtocolCheckBox = finder.castView(view, R.id.register_protocol_check_box, "field 'registerProtocolCheckBox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_protocol = finder.castView(finder.findRequiredView(source, R.id.tv_protocol, "field 'tv_protocol'"), R.id.tv_protocol, "field 'tv_protocol'");
  }

  /**
   * Clears exactly the fields bind assigned, so later access to them in the activity sees null.
   * The click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.loginBtn = null;
    target.backLayout = null;
    target.middleTextTv = null;
    target.middleRightTextTv = null;
    target.topView = null;
    target.phoneNumberEdit = null;
    target.passwordEdit = null;
    target.toRegiestTv = null;
    target.forgetPasswordTv = null;
    target.verifyCodeEdit = null;
    target.sendVerifyCodeBtn = null;
    target.ll_verifyCodeLogin = null;
    target.ll_password_login = null;
    target.turnIv = null;
    target.parentView = null;
    target.rl_img_code = null;
    target.et_img_code = null;
    target.iv_img_code = null;
    target.registerProtocolCheckBox = null;
    target.tv_protocol = null;
  }
}
