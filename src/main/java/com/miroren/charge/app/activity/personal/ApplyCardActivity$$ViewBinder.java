/*
 * Connects ApplyCardActivity's views and click handling through ButterKnife's Finder. bind looks
 * up each view by id in the source, casts it into the matching activity field, and attaches a
 * debouncing listener to the back, region, navigation, submit and protocol views; each listener
 * forwards to the activity's single onClick. unbind clears the nine view fields, so it belongs
 * after bind, once the views are no longer used.
 */
package com.miroren.charge.app.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;

/**
 * The type parameter lets this binder fill the fields of ApplyCardActivity or of any subclass of
 * it.
 */
public class ApplyCardActivity$$ViewBinder<T extends ApplyCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is reported if the id cannot be found in the source, so every id
    // listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.contact_edit, "field 'contactEdit'");
    target.contactEdit = finder.castView(view, R.id.contact_edit, "field 'contactEdit'");
    view = finder.findRequiredView(source, R.id.contact_phone_edit, "field 'contactPhoneEdit'");
    target.contactPhoneEdit = finder.castView(view, R.id.contact_phone_edit, "field 'contactPhoneEdit'");
    view = finder.findRequiredView(source, R.id.region_at_tv, "field 'regionAtTv' and method 'onClick'");
    target.regionAtTv = finder.castView(view, R.id.region_at_tv, "field 'regionAtTv'");
    // A debouncing listener ignores a second click that arrives before the first has been
    // processed. All five listeners call the same target method, which tells the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.navigation_tv, "field 'navigationTv' and method 'onClick'");
    target.navigationTv = finder.castView(view, R.id.navigation_tv, "field 'navigationTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_address_edit, "field 'detailAddressEdit'");
    target.detailAddressEdit = finder.castView(view, R.id.detail_address_edit, "field 'detailAddressEdit'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.middle_text_tv, "field 'middleTextTv'");
    target.middleTextTv = finder.castView(view, R.id.middle_text_tv, "field 'middleTextTv'");
    view = finder.findRequiredView(source, R.id.user_protocol_tv, "field 'user_protocol_tv' and method 'onClick'");
    target.user_protocol_tv = finder.castView(view, R.id.user_protocol_tv, "field 'user_protocol_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    // back_btn gets a click listener but no field, which is why unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the bound fields are nulled. The click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.contactEdit = null;
    target.contactPhoneEdit = null;
    target.regionAtTv = null;
    target.navigationTv = null;
    target.detailAddressEdit = null;
    target.submitBtn = null;
    target.middleTextTv = null;
    target.user_protocol_tv = null;
    target.topView = null;
  }
}
