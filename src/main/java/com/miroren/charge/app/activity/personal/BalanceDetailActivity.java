/*
 * Shows the account balance above a paged list of payment records. onCreate reads the starting
 * balance from the intent extra "balance" (0 if absent), builds the list with a header showing
 * that value, attaches an empty PayRecordlListAdapter, shows the spinner and requests page 0. Each
 * GetPayRecordListInvokeItem reply with code 0 replaces the header balance with the server's
 * value. It then either replaces the adapter rows (page 0) or appends to them (later pages).
 * Success and failure alike post message 0, which clears both the spinner and the pull-to-refresh
 * state.
 */
package com.miroren.charge.app.activity.personal;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.miroren.charge.app.BaseActivity;
import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.adapter.PayRecordlListAdapter;
import com.miroren.charge.app.invokeitems.personal.GetPayRecordListInvokeItem;
import com.miroren.charge.app.utils.NumberFormatUtil;
import com.miroren.charge.app.widget.xlistview.XListView;
import com.chargedot.library.listener.OnHttpRequestTextListener;
import com.chargedot.library.net.HttpInvokeItem;
import com.chargedot.library.net.HttpRequestAsyncTaskQueue;
import com.chargedot.library.net.HttpTextAsyncTask;

import java.util.ArrayList;

public class BalanceDetailActivity extends BaseActivity {
    private TextView middleText;
    private XListView xListView;
    private LayoutInflater inflater;
    private PayRecordlListAdapter adapter;

    private View loading;
    /**
     * Index of the last page requested: pull-to-refresh resets it to 0, and load-more increments
     * it before fetching.
     */
    private int page = 0;
    private double balance;
    private TextView account_balance_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_detail);
        // The inflater and balance are set before initView because initView uses both to build the
        // header. Swapping the order would throw on the null inflater, or would show 0 in place of
        // the passed balance.
        inflater = LayoutInflater.from(getApplicationContext());
        balance = getIntent().getDoubleExtra("balance", 0);
        initView();
        initListener();
        initData();
        // The spinner is shown only for this first load. Refresh and load-more fetches do not show
        // it, though the handler still hides it after each reply.
        loading.setVisibility(View.VISIBLE);
        getData(page);
    }

    @Override
    public void initView() {
        middleText = (TextView) findViewById(R.id.middle_title_tv);
        middleText.setText("余额明细");
        xListView = (XListView) findViewById(R.id.listview);
        loading = findViewById(R.id.loading);
        xListView.setPullLoadEnable(false);
        xListView.setPullRefreshEnable(true);
        xListView.setDivider(null);
        View head = inflater.inflate(R.layout.balance_detail_head, null);
        account_balance_tv = (TextView) head
                .findViewById(R.id.account_balance_tv);
        // Shows the intent value until the first successful reply overwrites it, using the same
        // "#.##" pattern.
        account_balance_tv.setText(NumberFormatUtil.formatFloat(balance, "#.##"));

        // The header is added here in initView, before initData calls setAdapter.
        xListView.addHeaderView(head);
    }

    @Override
    public void initListener() {
        findViewById(R.id.back_layout).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        back();
                    }
                });
        xListView.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                page = 0;
                getData(page);
            }

            @Override
            public void onLoadMore() {
                // Pre-increment: page 0 becomes 1 before the request, so the first load-more asks
                // for page 1.
                ++page;
                getData(page);
            }
        });
    }

    private void initData() {
        adapter = new PayRecordlListAdapter(getApplicationContext(), new ArrayList<>());
        xListView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        back();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChargeMirorenApplication.removeActivity(this);
    }

    /**
     * Message 0 ends both loading states together: it hides the spinner and tells the list its
     * refresh is done. The handler is bound to the main looper, so the request callbacks can post
     * here to change views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (loading != null) {
                        loading.setVisibility(View.GONE);
                    }
                    if (xListView != null) {
                        xListView.setOnRefreshComplete();
                    }
                    break;
            }
        }
    };

    /**
     * The final page parameter shadows the field. The reply is therefore matched to the page it
     * was requested for, even if the field changes while the request is in flight.
     */
    private void getData(final int page) {
        GetPayRecordListInvokeItem invokeItem = new GetPayRecordListInvokeItem(page);
        HttpRequestAsyncTaskQueue
                .getInstance()
                .AddTask(
                        new HttpTextAsyncTask(invokeItem)
                                .SetRequestType(0),
                        new OnHttpRequestTextListener() {
                            @Override
                            public void OnSuccess(HttpInvokeItem invokeItem, boolean isCache, String content) {
                                if (!isFinishing()) {
                                    handler.sendEmptyMessage(0);
                                    GetPayRecordListInvokeItem.GetPayRecordListResult getPayRecordListResult = ((GetPayRecordListInvokeItem) invokeItem).getOutput();
                                    if (getPayRecordListResult != null) {
                                        if (getPayRecordListResult.code == 0) {
                                            // The header balance is updated on any code 0 reply,
                                            // even when the list is null or empty.
                                            account_balance_tv.setText(NumberFormatUtil.formatFloat(getPayRecordListResult.balance, "#.##"));
                                            // Only a non-empty list touches the adapter; an empty
                                            // reply keeps the rows already shown.
                                            if (getPayRecordListResult.list != null
                                                    && getPayRecordListResult.list.size() > 0) {
                                                if (page == 0) {
                                                    adapter.setData(getPayRecordListResult.list);
                                                } else {
                                                    adapter.addData(getPayRecordListResult.list);
                                                }
                                            }

                                        }
                                    }
                                }
                            }

                            @Override
                            public void OnProgress(long currentBytes, long totalBytes) {
                            }

                            @Override
                            public void OnFail(boolean isCache, String content) {
                                if (!isFinishing()) {
                                    handler.sendEmptyMessage(0);
                                }
                            }
                        });
    }

}
