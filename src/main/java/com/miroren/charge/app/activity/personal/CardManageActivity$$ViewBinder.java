/*
 * Binds CardManageActivity's layout to its fields and click handler through ButterKnife. bind
 * looks up each view by id in the source and casts it into the matching target field. It also
 * gives four views (right_layout, apply_card_layout, bind_card_layout and back) a
 * DebouncingOnClickListener that forwards the click to target.onClick. unbind sets the seven view
 * fields back to null, so the target no longer holds those views, but it leaves the listeners on
 * them. The fields stay null until bind has run, so the activity must not touch them before that.
 */
package com.miroren.charge.app.activity.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;

public class CardManageActivity$$ViewBinder<T extends CardManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_list_content_layout, "field 'cardListContentLayout'");
    target.cardListContentLayout = finder.castView(view, R.id.card_list_content_layout, "field 'cardListContentLayout'");
    view = finder.findRequiredView(source, R.id.apply_card_right_iv, "field 'applyCardRightIv'");
    target.applyCardRightIv = finder.castView(view, R.id.apply_card_right_iv, "field 'applyCardRightIv'");
    view = finder.findRequiredView(source, R.id.apply_card_status_tv, "field 'applyCardStatusTv'");
    target.applyCardStatusTv = finder.castView(view, R.id.apply_card_status_tv, "field 'applyCardStatusTv'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.middle_text_tv, "field 'middleTextTv'");
    target.middleTextTv = finder.castView(view, R.id.middle_text_tv, "field 'middleTextTv'");
    // right_layout is both a bound field and a click target, so a single lookup feeds both the
    // cast and the listener.
    view = finder.findRequiredView(source, R.id.right_layout, "field 'rightLayout' and method 'onClick'");
    target.rightLayout = finder.castView(view, R.id.right_layout, "field 'rightLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The next three views only get listeners and no field holds them, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.apply_card_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bind_card_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the seven fields assigned in bind, in the same order.
   */
  @Override public void unbind(T target) {
    target.cardListContentLayout = null;
    target.applyCardRightIv = null;
    target.applyCardStatusTv = null;
    target.rightTv = null;
    target.topView = null;
    target.middleTextTv = null;
    target.rightLayout = null;
  }
}
