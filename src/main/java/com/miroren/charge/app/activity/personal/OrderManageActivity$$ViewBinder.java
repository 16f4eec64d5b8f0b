/*
 * Looks up each widget of the order management screen in source by id, casts it to its declared
 * type and stores it in the matching field of the target activity. It then routes clicks on four
 * of those views to the target's single onClick method. bind must run before the activity touches
 * these fields. unbind clears them again, so any target code that runs after unbind must check
 * them for null, as onRefreshComplete does.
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
import com.miroren.charge.app.weight.PercentLinearLayout;
import com.library.weight.recycleview.PullToLoad.PullToLoadRecyclerView;

/**
 * Typed to the concrete activity so each assignment can reach the activity's package-private
 * fields directly from the same package.
 */
public class OrderManageActivity$$ViewBinder<T extends OrderManageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each result is cast and stored before the next
        // lookup replaces it.
        View view;
        // The description passed with each lookup names what depends on that view, such as a
        // field, a click handler or both. The finder uses it in its failure message when the id is
        // absent from the layout.
        view = finder.findRequiredView(source, R.id.middle_text_tv, "field 'middleTextTv'");
        target.middleTextTv = finder.<TextView>castView(view, R.id.middle_text_tv, "field 'middleTextTv'");
        view = finder.findRequiredView(source, R.id.right_layout, "field 'rightLayout' and method 'onClick'");
        target.rightLayout = finder.<LinearLayout>castView(view, R.id.right_layout, "field 'rightLayout'");
        // Clicks go through a debouncing listener, which drops rapid repeat taps. The clicked view
        // is passed on, so onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
        target.topView = finder.<RelativeLayout>castView(view, R.id.topView, "field 'topView'");
        view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
        target.rightTv = finder.<TextView>castView(view, R.id.right_tv, "field 'rightTv'");
        view = finder.findRequiredView(source, R.id.empty_iv, "field 'emptyIv'");
        target.emptyIv = finder.<ImageView>castView(view, R.id.empty_iv, "field 'emptyIv'");
        view = finder.findRequiredView(source, R.id.empty_tv, "field 'emptyTv'");
        target.emptyTv = finder.<TextView>castView(view, R.id.empty_tv, "field 'emptyTv'");
        view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
        target.emptyLayout = finder.<RelativeLayout>castView(view, R.id.empty_layout, "field 'emptyLayout'");
        view = finder.findRequiredView(source, R.id.select_all_iv, "field 'selectAllIv' and method 'onClick'");
        target.selectAllIv = finder.<ImageView>castView(view, R.id.select_all_iv, "field 'selectAllIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.select_all_tv, "field 'selectAllTv'");
        target.selectAllTv = finder.<TextView>castView(view, R.id.select_all_tv, "field 'selectAllTv'");
        view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
        target.bottomLayout = finder.<PercentLinearLayout>castView(view, R.id.bottom_layout, "field 'bottomLayout'");
        view = finder.findRequiredView(source, R.id.delete_layout, "field 'deleteLayout' and method 'onClick'");
        target.deleteLayout = finder.<LinearLayout>castView(view, R.id.delete_layout, "field 'deleteLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.pull_recycler_view, "field 'pullRecyclerView'");
        target.pullRecyclerView = finder.<PullToLoadRecyclerView>castView(view, R.id.pull_recycler_view, "field 'pullRecyclerView'");
        // The back button is wired only for clicks and has no field, which is why unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.back_layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.middleTextTv = null;
        target.rightLayout = null;
        target.topView = null;
        target.rightTv = null;
        target.emptyIv = null;
        target.emptyTv = null;
        target.emptyLayout = null;
        target.selectAllIv = null;
        target.selectAllTv = null;
        target.bottomLayout = null;
        target.deleteLayout = null;
        target.pullRecyclerView = null;
    }
}
