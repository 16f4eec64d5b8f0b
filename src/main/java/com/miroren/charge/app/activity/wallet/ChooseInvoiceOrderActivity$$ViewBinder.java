/*
 * Binds the activity's views, click handlers and format strings after its layout is inflated, and
 * clears the view fields again on unbind. bind finds each view in source through the Finder and
 * casts it into the matching field. For clickable views it also installs a
 * DebouncingOnClickListener that forwards to the activity's single onClick, which then branches on
 * the view id. The two strings are read last, from the source's resources.
 */
package com.miroren.charge.app.activity.wallet;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;
import com.miroren.charge.app.weight.PercentLinearLayout;

public class ChooseInvoiceOrderActivity$$ViewBinder<T extends com.miroren.charge.app.activity.wallet.ChooseInvoiceOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Looked up by a literal id rather than an R constant; findRequiredView fails with the quoted
    // description if the view is missing from source.
    view = finder.findRequiredView(source, 2131231331, "field 'middleTextTv'");
    target.middleTextTv = finder.castView(view, 2131231331, "field 'middleTextTv'");
    view = finder.findRequiredView(source, R.id.right_iv, "field 'rightIv' and method 'onClick'");
    target.rightIv = finder.castView(view, R.id.right_iv, "field 'rightIv'");
    // DebouncingOnClickListener drops further clicks fired in quick succession, so one tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.select_all_iv, "field 'selectAllIv' and method 'onClick'");
    target.selectAllIv = finder.castView(view, R.id.select_all_iv, "field 'selectAllIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.total_amount_tv, "field 'totalAmountTv'");
    target.totalAmountTv = finder.castView(view, R.id.total_amount_tv, "field 'totalAmountTv'");
    view = finder.findRequiredView(source, R.id.next_step_tv, "field 'nextStepTv' and method 'onClick'");
    target.nextStepTv = finder.castView(view, R.id.next_step_tv, "field 'nextStepTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
    // This view gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, 2131230787, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // monthFormat and hadPayFormat are MessageFormat patterns the activity fills when it builds
    // group and order rows.
    Resources res = finder.getContext(source).getResources();
    target.monthFormat = res.getString(R.string.month_format);
    target.hadPayFormat = res.getString(R.string.had_pay_format);
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are nulled; the two strings and the listeners set in bind stay in
    // place.
    target.middleTextTv = null;
    target.rightIv = null;
    target.topView = null;
    target.contentLayout = null;
    target.selectAllIv = null;
    target.totalAmountTv = null;
    target.nextStepTv = null;
    target.bottomLayout = null;
  }
}
