/*
 * Wires AddInvoiceTitleActivity to its layout. bind looks up each required view by resource id,
 * casts it into the matching activity field, and attaches click listeners that forward to the
 * activity's onClick; unbind clears the same twelve fields. findRequiredView throws when an id is
 * absent from the layout, and the description string names the field or method in that error.
 */
package com.miroren.charge.app.activity.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;

/**
 * Generic over T so the same binder serves AddInvoiceTitleActivity or any subclass of it.
 */
public class AddInvoiceTitleActivity$$ViewBinder<T extends com.miroren.charge.app.activity.wallet.AddInvoiceTitleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each find overwrites it before the cast and listener
    // steps read it.
    View view;
    view = finder.findRequiredView(source, R.id.middleTextTv, "field 'middleTextTv'");
    // castView casts to the field's declared type, so a layout widget of another type fails here
    // rather than at first use.
    target.middleTextTv = finder.castView(view, R.id.middleTextTv, "field 'middleTextTv'");
    view = finder.findRequiredView(source, R.id.rightTv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.rightTv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.invoiceTitleTypeTv, "field 'invoiceTitleTypeTv'");
    target.invoiceTitleTypeTv = finder.castView(view, R.id.invoiceTitleTypeTv, "field 'invoiceTitleTypeTv'");
    view = finder.findRequiredView(source, R.id.company_name_edit, "field 'companyNameEdit'");
    target.companyNameEdit = finder.castView(view, R.id.company_name_edit, "field 'companyNameEdit'");
    view = finder.findRequiredView(source, R.id.personal_name_edit, "field 'personalNameEdit'");
    target.personalNameEdit = finder.castView(view, R.id.personal_name_edit, "field 'personalNameEdit'");
    view = finder.findRequiredView(source, R.id.tax_number_edit, "field 'taxNumberEdit'");
    target.taxNumberEdit = finder.castView(view, R.id.tax_number_edit, "field 'taxNumberEdit'");
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.taxInvoicePersonalLayout, "field 'taxInvoicePersonalLayout'");
    target.taxInvoicePersonalLayout = finder.castView(view, R.id.taxInvoicePersonalLayout, "field 'taxInvoicePersonalLayout'");
    view = finder.findRequiredView(source, R.id.company_name_layout, "field 'company_name_layout'");
    target.company_name_layout = finder.castView(view, R.id.company_name_layout, "field 'company_name_layout'");
    view = finder.findRequiredView(source, R.id.tax_number_layout, "field 'tax_number_layout'");
    target.tax_number_layout = finder.castView(view, R.id.tax_number_layout, "field 'tax_number_layout'");
    view = finder.findRequiredView(source, R.id.company_name_layout_bottom_line, "field 'company_name_layout_bottom_line'");
    target.company_name_layout_bottom_line = finder.castView(view, R.id.company_name_layout_bottom_line, "field 'company_name_layout_bottom_line'");
    // setting_default_iv is both stored in a field and given a click listener, matching its entry
    // in the activity's @OnClick list.
    view = finder.findRequiredView(source, R.id.setting_default_iv, "field 'setting_default_iv' and method 'onClick'");
    target.setting_default_iv = finder.castView(view, R.id.setting_default_iv, "field 'setting_default_iv'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The back view gets no field; it is looked up only so the listener can be attached.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // This view is found by the raw id 2131231559 rather than an R constant, the same literal the
    // activity's onClick switches on, so the two must stay equal.
    view = finder.findRequiredView(source, 2131231559, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Nulls each bound field so the activity keeps no view references after unbinding; the
    // listeners attached in bind are left in place.
    target.middleTextTv = null;
    target.rightTv = null;
    target.invoiceTitleTypeTv = null;
    target.companyNameEdit = null;
    target.personalNameEdit = null;
    target.taxNumberEdit = null;
    target.topView = null;
    target.taxInvoicePersonalLayout = null;
    target.company_name_layout = null;
    target.tax_number_layout = null;
    target.company_name_layout_bottom_line = null;
    target.setting_default_iv = null;
  }
}
