/*
 * Binds SystemActiveActivity's six view fields to the views with matching ids in source, and wires
 * the back view to the activity's onClick; unbind clears the same fields. Each lookup goes through
 * findRequiredView and then castView, so a missing id or a view of the wrong type stops binding
 * with an error that names the field.
 */
package com.miroren.charge.app.activity.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;
import com.library.weight.recycleview.PullToLoad.PullToLoadRecyclerView;

public class SystemActiveActivity$$ViewBinder<T extends SystemActiveActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.middle_text_tv, "field 'middleTextTv'");
        target.middleTextTv = (TextView) finder.castView(view, R.id.middle_text_tv, "field 'middleTextTv'");
        view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
        target.topView = (RelativeLayout) finder.castView(view, R.id.topView, "field 'topView'");
        view = finder.findRequiredView(source, R.id.empty_iv, "field 'emptyIv'");
        target.emptyIv = (ImageView) finder.castView(view, R.id.empty_iv, "field 'emptyIv'");
        view = finder.findRequiredView(source, R.id.empty_tv, "field 'emptyTv'");
        target.emptyTv = (TextView) finder.castView(view, R.id.empty_tv, "field 'emptyTv'");
        view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
        target.emptyLayout = (RelativeLayout) finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
        view = finder.findRequiredView(source, R.id.pull_recycler_view, "field 'pullRecyclerView'");
        target.pullRecyclerView = (PullToLoadRecyclerView) finder.castView(view, R.id.pull_recycler_view, "field 'pullRecyclerView'");
        // The back view is looked up only to attach a listener and is not kept in a field, so
        // unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.back_iv, "method 'onClick'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            // The debouncing listener drops a click that comes right after another, so one quick
            // double tap cannot call onClick twice.
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // These are exactly the six fields set in bind, so after unbind the activity no longer
        // holds any of its views.
        target.middleTextTv = null;
        target.topView = null;
        target.emptyIv = null;
        target.emptyTv = null;
        target.emptyLayout = null;
        target.pullRecyclerView = null;
    }
}
