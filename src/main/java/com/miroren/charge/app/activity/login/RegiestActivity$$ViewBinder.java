/*
 * Wires every view field and click handler of RegiestActivity to the inflated layout, and clears
 * those fields again. bind looks up each view by resource id in source through the Finder, casts
 * it to the field's type and stores it on the target. For seven clickable views it also installs a
 * listener that forwards to the activity's single onClick(View), which switches on the view id.
 * unbind only nulls the fields that bind set, so it belongs after bind, once the views are no
 * longer needed.
 */
package com.miroren.charge.app.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;

/**
 * Typed on T extends RegiestActivity so the same binder also serves subclasses. It writes the
 * target's fields directly, which requires those fields to stay non-private.
 */
public class RegiestActivity$$ViewBinder<T extends RegiestActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fails fast: findRequiredView throws if an id is absent from source, and castView throws if the
   * found view is not of the field's type. In both cases the quoted description names the field,
   * and the method where there is one, in the error message. Because the lookups run in sequence,
   * a missing view stops binding midway and leaves all later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that needs both a field and a click listener, so the listener is
    // attached to the same instance that was cast into the field.
    View view;
    view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
    // DebouncingOnClickListener drops clicks that arrive before the main thread has run the
    // re-enable it posts after each handled click, and this holds across all debounced views.
    // Rapid taps on back therefore do not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Forwards the clicked view itself; onClick tells the seven sources apart by getId().
        target.onClick(v);
      }
    });
    target.middleTextTv = finder.castView(finder.findRequiredView(source, 2131231331, "field 'middleTextTv'"), 2131231331, "field 'middleTextTv'");
    target.topView = finder.castView(finder.findRequiredView(source, R.id.topView, "field 'topView'"), R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.mistaken_iv, "field 'mistakenIv' and method 'onClick'");
    target.mistakenIv = finder.castView(view, R.id.mistaken_iv, "field 'mistakenIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.errorMsgTv = finder.castView(finder.findRequiredView(source, R.id.error_msg_tv, "field 'errorMsgTv'"), R.id.error_msg_tv, "field 'errorMsgTv'");
    target.mistakenLayout = finder.castView(finder.findRequiredView(source, R.id.mistaken_layout, "field 'mistakenLayout'"), R.id.mistaken_layout, "field 'mistakenLayout'");
    target.secondStepIv = finder.castView(finder.findRequiredView(source, R.id.second_step_iv, "field 'secondStepIv'"), R.id.second_step_iv, "field 'secondStepIv'");
    target.firstStepIv = finder.castView(finder.findRequiredView(source, R.id.first_step_iv, "field 'firstStepIv'"), R.id.first_step_iv, "field 'firstStepIv'");
    target.thirdStepIv = finder.castView(finder.findRequiredView(source, R.id.third_step_iv, "field 'thirdStepIv'"), R.id.third_step_iv, "field 'thirdStepIv'");
    target.secondStepTv = finder.castView(finder.findRequiredView(source, R.id.second_step_tv, "field 'secondStepTv'"), R.id.second_step_tv, "field 'secondStepTv'");
    target.firstStepTv = finder.castView(finder.findRequiredView(source, R.id.first_step_tv, "field 'firstStepTv'"), R.id.first_step_tv, "field 'firstStepTv'");
    target.thirdStepTv = finder.castView(finder.findRequiredView(source, R.id.third_step_tv, "field 'thirdStepTv'"), R.id.third_step_tv, "field 'thirdStepTv'");
    target.phoneNumberEdit = finder.castView(finder.findRequiredView(source, R.id.phone_number_edit, "field 'phoneNumberEdit'"), R.id.phone_number_edit, "field 'phoneNumberEdit'");
    // The click on to_login_tv leads to toLoginActivity, which opens login and finishes this
    // activity.
    view = finder.findRequiredView(source, R.id.to_login_tv, "field 'toLoginTv' and method 'onClick'");
    target.toLoginTv = finder.castView(view, R.id.to_login_tv, "field 'toLoginTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.firstStepLayout = finder.castView(finder.findRequiredView(source, R.id.first_step_layout, "field 'firstStepLayout'"), R.id.first_step_layout, "field 'firstStepLayout'");
    target.phoneNumberTv = finder.castView(finder.findRequiredView(source, R.id.phone_number_tv, "field 'phoneNumberTv'"), R.id.phone_number_tv, "field 'phoneNumberTv'");
    // A listener is attached here, but startTimer disables this view during the countdown, so its
    // clicks reach onClick only after the timer's onFinish enables it again.
    view = finder.findRequiredView(source, R.id.send_verify_code_again_tv, "field 'sendVerifyCodeAgainTv' and method 'onClick'");
    target.sendVerifyCodeAgainTv = finder.castView(view, R.id.send_verify_code_again_tv, "field 'sendVerifyCodeAgainTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.secondStepLayout = finder.castView(finder.findRequiredView(source, R.id.second_step_layout, "field 'secondStepLayout'"), R.id.second_step_layout, "field 'secondStepLayout'");
    target.setPasswordRemindTv = finder.castView(finder.findRequiredView(source, R.id.set_password_remind_tv, "field 'setPasswordRemindTv'"), R.id.set_password_remind_tv, "field 'setPasswordRemindTv'");
    target.passwordEdit = finder.castView(finder.findRequiredView(source, R.id.password_edit, "field 'passwordEdit'"), R.id.password_edit, "field 'passwordEdit'");
    target.thirdStepLayout = finder.castView(finder.findRequiredView(source, R.id.third_step_layout, "field 'thirdStepLayout'"), R.id.third_step_layout, "field 'thirdStepLayout'");
    target.verifyCodeEdit = finder.castView(finder.findRequiredView(source, R.id.verify_code_edit, "field 'verifyCodeEdit'"), R.id.verify_code_edit, "field 'verifyCodeEdit'");
    // The six digit boxes are bound in the order 1, 2, 3, 6, 5, 4. The order has no effect because
    // each field gets its own id, and the activity later arranges them from 1 to 6 in textList.
    target.verifyCodeEdit1 = finder.castView(finder.findRequiredView(source, R.id.verify_code_edit1, "field 'verifyCodeEdit1'"), R.id.verify_code_edit1, "field 'verifyCodeEdit1'");
    target.verifyCodeEdit2 = finder.castView(finder.findRequiredView(source, R.id.verify_code_edit2, "field 'verifyCodeEdit2'"), R.id.verify_code_edit2, "field 'verifyCodeEdit2'");
    target.verifyCodeEdit3 = finder.castView(finder.findRequiredView(source, R.id.verify_code_edit3, "field 'verifyCodeEdit3'"), R.id.verify_code_edit3, "field 'verifyCodeEdit3'");
    target.verifyCodeEdit6 = finder.castView(finder.findRequiredView(source, R.id.verify_code_edit6, "field 'verifyCodeEdit6'"), R.id.verify_code_edit6, "field 'verifyCodeEdit6'");
    target.verifyCodeEdit5 = finder.castView(finder.findRequiredView(source, R.id.verify_code_edit5, "field 'verifyCodeEdit5'"), R.id.verify_code_edit5, "field 'verifyCodeEdit5'");
    target.verifyCodeEdit4 = finder.castView(finder.findRequiredView(source, R.id.verify_code_edit4, "field 'verifyCodeEdit4'"), R.id.verify_code_edit4, "field 'verifyCodeEdit4'");
    target.firstLine = finder.castView(finder.findRequiredView(source, R.id.first_line, "field 'firstLine'"), R.id.first_line, "field 'firstLine'");
    target.secondLine = finder.castView(finder.findRequiredView(source, R.id.second_line, "field 'secondLine'"), R.id.second_line, "field 'secondLine'");
    // turn_iv's click toggles password visibility through changePasswordInputType.
    view = finder.findRequiredView(source, R.id.turn_iv, "field 'turnIv' and method 'onClick'");
    target.turnIv = finder.castView(view, R.id.turn_iv, "field 'turnIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.stepLayout = finder.castView(finder.findRequiredView(source, R.id.step_layout, "field 'stepLayout'"), R.id.step_layout, "field 'stepLayout'");
    target.secondStepTv2 = finder.castView(finder.findRequiredView(source, R.id.second_step_tv2, "field 'secondStepTv2'"), R.id.second_step_tv2, "field 'secondStepTv2'");
    target.secondStepTv3 = finder.castView(finder.findRequiredView(source, R.id.second_step_tv3, "field 'secondStepTv3'"), R.id.second_step_tv3, "field 'secondStepTv3'");
    target.firstStepWarning1Tv = finder.castView(finder.findRequiredView(source, R.id.first_step_warning1_tv, "field 'firstStepWarning1Tv'"), R.id.first_step_warning1_tv, "field 'firstStepWarning1Tv'");
    target.firstStepWarning2Tv = finder.castView(finder.findRequiredView(source, R.id.first_step_warning2_tv, "field 'firstStepWarning2Tv'"), R.id.first_step_warning2_tv, "field 'firstStepWarning2Tv'");
    // The check box and tv_protocol, which is bound below, share one branch in onClick, so tapping
    // either of them toggles the agreement state.
    view = finder.findRequiredView(source, R.id.register_protocol_check_box, "field 'registerProtocolCheckBox' and method 'onClick'");
    target.registerProtocolCheckBox = finder.castView(view, R.id.register_protocol_check_box, "field 'registerProtocolCheckBox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.registerProtocolCheckBoxLayout = finder.castView(finder.findRequiredView(source, R.id.register_protocol_check_box_layout, "field 'registerProtocolCheckBoxLayout'"), R.id.register_protocol_check_box_layout, "field 'registerProtocolCheckBoxLayout'");
    // These three step buttons are bound as fields only. The activity attaches plain
    // View.OnClickListener instances to them in initListener, so their clicks are not debounced.
    target.to_second_step_layout_tv = finder.castView(finder.findRequiredView(source, R.id.to_second_step_layout_tv, "field 'to_second_step_layout_tv'"), R.id.to_second_step_layout_tv, "field 'to_second_step_layout_tv'");
    target.to_three_step_layout_tv = finder.castView(finder.findRequiredView(source, R.id.to_three_step_layout_tv, "field 'to_three_step_layout_tv'"), R.id.to_three_step_layout_tv, "field 'to_three_step_layout_tv'");
    target.complete_tv = finder.castView(finder.findRequiredView(source, R.id.complete_tv, "field 'complete_tv'"), R.id.complete_tv, "field 'complete_tv'");
    view = finder.findRequiredView(source, R.id.tv_protocol, "field 'tv_protocol' and method 'onClick'");
    target.tv_protocol = finder.castView(view, R.id.tv_protocol, "field 'tv_protocol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.parentView = finder.castView(finder.findRequiredView(source, R.id.parent_view, "field 'parentView'"), R.id.parent_view, "field 'parentView'");
  }

  /**
   * Nulls the same fields bind assigned, in the same order, so the activity stops holding view
   * references. It does not detach the click listeners set in bind.
   */
  @Override public void unbind(T target) {
    target.backLayout = null;
    target.middleTextTv = null;
    target.topView = null;
    target.mistakenIv = null;
    target.errorMsgTv = null;
    target.mistakenLayout = null;
    target.secondStepIv = null;
    target.firstStepIv = null;
    target.thirdStepIv = null;
    target.secondStepTv = null;
    target.firstStepTv = null;
    target.thirdStepTv = null;
    target.phoneNumberEdit = null;
    target.toLoginTv = null;
    target.firstStepLayout = null;
    target.phoneNumberTv = null;
    target.sendVerifyCodeAgainTv = null;
    target.secondStepLayout = null;
    target.setPasswordRemindTv = null;
    target.passwordEdit = null;
    target.thirdStepLayout = null;
    target.verifyCodeEdit = null;
    target.verifyCodeEdit1 = null;
    target.verifyCodeEdit2 = null;
    target.verifyCodeEdit3 = null;
    target.verifyCodeEdit6 = null;
    target.verifyCodeEdit5 = null;
    target.verifyCodeEdit4 = null;
    target.firstLine = null;
    target.secondLine = null;
    target.turnIv = null;
    target.stepLayout = null;
    target.secondStepTv2 = null;
    target.secondStepTv3 = null;
    target.firstStepWarning1Tv = null;
    target.firstStepWarning2Tv = null;
    target.registerProtocolCheckBox = null;
    target.registerProtocolCheckBoxLayout = null;
    target.to_second_step_layout_tv = null;
    target.to_three_step_layout_tv = null;
    target.complete_tv = null;
    target.tv_protocol = null;
    target.parentView = null;
  }
}
