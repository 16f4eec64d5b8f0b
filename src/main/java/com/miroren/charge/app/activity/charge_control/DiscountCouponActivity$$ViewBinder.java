/*
 * Connects DiscountCouponActivity's view fields to its layout and routes two controls to one
 * handler. bind looks up seven required views by id, casts each to its field's type and stores it
 * on the target. It then gives share_iv and right_layout click listeners that both call
 * target.onClick(v) with the clicked view, so the activity tells them apart by id. unbind nulls
 * the seven fields but leaves both listeners attached.
 */
package com.miroren.charge.app.activity.charge_control;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;

public class DiscountCouponActivity$$ViewBinder<T extends DiscountCouponActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required, so the layout in use must contain all nine ids; a failed lookup is
     * reported with the field or method named in its string.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout'");
        target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
        view = finder.findRequiredView(source, R.id.middle_text_tv, "field 'middleTextTv'");
        target.middleTextTv = finder.castView(view, R.id.middle_text_tv, "field 'middleTextTv'");
        view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
        target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
        view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
        target.topView = finder.castView(view, R.id.topView, "field 'topView'");
        view = finder.findRequiredView(source, R.id.discount_amount_tv, "field 'discountAmountTv'");
        target.discountAmountTv = finder.castView(view, R.id.discount_amount_tv, "field 'discountAmountTv'");
        view = finder.findRequiredView(source, R.id.discount_type_tv, "field 'discountTypeTv'");
        target.discountTypeTv = finder.castView(view, R.id.discount_type_tv, "field 'discountTypeTv'");
        view = finder.findRequiredView(source, R.id.discount_use_type_tv, "field 'discountUseTypeTv'");
        target.discountUseTypeTv = finder.castView(view, R.id.discount_use_type_tv, "field 'discountUseTypeTv'");
        // v is the view that was clicked, which is what the id switch in the activity's onClick
        // relies on.
        view = finder.findRequiredView(source, R.id.share_iv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v) {
                target.onClick(v);
            }
        });
        // The view variable is reused; share_iv already holds its listener, so reassigning the
        // variable loses nothing.
        view = finder.findRequiredView(source, R.id.right_layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Only the seven fields are cleared; the two click listeners stay on share_iv and
     * right_layout.
     */
    @Override public void unbind(T target) {
        target.backLayout = null;
        target.middleTextTv = null;
        target.rightTv = null;
        target.topView = null;
        target.discountAmountTv = null;
        target.discountTypeTv = null;
        target.discountUseTypeTv = null;
    }
}
