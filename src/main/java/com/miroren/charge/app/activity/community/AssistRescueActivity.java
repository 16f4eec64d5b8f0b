/*
 * Shows a list of assist-rescue entries loaded from the server ten at a time, with pull-to-refresh
 * and load-more. onCreate builds the views, wires the listeners and an empty adapter, then
 * requests page 0. Refresh resets the shared page counter and load-more advances it. Each response
 * posts message 0 to the handler, then replaces the list for page 0 or appends later pages. A
 * failed load-more steps the counter back.
 */
package com.miroren.charge.app.activity.community;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.miroren.charge.app.BaseActivity;
import com.miroren.charge.app.R;
import com.miroren.charge.app.adapter.AssistRescueListAdapter;
import com.miroren.charge.app.invokeitems.community.GetAssistRescueListInvokeItem;
import com.miroren.charge.app.widget.xlistview.XListView;
import com.chargedot.library.listener.OnHttpRequestTextListener;
import com.chargedot.library.net.HttpInvokeItem;
import com.chargedot.library.net.HttpRequestAsyncTaskQueue;
import com.chargedot.library.net.HttpTextAsyncTask;

import java.util.ArrayList;

public class AssistRescueActivity extends BaseActivity implements View.OnClickListener{

	private TextView middleTextTv;
	
	private XListView listView;
	
	private AssistRescueListAdapter adapter;
	
	private View loading;
	
	/**
	 * Index of the last page asked for. getData sends page*10 as the offset, so page 2 starts at
	 * item 20.
	 */
	private int page = 0;
	
	/**
	 * Message 0 stops the pull-refresh animation and hides the loading view. It is sent from the
	 * request callbacks once a response is in.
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
		setContentView(R.layout.activity_assist_rescue);
		
		// initView must run first because initListener and initData both use the listView it
		// assigns.
		initView();
		initListener();
		initData();
		
		loading.setVisibility(View.VISIBLE);
		getData(page);
	}
	
	@Override
	public void initView() {
		middleTextTv = (TextView) findViewById(R.id.middle_title_tv);
		
		middleTextTv.setText(R.string.assist_rescue);
		
		listView = (XListView) findViewById(R.id.listview);
		// Load-more stays off until a response brings a full page of ten.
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
				// Skipped while a load is already running, so one pull does not advance the
				// counter twice.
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
		adapter = new AssistRescueListAdapter(getApplicationContext(), new ArrayList<>());
		listView.setAdapter(adapter);
	}
	
	private void getData(final int page){
		
		// The callbacks read the final parameter, not the field, so each response is matched to
		// the page it requested.
		HttpInvokeItem invokeItem = new GetAssistRescueListInvokeItem(page * 10);
		HttpTextAsyncTask httpTextAsyncTask = new HttpTextAsyncTask(invokeItem);
		httpTextAsyncTask.SetRequestType(0);
		
		HttpRequestAsyncTaskQueue.getInstance().AddTask(httpTextAsyncTask, new OnHttpRequestTextListener() {
			
			@Override
			public void OnSuccess(HttpInvokeItem item, boolean isCache, String cacheFilePath) {
				if (!isFinishing()) {
					handler.sendEmptyMessage(0);
					GetAssistRescueListInvokeItem invokeItem = (GetAssistRescueListInvokeItem) item;
					GetAssistRescueListInvokeItem.GetAssistRescueListResult result = invokeItem.getOutput();
					// The counter is rolled back only if it still equals this request's page. A
					// refresh that has since reset it to 0 is left alone.
					if (result != null && result.code == 0 && result.list != null) {
						if (page == 0) {
							adapter.setData(result.list);
						} else {
							adapter.addData(result.list);
						}
						// a page shorter than 10 is the last one
						listView.setPullLoadEnable(result.list.size() >= 10);
					} else if (page > 0 && AssistRescueActivity.this.page == page) {
						// a refused load-more page is asked for again next time
						AssistRescueActivity.this.page--;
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
				// This runs even when the activity is finishing. Example: page 3 fails while the
				// field is 3, so it drops to 2 and the next load-more asks for page 3 (offset 30)
				// again.
				if(page>0&&AssistRescueActivity.this.page==page){
					AssistRescueActivity.this.page--;
				}
			}
		});
	}
}
