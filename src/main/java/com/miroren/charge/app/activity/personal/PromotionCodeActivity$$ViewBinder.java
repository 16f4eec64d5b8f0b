/*
 * Connects PromotionCodeActivity to its inflated layout. bind looks up each required view by id,
 * casts it into the matching activity field, and attaches click listeners that all forward to the
 * activity's single onClick method. It also loads the success format string from resources. unbind
 * clears the view fields again so the activity stops holding the views.
 */
package com.miroren.charge.app.activity.personal;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;

public class PromotionCodeActivity$$ViewBinder<T extends PromotionCodeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required, so a layout that lacks one of these ids makes findRequiredView
   * throw rather than leave a null field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.promotion_code_edit1, "field 'promotionCodeEdit1'");
    target.promotionCodeEdit1 = finder.castView(view, R.id.promotion_code_edit1, "field 'promotionCodeEdit1'");
    view = finder.findRequiredView(source, R.id.promotion_code_edit2, "field 'promotionCodeEdit2'");
    target.promotionCodeEdit2 = finder.castView(view, R.id.promotion_code_edit2, "field 'promotionCodeEdit2'");
    view = finder.findRequiredView(source, R.id.promotion_code_edit3, "field 'promotionCodeEdit3'");
    target.promotionCodeEdit3 = finder.castView(view, R.id.promotion_code_edit3, "field 'promotionCodeEdit3'");
    view = finder.findRequiredView(source, R.id.promotion_code_edit, "field 'promotionCodeEdit'");
    target.promotionCodeEdit = finder.castView(view, R.id.promotion_code_edit, "field 'promotionCodeEdit'");
    view = finder.findRequiredView(source, R.id.middle_text_tv, "field 'middleTextTv'");
    target.middleTextTv = finder.castView(view, R.id.middle_text_tv, "field 'middleTextTv'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.handle_success_tv, "field 'handleSuccessTv'");
    target.handleSuccessTv = finder.castView(view, R.id.handle_success_tv, "field 'handleSuccessTv'");
    view = finder.findRequiredView(source, R.id.handle_success_layout, "field 'handleSuccessLayout'");
    target.handleSuccessLayout = finder.castView(view, R.id.handle_success_layout, "field 'handleSuccessLayout'");
    // submit_btn is both stored in a field and given a click listener, so the same view reference
    // serves both steps before view is reassigned.
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap on submit reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.input_layout, "field 'inputLayout'");
    target.inputLayout = finder.castView(view, R.id.input_layout, "field 'inputLayout'");
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // right_tv was already bound as a field above; it is looked up again here only to attach its
    // click forwarder.
    view = finder.findRequiredView(source, R.id.right_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The string is resolved once at bind time, so the field keeps the text for whatever locale
    // was active then.
    Context context = finder.getContext(source);
    target.input_promotion_code_success_format = context.getResources().getString(R.string.input_promotion_code_success_format);
  }

  /**
   * Only the view fields are nulled; input_promotion_code_success_format and the listeners already
   * set on the views are left in place.
   */
  @Override public void unbind(T target) {
    target.promotionCodeEdit1 = null;
    target.promotionCodeEdit2 = null;
    target.promotionCodeEdit3 = null;
    target.promotionCodeEdit = null;
    target.middleTextTv = null;
    target.rightTv = null;
    target.handleSuccessTv = null;
    target.handleSuccessLayout = null;
    target.submitBtn = null;
    target.inputLayout = null;
  }
}
