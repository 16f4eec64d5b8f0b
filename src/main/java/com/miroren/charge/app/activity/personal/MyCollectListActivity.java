/*
 * Shows the user's saved charging stations as a paged, pull-to-refresh list, and opens a station's
 * detail screen when a row is tapped. getData fetches a page by number into the adapter, replacing
 * the rows for page 0 and appending them otherwise. The shared page counter is moved by refresh
 * and load-more, and rolled back when a load fails. A broadcast receiver, registered on the first
 * onResume and unregistered in onDestroy, removes a station from the adapter when a cancel-collect
 * broadcast names its id. Network callbacks post message 0 to the handler to end the refresh
 * animation and hide the loading view.
 */
package com.miroren.charge.app.activity.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.miroren.charge.app.BaseActivity;
import com.miroren.charge.app.R;
import com.miroren.charge.app.adapter.MyCollectListAdapter;
import com.miroren.charge.app.entitiy.Station;
import com.miroren.charge.app.invokeitems.personal.GetMyCollectListInvokeItem;
import com.miroren.charge.app.widget.xlistview.XListView;
import com.miroren.charge.app.widget.xlistview.XListView.IXListViewListener;
import com.chargedot.library.listener.OnHttpRequestTextListener;
import com.chargedot.library.net.HttpInvokeItem;
import com.chargedot.library.net.HttpRequestAsyncTaskQueue;
import com.chargedot.library.net.HttpTextAsyncTask;

import java.util.ArrayList;

public class MyCollectListActivity extends BaseActivity implements OnClickListener{
	private TextView  middleTextTv;
	private MyCollectListAdapter adapter;
	private XListView listView;
	private View loading;
	private TextView no_data_tv;
	private int page=0;
	private MyReceirver  myReceirver;
	/**
	 * Reacts only to the cancel-collect action; an intent without an id extra reads as -1 and is
	 * ignored, so no row is removed.
	 */
	class MyReceirver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent!=null){
				String action=intent.getAction();
				if("com.chargedot.lianzhuang.CANCLE_COLLECT_SUCCESS_ACTION".equals(action)){
					int id=intent.getIntExtra("id", -1);
					if(id!=-1){
						adapter.removeDataById(id);
					}
				}
				
			}
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_collect);	
		initView();
		initListener();
		initData();
		loading.setVisibility(View.VISIBLE);
		getData(page);
		
	}
	

	@Override
	public void initView() {
		middleTextTv=(TextView)findViewById(R.id.middle_title_tv);
		middleTextTv.setText(R.string.my_collect);
		listView=(XListView)findViewById(R.id.listview);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setDivider(null);
		loading=findViewById(R.id.loading);
		no_data_tv=(TextView)findViewById(R.id.no_data_tv);
	}



	@Override
	public void initListener() {
		findViewById(R.id.back_layout).setOnClickListener(this);
		listView.setXListViewListener(new IXListViewListener() {
			
			@Override
			public void onRefresh() {
				page=0;
				getData(page);
			}
			
			@Override
			public void onLoadMore() {
				if(!listView.getIsOnLoad()&&!isFinishing()){
					page++;
					getData(page);
				}
				
			}
		});
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The row is read from the parent's adapter, and only a non-null station opens
				// StateDetailActivity with its id.
				Station station=(Station) parent.getAdapter().getItem(position);
				if(station!=null){
					Intent intent=new Intent(MyCollectListActivity.this, StateDetailActivity.class);
					intent.putExtra("id", station.id);
					startActivity(intent);
					setStartActivityAnimation();
				}
			}
		});
		
	}
	
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// The null check registers the receiver once, even though onResume runs each time the
		// screen returns to the front; it then stays registered until onDestroy.
		if(myReceirver==null){
			myReceirver=new MyReceirver();
			IntentFilter intentFilter=new IntentFilter();
			intentFilter.addAction("com.chargedot.lianzhuang.CANCLE_COLLECT_SUCCESS_ACTION");
			registerReceiver(myReceirver, intentFilter);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		back();
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only a receiver created in onResume is unregistered, which covers the case where the
		// activity is destroyed before it ever resumed.
		if(myReceirver!=null){
			unregisterReceiver(myReceirver);
		}
	}



	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back_layout:
			back();
			break;	
		
		}
	}
	
	private void initData(){
		adapter=new MyCollectListAdapter(getApplicationContext(), new ArrayList<Station>());
		listView.setAdapter(adapter);
	}
	
	/**
	 * Requests one page of saved stations; page is final so the callbacks can compare the
	 * requested page with the field when they return.
	 */
	private void getData(final int page){
		GetMyCollectListInvokeItem invoke=new GetMyCollectListInvokeItem(page);
		HttpRequestAsyncTaskQueue.getInstance().AddTask(new HttpTextAsyncTask(invoke).SetRequestType(0),
				new OnHttpRequestTextListener() {
					
					@Override
					public void OnSuccess(HttpInvokeItem httpItem, boolean isCache, String cacheFilePath) {
							handler.sendEmptyMessage(0);
							GetMyCollectListInvokeItem item=(GetMyCollectListInvokeItem)httpItem;
							GetMyCollectListInvokeItem.GetMyCollectListResult result=item.getOutput();
							// a refused load-more page is asked for again next time
							if ((result == null || result.code != 0 || result.list == null) && page > 0 && MyCollectListActivity.this.page == page) {
								MyCollectListActivity.this.page--;
							}
							if(result!=null){
								if(result.code==0){
									if(result.list!=null){
										if(page==0){
											// An empty first page swaps the list for the no-data
											// text, and a non-empty one swaps them back, so a
											// refresh after an empty result shows the list again.
											if(result.list.size()==0){
												no_data_tv.setVisibility(View.VISIBLE);
												listView.setVisibility(View.GONE);
											}else{
												listView.setVisibility(View.VISIBLE);
												no_data_tv.setVisibility(View.GONE);
											}
											
											adapter.setData(result.list);
										}else{
											adapter.addData(result.list);
										}
										// Fewer than 10 rows marks the last page: 4 rows disables
										// load-more, while 10 rows enables it.
										if(result.list.size()<Integer.valueOf("10")){
											listView.setPullLoadEnable(false);
										}else{
											listView.setPullLoadEnable(true);
										}
									}
									
								}
							}
						
					}
					
					@Override
					public void OnProgress(long totalBytes, long downloadedBytes) {
						
					}
					
					@Override
					public void OnFail(boolean isCache, String reason) {
						// Rolls back the failed load-more so the same page is asked for next time,
						// but only if no refresh has reset page to 0 since the request was sent.
						if(page>0&&MyCollectListActivity.this.page==page){
							MyCollectListActivity.this.page--;
						}
						if(!isFinishing()){
							handler.sendEmptyMessage(0);
							
						}
					}
				});
	}
	
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what==0){
				if(listView!=null){
					listView.setOnRefreshComplete();
				}
				if(loading!=null){
					loading.setVisibility(View.GONE);
				}
				
			}
		}
	};

	
}
