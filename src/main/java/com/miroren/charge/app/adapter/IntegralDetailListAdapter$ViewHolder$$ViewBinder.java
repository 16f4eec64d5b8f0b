/*
 * Connects the four text views and the divider view of one integral-detail row to the fields of an
 * IntegralDetailListAdapter.ViewHolder, and clears them again. bind looks up each id in source
 * through the finder and assigns the result to the matching field. unbind sets the same five
 * fields back to null, so it belongs after bind on the same holder.
 */
package com.miroren.charge.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.miroren.charge.app.R;

public class IntegralDetailListAdapter$ViewHolder$$ViewBinder<T extends IntegralDetailListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, and the quoted field name goes into that
        // error; castView converts the found view to the field's declared type.
        view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
        target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
        view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
        target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
        view = finder.findRequiredView(source, R.id.add_integral_tv, "field 'addIntegralTv'");
        target.addIntegralTv = finder.castView(view, R.id.add_integral_tv, "field 'addIntegralTv'");
        view = finder.findRequiredView(source, R.id.register_integral_exchange_pay_tv, "field 'registerIntegralExchangePayTv'");
        target.registerIntegralExchangePayTv = finder.castView(view, R.id.register_integral_exchange_pay_tv, "field 'registerIntegralExchangePayTv'");
        view = finder.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
        target.bottomLine = view;
    }

    @Override public void unbind(T target) {
        target.nameTv = null;
        target.timeTv = null;
        target.addIntegralTv = null;
        target.registerIntegralExchangePayTv = null;
        target.bottomLine = null;
    }
}
