/*
 * Connects the sixteen fields of the invoice record row holder to the views of an inflated row and
 * releases them. bind looks up each id with findRequiredView, which throws with the given field
 * description when the view is absent, then casts it to the field's type with castView. firstLine,
 * secondLine and bottomLine are kept as plain Views and need no cast. unbind nulls every field
 * that bind set, so a holder must be bound again before its views are used.
 */
package com.miroren.charge.app.adapter.elect_invoice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.miroren.charge.app.R;

/**
 * T is bounded by the holder type so that the binder can write its package-private fields
 * directly.
 */
public class ElectInvoiceRecordListAdapter$ViewHolder$$ViewBinder<T extends ElectInvoiceRecordListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.create_time_tv, "field 'createTimeTv'");
    target.createTimeTv = (TextView) finder.castView(view, R.id.create_time_tv, "field 'createTimeTv'");
    view = finder.findRequiredView(source, R.id.invoice_amount_tv, "field 'invoiceAmountTv'");
    target.invoiceAmountTv = (TextView) finder.castView(view, R.id.invoice_amount_tv, "field 'invoiceAmountTv'");
    view = finder.findRequiredView(source, R.id.invoice_type_tv, "field 'invoiceTypeTv'");
    target.invoiceTypeTv = (TextView) finder.castView(view, R.id.invoice_type_tv, "field 'invoiceTypeTv'");
    view = finder.findRequiredView(source, R.id.invoice_title_tv, "field 'invoiceTitleTv'");
    target.invoiceTitleTv = (TextView) finder.castView(view, R.id.invoice_title_tv, "field 'invoiceTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
    target.tvEmail = (TextView) finder.castView(view, R.id.tv_email, "field 'tvEmail'");
    // The layout ids below must resolve to the stated layout classes, or castView fails.
    view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.contentLayout = (LinearLayout) finder.castView(view, R.id.content_layout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.item_delete_iv_layout, "field 'itemDeleteIvLayout'");
    target.itemDeleteIvLayout = (RelativeLayout) finder.castView(view, R.id.item_delete_iv_layout, "field 'itemDeleteIvLayout'");
    view = finder.findRequiredView(source, R.id.item_delete_layout, "field 'itemDeleteLayout'");
    target.itemDeleteLayout = (RelativeLayout) finder.castView(view, R.id.item_delete_layout, "field 'itemDeleteLayout'");
    // rightContentLayout is the view whose margins the adapter shifts for the selection mode.
    view = finder.findRequiredView(source, R.id.right_content_layout, "field 'rightContentLayout'");
    target.rightContentLayout = (LinearLayout) finder.castView(view, R.id.right_content_layout, "field 'rightContentLayout'");
    // The divider views are stored uncast; the adapter only changes their selected state or
    // visibility.
    view = finder.findRequiredView(source, R.id.first_line, "field 'firstLine'");
    target.firstLine = view;
    view = finder.findRequiredView(source, R.id.second_line, "field 'secondLine'");
    target.secondLine = view;
    // The label views are bound so that their selected state can follow the values beside them.
    view = finder.findRequiredView(source, R.id.invoice_amount_label, "field 'invoiceAmountLabel'");
    target.invoiceAmountLabel = (TextView) finder.castView(view, R.id.invoice_amount_label, "field 'invoiceAmountLabel'");
    view = finder.findRequiredView(source, R.id.invoice_title_label, "field 'invoiceTitleLabel'");
    target.invoiceTitleLabel = (TextView) finder.castView(view, R.id.invoice_title_label, "field 'invoiceTitleLabel'");
    view = finder.findRequiredView(source, R.id.tv_email_label, "field 'tv_email_label'");
    target.tv_email_label = (TextView) finder.castView(view, R.id.tv_email_label, "field 'tv_email_label'");
    // dealStatusIv is the view the adapter shows, hides or sets a status image on.
    view = finder.findRequiredView(source, R.id.dealStatusIv, "field 'dealStatusIv'");
    target.dealStatusIv = (ImageView) finder.castView(view, R.id.dealStatusIv, "field 'dealStatusIv'");
    view = finder.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.bottomLine = view;
  }

  /**
   * Nulls the same sixteen fields in the same order as bind; keep the two lists in step when
   * adding a view.
   */
  @Override public void unbind(T target) {
    target.createTimeTv = null;
    target.invoiceAmountTv = null;
    target.invoiceTypeTv = null;
    target.invoiceTitleTv = null;
    target.tvEmail = null;
    target.contentLayout = null;
    target.itemDeleteIvLayout = null;
    target.itemDeleteLayout = null;
    target.rightContentLayout = null;
    target.firstLine = null;
    target.secondLine = null;
    target.invoiceAmountLabel = null;
    target.invoiceTitleLabel = null;
    target.tv_email_label = null;
    target.dealStatusIv = null;
    target.bottomLine = null;
  }
}
