/*
 * Connects DeblockingActivity's view fields to the inflated layout and wires its back control.
 * bind looks up each of eight required views by id, casts it to the matching field's type and
 * stores it on the target. It then attaches a click listener to back_layout that calls
 * target.onClick(). unbind clears those eight fields again. bind needs the layout to be in place
 * first, because every lookup is required.
 */
package com.miroren.charge.app.activity.charge_control;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;

public class DeblockingActivity$$ViewBinder<T extends DeblockingActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The string passed with each lookup names the field or method that needs the view, so a
     * missing id or a wrong view type is reported against that member.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.progress_tv, "field 'progressTv'");
        target.progressTv = finder.castView(view, R.id.progress_tv, "field 'progressTv'");
        view = finder.findRequiredView(source, R.id.close_lock_layout, "field 'closeLockLayout'");
        target.closeLockLayout = finder.castView(view, R.id.close_lock_layout, "field 'closeLockLayout'");
        view = finder.findRequiredView(source, R.id.deblock_status_tv, "field 'deblockStatusTv'");
        target.deblockStatusTv = finder.castView(view, R.id.deblock_status_tv, "field 'deblockStatusTv'");
        view = finder.findRequiredView(source, R.id.middle_text_tv, "field 'middleTextTv'");
        target.middleTextTv = finder.castView(view, R.id.middle_text_tv, "field 'middleTextTv'");
        view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
        target.topView = finder.castView(view, R.id.topView, "field 'topView'");
        view = finder.findRequiredView(source, R.id.deblock_success_layout, "field 'deblockSuccessLayout'");
        target.deblockSuccessLayout = finder.castView(view, R.id.deblock_success_layout, "field 'deblockSuccessLayout'");
        view = finder.findRequiredView(source, R.id.lock_iv, "field 'lockIv'");
        target.lockIv = finder.castView(view, R.id.lock_iv, "field 'lockIv'");
        view = finder.findRequiredView(source, R.id.progress_iv, "field 'progressIv'");
        target.progressIv = finder.castView(view, R.id.progress_iv, "field 'progressIv'");
        // back_layout is looked up only to receive a listener, so it gets no field and unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.back_layout, "method 'onClick'");
        // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
        // double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v) {
                target.onClick();
            }
        });
    }

    /**
     * Nulling the fields drops the target's references to the views; the click listener set in
     * bind stays attached to back_layout.
     */
    @Override public void unbind(T target) {
        target.progressTv = null;
        target.closeLockLayout = null;
        target.deblockStatusTv = null;
        target.middleTextTv = null;
        target.topView = null;
        target.deblockSuccessLayout = null;
        target.lockIv = null;
        target.progressIv = null;
    }
}
