/*
 * Shows a pull-to-load list of history invoices with pull-to-refresh turned off. Its adapter
 * starts with an empty list, so the screen shows an empty-state view with a no-invoice message and
 * icon. onCreate reads the "type" argument and resets page. onCreateView inflates the layout once
 * and runs initView, initData and initListener in that order, because initData attaches the
 * adapter to the recycler view that initView looks up.
 */
package com.miroren.charge.app.mvp.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.fragement.BaseFragement;
import com.miroren.charge.app.adapter.HistoryInvoiceListAdapter;
import com.miroren.charge.app.mvp.http.entities.HistoryInvoice;
import com.miroren.charge.app.mvp.presenter.BasePresenter;
import com.library.weight.recycleview.PullToLoad.PullToLoadRecyclerView;

import java.util.ArrayList;

public class HistoryInvoiceFragment extends BaseFragement {

    PullToLoadRecyclerView pullRecycleView;
    private HistoryInvoiceListAdapter<HistoryInvoice> adapter;
    private int type = 1;
    private View view;
    private LayoutInflater layoutInflater;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // The fragment must be given an arguments Bundle, because getArguments is used without a
        // null check. A missing "type" key reads as 0, which replaces the default of 1.
        type = arguments.getInt("type");
        page = 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The decor view is only the parent used to build layout params. inflate gets attachToRoot
        // false, so nothing is added to it.
        viewGroup = (ViewGroup) getActivity().getWindow().getDecorView();
        if (view == null) {
            layoutInflater = inflater;
            view = layoutInflater.inflate(R.layout.pull_recycle_view_layout, viewGroup, false);
            init();
        }
        // The view is cached and reused, and a View can have only one parent. A cached view still
        // attached to an earlier container is therefore detached before it is returned again, or
        // the framework would throw when adding it.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    /** The layout this fragment inflates itself in onCreateView. */
    @Override
    protected int setLayoutId() {
        return R.layout.pull_recycle_view_layout;
    }

    /** No presenter: the list only shows what its adapter holds. */
    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    private void init() {
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        pullRecycleView = (PullToLoadRecyclerView) view.findViewById(R.id.pull_recycle_view);
        pullRecycleView.setRefreshEnable(false);
        // This depends on layoutInflater, which onCreateView sets before it calls init().
        View empty_view = layoutInflater.inflate(R.layout.empty_layout, viewGroup, false);
        TextView emptyTv = (TextView) empty_view.findViewById(R.id.empty_tv);
        ImageView emptyIv = (ImageView) empty_view.findViewById(R.id.empty_iv);
        emptyTv.setText(R.string.not_invoice_info);
        emptyIv.setImageResource(R.mipmap.icon_not_invoice);
        pullRecycleView.setEmptyView(empty_view);
    }

    @Override
    protected void initData() {
        adapter = new HistoryInvoiceListAdapter<>(getActivity().getApplicationContext(), new ArrayList<HistoryInvoice>());
        pullRecycleView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void setPullRecycleViewLoadEnable(boolean enable) {
        pullRecycleView.setLoadEnable(enable);
    }
}
