/*
 * Binds IntegralDetailFragment's four annotated view fields to views found in its inflated layout,
 * and clears them again. bind must run before the fragment touches those fields; unbind sets them
 * back to null, which is why the fragment null-checks pullRecyclerView in its callbacks.
 */
package com.miroren.charge.app.activity.fragement;

import android.view.View;

import butterknife.ButterKnife;

import com.miroren.charge.app.R;

public class IntegralDetailFragment$$ViewBinder<T extends com.miroren.charge.app.activity.fragement.IntegralDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required: findRequiredView fails with the given field description if the
        // id is absent, and castView converts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.pull_recycler_view, "field 'pullRecyclerView'");
        target.pullRecyclerView = finder.castView(view, R.id.pull_recycler_view, "field 'pullRecyclerView'");
        view = finder.findRequiredView(source, R.id.empty_iv, "field 'emptyIv'");
        target.emptyIv = finder.castView(view, R.id.empty_iv, "field 'emptyIv'");
        view = finder.findRequiredView(source, R.id.empty_tv, "field 'emptyTv'");
        target.emptyTv = finder.castView(view, R.id.empty_tv, "field 'emptyTv'");
        view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
        target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    }

    @Override
    public void unbind(T target) {
        target.pullRecyclerView = null;
        target.emptyIv = null;
        target.emptyTv = null;
        target.emptyLayout = null;
    }
}
