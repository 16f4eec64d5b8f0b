/*
 * Lists the user's charge records page by page in an XListView. Pull-to-refresh requests page 0,
 * and load-more requests the next page through GetChargeRecordListInvokeItem. Page 0 replaces the
 * adapter data, later pages are appended, and a page of fewer than 10 items turns load-more off.
 * Tapping a record opens ChargeRecordDetailActivity with its order number. When the screen was
 * opened from a notification, leaving it first starts TabMenu2Activity with notification_type "2".
 */
package com.miroren.charge.app.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.miroren.charge.app.BaseActivity;
import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.TabMenu2Activity;
import com.miroren.charge.app.adapter.ChargeRecordListAdapter;
import com.miroren.charge.app.entitiy.ChargeRecord;
import com.miroren.charge.app.invokeitems.personal.GetChargeRecordListInvokeItem;
import com.miroren.charge.app.invokeitems.personal.GetChargeRecordListInvokeItem.GetChargeRecordListResult;
import com.miroren.charge.app.widget.xlistview.XListView;
import com.miroren.charge.app.widget.xlistview.XListView.IXListViewListener;
import com.chargedot.library.listener.OnHttpRequestTextListener;
import com.chargedot.library.net.HttpInvokeItem;
import com.chargedot.library.net.HttpRequestAsyncTaskQueue;
import com.chargedot.library.net.HttpTextAsyncTask;

import java.util.ArrayList;

/**
 * 充电  订单管理 
 * 
 */
public class ChargeRecordActivity extends BaseActivity implements
		OnClickListener {
	private XListView listView;
	private View loading;
	private ChargeRecordListAdapter adapter;
	/**
	 * Index of the latest requested page. It goes back one when a load-more request is refused or
	 * fails, so the same page is asked for again.
	 */
	private int page = 0;
	private TextView no_data_tv;
	private boolean is_from_notification=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_charge_record);
		is_from_notification=getIntent().getBooleanExtra("is_from_notification", false);
		initView();
		initListener();
		initData();
		// Only the first load uses the full-screen loader; later refreshes rely on the list's pull
		// header.
		loading.setVisibility(View.VISIBLE);
		getData(page);
	}

	@Override
	public void initView() {
		TextView title = (TextView) findViewById(R.id.middle_title_tv);
		title.setText(R.string.order_manager);
		 listView=(XListView) findViewById(R.id.listview);
		 listView.setPullRefreshEnable(true);
		 // Load-more stays off until a page of 10 or more items has arrived.
		 listView.setPullLoadEnable(false); 
		 listView.setDivider(null);
		loading = findViewById(R.id.loading);
		no_data_tv = (TextView) findViewById(R.id.no_data_tv);
	}

	@Override
	public void initListener() {
		findViewById(R.id.back_layout).setOnClickListener(this);
		listView.setXListViewListener(new IXListViewListener() {
			
			@Override
			public void onRefresh() {
				page = 0;
				getData(page);
			}
			
			@Override
			public void onLoadMore() {
				// Skips the step while the list reports a load in progress, so one load cannot
				// advance page twice.
				if (!listView.getIsOnLoad()&& !isFinishing()) {
					page++;
					getData(page);
				}
			}
		});
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ChargeRecord chargeRecord = (ChargeRecord)parent.getAdapter().getItem(position);
				// A null item, such as for a non-record row, opens nothing.
				if (chargeRecord!=null) {
					Intent intent=new Intent(ChargeRecordActivity.this, ChargeRecordDetailActivity.class);
					intent.putExtra("order_number", chargeRecord.orderNumber);
					startActivity(intent);
					setStartActivityAnimation();
				}
			}
		});
	}

	private void initData() {
		adapter=new ChargeRecordListAdapter(getApplicationContext(), new ArrayList<ChargeRecord>());
		listView.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Same notification rule as the back button in onClick, so both ways out return to
		// TabMenu2Activity.
		if (is_from_notification) {
			Intent intent=new Intent(ChargeRecordActivity.this, TabMenu2Activity.class);
			intent.putExtra("is_from_notification", true);
			intent.putExtra("notification_type", "2");
			startActivity(intent);
		}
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
			if (is_from_notification) {
				Intent intent=new Intent(ChargeRecordActivity.this, TabMenu2Activity.class);
				intent.putExtra("is_from_notification", true);
				intent.putExtra("notification_type", "2");
				startActivity(intent);
			}
			back();
			break;
		}
	}
	
	/**
	 * The page argument is captured by the callbacks and compared with the field. A step back then
	 * happens only if no newer request has moved the field. Example: the field is 2 after
	 * load-more and the request fails, so the field becomes 1 and the next load-more asks for 2
	 * again. If a refresh has meanwhile reset it to 0, then 0 ≠ 2 and nothing changes.
	 */
	private void getData(final int page) {
		GetChargeRecordListInvokeItem item=new GetChargeRecordListInvokeItem(page);
		HttpRequestAsyncTaskQueue.getInstance().AddTask(new HttpTextAsyncTask(item).SetRequestType(
				0), new OnHttpRequestTextListener() {

			@Override
			public void OnSuccess(HttpInvokeItem item, boolean isCache, String cacheFilePath) {
				if (!isFinishing()) {
					// Sent before the result is read, so the refresh header and loader end
					// whatever the result.
					handler.sendEmptyMessage(0);
					GetChargeRecordListResult result = ((GetChargeRecordListInvokeItem) item).getOutput();
					// A failed, non-zero or list-less result leaves the list as it is, and a
					// load-more page is stepped back.
					if (result!=null&&result.code==0&&result.list!=null) {
						if (page == 0) {
							// The empty-data label depends only on page 0, so an empty later page
							// keeps the existing rows and hides nothing.
							if (result.list.size() == 0) {
								no_data_tv.setVisibility(View.VISIBLE);
							} else {
								no_data_tv.setVisibility(View.GONE);
							}
							adapter.setData(result.list);
						} else {
							adapter.addData(result.list);
						}
						// a short page means there is nothing more to load
						if (result.list.size() < 10) {
							listView.setPullLoadEnable(false);
						} else {
							listView.setPullLoadEnable(true);
						}
					} else if (page > 0 && ChargeRecordActivity.this.page == page) {
						// a refused load-more page is asked for again next time
						ChargeRecordActivity.this.page--;
					}
				}
			}

			@Override
			public void OnProgress(long total_bytes, long downloaded_bytes) {

			}

			@Override
			public void OnFail(boolean isCache, String reason) {
				// A failure ends the refresh, hides the loader and steps a load-more page back. The
				// shown list is kept.
				if (!isFinishing()) {
					handler.sendEmptyMessage(0);
				}
				// This check sits outside the isFinishing guard, so the page counter is corrected
				// even while the screen is closing.
				if(page>0&&ChargeRecordActivity.this.page==page){
					ChargeRecordActivity.this.page--;
				}
			}
		});
	}
	
	/**
	 * Message 0 ends the list's refresh state and hides the loader; both views are null-checked
	 * because they are only set once initView has run.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				if (listView != null) {
					listView.setOnRefreshComplete();
				}
				if (loading != null) {
					loading.setVisibility(View.GONE);
				}
			}
		}
	};
}
