/*
 * Wires a RefundApplyActivity to its layout: bind looks up five required views under source, casts
 * each to its field type and stores it on the target, then attaches debounced click listeners to
 * the back area and the right-hand title area. Both listeners forward to target.onClick, which
 * tells the two apart by view id. unbind clears only the five view fields; the click listeners
 * stay attached to their views.
 */
package com.miroren.charge.app.activity.refund;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;
import com.library.weight.recycleview.PullToLoad.PullToLoadRecyclerView;

public class RefundApplyActivity$$ViewBinder<T extends com.miroren.charge.app.activity.refund.RefundApplyActivity>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the field when the id is missing from
        // source, so every id here must exist in the bound layout.
        target.middleTextTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.middleTextTv, "field 'middleTextTv'"), R.id.middleTextTv, "field 'middleTextTv'");
        target.right_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.right_tv, "field 'right_tv'"), R.id.right_tv, "field 'right_tv'");
        target.topView = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.topView, "field 'topView'"), R.id.topView, "field 'topView'");
        target.topView2 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.topView2, "field 'topView2'"), R.id.topView2, "field 'topView2'");
        target.pullRecycleView = (PullToLoadRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.pull_recycle_view, "field 'pullRecycleView'"), R.id.pull_recycle_view, "field 'pullRecycleView'");
        ((View)finder.findRequiredView(source, R.id.backTextBtLy, "method 'onClick'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        // The clicked view is passed through unchanged; DebouncingOnClickListener
                        // drops rapid repeat taps before they reach onClick.
                        target.onClick(view);
                    }
                });
        ((View)finder.findRequiredView(source, R.id.right_ly, "method 'onClick'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        target.middleTextTv = null;
        target.right_tv = null;
        target.topView = null;
        target.topView2 = null;
        target.pullRecycleView = null;
    }

}
