/*
 * Lists the user's recharge records in a pull-to-refresh XListView, where a page of fewer than 10
 * items counts as the last. onCreate builds the views, attaches an adapter over an empty list,
 * shows the loading view and asks for page 0. Pulling down resets page to 0 and replaces the
 * adapter data, while loading more raises page by one and appends. Each response sends message 0
 * to end the refresh and hide loading, turns load-more on or off by page size, and rolls page back
 * when a load-more request fails so the same page is asked for again.
 */
package com.miroren.charge.app.activity.personal;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.miroren.charge.app.BaseActivity;
import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.adapter.RechargeRecordListAdapter;
import com.miroren.charge.app.invokeitems.personal.GetRechargeRecordListInvokeItem;
import com.miroren.charge.app.widget.xlistview.XListView;
import com.chargedot.library.listener.OnHttpRequestTextListener;
import com.chargedot.library.net.HttpInvokeItem;
import com.chargedot.library.net.HttpRequestAsyncTaskQueue;
import com.chargedot.library.net.HttpTextAsyncTask;

import java.util.ArrayList;

/**
 * 充值记录
 */
public class RechargeRecordActivity extends BaseActivity implements View.OnClickListener {
	private View loading;
	/**
	 * Index of the newest requested page, shared by the pull listeners and the response callbacks;
	 * it is passed to the request unchanged.
	 */
	private int page = 0;
	private XListView listView;
	private RechargeRecordListAdapter adapter;

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				if (listView != null) listView.setOnRefreshComplete();

				if (loading != null) loading.setVisibility(View.GONE);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_record);

		initView();
		initListener();
		initData();
		loading.setVisibility(View.VISIBLE);
		getData(page);
	}

	@Override
	public void initView() {
		((TextView) findViewById(R.id.middle_title_tv)).setText(R.string.recharge_record);

		listView = (XListView) findViewById(R.id.listview);
		listView.setPullRefreshEnable(true);
		// Load-more stays off until a response brings a full page.
		listView.setPullLoadEnable(false);
		listView.setDivider(null);

		loading = findViewById(R.id.loading);
	}

	@Override
	public void initListener() {
		findViewById(R.id.back_layout).setOnClickListener(this);

		listView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// Resetting page before the request also stops an older load-more callback from
				// rolling page back, since its page no longer matches the field.
				page = 0;
				getData(page);
			}

			@Override
			public void onLoadMore() {
				if (listView.getIsOnLoad()) {
					return;
				}
				if (!isFinishing()) {
					page += 1;
					getData(page);
				}
			}
		});
	}

	private void initData() {
		adapter = new RechargeRecordListAdapter(getApplicationContext(), new ArrayList<>());
		listView.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();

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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			back();
			break;
		default:
			break;
		}
	}

	/**
	 * The parameter shadows the field, and the callbacks compare the two so they act only if this
	 * request is still the newest. For example, if page 2 fails while the field is still 2, the
	 * field drops to 1 and the next load-more asks for page 2 again.
	 */
	private void getData(final int page) {
		GetRechargeRecordListInvokeItem mGetRechargeRecordListInvokeItem = new GetRechargeRecordListInvokeItem(page);

		HttpRequestAsyncTaskQueue.getInstance().AddTask(new HttpTextAsyncTask(mGetRechargeRecordListInvokeItem).SetRequestType(0),
				new OnHttpRequestTextListener() {

					@Override
					public void OnSuccess(HttpInvokeItem item, boolean isCache, String cacheFilePath) {
						if (!isFinishing()) {
							handler.sendEmptyMessage(0);
							GetRechargeRecordListInvokeItem.GetRechargeRecordListResult result = ((GetRechargeRecordListInvokeItem) item).getOutput();
							// a refused load-more page is asked for again next time
							if ((result == null || result.code != 0 || result.list == null) && page > 0 && RechargeRecordActivity.this.page == page) {
								RechargeRecordActivity.this.page--;
							}
							if (result != null) {
								if (result.code == 0) {
									if (result.list != null) {
										// Page 0 replaces the list, as after a pull-to-refresh;
										// later pages are appended.
										if (page == 0) {
											adapter.setData(result.list);
										} else {
											adapter.addData(result.list);
										}
										// Integer.valueOf("10") is 10, so a page of 7 items turns
										// load-more off and a page of 10 turns it on.
										if (result.list.size() < Integer.valueOf("10")) {
											listView.setPullLoadEnable(false);
										}else{
											listView.setPullLoadEnable(true);
										}
									}
								}
							}
						}
					}

					@Override
					public void OnFail(boolean isCache, String reason) {
						if (!isFinishing()) {
							// Same rollback as in OnSuccess; no toast is shown for a failed load.
							if (page > 0 && RechargeRecordActivity.this.page == page) {
								RechargeRecordActivity.this.page = page - 1;
							}
							handler.sendEmptyMessage(0);
						}
					}

					@Override
					public void OnProgress(long total_bytes, long downloaded_bytes) {
					}
				});
	}
}
