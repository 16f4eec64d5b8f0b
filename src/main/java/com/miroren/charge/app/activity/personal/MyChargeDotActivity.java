/*
 * Shows the signed-in user's bound charging devices as a paged, pull-to-refresh list, and lets the
 * user bind, unbind or open one. onCreate wires the views, then getData fetches page 0.
 * Pull-to-refresh resets the shared page counter to 0 and load-more advances it, and each reply
 * either replaces or extends the adapter's rows. Network callbacks post message 0 to the handler,
 * which ends the list's refresh animation and hides the loading view. Binding goes through
 * BindChargeDotActivity under request code 115, whose result either appends the returned device or
 * reloads from page 0.
 */
package com.miroren.charge.app.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.miroren.charge.app.BaseActivity;
import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.TabMenu2Activity;
import com.miroren.charge.app.adapter.MyChargeDotListAdapter;
import com.miroren.charge.app.entitiy.Device;
import com.miroren.charge.app.invokeitems.personal.GetMyChargeDotListInvokeItem;
import com.miroren.charge.app.invokeitems.personal.UnBindDeviceInvokeItem;
import com.miroren.charge.app.widget.xlistview.XListView;
import com.miroren.charge.app.widget.xlistview.XListView.IXListViewListener;
import com.chargedot.library.listener.OnHttpRequestTextListener;
import com.chargedot.library.net.HttpInvokeItem;
import com.chargedot.library.net.HttpRequestAsyncTaskQueue;
import com.chargedot.library.net.HttpTextAsyncTask;

import java.util.ArrayList;

/**
 * Serves as its own click listener for the title bar and as the adapter's row-button listener, so
 * both routes end in onClick or onViewItemClickListener.
 */
public class MyChargeDotActivity extends BaseActivity implements OnClickListener,MyChargeDotListAdapter.OnViewItemClickListener{
	private MyChargeDotListAdapter adapter;
	private XListView listView;
	private View loading;
	private TextView no_data_tv;
	/**
	 * Zero-based page last requested; getData captures its argument so a late reply can be
	 * compared with this field.
	 */
	private int page=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_chargedot);	
		// initView must run before initListener, since the listeners are attached to listView and
		// to layouts that initView has already set up.
		initView();
		initListener();
		initData();
		loading.setVisibility(View.VISIBLE);
		getData(page);
		
	}
	

	@Override
	public void initView() {
		((TextView)findViewById(R.id.middle_title_tv)).setText(R.string.my_chargedot);
		findViewById(R.id.right_layout).setVisibility(View.VISIBLE);
		((TextView)findViewById(R.id.right_title_tv)).setText(R.string.bind);
		
		listView=(XListView)findViewById(R.id.listview);
		listView.setPullRefreshEnable(true);
		// Load-more stays off until a reply returns a full page of at least 10 rows.
		listView.setPullLoadEnable(false);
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
				// Skipped while the list is already loading, so one scroll gesture does not
				// advance page twice.
				if(!listView.getIsOnLoad()&&!isFinishing()){
					page++;
					getData(page);
				}
				
			}
		});
		
		findViewById(R.id.right_layout).setOnClickListener(this);
	}
	
	
	private void initData(){
		adapter=new MyChargeDotListAdapter(getApplicationContext(), new ArrayList<Device>());
		listView.setAdapter(adapter);
		adapter.setOnViewItemClickListener(this);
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
		switch(v.getId()){
		case R.id.back_layout:
			back();
			break;	
			
		case R.id.right_layout://添加充电桩
			Intent intent=new Intent(this, BindChargeDotActivity.class);
			// The same 115 request code is matched in onActivityResult to recognise the bind
			// screen's answer.
			startActivityForResult(intent, 115);
			setStartActivityAnimation();
			break;
		}
	}
	
	/**
	 * Queues a list request for the given page; page 0 replaces the adapter's rows, and any other
	 * page appends to them.
	 */
	private void getData(final int page){
		GetMyChargeDotListInvokeItem invoke=new GetMyChargeDotListInvokeItem(page);
		HttpRequestAsyncTaskQueue.getInstance().AddTask(new HttpTextAsyncTask(invoke).SetRequestType(0),
				new OnHttpRequestTextListener() {
					
					@Override
					public void OnSuccess(HttpInvokeItem httpItem, boolean isCache, String cacheFilePath) {
						if(!isFinishing()){
							handler.sendEmptyMessage(0);
							GetMyChargeDotListInvokeItem item=(GetMyChargeDotListInvokeItem)httpItem;
							GetMyChargeDotListInvokeItem.GetMyChargeDotListResult result=item.getOutput();
							// a refused load-more page is asked for again next time
							if ((result == null || result.code != 0 || result.list == null) && page > 0 && MyChargeDotActivity.this.page == page) {
								MyChargeDotActivity.this.page--;
							}
							if(result!=null){
								if(result.code==0){
									if(result.list!=null){
										if(page==0){
											if(result.list.size()>0){
												no_data_tv.setVisibility(View.GONE);
											}else{
												no_data_tv.setVisibility(View.VISIBLE);
											}
											
											adapter.setData(result.list);
										}else{
											adapter.addData(result.list);
										}
										// A short page means the end has been reached: 7 rows
										// turns load-more off, while 10 rows leaves it on for a
										// further request.
										if(result.list.size()<Integer.valueOf("10")){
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
					public void OnProgress(long totalBytes, long downloadedBytes) {
						
					}
					
					@Override
					public void OnFail(boolean isCache, String reason) {
						if(!isFinishing()){
							handler.sendEmptyMessage(0);
							
						}
						if(page>0&&MyChargeDotActivity.this.page==page){
							MyChargeDotActivity.this.page--;
						}
					}
				});
	}

	@Override
	public void onViewItemClickListener(View view, Device myChargeDot) {
		switch(view.getId()){
		case R.id.cur_status_layout:
			// NEW_TASK with CLEAR_TOP brings TabMenu2Activity to the front, and the extras pass
			// the chosen device and tab index 1 before this screen closes itself through back().
			Intent intent=new Intent(this, TabMenu2Activity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("is_task", true);
			intent.putExtra("device", myChargeDot);
			intent.putExtra("index", 1);
			intent.putExtra("from", "from_my_device");
			startActivity(intent);
			back();
			break;
		case R.id.delete_layout:
			unBindDeviceNumber(myChargeDot);
			break;	
		}
	}

	/**
	 * Sends an unbind request for the device's number while the loading view is shown. On code 0
	 * the row is removed locally without reloading; otherwise the server's dialog text is toasted.
	 * A failed request only hides the loading view.
	 */
	private void unBindDeviceNumber(final Device myChargeDot){
		loading.setVisibility(View.VISIBLE);
		UnBindDeviceInvokeItem invoke=new UnBindDeviceInvokeItem(myChargeDot.deviceNumber);
		HttpRequestAsyncTaskQueue.getInstance().AddTask(new HttpTextAsyncTask(invoke).SetRequestType(0),
				new OnHttpRequestTextListener() {
					
					@Override
					public void OnSuccess(HttpInvokeItem httpItem, boolean isCache, String cacheFilePath) {
						if(!isFinishing()){
							handler.sendEmptyMessage(0);
							UnBindDeviceInvokeItem item=(UnBindDeviceInvokeItem)httpItem;
							UnBindDeviceInvokeItem.UnBindDeviceResult result=item.getOutput();
							if(result!=null){
								if(result.code==0){
									showToast(R.string.un_bind_success);
									adapter.removeData(myChargeDot);
								}else{
									showToast(result.dialog);
								}
							}
						}
					}
					
					@Override
					public void OnProgress(long totalBytes, long downloadedBytes) {
						
					}
					
					@Override
					public void OnFail(boolean isCache, String reason) {
						if(!isFinishing()){
							handler.sendEmptyMessage(0);
							
						}
					}
				});
	}

	/**
	 * Only message 0 is handled: it closes the pull-to-refresh header and hides the loading view,
	 * null-checking both.
	 */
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Anything other than RESULT_OK with data, such as the user backing out of the bind
		// screen, leaves the list unchanged.
		if(resultCode==android.app.Activity.RESULT_OK&&data!=null){
			if(requestCode==115){
				// A device handed back by the bind screen is added straight to the adapter.
				// Without one, the list is reloaded from the first page.
				Device  myChargeDot=(Device)data.getSerializableExtra("my_chargedot");
				if(myChargeDot!=null){
					adapter.addData(myChargeDot);
					no_data_tv.setVisibility(View.GONE);
				}else{
					loading.setVisibility(View.VISIBLE);
					page=0;
					getData(page);
				}
				
			}
		}
	}
	
	

	
}
