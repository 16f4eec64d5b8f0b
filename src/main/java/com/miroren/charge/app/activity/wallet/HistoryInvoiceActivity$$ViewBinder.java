/*
 * Binds HistoryInvoiceActivity's fields to views found in the given source, wires click
 * forwarding, and clears the fields on unbind. For each field, bind looks the view up by id as
 * required, casts it to the field's type and stores it on the target. The description string
 * passed with each lookup names the field or method, so a missing view fails with an exception
 * that says which binding could not be made. unbind nulls only the fields.
 */
package com.miroren.charge.app.activity.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;

public class HistoryInvoiceActivity$$ViewBinder<T extends HistoryInvoiceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.middle_text_tv, "field 'middleTextTv'");
        target.middleTextTv = finder.castView(view, R.id.middle_text_tv, "field 'middleTextTv'");
        view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
        target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
        // The right_layout view is both stored in a field and given a listener, so its description
        // names the field and the onClick method together.
        view = finder.findRequiredView(source, R.id.right_layout, "field 'rightLayout' and method 'onClick'");
        target.rightLayout = finder.castView(view, R.id.right_layout, "field 'rightLayout'");
        // DebouncingOnClickListener passes clicks to doClick, and doClick forwards the clicked
        // view to the target's single onClick, which tells the buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
        target.topView = finder.castView(view, R.id.topView, "field 'topView'");
        view = finder.findRequiredView(source, R.id.radio_invoice_elect_btn, "field 'radioInvoiceElectBtn'");
        target.radioInvoiceElectBtn = finder.castView(view, R.id.radio_invoice_elect_btn, "field 'radioInvoiceElectBtn'");
        view = finder.findRequiredView(source, R.id.radio_invoice_normal_btn, "field 'radioInvoiceNormalBtn'");
        target.radioInvoiceNormalBtn = finder.castView(view, R.id.radio_invoice_normal_btn, "field 'radioInvoiceNormalBtn'");
        view = finder.findRequiredView(source, R.id.rg_tab, "field 'rgTab'");
        target.rgTab = finder.castView(view, R.id.rg_tab, "field 'rgTab'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        // ic_back_tv gets a listener but no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.ic_back_tv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are nulled; the click listeners stay attached to their views.
     */
    @Override
    public void unbind(T target) {
        target.middleTextTv = null;
        target.rightTv = null;
        target.rightLayout = null;
        target.topView = null;
        target.radioInvoiceElectBtn = null;
        target.radioInvoiceNormalBtn = null;
        target.rgTab = null;
        target.viewpager = null;
    }
}
