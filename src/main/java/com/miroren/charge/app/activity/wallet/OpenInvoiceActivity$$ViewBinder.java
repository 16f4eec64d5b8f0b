/*
 * Connects OpenInvoiceActivity's view fields and click handling to an inflated layout through
 * ButterKnife. bind looks up each id in source, casts the view to the target field's type and
 * assigns it. For six ids (five bound fields plus imgBackBtn) it also attaches a listener that
 * forwards the click to target.onClick, which chooses what to do from the view id. unbind runs
 * after bind and sets the sixteen bound fields back to null.
 */
package com.miroren.charge.app.activity.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;

public class OpenInvoiceActivity$$ViewBinder<T extends OpenInvoiceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Steps run in a fixed order, reusing one local view variable; each lookup is followed at once
   * by its cast and, where a handler is bound, by setting the listener on that same view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception when the id is absent from source; the quoted
    // description is only used to name the field in that error.
    view = finder.findRequiredView(source, R.id.invoice_amount_tv, "field 'invoiceAmountTv'");
    target.invoiceAmountTv = finder.castView(view, R.id.invoice_amount_tv, "field 'invoiceAmountTv'");
    view = finder.findRequiredView(source, R.id.invoice_title_right_iv, "field 'invoiceTitleRightIv'");
    target.invoiceTitleRightIv = finder.castView(view, R.id.invoice_title_right_iv, "field 'invoiceTitleRightIv'");
    // The description names both the field and the click method because this single view supplies
    // both bindings.
    view = finder.findRequiredView(source, R.id.invoice_title_layout, "field 'invoiceTitleLayout' and method 'onClick'");
    target.invoiceTitleLayout = finder.castView(view, R.id.invoice_title_layout, "field 'invoiceTitleLayout'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.selected_invoice_type_tv, "field 'selected_invoice_type_tv'");
    target.selected_invoice_type_tv = finder.castView(view, R.id.selected_invoice_type_tv, "field 'selected_invoice_type_tv'");
    view = finder.findRequiredView(source, R.id.selected_invoice_title_tv, "field 'selectedInvoiceTitleTv'");
    target.selectedInvoiceTitleTv = finder.castView(view, R.id.selected_invoice_title_tv, "field 'selectedInvoiceTitleTv'");
    view = finder.findRequiredView(source, R.id.selected_invoice_title_label, "field 'selectedInvoiceTitleLabel'");
    target.selectedInvoiceTitleLabel = finder.castView(view, R.id.selected_invoice_title_label, "field 'selectedInvoiceTitleLabel'");
    view = finder.findRequiredView(source, R.id.selected_invoice_title_layout, "field 'selectedInvoiceTitleLayout'");
    target.selectedInvoiceTitleLayout = finder.castView(view, R.id.selected_invoice_title_layout, "field 'selectedInvoiceTitleLayout'");
    view = finder.findRequiredView(source, R.id.invoice_list_layout, "field 'invoiceListLayout'");
    target.invoiceListLayout = finder.castView(view, R.id.invoice_list_layout, "field 'invoiceListLayout'");
    view = finder.findRequiredView(source, R.id.add_and_edit_invoice_title_layout, "field 'addAndEditInvoiceTitleLayout'");
    target.addAndEditInvoiceTitleLayout = finder.castView(view, R.id.add_and_edit_invoice_title_layout, "field 'addAndEditInvoiceTitleLayout'");
    // The id rl_receive_way is stored in a field with a different name, sendInfoLayout; the cast
    // target comes from the field, not the id.
    view = finder.findRequiredView(source, R.id.rl_receive_way, "field 'sendInfoLayout' and method 'onClick'");
    target.sendInfoLayout = finder.castView(view, R.id.rl_receive_way, "field 'sendInfoLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.middleTextTv, "field 'middleTextTv'");
    target.middleTextTv = finder.castView(view, R.id.middleTextTv, "field 'middleTextTv'");
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.add_invoice_title_tv, "field 'addInvoiceTitleTv' and method 'onClick'");
    target.addInvoiceTitleTv = finder.castView(view, R.id.add_invoice_title_tv, "field 'addInvoiceTitleTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_invoice_title_tv, "field 'editInvoiceTitleTv' and method 'onClick'");
    target.editInvoiceTitleTv = finder.castView(view, R.id.edit_invoice_title_tv, "field 'editInvoiceTitleTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_email, "field 'et_email'");
    target.et_email = finder.castView(view, R.id.et_email, "field 'et_email'");
    // imgBackBtn gets a listener but no field, which is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.imgBackBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls exactly the sixteen fields assigned in bind; click listeners already set on the views
   * are not removed here.
   */
  @Override public void unbind(T target) {
    target.invoiceAmountTv = null;
    target.invoiceTitleRightIv = null;
    target.invoiceTitleLayout = null;
    target.selected_invoice_type_tv = null;
    target.selectedInvoiceTitleTv = null;
    target.selectedInvoiceTitleLabel = null;
    target.selectedInvoiceTitleLayout = null;
    target.invoiceListLayout = null;
    target.addAndEditInvoiceTitleLayout = null;
    target.sendInfoLayout = null;
    target.submitBtn = null;
    target.middleTextTv = null;
    target.topView = null;
    target.addInvoiceTitleTv = null;
    target.editInvoiceTitleTv = null;
    target.et_email = null;
  }
}
