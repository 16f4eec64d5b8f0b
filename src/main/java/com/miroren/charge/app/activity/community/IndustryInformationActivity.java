/*
 * Shows industry news items in a paged list of ten per request. Tapping an item opens its link in
 * WebViewActivity. Pull-to-refresh reloads from page 0, and load-more requests the next page. The
 * page counter shared between the list listener and the request callbacks is moved forward before
 * each load-more. It is moved back when that page fails. The handler clears the loading indicators
 * after every response.
 */
package com.miroren.charge.app.activity.community;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.miroren.charge.app.BaseActivity;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.WebViewActivity;
import com.miroren.charge.app.adapter.IndustryInformationListAdapter;
import com.miroren.charge.app.entitiy.IndustryInformation;
import com.miroren.charge.app.invokeitems.community.GetIndustryInformationListInvokeItem;
import com.miroren.charge.app.widget.xlistview.XListView;
import com.chargedot.library.listener.OnHttpRequestTextListener;
import com.chargedot.library.net.HttpInvokeItem;
import com.chargedot.library.net.HttpRequestAsyncTaskQueue;
import com.chargedot.library.net.HttpTextAsyncTask;

import java.util.ArrayList;

public class IndustryInformationActivity extends BaseActivity implements View.OnClickListener{

	private TextView middleTextTv;
	
	private XListView listView;
	
	private IndustryInformationListAdapter adapter;
	
	private View loading;
	
	/**
	 * Current page index; request offsets are page*10, e.g. page 3 → offset 30.
	 */
	private int page = 0;
	
	/**
	 * Message 0 from either callback ends the refresh animation and hides the loading overlay.
	 * Both views are null-checked before use.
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
		setContentView(R.layout.activity_industry_information);
		
		// Order matters: initView assigns listView, which initListener and initData then use.
		initView();
		initListener();
		initData();
		
		loading.setVisibility(View.VISIBLE);
		getData(page);
	}
	
	@Override
	public void initView() {
		middleTextTv = (TextView) findViewById(R.id.middle_title_tv);
		
		middleTextTv.setText(R.string.industry_information);
		
		listView = (XListView) findViewById(R.id.listview);
		// Load-more is off until a response returns at least ten items.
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
				// Ignored while the list is already loading or the activity is closing, so page
				// advances once per request.
				if(!listView.getIsOnLoad()&&!isFinishing()){
					page++;
					getData(page);
				}
			}
		});
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// The item is read through the parent's adapter, so position is looked up by the
				// adapter the list actually uses. A null item opens nothing.
				IndustryInformation industryInformation=(IndustryInformation) parent.getAdapter().getItem(position);
				
				if(industryInformation!=null){
					Intent intent=new Intent(IndustryInformationActivity.this,WebViewActivity.class);
					// The screen title is passed as the web page title, with need_set_title false.
					intent.putExtra("title", getResources().getString(R.string.industry_information));
					intent.putExtra("url", industryInformation.link);
					intent.putExtra("need_set_title",false);
					startActivity(intent);
					// Runs right after startActivity so the transition applies to the new screen.
					setStartActivityAnimation();
				}
			}});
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
		// Starts empty. The first response fills it with setData.
		adapter = new IndustryInformationListAdapter(getApplicationContext(), new ArrayList<IndustryInformation>());
		listView.setAdapter(adapter);
	}
	
	private void getData(final int page){
		// page is final so the callbacks below see this request's page even if the field changes
		// meanwhile.
		HttpInvokeItem invokeItem = new GetIndustryInformationListInvokeItem(page * 10);
		HttpTextAsyncTask httpTextAsyncTask = new HttpTextAsyncTask(invokeItem);
		httpTextAsyncTask.SetRequestType(0);
		
		HttpRequestAsyncTaskQueue.getInstance().AddTask(httpTextAsyncTask, new OnHttpRequestTextListener() {
			
			@Override
			public void OnSuccess(HttpInvokeItem item, boolean isCache, String cacheFilePath) {
				if (!isFinishing()) {
					handler.sendEmptyMessage(0);
					GetIndustryInformationListInvokeItem invokeItem = (GetIndustryInformationListInvokeItem) item;
					GetIndustryInformationListInvokeItem.GetIndustryInformationListlResult result = invokeItem.getOutput();
					// Page 0 replaces the list and other pages append. A refused load-more page
					// decrements the counter only if no other request has moved it since.
					if (result != null && result.code == 0 && result.list != null) {
						if (page == 0) {
							adapter.setData(result.list);
						} else {
							adapter.addData(result.list);
						}
						// a page shorter than 10 is the last one
						listView.setPullLoadEnable(result.list.size() >= 10);
					} else if (page > 0 && IndustryInformationActivity.this.page == page) {
						// a refused load-more page is asked for again next time
						IndustryInformationActivity.this.page--;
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
				// Outside the isFinishing check, so the counter is restored even while the
				// activity closes. Example: page 2 fails with field 2 → field 1, and the next
				// load-more retries page 2 (offset 20).
				if(page>0&&IndustryInformationActivity.this.page==page){
					IndustryInformationActivity.this.page--;
				}
			}
		});
	}
}
