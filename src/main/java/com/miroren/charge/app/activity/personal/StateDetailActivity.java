/*
 * Shows one charging station, picked by the "id" intent extra, with a header of address, pile
 * counts, description and an image pager above two lists: a paged device list and a one-row fee
 * list, switched by a radio group. onCreate builds the views, adds placeholder content, then
 * queues two HTTP requests, one for the station record and one for device-list page 0. The request
 * callbacks post codes to the handler, which applies most view updates: 0 ends refresh and hides
 * loading, 1 fills the header from the station, 2 loads built-in images, and 3 rebuilds the pager.
 * Favoriting and navigation are ignored until the station record has arrived.
 */
package com.miroren.charge.app.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.miroren.charge.app.BaseActivity;
import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.TabMenu2Activity;
import com.miroren.charge.app.activity.login.LoginActivity;
import com.miroren.charge.app.adapter.ChargeStandardListAdapter;
import com.miroren.charge.app.adapter.StateDeviceListAdapter;
import com.miroren.charge.app.callback.IBottomDialogListener;
import com.miroren.charge.app.callback.IRotaryPhotoListener;
import com.miroren.charge.app.entitiy.AdEntity;
import com.miroren.charge.app.entitiy.ChargeStandard;
import com.miroren.charge.app.entitiy.Device;
import com.miroren.charge.app.entitiy.FeeDetail;
import com.miroren.charge.app.entitiy.RotateImageViewEntity;
import com.miroren.charge.app.entitiy.Station;
import com.miroren.charge.app.invokeitems.home.GetStationDetailInvokeItem;
import com.miroren.charge.app.invokeitems.personal.CancleCollectInvokeItem;
import com.miroren.charge.app.invokeitems.personal.CollectInvokeItem;
import com.miroren.charge.app.invokeitems.personal.GetDeviceListInvokeItem;
import com.miroren.charge.app.thirdPart.map.BMapUtil;
import com.miroren.charge.app.utils.DataUtils;
import com.miroren.charge.app.weight.BottomDialog;
import com.miroren.charge.app.widget.view.MyViewPage;
import com.miroren.charge.app.widget.view.SelectNavigationTypeDialog;
import com.miroren.charge.app.widget.xlistview.XListView;
import com.chargedot.library.listener.OnHttpRequestTextListener;
import com.chargedot.library.net.HttpInvokeItem;
import com.chargedot.library.net.HttpRequestAsyncTaskQueue;
import com.chargedot.library.net.HttpTextAsyncTask;

import java.util.ArrayList;

/**
 * The activity handles the title-bar and bottom-bar clicks itself, the device rows' clicks through
 * the adapter callback, and the header's tab switches.
 */
public class StateDetailActivity extends BaseActivity implements View.OnClickListener,StateDeviceListAdapter.OnItemViewClickListener,RadioGroup.OnCheckedChangeListener{

	private XListView listView,charge_listview;
	private LinearLayout ad_image_layout;

	private RadioGroup radioGroup;
	private RadioButton radio_charge,radio_device;
	
	private StateDeviceListAdapter adapter;
	private ChargeStandardListAdapter standardListAdapter;
	private MyViewPage myViewPage;
	/**
	 * Images for the header pager, shared by handler messages 1, 2 and 3: messages 1 and 2 refill
	 * it and then post 3, which builds a new pager from it.
	 */
	private ArrayList<RotateImageViewEntity> RotationList = new ArrayList<RotateImageViewEntity>();
	
	private TextView district_tv,detail_address_tv,distance_tv,cocurrent_can_use_count_tv,cocurrent_total_count_tv,exchange_can_use_count_tv,exchange_total_count_tv,description_tv,middleTextTv;
	private ImageView rightIv;
	private View loading;

	/**
	 * Zero-based device-list page: 0 means the result replaces the list, while higher pages are
	 * appended; a failed load-more page rolls it back.
	 */
	private int page = 0;
	/**
	 * Station id from the intent; -1 means no extra was given, and then neither request is sent.
	 */
	private int id = -1;
	/**
	 * Null until the detail request succeeds, which is why the favorite and navigation clicks
	 * check it first.
	 */
	private Station station;
	
	private ArrayList<AdEntity> advertisements;
	
	/**
	 * Every view update posted here runs through this handler's switch on msg.what; the request
	 * callbacks post codes 0 and 1, initData posts 2, and codes 1 and 2 post 3 themselves.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			// Code 0 comes from every request outcome, so whichever request finishes first hides
			// the shared loading view.
			if(msg.what==0){
				if(listView!=null)
					listView.setOnRefreshComplete();
				if(loading!=null)
					loading.setVisibility(View.GONE);
			}else if(msg.what==1){
				// Only sent by getStationDetail right after station is assigned, so station is
				// non-null here.
				district_tv.setText(station.city+station.district);
				// Joins address and distance, e.g. address "X" with realDistance 3.2 shows
				// "X|3.2km".
				detail_address_tv.setText(new StringBuilder().append(station.address).append("|").append(station.realDistance).append("km").toString());
				cocurrent_can_use_count_tv.setText(new StringBuilder().append(station.available_dc_cnt).toString());
				cocurrent_total_count_tv.setText(new StringBuilder().append(station.fastCnt).toString());
				exchange_can_use_count_tv.setText(new StringBuilder().append(station.available_ac_cnt).toString());
				exchange_total_count_tv.setText(new StringBuilder().append(station.slowCnt).toString());
				if(!TextUtils.isEmpty(station.office_description))
					description_tv.setText(station.office_description);
				// The star's selected state mirrors the favored flag, and collect and
				// cancleCollect later flip both together.
				if(station.favored)
					rightIv.setSelected(true);
				else
					rightIv.setSelected(false);
				// Builds a single fee row from the station's fee fields and replaces the blank
				// placeholder row set in initData.
				ArrayList<ChargeStandard> chargeStandards = new ArrayList<ChargeStandard>();
				ChargeStandard cStandard = new ChargeStandard();
				cStandard.parking_fee_num = station.parking_fee_num;
				cStandard.parking_fee_st = station.parking_fee_st;
				cStandard.ac_costfee = station.ac_costfee;
				cStandard.dc_costfee = station.dc_costfee;
				cStandard.serve_fee_num = station.serve_fee_num;
				cStandard.serve_fee_st = station.serve_fee_st;
				chargeStandards.add(cStandard);
				standardListAdapter.setData(chargeStandards);
				// Station pictures replace the built-in image only when the list is non-empty;
				// otherwise the default image from message 2 stays.
				if(station.pic!=null&&station.pic.size()>0){
					RotationList.clear();
					for (int i = 0; i < station.pic.size(); i++) {
						RotationList.add(new RotateImageViewEntity(station.pic.get(i), "", 0, ""));
					}
					if(RotationList.size()>0){
						handler.sendEmptyMessage(3);
					}
				}
			}else if(msg.what==2){
				// Only sent from initData after advertisements is filled; each entry carries a
				// drawable resource id and no URL.
				RotationList.clear();
				for (int i = 0; i < advertisements.size(); i++) {
					RotationList.add(new RotateImageViewEntity("", "", advertisements.get(i).resId, ""));
				}
				handler.sendEmptyMessage(3);
			}else if(msg.what==3){
				// The old pager is recycled and its view removed before a new one is added, so
				// repeated messages never stack two pagers in the layout.
				if (RotationList != null && RotationList.size() > 0) {
					ad_image_layout.removeAllViews();
					if (myViewPage != null) {
						myViewPage.Recycle(true);
					}
					myViewPage = new MyViewPage(StateDetailActivity.this, RotationList, R.color.transparent, new IRotaryPhotoListener() {
						@Override
						public void onClicked(RotateImageViewEntity rotateEntity, int index) {
						}
					});
					if (ad_image_layout != null && myViewPage.getView() != null)
						ad_image_layout.addView(myViewPage.getView());
				}
			}
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_state_detail);
		// Read before initView and initData, which do not use it, but onCreate checks it before
		// starting any request.
		id = getIntent().getIntExtra("id", -1);
		initView();
		initListener();
		initData();
		// Loading is shown here and hidden by the first code-0 message from either of the two
		// requests.
		if(id != -1){
			loading.setVisibility(View.VISIBLE);
			getStationDetail(id);
			getData(page,id);
		}
	}
	
	@Override
	public void initView() {
		middleTextTv = (TextView)findViewById(R.id.middle_title_tv);
		middleTextTv.setText(R.string.state_detail);
		findViewById(R.id.right_layout).setVisibility(View.VISIBLE);
		findViewById(R.id.right_layout_has_bg).setVisibility(View.GONE);
		rightIv = (ImageView)findViewById(R.id.right_iv);
		rightIv.setBackgroundResource(R.drawable.star_bg);
		listView = (XListView) findViewById(R.id.listview);
		charge_listview = (XListView)findViewById(R.id.charge_listview);
		// Load-more stays off until a page of at least 10 devices arrives, and getData turns it
		// on.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setDivider(null);
		charge_listview.setPullLoadEnable(false);
		charge_listview.setPullRefreshEnable(false);
		charge_listview.setDivider(null);
		// One header view is inflated and added to both lists, so the header fields filled by
		// message 1 are the same widgets whichever list is visible.
		View headView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.state_detail_head, null);
		ad_image_layout = (LinearLayout) headView.findViewById(R.id.ad_image_layout);
		district_tv= (TextView) headView.findViewById(R.id.district_tv);
		detail_address_tv = (TextView) headView.findViewById(R.id.detail_address_tv);
		distance_tv = (TextView) headView.findViewById(R.id.distance_tv);
		cocurrent_can_use_count_tv = (TextView) headView.findViewById(R.id.cocurrent_can_use_count_tv);
		cocurrent_total_count_tv = (TextView) headView.findViewById(R.id.cocurrent_total_count_tv);
		exchange_can_use_count_tv = (TextView) headView.findViewById(R.id.exchange_can_use_count_tv);
		exchange_total_count_tv = (TextView) headView.findViewById(R.id.exchange_total_count_tv);
		description_tv = (TextView) headView.findViewById(R.id.description_tv);
		radioGroup = (RadioGroup)headView.findViewById(R.id.rg_tab);
		radio_charge = (RadioButton)headView.findViewById(R.id.radio_charge);
		radio_device = (RadioButton)headView.findViewById(R.id.radio_device);
		listView.addHeaderView(headView);
		charge_listview.addHeaderView(headView);
		loading = findViewById(R.id.loading);
	}
	
	@Override
	public void initListener() {
		radioGroup.setOnCheckedChangeListener(this);
		findViewById(R.id.back_layout).setOnClickListener(this);
		findViewById(R.id.navigation_layout).setOnClickListener(this);
		findViewById(R.id.reservation_tv).setOnClickListener(this);
		findViewById(R.id.right_layout).setOnClickListener(this);
		// Refresh restarts from page 0; load-more advances the page only when the list is not
		// already loading and the activity is not finishing.
		listView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				page = 0;
				getData(page,id);
			}
			@Override
			public void onLoadMore() {
				if(!listView.getIsOnLoad()&&!isFinishing()){
					page++;
					getData(page,id);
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
			case R.id.reservation_tv:
				showSelectReservationDeviceTypeDialog();
				break;
			case R.id.back_layout:
				back();
				break;
			// The favorite button calls cancel or collect depending on the station's current
			// favored flag.
			case R.id.right_layout:
				if(station != null){
					if(station.favored)
						cancleCollect();
					else
						collect();
				}
				break;
			case R.id.navigation_layout:
				if(station != null)
					locationNavigation(station);
				break;
		}
	}

	/**
	 * Seeds a default image through message 2, an empty device adapter and one blank
	 * ChargeStandard row, so both lists have adapters before any response arrives.
	 */
	private void initData() {
		advertisements = new ArrayList<AdEntity>();
		AdEntity ad = new AdEntity();
		ad.resId = R.drawable.icon_station_detail_default1;
		advertisements.add(ad);
		handler.sendEmptyMessage(2);
		adapter = new StateDeviceListAdapter(getApplicationContext(), new ArrayList<Device>());
		listView.setAdapter(adapter);
		ArrayList<ChargeStandard> chargeStandards = new ArrayList<ChargeStandard>();
		chargeStandards.add(new ChargeStandard());
		standardListAdapter = new ChargeStandardListAdapter(getApplicationContext(), chargeStandards);
		charge_listview.setAdapter(standardListAdapter);
	}
	
	/**
	 * The page parameter is the page this request asked for. The callbacks compare it with the
	 * field to tell whether the field still points at that request before rolling it back.
	 */
	private void getData(final int page,int id){
		GetDeviceListInvokeItem item = new GetDeviceListInvokeItem(page,id);
		HttpRequestAsyncTaskQueue.getInstance().AddTask(new HttpTextAsyncTask(item).SetRequestType(0), new OnHttpRequestTextListener() {
			@Override
			public void OnProgress(long total_bytes, long downloaded_bytes) {
			}
			@Override
			public void OnFail(boolean isCache, String reason) {
				// A failed device-list request ends the refresh, hides loading and steps a load-more
				// page back; no message is shown.
				if(!isFinishing())
					handler.sendEmptyMessage(0);
				// Example: load-more moved page from 1 to 2, and request 2 fails while the field
				// is still 2, so the field goes back to 1 and the next load-more asks for 2 again.
				// If a refresh reset the field to 0 in the meantime, it is left alone.
				if(page>0&&StateDetailActivity.this.page==page){
					StateDetailActivity.this.page--;
				}
			}
			
			@Override
			public void OnSuccess(HttpInvokeItem item, boolean isCache, String cacheFilePath) {
				if(!isFinishing()){
					handler.sendEmptyMessage(0);
					GetDeviceListInvokeItem.GetDeviceListResult result = ((GetDeviceListInvokeItem)item).getOutput();
					// a refused load-more page is asked for again next time
					if ((result == null || result.code != 0 || result.list == null) && page > 0 && StateDetailActivity.this.page == page) {
						StateDetailActivity.this.page--;
					}
					if(result != null){
						if(result.code == 0){
							if(result.list != null){
								// Page 0, from onCreate or a refresh, replaces the adapter's rows;
								// any later page is appended to them.
								if(page==0){
									adapter.setData(result.list);
								}else
									adapter.addData(result.list);
								// A short page is taken as the last one: 7 devices turn load-more
								// off, while 10 or more leave it on for the next page.
								if(result.list.size()<Integer.valueOf("10").intValue())
									listView.setPullLoadEnable(false);
								else
									listView.setPullLoadEnable(true);	
							}
						}
					}
				}
			}
		});
	}
	
	/**
	 * Sends the intent's station id; on code 0 it clears favored and the star together, on another
	 * code it shows the server's dialog text, and on failure it shows the reason.
	 */
	private void cancleCollect(){
		loading.setVisibility(View.VISIBLE);
		CancleCollectInvokeItem item = new CancleCollectInvokeItem(id);
		HttpRequestAsyncTaskQueue.getInstance().AddTask(new HttpTextAsyncTask(item).SetRequestType(0), new OnHttpRequestTextListener() {
			@Override
			public void OnProgress(long total_bytes, long downloaded_bytes) {
			}
			@Override
			public void OnFail(boolean isCache, String reason) {
				if(!isFinishing()){
					handler.sendEmptyMessage(0);
					showToast(reason);
				}
			}
			@Override
			public void OnSuccess(HttpInvokeItem item, boolean isCache, String cacheFilePath) {
				if(!isFinishing()){
					handler.sendEmptyMessage(0);
					CancleCollectInvokeItem.CancleCollectResult result = ((CancleCollectInvokeItem)item).getOutput();
					if(result != null){
						if(result.code == 0){
							showToast(R.string.cancle_collect_success);
							station.favored=false;
							rightIv.setSelected(false);
						}
						else
							showToast(result.dialog);
					}
				}
			}
		});
	}
	
	/**
	 * Sends the intent's station id. Code 0 marks the station favored, code 5003 shows the server
	 * text and opens LoginActivity, and any other code only shows the text.
	 */
	private void collect(){
		loading.setVisibility(View.VISIBLE);
		CollectInvokeItem item = new CollectInvokeItem(id);
		HttpRequestAsyncTaskQueue.getInstance().AddTask(new HttpTextAsyncTask(item).SetRequestType(0), new OnHttpRequestTextListener() {
			@Override
			public void OnProgress(long total_bytes, long downloaded_bytes) {
			}
			@Override
			public void OnFail(boolean isCache, String reason) {
				if(!isFinishing()){
					handler.sendEmptyMessage(0);
					// Unlike cancleCollect, the failure reason goes through the application's
					// showFailedReason instead of a toast.
					ChargeMirorenApplication.getInstance().showFailedReason(reason);
				}
			}
			
			@Override
			public void OnSuccess(HttpInvokeItem item, boolean isCache, String cacheFilePath) {
				if(!isFinishing()){
					handler.sendEmptyMessage(0);
					CollectInvokeItem.CollectResult result = ((CollectInvokeItem)item).getOutput();
					if(result != null){
						if(result.code == 0){
							showToast(R.string.collect_success);
							station.favored=true;
							rightIv.setSelected(true);
						}else if(result.code == 5003){
							showToast(result.dialog);
							Intent intent = new Intent(StateDetailActivity.this, LoginActivity.class);
							startActivity(intent);
							setStartActivityAnimation();
						}else{
							showToast(result.dialog);
						}
					}
				}
			}
		});
	}
	
	/**
	 * A non-zero code shows the server's dialog text; a code 0 with no station changes nothing on
	 * screen.
	 */
	private void getStationDetail(int id){
		GetStationDetailInvokeItem item = new GetStationDetailInvokeItem(id);
		HttpRequestAsyncTaskQueue.getInstance().AddTask(new HttpTextAsyncTask(item).SetRequestType(0), new OnHttpRequestTextListener() {
			@Override
			public void OnProgress(long total_bytes, long downloaded_bytes) {
			}
			@Override
			public void OnFail(boolean isCache, String reason) {
				if(!isFinishing()){
					handler.sendEmptyMessage(0);
					showToast(reason);
				}
			}
			
			@Override
			public void OnSuccess(HttpInvokeItem item, boolean isCache, String cacheFilePath) {
				if(!isFinishing()){
					handler.sendEmptyMessage(0);
					GetStationDetailInvokeItem.GetStationDetailResult result = ((GetStationDetailInvokeItem)item).getOutput();
					if(result != null){
						if(result.code == 0){
							if(result.station != null){
								// The field is assigned before message 1 is posted because the
								// handler reads it rather than the result.
								station = result.station;
								handler.sendEmptyMessage(1);
							}
						}else{
							showToast(result.dialog);
						}
					}
				}
			}
		});
	}
	
	/**
	 * When getIsLogoutConfig returns false, this opens TabMenu2Activity on index 1 with the tapped
	 * device and then leaves this screen; otherwise it opens LoginActivity and stays.
	 */
	@Override
	public void onItemViewClickListener(View v, final Device device) {
		if(!ChargeMirorenApplication.getIsLogoutConfig()){
			Intent intent = new Intent(StateDetailActivity.this,TabMenu2Activity.class);
			// CLEAR_TOP plus NEW_TASK reuses an existing TabMenu2Activity in the task and drops
			// the activities above it.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("is_task", true);
			intent.putExtra("device", device);
			intent.putExtra("index", 1);
			intent.putExtra("from", "from_device_list");
			startActivity(intent);
			back();
		}else{
			Intent intent = new Intent(StateDetailActivity.this,LoginActivity.class);
			startActivity(intent);
			setActivityBackAnimation();
		}
	}
	
	/**
	 * Offers three choices: the first two launch Baidu or Gaode navigation if that app is
	 * installed, or show a dialog naming the app if not, and the third does nothing.
	 */
	private void locationNavigation(final Station station){

		SelectNavigationTypeDialog.showSelectNavigationTypeDialog(this, new IBottomDialogListener() {
					@Override
					public void onClicked() {
						// Navigation starts from the position and address held in the
						// application's static fields and ends at the station.
						if(BMapUtil.checkAPP(ChargeMirorenApplication.getAppContext(),"com.baidu.BaiduMap"))
							BMapUtil.startBaiDuMapNavi(ChargeMirorenApplication.mLatitude, ChargeMirorenApplication.mLongitude, Double.valueOf(station.latitude), Double.valueOf(station.longitude), station.address, ChargeMirorenApplication.mAddress,StateDetailActivity.this);
						else
							BMapUtil.showDialog("Baidu",StateDetailActivity.this);
					}
				},
				new IBottomDialogListener() {
					@Override
					public void onClicked() {
						if(BMapUtil.checkAPP(ChargeMirorenApplication.getAppContext(),"com.autonavi.minimap")){
							double endLatitude = Double.valueOf(station.latitude);
							double endLongitude = Double.valueOf(station.longitude);
							// The station coordinates are converted before Gaode is launched, with
							// end[0] as latitude and end[1] as longitude; the Baidu branch passes
							// them unconverted.
							double[] end = BMapUtil.baiduToGaode(endLatitude, endLongitude);
							endLatitude = end[0];
							endLongitude = end[1];
							BMapUtil.startGaodeMapNavi(StateDetailActivity.this,endLatitude, endLongitude);
						} else
							BMapUtil.showDialog("Gaode",StateDetailActivity.this);
					}
				},
				new IBottomDialogListener() {
					@Override
					public void onClicked() {}
				});
	}
	
	/**
	 * Both device-type options have empty listeners, so picking either one only closes the dialog.
	 */
	private void showSelectReservationDeviceTypeDialog(){
		BottomDialog.showBottomDialog(this, getResources().getString(R.string.reservation_cocurrent_device), "", "", getResources().getString(R.string.reservation_exchange_device), getResources().getColor(R.color.CLR6fcbe0), -1, -1, -1, -1, new IBottomDialogListener() {
			@Override
			public void onClicked() {}
		}, null,null,new IBottomDialogListener() {
			@Override
			public void onClicked() {}
		});
	}
	
	/**
	 * Builds 24 hourly entries, each the sum of that hour's electricity and service cost; a
	 * missing list is taken as 24 zeros, e.g. hour 8 with 0.8 and 0.4 gives a timeFee of 1.2. A
	 * list that is present needs at least 24 entries.
	 */
	@SuppressWarnings("unused")
	private ArrayList<FeeDetail> getFeeDetails() {
		if (station.elec_cost_detail == null) {
			station.elec_cost_detail = new ArrayList<Double>();
			for (int i = 0; i < 24; i++) {
				station.elec_cost_detail.add(0.0);
			}
		}
		if (station.serve_cost_detail == null) {
			station.serve_cost_detail = new ArrayList<Double>();
			for (int i = 0; i < 24; i++) {
				station.serve_cost_detail.add(0.0);
			}
		}

		// Replaces station.fee_details on every call, so the result is rebuilt from the cost lists
		// each time.
		station.fee_details = new ArrayList<FeeDetail>();
		for (int i = 0; i < 24; i++) {
			FeeDetail feeDetail = new FeeDetail();
			feeDetail.timeFee = station.elec_cost_detail.get(i) + station.serve_cost_detail.get(i);
			feeDetail.timeFrame = gettimeFrame(i);
			station.fee_details.add(feeDetail);
		}
		return station.fee_details;
	}
	
	/**
	 * Formats hour i as a range from minute 0 to minute 59 of the same hour, using
	 * DataUtils.getTempData2 for the hour and the zero minute.
	 */
	private String gettimeFrame(int i) {
		return new StringBuilder().append(DataUtils.getTempData2(i)).append(":").append(DataUtils.getTempData2(0)).append("-").append(DataUtils.getTempData2(i)).append(":").append(59).toString();
	}

	/**
	 * Reads the group's checked id rather than checkedId, shows the chosen list and hides the
	 * other; the visibility check skips work when that list is already shown.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (group.getCheckedRadioButtonId()) {
		case R.id.radio_charge:
			if(charge_listview.getVisibility()!=View.VISIBLE){
				charge_listview.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}
			break;
		case R.id.radio_device:
			if(listView.getVisibility()!=View.VISIBLE){
				charge_listview.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}
}
