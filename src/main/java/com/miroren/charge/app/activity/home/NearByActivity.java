/*
 * Shows a list of charging stations handed over in the launch intent and lets the user narrow it
 * in place: by distance and district, by sort order, by charger type, or by keyword. Every filter
 * starts again from the whole `stations` list and hands its result to `adapter` through setData,
 * so filters do not stack on one another. Three header tabs share one PopupWindow whose content is
 * swapped among three lazily inflated views. Handler message 1 closes that popup and message 0
 * hides the loading view. Search opens SearchActivity with request code 119, and a key sent back
 * filters the list the same way as a key from the launch intent.
 */
package com.miroren.charge.app.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.miroren.charge.app.BaseActivity;
import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.main.SearchActivity;
import com.miroren.charge.app.activity.personal.BuildChargeDotActivity;
import com.miroren.charge.app.adapter.DistrictListAdapter;
import com.miroren.charge.app.adapter.DistrictListAdapter.OnDistriceItemClickListener;
import com.miroren.charge.app.adapter.MyCollectListAdapter;
import com.miroren.charge.app.entitiy.Area;
import com.miroren.charge.app.entitiy.Station;
import com.miroren.charge.app.invokeitems.home.GetStationListInvokeItem;
import com.miroren.charge.app.invokeitems.home.GetStationListInvokeItem.GetStationListResult;
import com.miroren.charge.app.utils.ComparatorStation;
import com.miroren.charge.app.widget.xlistview.XListView;
import com.miroren.charge.app.widget.xlistview.XListView.IXListViewListener;
import com.chargedot.library.listener.OnHttpRequestTextListener;
import com.chargedot.library.net.HttpInvokeItem;
import com.chargedot.library.net.HttpRequestAsyncTaskQueue;
import com.chargedot.library.net.HttpTextAsyncTask;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;

public class NearByActivity extends BaseActivity implements OnClickListener,OnSeekBarChangeListener{
	
	private MyCollectListAdapter adapter;
	private XListView listview;
	/**
	 * Radius picked on the seek bar, compared against Station.realDistance. It starts at 2 and
	 * stays at 2 until the popup's seek bar moves, so pressing the confirm button untouched
	 * filters with 2.
	 */
	private int distance = 2;
	private RelativeLayout sortByDisntanceLayout,sortByGradeLayout,sortByCostLayout;
	private PopupWindow  popupWindow;
	private LayoutInflater inflater;
	private View popSortView,popFiltrateView,popNearByView;
	private Button confirmFiltrateBtn,sureBtn;
	private ImageView sortByDisntanceIv,sortByGradeIv,sortByCostIv;
	/**
	 * Key handed to ComparatorStation; the sort popup sets it to "by_distance", "by_grade" or
	 * "cost".
	 */
	private String sortType="by_distance";//默认按距离排序
	private String filtrateType="";
	private RelativeLayout fastChargeDeviceLayout,slow_charge_device_layout,publicChargeDeviceLayout,privateChargeDeviceLayout,freeChargeDeviceLayout;
	private ImageView privateChargeDeviceIv,fastChargeDeviceIv,slow_charge_device_iv,publicChargeCeviceIv,freeChargeDeviceIv;
	private boolean publicState=false;//是否选择“公共充电设备”
	private boolean privateState=false;//是否选择“私家充电设备”
	/**
	 * Starts true to match the fast and slow icons, which showPopupWindow marks selected when it
	 * first inflates the filter view.
	 */
	private boolean fastState=true;//是否选择"直流快充"
	private boolean slowState=true;//是否选择"交流慢充"
	private boolean freeStation=false;//是否只选择“自由充”
	private TextView checkNumberDistanceStateTv;
	private SeekBar seekbar;
	private GridView gridview;
	private LinearLayout filtrateContentLayout;
	private DistrictListAdapter districtListAdapter;
	/**
	 * Name of the district chosen in the grid, or empty or null when none is chosen;
	 * filtrateNearby treats empty as "no district limit".
	 */
	private String selectDistrict;
	/**
	 * Pattern from resources, filled by MessageFormat with the current distance for the seek bar
	 * label.
	 */
	private String numberDistance="";
	private TextView not_query_any_data_tv;
    private String searchKey;
    private View loading;
    /**
     * Page index for getData: 0 replaces the list, and any higher value appends to it.
     */
    private int page=0;
    /**
     * Upper limit of the seek bar, so distance ranges from 0 to 60.
     */
    private int maxDistance=60;
    /**
     * Full station list that every filter, sort and search reads from; it may be replaced
     * wholesale by page 0 of getData.
     */
    private ArrayList<Station> stations =new ArrayList<Station>();
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order below matters: initListener uses views found in initView, initData needs
		// listview, and searchFromLocation needs the adapter made in initData.
		setContentView(R.layout.activity_nearby);
		inflater=LayoutInflater.from(getApplicationContext());
		searchKey = this.getIntent().getStringExtra("search_key");
		// The extra may be missing, so null falls back to an empty list and the later filter loops
		// see zero items.
		stations = (ArrayList<Station>) this.getIntent().getSerializableExtra("stations");
		if (stations == null) {
			stations = new ArrayList<Station>();
		}
		initView();
		initListener();
		initData();
		if (!TextUtils.isEmpty(searchKey)) {
			searchFromLocation(searchKey);
		}
	}

    /**
     * Built on the main thread, so its messages run there after the current event returns. Message
     * 0 hides the loading view and message 1 closes the popup.
     */
    Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			if (msg.what==0) {
				if (loading!=null) {
					loading.setVisibility(View.GONE);
				}
			}else if (msg.what==1) {
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
			}
		};
	};
    
	@Override
	public void initView() {
		
		numberDistance = getResources().getString(R.string.check_number_distance_state);
		((TextView)findViewById(R.id.left_title_tv)).setText(R.string.back);
		findViewById(R.id.right_layout).setVisibility(View.VISIBLE);
		findViewById(R.id.right_title_tv).setVisibility(View.VISIBLE);
		((TextView)findViewById(R.id.right_title_tv)).setText(R.string.map);
		((TextView) findViewById(R.id.left_filtrate_tv)).setText(R.string.nearby);
		((TextView) findViewById(R.id.center_filtrate_tv)).setText(R.string.sort);
		((TextView) findViewById(R.id.right_filtrate_tv)).setText(R.string.filtrate);
		filtrateContentLayout=(LinearLayout) findViewById(R.id.filtrate_content_layout);
		listview=(XListView) findViewById(R.id.listview);
		listview.setDivider(null);
		// Both pull gestures are switched off, so the refresh and load-more callbacks set up in
		// initListener are not triggered by the user here.
		listview.setPullRefreshEnable(false);
		listview.setPullLoadEnable(false);
		loading=findViewById(R.id.loading);
		not_query_any_data_tv=(TextView) findViewById(R.id.not_query_any_data_tv);
		not_query_any_data_tv.setText(R.string.build_stake);
	}

	@Override
	public void initListener() {
		findViewById(R.id.back_layout).setOnClickListener(this);
		findViewById(R.id.right_layout).setOnClickListener(this);
		findViewById(R.id.search_layout).setOnClickListener(this);
		
		findViewById(R.id.left_filtrate_layout).setOnClickListener(filtrateItemClickListener);
		findViewById(R.id.center_filtrate_layout).setOnClickListener(filtrateItemClickListener);
		findViewById(R.id.right_filtrate_layout).setOnClickListener(filtrateItemClickListener);
		not_query_any_data_tv.setOnClickListener(this);
		// Refresh resets to page 0, and load-more moves to the next page before asking for it;
		// getData decides from that page whether to replace or append.
		listview.setXListViewListener(new IXListViewListener() {

			@Override
			public void onRefresh() {
				page=0;
				getData(page);
				
			}

			@Override
			public void onLoadMore() {
				
				if (!NearByActivity.this.isFinishing()) {
					page++;
					getData(page);
				}
			}
		});
		
		listview.setOnItemClickListener(new OnItemClickListener() {


			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
				// Reads the item through the parent's adapter rather than the field, which keeps
				// position aligned if the list wraps the adapter with header or footer views.
				Station station = (Station) parent.getAdapter().getItem(position);
				if (station != null) {
					Intent intent = new Intent(NearByActivity.this,SearchStationResultActivity.class);
					intent.putExtra("station", station);
					startActivity(intent);
					setStartActivityAnimation();
				}
			}
		});
	}

	private void initData() {
		
		if (stations != null) {
			adapter = new MyCollectListAdapter(getApplicationContext(), stations);
		}else {
			adapter=new MyCollectListAdapter(getApplicationContext(), new ArrayList<Station>());
		}
		listview.setAdapter(adapter);
		
		// Districts come from the local area database, looked up by the application's stored
		// location name; a null result gives an empty grid.
		ArrayList<Area> areas =ChargeMirorenApplication.getAreaDbManagerInstance().queryAreaByName(ChargeMirorenApplication.myLocation);
		if (areas != null) {
			districtListAdapter=new DistrictListAdapter(getApplicationContext(), areas);
		}else {
			districtListAdapter=new DistrictListAdapter(getApplicationContext(), new ArrayList<Area>());
		}
		districtListAdapter.setOnDistriceItemClickListener(new OnDistriceItemClickListener() {
			
			@Override
			public void onDistriceItemClickListener(Area area) {
				
				// Deselecting a district stores "" rather than null, and filtrateNearby reads that
				// as no district limit.
				if (area.isSelect) {
					selectDistrict=area.name;
				}else {
					selectDistrict="";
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
		// back() is also used by the back button and the map button, so all three exits share one
		// path.
		back();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ChargeMirorenApplication.removeActivity(this);
	}

	@Override
	public void onClick(View v) {
		// Cases that only open a screen set intent, and the shared block at the end starts it with
		// the transition animation.
		Intent intent=null;
		switch (v.getId()) {
		case R.id.not_query_any_data_tv:
			intent=new Intent(this,BuildChargeDotActivity.class);
			break;
		case R.id.free_charge_device_iv:
			if (freeChargeDeviceIv.isSelected()) {
				freeChargeDeviceIv.setSelected(false);
				freeStation=false;
			}else {
				freeChargeDeviceIv.setSelected(true);
				freeStation=true;
			}
			break;
		case R.id.confirm_filtrate_btn:
			// The dismiss is only queued, so filtrateStateType runs first and the popup closes
			// right after.
			handler.sendEmptyMessage(1);
			filtrateStateType();
			break;
		case R.id.sure_btn:
			filtrateNearby(distance, selectDistrict);
			handler.sendEmptyMessage(1);
			break;
		case R.id.back_layout:
			back();
			break;
		case R.id.search_layout:
			// Search is only offered when there are stations to pass along; with an empty list the
			// tap does nothing.
			if (stations != null && stations.size() > 0) {
				intent = new Intent(this,SearchActivity.class);
				intent.putExtra("stations", stations);
				intent.putExtra("from","from_nearby");
				// Opened for a result with code 119, which onActivityResult checks; intent is
				// nulled so the shared startActivity below doesn't launch SearchActivity a second
				// time.
				startActivityForResult(intent, 119);
				setStartActivityAnimation();
				intent = null;
			}
			break;
		case R.id.right_layout:
			back();
			break;
		default:
			break;
		}
		if (intent!=null) {
			startActivity(intent);
			setStartActivityAnimation();
		}
	}
	
	/**
	 * 附近/排序/筛选的点击事件监听器
	 */
	OnClickListener filtrateItemClickListener=new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Matches the tapped tab against the header's children by id. The tapped tab flips
			// between selected with its popup shown and deselected with the popup closed, and
			// every other tab is deselected. For example, tapping Sort while Nearby is open
			// selects Sort, clears Nearby and swaps the popup content to the sort view.
			for(int i=0;i<filtrateContentLayout.getChildCount();i++){
				
				if (v.getId() == filtrateContentLayout.getChildAt(i).getId()) {
					
				      LinearLayout checkView = (LinearLayout) filtrateContentLayout.getChildAt(i);
				      
				        if (!checkView.isSelected()) {
				        	// Children are marked too, so the tab's label and icon pick up their
				        	// selected state with it.
				        	for (int j = 0; j < checkView.getChildCount(); j++) {
				    			View view = checkView.getChildAt(j);
				    			view.setSelected(true);
				    		}
				        	checkView.setSelected(true);
					        showPopupWindow(v);
				        }else {
				        	for (int j = 0; j < checkView.getChildCount(); j++) {
				    			View view = checkView.getChildAt(j);
				    			view.setSelected(false);
				    		}
				        	checkView.setSelected(false);
				        	handler.sendEmptyMessage(1);
				        }
				 }else {
					LinearLayout checkView = (LinearLayout) filtrateContentLayout.getChildAt(i);
					for (int j = 0; j < checkView.getChildCount(); j++) {
		    			View view = checkView.getChildAt(j);
		    			view.setSelected(false);
		    		}
		        	checkView.setSelected(false);
				}
			}
		}
		
	};
	/**
	 * 排序的点击事件监听器
	 */
		OnClickListener sortItemClickListener=new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the tick next to the chosen option stays visible. An unknown id keeps the
				// previous sortType, which is re-applied.
				switch (v.getId()) {
				case R.id.sort_by_disntance_layout:
					sortType="by_distance";
					sortByDisntanceIv.setVisibility(View.VISIBLE);
					sortByGradeIv.setVisibility(View.GONE);
					sortByCostIv.setVisibility(View.GONE);
					break;
				case R.id.sort_by_grade_layout:
					sortType="by_grade";
					sortByDisntanceIv.setVisibility(View.GONE);
					sortByGradeIv.setVisibility(View.VISIBLE);
					sortByCostIv.setVisibility(View.GONE);
					break;
				case R.id.sort_by_cost_layout:
					sortType="cost";
					sortByDisntanceIv.setVisibility(View.GONE);
					sortByGradeIv.setVisibility(View.GONE);
					sortByCostIv.setVisibility(View.VISIBLE);
					break;
				default:
					break;
				}
				handler.sendEmptyMessage(1);
				sortBy(sortType);
			}
		};
	/**
	 * 设备类型的点击事件监听器
	 */
		OnClickListener deviceTypeClickListener=new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each row toggles its icon's selected state and mirrors it into a flag; filtering
				// reads the flags only when the confirm button is pressed.
				switch (v.getId()) {
				case R.id.public_charge_device_layout:
					if (publicChargeCeviceIv.isSelected()) {
						publicChargeCeviceIv.setSelected(false);
						publicState=false;
					}else {
						publicChargeCeviceIv.setSelected(true);
						publicState=true;
					}
					break;
				case R.id.private_charge_device_layout:
					if (privateChargeDeviceIv.isSelected()) {
						privateChargeDeviceIv.setSelected(false);
						privateState=false;
					}else {
						privateChargeDeviceIv.setSelected(true);
						privateState=true;
					}
					break;
				case R.id.fast_charge_device_layout:
					if (fastChargeDeviceIv.isSelected()) {
						fastChargeDeviceIv.setSelected(false);
						fastState=false;
					}else {
						fastChargeDeviceIv.setSelected(true);
						fastState=true;
					}
					break;
				case R.id.slow_charge_device_layout:
					if (slow_charge_device_iv.isSelected()) {
						slow_charge_device_iv.setSelected(false);
						slowState=false;
					}else {
						slow_charge_device_iv.setSelected(true);
						slowState=true;
					}
					break;
				default:
					break;
				}
			}
		};
		/**
		 * 展示PopupWindow
		 */
		private void showPopupWindow(final View view) {
			// One PopupWindow is reused for all three tabs and only its content view changes. The
			// background drawable together with outside touch lets a tap outside close it.
			if (popupWindow==null) {
				popupWindow = new PopupWindow(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
				popupWindow.setFocusable(false);
				popupWindow.setOutsideTouchable(true);
			}
			
			if (view.getId()==R.id.left_filtrate_layout) {
				// The nearby view is inflated once, and the seek bar and distance reset to 2 only
				// then; reopening keeps the last chosen radius.
				if (popNearByView==null) {
					popNearByView=inflater.inflate(R.layout.pop_nearby_layout, null);
					checkNumberDistanceStateTv=(TextView) popNearByView.findViewById(R.id.check_number_distance_state_tv);
					seekbar=(SeekBar) popNearByView.findViewById(R.id.seekbar);
					gridview=(GridView) popNearByView.findViewById(R.id.gridview);
					gridview.setAdapter(districtListAdapter);
					sureBtn=(Button) popNearByView.findViewById(R.id.sure_btn);
					sureBtn.setOnClickListener(NearByActivity.this);
					seekbar.setEnabled(true);
					seekbar.setMax(maxDistance);
					seekbar.setProgress(2);
					seekbar.setOnSeekBarChangeListener(this);
					distance=2;
					checkNumberDistanceStateTv.setText(MessageFormat.format(numberDistance, 2));
				}
				// Re-applies the remembered district to the grid adapter so its selection shows
				// when the popup is rebuilt or reopened.
				if (!TextUtils.isEmpty(selectDistrict)) {
					districtListAdapter.changeDataStatu(selectDistrict);
				}
				popupWindow.setContentView(popNearByView);
			}else if(view.getId() == R.id.center_filtrate_layout){
				if (popSortView==null) {
					popSortView=inflater.inflate(R.layout.pop_sort_layout, null);
					sortByDisntanceLayout=(RelativeLayout) popSortView.findViewById(R.id.sort_by_disntance_layout);
					sortByGradeLayout=(RelativeLayout) popSortView.findViewById(R.id.sort_by_grade_layout);
					sortByCostLayout=(RelativeLayout) popSortView.findViewById(R.id.sort_by_cost_layout);
					sortByDisntanceIv=(ImageView) popSortView.findViewById(R.id.sort_by_disntance_iv);
					sortByGradeIv=(ImageView) popSortView.findViewById(R.id.sort_by_grade_iv);
					sortByCostIv=(ImageView) popSortView.findViewById(R.id.sort_by_cost_iv);
					sortByDisntanceLayout.setOnClickListener(sortItemClickListener);
					sortByGradeLayout.setOnClickListener(sortItemClickListener);
					sortByCostLayout.setOnClickListener(sortItemClickListener);
					// A tap on the view's empty area, outside its option rows, closes the popup.
					popSortView.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							popupWindow.dismiss();
						}
					});
				}
				popupWindow.setContentView(popSortView);
			}else if(view.getId() == R.id.right_filtrate_layout){
				if (popFiltrateView==null) {
					popFiltrateView=inflater.inflate(R.layout.pop_filtrate_layout, null);
					publicChargeDeviceLayout=(RelativeLayout) popFiltrateView.findViewById(R.id.public_charge_device_layout);
					privateChargeDeviceLayout=(RelativeLayout) popFiltrateView.findViewById(R.id.private_charge_device_layout);
					fastChargeDeviceLayout=(RelativeLayout) popFiltrateView.findViewById(R.id.fast_charge_device_layout);
					slow_charge_device_layout=(RelativeLayout) popFiltrateView.findViewById(R.id.slow_charge_device_layout);
					publicChargeCeviceIv=(ImageView) popFiltrateView.findViewById(R.id.public_charge_device_iv);
					privateChargeDeviceIv=(ImageView) popFiltrateView.findViewById(R.id.private_charge_device_iv);
					fastChargeDeviceIv=(ImageView) popFiltrateView.findViewById(R.id.fast_charge_device_iv);
					slow_charge_device_iv=(ImageView) popFiltrateView.findViewById(R.id.slow_charge_device_iv);
					freeChargeDeviceIv=(ImageView) popFiltrateView.findViewById(R.id.free_charge_device_iv);
					// All four device icons start selected the first time the view is built.
					publicChargeCeviceIv.setSelected(true);
					privateChargeDeviceIv.setSelected(true);
					fastChargeDeviceIv.setSelected(true);
					slow_charge_device_iv.setSelected(true);
					confirmFiltrateBtn=(Button) popFiltrateView.findViewById(R.id.confirm_filtrate_btn);
					publicChargeDeviceLayout.setOnClickListener(deviceTypeClickListener);
					privateChargeDeviceLayout.setOnClickListener(deviceTypeClickListener);
					fastChargeDeviceLayout.setOnClickListener(deviceTypeClickListener);
					slow_charge_device_layout.setOnClickListener(deviceTypeClickListener);
					confirmFiltrateBtn.setOnClickListener(NearByActivity.this);
					freeChargeDeviceIv.setOnClickListener(NearByActivity.this);
					popFiltrateView.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							popupWindow.dismiss();
						}
					});
				}
				popupWindow.setContentView(popFiltrateView);
				
			}
			// Anchors the popup right below the tapped header tab.
			popupWindow.showAsDropDown(view, 0, 0);
			popupWindow.update();
		}

		@Override
		public void onProgressChanged(SeekBar seekbar, int progress,
				boolean fromUser) {
			// Runs for every change, including programmatic ones. Dragging to 15 sets distance to
			// 15 and the label to the pattern filled with 15; the list is filtered only when the
			// confirm button is pressed.
			distance=progress;
			checkNumberDistanceStateTv.setText(MessageFormat.format(numberDistance, distance));
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekbar) {

		}

		@Override
		public void onStopTrackingTouch(SeekBar seeekbar) {

		}
		/**
		 * get data from server
		 */
		private void getData(final int page) {
			// Requests run through a shared queue, and the callbacks are checked against
			// isFinishing so a closed screen is not touched.
			GetStationListInvokeItem item = new GetStationListInvokeItem("");
			HttpRequestAsyncTaskQueue.getInstance().
			AddTask(new HttpTextAsyncTask(item).SetRequestType(0),
					new OnHttpRequestTextListener() {
				
				@Override
				public void OnSuccess(HttpInvokeItem item, boolean isCache, String cacheFilePath) {
					if (!NearByActivity.this.isFinishing()) {
						// Hides the loading view on both success and failure.
						handler.sendEmptyMessage(0);
						GetStationListResult result = ((GetStationListInvokeItem)item).getOutput();
						// Only a result with code 0 and a non-null list changes the data; anything
						// else leaves the current list as it was.
						if (result != null && result.code == 0) {
		    				
		    				if (result.list != null) {
		    					if (page == 0) {
		    						// Page 0 swaps the whole backing list, so later filters read
		    						// the server data. Later pages append to both the list and the
		    						// adapter, keeping the two in step.
		    						stations = result.list;
		    						adapter.setData(result.list);
		    					}else {
		    						stations.addAll(result.list);
		    						adapter.addData(result.list);
		    					}
		    				}
		    			}
					}
				}
		
				@Override
				public void OnProgress(long total_bytes, long downloaded_bytes) {}		
				@Override
				public void OnFail(boolean isCache, String reason) {
					if (!NearByActivity.this.isFinishing()) {
						handler.sendEmptyMessage(0);
					}
				}
			});
		}
		/**
		 * 按距离筛选
		 * @param numberDistance
		 * @param selectDistrict
		 */
		private void filtrateNearby(int numberDistance, String selectDistrict) {
			ArrayList<Station> tempData = new ArrayList<Station>();
			int count = stations.size();
			// A radius below 2 applies no distance limit. A station at 3.2 passes a radius of 5,
			// and one at 6 does not.
			if (numberDistance >= 2) {
				for (int i = 0; i < count; i++) {
					if (stations.get(i).realDistance < numberDistance) {
						tempData.add(stations.get(i));
					}
				}
			}
			if (!TextUtils.isEmpty(selectDistrict)) {
				if (numberDistance >= 2) {
					// With a district chosen, the distance-only result is rebuilt so both
					// conditions must hold. With radius 5 and district X, a station in X at 3.2 is
					// kept, and one in X at 6 or in Y at 1 is dropped.
					tempData.clear();
					for (int i = 0; i < count; i++) {
						Station station = stations.get(i);
						if (selectDistrict.equals(station.district) 
								&& station.realDistance < numberDistance) {
							tempData.add(station);
						}
					}
				}else {
					for (int i = 0; i < count; i++) {
						Station station = stations.get(i);
						if (selectDistrict.equals(station.district)) {
							tempData.add(station);
						}
					}
				}
			}
			// With a radius below 2 and no district, nothing is added, so the list is emptied and
			// the empty-state text shows.
			adapter.setData(tempData);
			if (tempData.size() > 0) {
				not_query_any_data_tv.setVisibility(View.GONE);
			}else {
				not_query_any_data_tv.setVisibility(View.VISIBLE);
			}
		}
		/**
		 * 按"距离/评分/价格"排序
		 * @param type
		 */
		private void sortBy(String type){
			ArrayList<Station> tempData=new ArrayList<Station>();
			// tempData points at stations itself, so the shared list is sorted in place and later
			// filters walk it in the new order.
			tempData=stations;
			ComparatorStation comp=new ComparatorStation(type);
			if (comp!=null) {
				Collections.sort(tempData, comp);
			}
			adapter.setData(tempData);
		}
		/**
		 * 充电设备筛选
		 */
		private void filtrateStateType(){
			// At least one of fast and slow must be chosen; otherwise only a toast shows and the
			// list stays as it is.
			if (!fastState&&!slowState) {
				showToast(R.string.must_select_a_state);
			}else {
				ArrayList<Station> tempData=new ArrayList<Station>();
				int count = stations.size();
				if(fastState){
					for (int i = 0; i < count; i++) {
						Station s=stations.get(i);
						// The fast pass takes "fast_type" stations and stations of both types.
						if (s!=null && ("both".equals(s.station_type)||"fast_type".equals(s.station_type))) {
							tempData.add(s);
						}
					}
				}
				if(slowState){
					for (int i = 0; i < count; i++) {
						Station s=stations.get(i);
						// "both"类型在快充筛选中已加入时不再重复加入
						if (s!=null && (("both".equals(s.station_type)&&!fastState)||"slow_type".equals(s.station_type))) {
							tempData.add(s);
						}
					}
				}
				// With the free option on, every station whose category is not 2 is removed again
				// from the collected result.
				if (freeStation) {
					for (int i = 0; i < count; i++) {
						Station s=stations.get(i);
						if (s!=null) {
							if(s.category!=2){
								tempData.remove(s);
							}
						}
					}
				}
				// Results are always re-sorted by distance, whatever sort was chosen in the sort
				// popup.
				ComparatorStation comp = new ComparatorStation("by_distance");
				Collections.sort(tempData, comp);
				adapter.setData(tempData);
				if (tempData.size()>0) {
					not_query_any_data_tv.setVisibility(View.GONE);
				}else {
					not_query_any_data_tv.setVisibility(View.VISIBLE);
				}
			}
		}
		/**
		 * 改变背景透明度
		 * @param bgAlpha
		 */
		public void backgroundAlpha(float bgAlpha)
		{
		    // Changes the alpha of the whole activity window, so 0.5 dims everything behind a
		    // popup by half.
		    WindowManager.LayoutParams lp = getWindow().getAttributes();
		    lp.alpha = bgAlpha; //0.0-1.0
		    getWindow().setAttributes(lp);
		}
		/**
		 * 按关键字筛选站点
		 * @param searchKey
		 */
		private void searchFromLocation(String searchKey) {
			// Keeps stations whose searchStr contains the key as a plain, case-sensitive
			// substring, then shows the empty-state text when none match.
			if (stations != null) {
				ArrayList<Station> datas = new ArrayList<Station>();
				int count = stations.size();
				for (int i = 0; i < count; i++) {
					Station station = stations.get(i);
					if (station != null) {
						if (station.searchStr.contains(searchKey)) {
							datas.add(station);
						}
					}
				}
				adapter.setData(datas);
				if (datas.size() > 0) {
					not_query_any_data_tv.setVisibility(View.GONE);
				}else {
					not_query_any_data_tv.setVisibility(View.VISIBLE);
				}
			}
		}
		
		@Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        	super.onActivityResult(requestCode, resultCode, data);
        	// Acts only on the search screen's result sent back as OK; a cancelled or empty result
        	// leaves the current list unchanged.
        	if (Activity.RESULT_OK == resultCode && 119 == requestCode) {
        		if (data != null) {
        			String searchKey  = data.getStringExtra("search_key");
        			if (!TextUtils.isEmpty(searchKey)) {
        				searchFromLocation(searchKey);
    				}
        		}
        	}
        }
}
