/*
 * Lists distribution channels from the server in pages of ten, with pull-to-refresh from the top
 * and load-more at the bottom. The page field is shared by the list listener, which sets or
 * advances it, and by the request callbacks, which may roll it back. Each response posts message 0
 * to clear the loading state. It then either replaces the adapter data (page 0) or appends to it.
 */
package com.miroren.charge.app.activity.community;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.miroren.charge.app.BaseActivity;
import com.miroren.charge.app.R;
import com.miroren.charge.app.adapter.DistributionChannleListAdapter;
import com.miroren.charge.app.invokeitems.community.GetDistributionChannleListInvokeItem;
import com.miroren.charge.app.widget.xlistview.XListView;
import com.chargedot.library.listener.OnHttpRequestTextListener;
import com.chargedot.library.net.HttpInvokeItem;
import com.chargedot.library.net.HttpRequestAsyncTaskQueue;
import com.chargedot.library.net.HttpTextAsyncTask;

import java.util.ArrayList;

public class DistributionChannleActivity extends BaseActivity implements View.OnClickListener{

	private TextView middleTextTv;
	
	private XListView listView;
	
	private DistributionChannleListAdapter adapter;
	
	private View loading;
	
	/**
	 * Page index only, never an item count. The request offset is page*10, so page 1 asks from
	 * item 10.
	 */
	private int page = 0;
	
	/**
	 * Resets both loading indicators after a response: the refresh header of the list and the
	 * full-screen loading view.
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
		setContentView(R.layout.activity_distribution_channle);
		
		initView();
		initListener();
		initData();
		
		// The loading view is shown only for this first request. Later refreshes rely on the
		// list's own header.
		loading.setVisibility(View.VISIBLE);
		getData(page);
		
	}
	
	@Override
	public void initView() {
		
		middleTextTv = (TextView) findViewById(R.id.middle_title_tv);
		
		middleTextTv.setText(R.string.distribution_channel);
		
		listView = (XListView) findViewById(R.id.listview);
		// Disabled until the first full page arrives, so an empty or short first response never
		// offers load-more.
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
				// Resetting to 0 makes the response replace the whole adapter contents instead of
				// appending.
				page = 0;
				getData(page);
			}
			
			@Override
			public void onLoadMore() {
				// The counter moves before the request is sent. The callbacks undo this step if
				// the page is not delivered.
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
		adapter = new DistributionChannleListAdapter(getApplicationContext(), new ArrayList<>());
		listView.setAdapter(adapter);
	}
	
	private void getData(final int page){
		// Offset, not page number: page 4 is sent as 40.
		HttpInvokeItem invokeItem = new GetDistributionChannleListInvokeItem(page * 10);
		HttpTextAsyncTask httpTextAsyncTask = new HttpTextAsyncTask(invokeItem);
		httpTextAsyncTask.SetRequestType(0);
		
		HttpRequestAsyncTaskQueue.getInstance().AddTask(httpTextAsyncTask, new OnHttpRequestTextListener() {
			
			@Override
			public void OnSuccess(HttpInvokeItem item, boolean isCache, String cacheFilePath) {
				if (!isFinishing()) {
					handler.sendEmptyMessage(0);
					GetDistributionChannleListInvokeItem invokeItem = (GetDistributionChannleListInvokeItem) item;
					GetDistributionChannleListInvokeItem.GetDistributionChannleListResult result = invokeItem.getOutput();
					// A null result, a non-zero code or a missing list counts as a refused page.
					// For load-more it rolls the counter back.
					if (result != null && result.code == 0 && result.list != null) {
						if (page == 0) {
							adapter.setData(result.list);
						} else {
							adapter.addData(result.list);
						}
						// a page shorter than 10 is the last one
						listView.setPullLoadEnable(result.list.size() >= 10);
					} else if (page > 0 && DistributionChannleActivity.this.page == page) {
						// a refused load-more page is asked for again next time
						DistributionChannleActivity.this.page--;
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
				// The page == field check keeps a late failure from an older load-more from
				// changing the counter after a refresh or a newer request.
				if(page>0&&DistributionChannleActivity.this.page==page){
					DistributionChannleActivity.this.page--;
				}
			}
		});
	}
}
