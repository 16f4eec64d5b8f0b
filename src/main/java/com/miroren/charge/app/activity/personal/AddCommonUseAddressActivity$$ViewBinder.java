/*
 * Binds the views and click handlers of the add/edit address screen to its activity through
 * ButterKnife. The bind method looks up five required views by id, casts them into the target's
 * fields, and then attaches debouncing click listeners to three views. All three listeners forward
 * to the target's single onClick method. The bind method must run before the target touches those
 * fields. The unbind method clears only the five fields.
 */
package com.miroren.charge.app.activity.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.miroren.charge.app.R;

public class AddCommonUseAddressActivity$$ViewBinder<T extends com.miroren.charge.app.activity.personal.AddCommonUseAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The findRequiredView call fails with the quoted description if the layout lacks the id. The
    // castView call then converts the found view to the field's declared type.
    target.addressLabelEdit = finder.castView(finder.<android.view.View>findRequiredView(source, R.id.address_label_edit, "field 'addressLabelEdit'"), R.id.address_label_edit, "field 'addressLabelEdit'");
    target.addressTv = finder.castView(finder.<android.view.View>findRequiredView(source, R.id.address_tv, "field 'addressTv'"), R.id.address_tv, "field 'addressTv'");
    target.middleTextTv = finder.castView(finder.<android.view.View>findRequiredView(source, R.id.middle_text_tv, "field 'middleTextTv'"), R.id.middle_text_tv, "field 'middleTextTv'");
    target.rightTv = finder.castView(finder.<android.view.View>findRequiredView(source, R.id.right_tv, "field 'rightTv'"), R.id.right_tv, "field 'rightTv'");
    target.topView = finder.castView(finder.<android.view.View>findRequiredView(source, R.id.topView, "field 'topView'"), R.id.topView, "field 'topView'");
    // The back layout gets no field of its own; it is looked up only to receive a listener.
    view = finder.findRequiredView(source, R.id.left_back_layout, "method 'onClick'");
    // This listener ignores rapid repeat taps, so one quick double tap cannot trigger two actions
    // such as a double save.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The right_tv view is looked up a second time, because it is both a bound field and a click
    // source.
    view = finder.findRequiredView(source, R.id.right_tv, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address_set_layout, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind remain on the views.
    target.addressLabelEdit = null;
    target.addressTv = null;
    target.middleTextTv = null;
    target.rightTv = null;
    target.topView = null;
  }
}
