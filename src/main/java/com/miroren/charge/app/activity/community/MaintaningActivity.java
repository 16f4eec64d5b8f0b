/*
 * Shows a list of maintenance entries fetched ten at a time, with pull-to-refresh and load-more.
 * The page field is set to 0 by refresh and advanced by load-more. The request callbacks read it
 * back to decide whether to roll it back. Every response posts message 0 to the handler to end the
 * loading state. Then page 0 data replaces the list and later pages are appended.
 */
package com.miroren.charge.app.activity.community;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.miroren.charge.app.BaseActivity;
import com.miroren.charge.app.R;
import com.miroren.charge.app.adapter.MaintaningListAdapter;
import com.miroren.charge.app.invokeitems.community.GetMaintaningListInvokeItem;
import com.miroren.charge.app.widget.xlistview.XListView;
import com.chargedot.library.listener.OnHttpRequestTextListener;
import com.chargedot.library.net.HttpInvokeItem;
import com.chargedot.library.net.HttpRequestAsyncTaskQueue;
import com.chargedot.library.net.HttpTextAsyncTask;

import java.util.ArrayList;

public class MaintaningActivity extends BaseActivity implements View.OnClickListener{

	private TextView middleTextTv;
	
	private XListView listView;
	
	private MaintaningListAdapter adapter;
	
	private View loading;
	
	/**
	 * Last page index requested. It is multiplied by 10 to form the server offset, so page 1 →
	 * offset 10.
	 */
	private int page = 0;
	
	/**
	 * Clears the refresh header and the loading view after a response. The listView and loading
	 * fields are null-checked first.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (listView != null) {
					listView.setOnRefreshComplete();
				}
				if (loading != null) {
					loading.setVisibility(View.GONE);
				}
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maintaning);
		
		initView();
		initListener();
		initData();
		
		// Only the first load shows the full loading view. Refreshes use the list header instead.
		loading.setVisibility(View.VISIBLE);
		getData(page);
	}
	
	@Override
	public void initView() {
		
		middleTextTv = (TextView) findViewById(R.id.middle_title_tv);
		
		middleTextTv.setText(R.string.maintaining);
		
		listView = (XListView) findViewById(R.id.listview);
		// Enabled later only when a page holds ten or more items.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setDivider(null);
		
		loading = findViewById(R.id.loading);
		
	}

	@Override
	public void initListener() {
		findViewById(R.id.back_layout).setOnClickListener(this);
		listView.setXListViewListener(new XListView.IXListViewListener() {
			
			@Override
			public void onRefresh() {
				page = 0;
				getData(page);
			}
			
			@Override
			public void onLoadMore() {
				// Prevents a second load-more while one is in flight, which would skip a page.
				if(!listView.getIsOnLoad()&&!isFinishing()){
					page++;
					getData(page);
				}
			}
		});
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			back();
			break;
		default:
			break;
		}
	}
	
	private void initData(){
		adapter = new MaintaningListAdapter(getApplicationContext(), new ArrayList<>());
		listView.setAdapter(adapter);
	}
	
	private void getData(final int page){
		// Offset rather than page number: page 5 becomes 50.
		HttpInvokeItem invokeItem = new GetMaintaningListInvokeItem(page * 10);
		HttpTextAsyncTask httpTextAsyncTask = new HttpTextAsyncTask(invokeItem);
		httpTextAsyncTask.SetRequestType(0);
		
		HttpRequestAsyncTaskQueue.getInstance().AddTask(httpTextAsyncTask, new OnHttpRequestTextListener() {
			
			@Override
			public void OnSuccess(HttpInvokeItem item, boolean isCache, String cacheFilePath) {
				if (!isFinishing()) {
					handler.sendEmptyMessage(0);
					GetMaintaningListInvokeItem invokeItem = (GetMaintaningListInvokeItem) item;
					GetMaintaningListInvokeItem.GetMaintaningListResult result = invokeItem.getOutput();
					// A null result, a non-zero code or a null list is treated as a refused page.
					// The counter is undone only for load-more pages still current.
					if (result != null && result.code == 0 && result.list != null) {
						if (page == 0) {
							adapter.setData(result.list);
						} else {
							adapter.addData(result.list);
						}
						// a page shorter than 10 is the last one
						listView.setPullLoadEnable(result.list.size() >= 10);
					} else if (page > 0 && MaintaningActivity.this.page == page) {
						// a refused load-more page is asked for again next time
						MaintaningActivity.this.page--;
					}
				}
			}
			
			@Override
			public void OnProgress(long totalBytes, long downloadedBytes) {
				
			}
			
			@Override
			public void OnFail(boolean isCache, String reason) {
				if (!isFinishing()) {
					handler.sendEmptyMessage(0);
				}
				// Applies even if the activity is finishing. Page 0 is never decremented, so the
				// counter stays at zero or above.
				if(page>0&&MaintaningActivity.this.page==page){
					MaintaningActivity.this.page--;
				}
			}
		});
	}
}
