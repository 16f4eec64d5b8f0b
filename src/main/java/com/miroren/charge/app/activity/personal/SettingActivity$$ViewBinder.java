/*
 * Connects a SettingActivity-type target to its layout. bind looks up each required view in source
 * through the ButterKnife Finder and casts it into the target's matching field. For clickable
 * views it also attaches a DebouncingOnClickListener that forwards to target.onClick. unbind later
 * nulls those fields so the target no longer holds the views. The fields are usable only between
 * bind and unbind, and several views get only a listener and are never stored in a field.
 */
package com.miroren.charge.app.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;

public class SettingActivity$$ViewBinder<T extends com.miroren.charge.app.activity.personal.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. Each lookup overwrites it before the cast and
    // setOnClickListener that follow, so every listener lands on the view found just before it.
    View view;
    // The quoted string is only the description used in the failure raised when the view is absent
    // from source; it plays no part in finding the view.
    view = finder.findRequiredView(source, 2131231331, "field 'middleTextTv'");
    // castView converts the view to the type of the target field it is assigned to, and a view of
    // another type fails with the same description.
    target.middleTextTv = finder.castView(view, 2131231331, "field 'middleTextTv'");
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    // The description names both the field and onClick because this one view supplies the field
    // and also receives the click handler.
    view = finder.findRequiredView(source, R.id.common_use_address_layout, "field 'commonUseAddressLayout' and method 'onClick'");
    target.commonUseAddressLayout = finder.castView(view, R.id.common_use_address_layout, "field 'commonUseAddressLayout'");
    // DebouncingOnClickListener ignores further clicks until its re-enable runs after the current
    // click, so a fast double tap reaches onClick once. Its enabled flag is shared by all such
    // listeners, so a tap on another view in the same moment is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same target.onClick, which tells the views apart by their ids.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_password_layout, "field 'settingPasswordLayout' and method 'onClick'");
    target.settingPasswordLayout = finder.castView(view, R.id.setting_password_layout, "field 'settingPasswordLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_layout, "field 'aboutLayout' and method 'onClick'");
    target.aboutLayout = finder.castView(view, R.id.about_layout, "field 'aboutLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cur_version_tv, "field 'curVersionTv'");
    target.curVersionTv = finder.castView(view, R.id.cur_version_tv, "field 'curVersionTv'");
    view = finder.findRequiredView(source, R.id.cur_version_layout, "field 'curVersionLayout' and method 'onClick'");
    target.curVersionLayout = finder.castView(view, R.id.cur_version_layout, "field 'curVersionLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cache_tv, "field 'cacheTv'");
    target.cacheTv = finder.castView(view, R.id.cache_tv, "field 'cacheTv'");
    view = finder.findRequiredView(source, R.id.clear_cache_layout, "field 'clearCacheLayout' and method 'onClick'");
    target.clearCacheLayout = finder.castView(view, R.id.clear_cache_layout, "field 'clearCacheLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_out_btn, "field 'loginOutBtn' and method 'onClick'");
    target.loginOutBtn = finder.castView(view, R.id.login_out_btn, "field 'loginOutBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.not_confirm_toggle_btn, "field 'notConfirmToggleBtn' and method 'onClick'");
    target.notConfirmToggleBtn = finder.castView(view, R.id.not_confirm_toggle_btn, "field 'notConfirmToggleBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.auto_scnner_toggle_btn, "field 'autoScnnerToggleBtn' and method 'onClick'");
    target.autoScnnerToggleBtn = finder.castView(view, R.id.auto_scnner_toggle_btn, "field 'autoScnnerToggleBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.priority_use_integral_btn, "field 'priorityUseIntegralBtn' and method 'onClick'");
    target.priorityUseIntegralBtn = finder.castView(view, R.id.priority_use_integral_btn, "field 'priorityUseIntegralBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two text views are display-only: they are stored in fields and get no listener.
    view = finder.findRequiredView(source, R.id.have_new_version_tv, "field 'haveNewVersionTv'");
    target.haveNewVersionTv = finder.castView(view, R.id.have_new_version_tv, "field 'haveNewVersionTv'");
    view = finder.findRequiredView(source, R.id.language_tv, "field 'languageTv'");
    target.languageTv = finder.castView(view, R.id.language_tv, "field 'languageTv'");
    // From here on the views only get a listener and are kept in no field, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, 2131230787, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invite_friend_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.language_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_unregister, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The click listeners set in bind stay on the views and still
    // reference target.
    target.middleTextTv = null;
    target.topView = null;
    target.commonUseAddressLayout = null;
    target.settingPasswordLayout = null;
    target.aboutLayout = null;
    target.curVersionTv = null;
    target.curVersionLayout = null;
    target.cacheTv = null;
    target.clearCacheLayout = null;
    target.loginOutBtn = null;
    target.notConfirmToggleBtn = null;
    target.autoScnnerToggleBtn = null;
    target.priorityUseIntegralBtn = null;
    target.haveNewVersionTv = null;
    target.languageTv = null;
  }
}
