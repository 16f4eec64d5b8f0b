/*
 * Connects UserInfoActivity's view fields and its click handler to the layout being bound. bind
 * looks up each id in source through the ButterKnife Finder, casts the view to the field's type
 * and stores it on the target, and unbind clears the same thirteen fields. Six clickable rows,
 * realname_approve_layout among them, get a listener that forwards to target.onClick, which then
 * branches on the tapped view's id. bind must run before the activity touches any of these fields,
 * and after unbind they are null again.
 */
package com.miroren.charge.app.activity.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;

/**
 * The bounded type parameter lets this one binder also serve subclasses of UserInfoActivity.
 */
public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the Finder searches for views; for ButterKnife.bind(this) in an activity it is
   * the activity itself.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when an id is missing from the bound
    // layout, so every id here must exist there; castView then checks the found view against the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.user_avatar_iv, "field 'userAvatarIv'");
    target.userAvatarIv = finder.castView(view, R.id.user_avatar_iv, "field 'userAvatarIv'");
    view = finder.findRequiredView(source, R.id.nickname_tv, "field 'nicknameTv'");
    target.nicknameTv = finder.castView(view, R.id.nickname_tv, "field 'nicknameTv'");
    view = finder.findRequiredView(source, R.id.sex_tv, "field 'sexTv'");
    target.sexTv = finder.castView(view, R.id.sex_tv, "field 'sexTv'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phone_tv, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.car_approve_tv, "field 'carApproveTv'");
    target.carApproveTv = finder.castView(view, R.id.car_approve_tv, "field 'carApproveTv'");
    view = finder.findRequiredView(source, R.id.middleText_tv, "field 'middleTextTv'");
    target.middleTextTv = finder.castView(view, R.id.middleText_tv, "field 'middleTextTv'");
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.car_approve_red_iv, "field 'carApproveRedIv'");
    target.carApproveRedIv = finder.castView(view, R.id.car_approve_red_iv, "field 'carApproveRedIv'");
    view = finder.findRequiredView(source, R.id.car_approve_iv, "field 'carApproveIv'");
    target.carApproveIv = finder.castView(view, R.id.car_approve_iv, "field 'carApproveIv'");
    view = finder.findRequiredView(source, R.id.realname_approve_right_iv, "field 'realname_approve_right_iv'");
    target.realname_approve_right_iv = finder.castView(view, R.id.realname_approve_right_iv, "field 'realname_approve_right_iv'");
    view = finder.findRequiredView(source, R.id.realname_approve_red_iv, "field 'realnameApproveRedIv'");
    target.realnameApproveRedIv = finder.castView(view, R.id.realname_approve_red_iv, "field 'realnameApproveRedIv'");
    view = finder.findRequiredView(source, R.id.realname_approve_tv, "field 'realnameApproveTv'");
    target.realnameApproveTv = finder.castView(view, R.id.realname_approve_tv, "field 'realnameApproveTv'");
    // This view is both a field and a click target, so its description names both and a single
    // lookup serves the cast and the listener.
    view = finder.findRequiredView(source, R.id.realname_approve_layout, "field 'realname_approve_layout' and method 'onClick'");
    target.realname_approve_layout = finder.castView(view, R.id.realname_approve_layout, "field 'realname_approve_layout'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // triggers the action once; p0 is the tapped view, whose id onClick switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining five rows are click targets only; no field keeps them, which is why unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.user_avatar_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nickname_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sex_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.car_approve_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.middleText_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the field references; the click listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.userAvatarIv = null;
    target.nicknameTv = null;
    target.sexTv = null;
    target.phoneTv = null;
    target.carApproveTv = null;
    target.middleTextTv = null;
    target.topView = null;
    target.carApproveRedIv = null;
    target.carApproveIv = null;
    target.realname_approve_right_iv = null;
    target.realnameApproveRedIv = null;
    target.realnameApproveTv = null;
    target.realname_approve_layout = null;
  }
}
