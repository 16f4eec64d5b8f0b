/*
 * Finds the twenty-one views of an invoice history row by id through the ButterKnife finder and
 * stores each in the matching field of the row's holder. unbind then clears all twenty-one again.
 * bind must run before the adapter touches any holder field, and the ids here must match the row
 * layout the adapter inflates.
 */
package com.miroren.charge.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.miroren.charge.app.R;

/**
 * The generic bound lets this binder fill HistoryInvoiceListAdapter.ViewHolder or any subclass of
 * it.
 */
public class HistoryInvoiceListAdapter$ViewHolder$$ViewBinder<T extends HistoryInvoiceListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws if its id is absent from the row, naming the field in the
    // message. castView converts the view to the field's declared type, which must agree with the
    // layout or the cast fails.
    view = finder.findRequiredView(source, R.id.item_select_iv, "field 'itemSelectIv'");
    target.itemSelectIv = finder.castView(view, R.id.item_select_iv, "field 'itemSelectIv'");
    // The cancellation and re-edit layouts bound here are among the tap targets the adapter
    // attaches listeners to on every bind.
    view = finder.findRequiredView(source, R.id.cancellation_layout, "field 'cancellationLayout'");
    target.cancellationLayout = finder.castView(view, R.id.cancellation_layout, "field 'cancellationLayout'");
    view = finder.findRequiredView(source, R.id.edit_again_layout, "field 'editAgainLayout'");
    target.editAgainLayout = finder.castView(view, R.id.edit_again_layout, "field 'editAgainLayout'");
    view = finder.findRequiredView(source, R.id.item_select_layout, "field 'itemSelectLayout'");
    target.itemSelectLayout = finder.castView(view, R.id.item_select_layout, "field 'itemSelectLayout'");
    view = finder.findRequiredView(source, R.id.create_time_tv, "field 'createTimeTv'");
    target.createTimeTv = finder.castView(view, R.id.create_time_tv, "field 'createTimeTv'");
    view = finder.findRequiredView(source, R.id.invoice_amount_tv, "field 'invoiceAmountTv'");
    target.invoiceAmountTv = finder.castView(view, R.id.invoice_amount_tv, "field 'invoiceAmountTv'");
    view = finder.findRequiredView(source, R.id.invoice_type_tv, "field 'invoiceTypeTv'");
    target.invoiceTypeTv = finder.castView(view, R.id.invoice_type_tv, "field 'invoiceTypeTv'");
    view = finder.findRequiredView(source, R.id.invoice_title_tv, "field 'invoiceTitleTv'");
    target.invoiceTitleTv = finder.castView(view, R.id.invoice_title_tv, "field 'invoiceTitleTv'");
    view = finder.findRequiredView(source, R.id.invoice_send_info_address_tv, "field 'invoiceSendInfoAddressTv'");
    target.invoiceSendInfoAddressTv = finder.castView(view, R.id.invoice_send_info_address_tv, "field 'invoiceSendInfoAddressTv'");
    view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
    // The delete icon layout receives the delete tap, while the outer delete layout is the area
    // the adapter shows or hides.
    view = finder.findRequiredView(source, R.id.item_delete_iv_layout, "field 'itemDeleteIvLayout'");
    target.itemDeleteIvLayout = finder.castView(view, R.id.item_delete_iv_layout, "field 'itemDeleteIvLayout'");
    view = finder.findRequiredView(source, R.id.item_delete_layout, "field 'itemDeleteLayout'");
    target.itemDeleteLayout = finder.castView(view, R.id.item_delete_layout, "field 'itemDeleteLayout'");
    // The adapter shifts this layout with margins to reveal the select column or the delete area.
    view = finder.findRequiredView(source, R.id.right_content_layout, "field 'rightContentLayout'");
    target.rightContentLayout = finder.castView(view, R.id.right_content_layout, "field 'rightContentLayout'");
    // Both divider lines are stored as plain View fields, so no cast is applied.
    view = finder.findRequiredView(source, R.id.first_line, "field 'firstLine'");
    target.firstLine = view;
    view = finder.findRequiredView(source, R.id.second_line, "field 'secondLine'");
    target.secondLine = view;
    view = finder.findRequiredView(source, R.id.invoice_amount_label, "field 'invoiceAmountLabel'");
    target.invoiceAmountLabel = finder.castView(view, R.id.invoice_amount_label, "field 'invoiceAmountLabel'");
    view = finder.findRequiredView(source, R.id.invoice_title_label, "field 'invoiceTitleLabel'");
    target.invoiceTitleLabel = finder.castView(view, R.id.invoice_title_label, "field 'invoiceTitleLabel'");
    view = finder.findRequiredView(source, R.id.invoice_send_info_address_label, "field 'invoiceSendInfoAddressLabel'");
    target.invoiceSendInfoAddressLabel = finder.castView(view, R.id.invoice_send_info_address_label, "field 'invoiceSendInfoAddressLabel'");
    // This lookup uses the id name dealStatusIv exactly as written, which must exist in the row
    // layout.
    view = finder.findRequiredView(source, R.id.dealStatusIv, "field 'dealStatusIv'");
    target.dealStatusIv = finder.castView(view, R.id.dealStatusIv, "field 'dealStatusIv'");
    // This divider and the bottom line are plain Views whose visibility the adapter toggles per
    // row.
    view = finder.findRequiredView(source, R.id.cancellation_layout_bottom_line, "field 'cancellationLayoutBottomLine'");
    target.cancellationLayoutBottomLine = view;
    view = finder.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.bottomLine = view;
  }

  /**
   * Clears the twenty-one fields in the same order bind set them. Adapter code that uses the
   * holder after this sees null and would throw on access.
   */
  @Override public void unbind(T target) {
    target.itemSelectIv = null;
    target.cancellationLayout = null;
    target.editAgainLayout = null;
    target.itemSelectLayout = null;
    target.createTimeTv = null;
    target.invoiceAmountTv = null;
    target.invoiceTypeTv = null;
    target.invoiceTitleTv = null;
    target.invoiceSendInfoAddressTv = null;
    target.contentLayout = null;
    target.itemDeleteIvLayout = null;
    target.itemDeleteLayout = null;
    target.rightContentLayout = null;
    target.firstLine = null;
    target.secondLine = null;
    target.invoiceAmountLabel = null;
    target.invoiceTitleLabel = null;
    target.invoiceSendInfoAddressLabel = null;
    target.dealStatusIv = null;
    target.cancellationLayoutBottomLine = null;
    target.bottomLine = null;
  }
}
