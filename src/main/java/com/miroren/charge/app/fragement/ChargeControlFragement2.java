/*
 * Drives the charging-control tab. It polls the server every five seconds for the user's current
 * charger and open bill, then switches the screen among the scan, booking, timing, charging,
 * finished-and-payment and fault layouts. Each action button sends one HTTP request. A successful
 * reply posts a code to handler, which stores the expected next step in the application-wide
 * ChargeMirorenApplication.lastAction; later polls clear that marker once the charger reports the
 * matching status. Payment runs either through a balance request or through the Alipay SDK on a
 * worker thread, whose result comes back through myHandle.
 */
package com.miroren.charge.app.fragement;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.login.LoginActivity;
import com.miroren.charge.app.activity.personal.ChargeFeeDetailActivity;
import com.miroren.charge.app.activity.personal.ChargeRecordActivity;
import com.miroren.charge.app.activity.personal.HelpAndFeedbackActivity;
import com.miroren.charge.app.activity.personal.OrderDetailActivity;
import com.miroren.charge.app.thirdPart.alipay.PayResult;
import com.miroren.charge.app.callback.IBottomDialogListener;
import com.miroren.charge.app.entitiy.ChargeRecord;
import com.miroren.charge.app.entitiy.Device;
import com.miroren.charge.app.entitiy.Fee;
import com.miroren.charge.app.invokeitems.chargecontrol.CancleReservationDeviceInvokeItem;
import com.miroren.charge.app.invokeitems.chargecontrol.CancleTimmingDeviceInvokeItem;
import com.miroren.charge.app.invokeitems.chargecontrol.DebLoclDeviceInvokeItem;
import com.miroren.charge.app.invokeitems.chargecontrol.FinishReservationDeviceInvokeItem;
import com.miroren.charge.app.invokeitems.chargecontrol.FinishTimmingDeviceInvokeItem;
import com.miroren.charge.app.invokeitems.chargecontrol.GetTactiveInvokeItem;
import com.miroren.charge.app.invokeitems.chargecontrol.ReservationDeviceInvokeItem;
import com.miroren.charge.app.invokeitems.chargecontrol.StartChargeInvokeItem;
import com.miroren.charge.app.invokeitems.chargecontrol.StopChargeInvokeItem;
import com.miroren.charge.app.invokeitems.chargecontrol.TimmingDeviceInvokeItem;
import com.miroren.charge.app.invokeitems.personal.CheckPayInvokeItem;
import com.miroren.charge.app.invokeitems.personal.GetPayInfoInvokeItem;
import com.miroren.charge.app.utils.DataUtils;
import com.miroren.charge.app.utils.NumberFormatUtil;
import com.miroren.charge.app.widget.view.DateAndTimePicker;
import com.miroren.charge.app.weight.MyDialog;
import com.miroren.charge.app.widget.view.ShowPayBottomDialog;
import com.miroren.charge.app.activity.zxing.CaptureActivity;
import com.chargedot.library.listener.OnHttpRequestTextListener;
import com.chargedot.library.net.HttpInvokeItem;
import com.chargedot.library.net.HttpRequestAsyncTaskQueue;
import com.chargedot.library.net.HttpTextAsyncTask;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A support-library fragment whose root view is inflated once and then reused. Three handlers
 * split the work: handler covers the loading overlay, rendering poll results and lastAction
 * bookkeeping; myHandle receives Alipay results; viewHandler drives the dot animation shown while
 * charging.
 */
public class ChargeControlFragement2 extends Fragment{
	
	/**
	 * Dialog kinds for showDialog; the value picks both the dialog text and the request that is
	 * sent when the user confirms.
	 */
	private static final int DIALOG_DEBLOCK = 1;
	private static final int DIALOG_RESERVATION = 2;
	private static final int DIALOG_CHARGE = 3;
	private static final int DIALOG_CANCEL_BOOK = 4;
	private static final int DIALOG_FINISH_BOOK = 5;
	private static final int DIALOG_CANCEL_TIMING = 6;
	private static final int DIALOG_FIINISH_TIMING = 7;
	private static final int DIALOG_STOP_CHARGE = 8;
	
	private View view;
	private LayoutInflater inflater;
	private TextView middleTitleTv;
	private LinearLayout scanning_layout;
	private Button start_scanning_btn;
	private LinearLayout device_number_and_address_layout;
	private TextView device_number_tv;
	private TextView device_address_tv;
	private LinearLayout deblock_and_reservation_layout;
	private Button deblock_btn;
	private Button reservation_btn;
	private LinearLayout charge_and_time_charge_layout;
	private Button time_charge_btn;
	private Button charge_now_btn;
	private LinearLayout cancel_book_and_finish_book_layout;
	private TextView book_start_at_tv;
	private TextView book_finish_at_tv;
	private Button cancel_book_btn;
	private Button finish_book_btn;
	
	private LinearLayout cancel_time_and_finish_time_layout;
	private TextView time_start_at_tv;
	private Button cancel_time_btn;
	private Button finish_time_btn;
	private LinearLayout charging_layout;
	private LinearLayout charge_status_layout;
	
	private LinearLayout viewGroup;
	private ImageView dot;
	private TextView had_charge_plow_tv;
	private TextView had_charge_time_tv;
	private TextView can_driving_range_tv;
	private Button stop_charge_btn;
	private TextView charge_fee_tv;
	private TextView charge_status_tv;
	private TextView charge_device_type_tv;
	private TextView device_provide_and_device_address;
	
	private LinearLayout charge_record_layout;
	private TextView charge_record_device_number_tv;
	private TextView charge_plow_tv;
	private TextView charge_record_had_charge_time_tv;
	private TextView charge_start_at_tv;
	private TextView charge_finish_at_tv;
	private Button check_charge_record_btn;
	private TextView record_charge_fee_tv;
	private TextView charge_record_can_driving_range_tv;
	// 异常情况统一使用该布局
	private LinearLayout device_abnormal_layout;
	private TextView device_abnormal_explain_tv;
	private Button contact_customer_service_btn;
	private ImageView charge_statu_iv;
	private View loading;
	private TextView loadingTip;
	
	public boolean hadChanged = true;
	/**
	 * Seconds charged, shown through getTimer. It is seeded from the server's chargeDuration only
	 * while it is 0 and then advanced by updateDurationRunnable once a second, so later polls do
	 * not overwrite the running count.
	 */
	private int duration = 0;
	private int lastChargeDuration = 0;
	/**
	 * Number of the charger being tracked and polled. An empty value ends up on the scan layout,
	 * either through onResume or through render paths that clear it.
	 */
	private String deviceNumber = "";
	private boolean timerIsStop = true;
	/**
	 * Set after a successful balance payment or an Alipay status of 9000. It is read only by the
	 * finished view when there is no bill, and cleared by the idle, fault and 'other' views.
	 */
	private boolean hadPaySuccess = false;
	/**
	 * Chosen pay channel; it is sent with GetPayInfoInvokeItem and checked again before pay_info
	 * is handed to Alipay.
	 */
	private String payType = "支付宝";
	/**
	 * The three animated dots under the charging status. Null means no animation is built, and
	 * hideViewByStatu uses that to start the animation only once.
	 */
	private ImageView[] dots;
	/**
	 * Delay between dot animation steps, in milliseconds.
	 */
	private int autoChangeTime = 600;
	/**
	 * Latest bill from the server, the scanner or setData. Each successful poll replaces it,
	 * possibly with null, and several render branches check it to decide whether a bill is still
	 * open.
	 */
	public ChargeRecord chargeRecord;
	/**
	 * Latest charger state; handler message 1 renders whatever this field holds when the message
	 * runs.
	 */
	public Device device;
	private Timer timer;
	private TimerTask timerTask;
	/**
	 * Where the charger was picked. 'from_device_list' hides the unlock button, 'from_my_device'
	 * hides the reservation button, and any other or empty value shows both.
	 */
	private String from;
	private MyReceiver myReceiver;
	/**
	 * Rows handed to ChargeFeeDetailActivity: charge fee, service fee and amount paid, in that
	 * order.
	 */
	private ArrayList<Fee> feeDatas = new ArrayList<Fee>();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept across calls, so fields and listeners bound in initView and
		// initListener stay valid when the fragment's view is created again.
		if (view == null) {
			view = inflater.inflate(R.layout.fragement_charge_control, null);
			this.inflater = inflater;
			initView();
			initListener();
			ChargeMirorenApplication.chargeControlFragementHadCreate = true;
		}
		// A cached view can still be attached to the container from an earlier call. Android lets
		// a view have only one parent, so it is detached before it is returned.
		ViewGroup parents = (ViewGroup) view.getParent();
		if (parents != null) {
			parents.removeView(view);
		}
		return view;
	}

	/**
	 * Binds every layout and widget field. Handler and hideViewByStatu use these fields without
	 * null checks, so this must run before any poll result is rendered; onCreateView calls it
	 * before onResume can start polling.
	 */
	private void initView() {
		view.findViewById(R.id.back_layout).setVisibility(View.GONE);
		middleTitleTv = (TextView) view.findViewById(R.id.middle_title_tv);
		middleTitleTv.setText(R.string.charge_status);
		view.findViewById(R.id.right_layout).setVisibility(View.GONE);
		charge_statu_iv = (ImageView) view.findViewById(R.id.charge_statu_iv);
		
		scanning_layout = (LinearLayout)view.findViewById(R.id.scanning_layout);
		start_scanning_btn = (Button)view.findViewById(R.id.start_scanning_btn);
		
		device_number_and_address_layout = (LinearLayout)view.findViewById(R.id.device_number_and_address_layout);
		device_number_tv = (TextView)view.findViewById(R.id.device_number_tv);
		device_address_tv = (TextView)view.findViewById(R.id.device_address_tv);
		
		deblock_and_reservation_layout = (LinearLayout)view.findViewById(R.id.deblock_and_reservation_layout);
		deblock_btn = (Button) view.findViewById(R.id.deblock_btn);
		reservation_btn = (Button)view.findViewById(R.id.reservation_btn);
		
		charge_and_time_charge_layout = (LinearLayout)view.findViewById(R.id.charge_and_time_charge_layout);
		time_charge_btn = (Button)view.findViewById(R.id.time_charge_btn);
		charge_now_btn = (Button)view.findViewById(R.id.charge_now_btn);
		
		cancel_book_and_finish_book_layout = (LinearLayout)view.findViewById(R.id.cancel_book_and_finish_book_layout);
		book_start_at_tv = (TextView)view.findViewById(R.id.book_start_at_tv);
		book_finish_at_tv = (TextView)view.findViewById(R.id.book_finish_at_tv);
		cancel_book_btn = (Button)view.findViewById(R.id.cancel_book_btn);
		finish_book_btn = (Button)view.findViewById(R.id.finish_book_btn);
		
		
		cancel_time_and_finish_time_layout = (LinearLayout)view.findViewById(R.id.cancel_time_and_finish_time_layout);
		time_start_at_tv = (TextView)view.findViewById(R.id.time_start_at_tv);
		cancel_time_btn = (Button)view.findViewById(R.id.cancel_time_btn);
		finish_time_btn = (Button)view.findViewById(R.id.finish_time_btn);
		
		charging_layout = (LinearLayout)view.findViewById(R.id.charging_layout);
		charge_status_layout = (LinearLayout)view.findViewById(R.id.charge_status_layout);
		viewGroup = (LinearLayout)view.findViewById(R.id.viewGroup);
		had_charge_plow_tv = (TextView)view.findViewById(R.id.had_charge_plow_tv);
		had_charge_time_tv = (TextView) view.findViewById(R.id.had_charge_time_tv);
		can_driving_range_tv = (TextView)view.findViewById(R.id.can_driving_range_tv);
		stop_charge_btn = (Button)view.findViewById(R.id.stop_charge_btn);
		charge_fee_tv = (TextView)view.findViewById(R.id.charge_fee_tv);
		charge_status_tv = (TextView)view.findViewById(R.id.charge_status_tv);
		charge_device_type_tv = (TextView)view.findViewById(R.id.charge_device_type_tv);
		device_provide_and_device_address = (TextView)view.findViewById(R.id.device_provide_and_device_address);
		
		charge_record_layout = (LinearLayout)view.findViewById(R.id.charge_record_layout);
		charge_record_device_number_tv = (TextView)view.findViewById(R.id.charge_record_device_number_tv);
		charge_plow_tv = (TextView)view.findViewById(R.id.charge_plow_tv);
		charge_record_had_charge_time_tv = (TextView)view.findViewById(R.id.charge_record_had_charge_time_tv);
		charge_start_at_tv = (TextView)view.findViewById(R.id.charge_start_at_tv);
		charge_finish_at_tv = (TextView)view.findViewById(R.id.charge_finish_at_tv);
		check_charge_record_btn = (Button)view.findViewById(R.id.check_charge_record_btn);
		record_charge_fee_tv = (TextView)view.findViewById(R.id.record_charge_fee_tv);
		charge_record_can_driving_range_tv = (TextView)view.findViewById(R.id.charge_record_can_driving_range_tv);
		
		device_abnormal_layout = (LinearLayout)view.findViewById(R.id.device_abnormal_layout);
		device_abnormal_explain_tv = (TextView)view.findViewById(R.id.device_abnormal_explain_tv);
		contact_customer_service_btn = (Button)view.findViewById(R.id.contact_customer_service_btn);
		loading = view.findViewById(R.id.loading);
		loadingTip = (TextView)view.findViewById(R.id.tip);
	}
	
	/**
	 * Wires every button. Most actions set loadingTip first so that the overlay shown by the later
	 * request carries matching text.
	 */
	private void initListener() {
		view.findViewById(R.id.right_layout).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getActivity(),HelpAndFeedbackActivity.class);
				getActivity().startActivity(intent);
				getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
		
		start_scanning_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Logged-out users are sent to login instead of the scanner.
				if(ChargeMirorenApplication.getIsLogoutConfig()){
					Intent intent = new Intent(getActivity(),LoginActivity.class);
					getActivity().startActivity(intent);
					getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				}else{
					Intent intent = new Intent(getActivity(),CaptureActivity.class);
					intent.putExtra("from", "from_control");
					// Request code 0x74 is matched in onActivityResult, which reads the scanned
					// device and bill.
					startActivityForResult(intent, 0x74);
					getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				}
			}
		});
		// Unlock, charge, booking and timing buttons all confirm through showDialog before any
		// request is sent.
		deblock_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadingTip.setText("正在启动解锁");
				showDialog(DIALOG_DEBLOCK);
			}
		});
		// Reservation sends no request here; the button only shows a notice.
		reservation_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ChargeMirorenApplication.showToast(R.string.reservation_funcation_will_open);
			}
		});
		time_charge_btn .setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				loadingTip.setText("正在定时");
				showTimeDialog();
			}
		});
		charge_now_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				loadingTip.setText("正在启动充电");
				showDialog(DIALOG_CHARGE);
			}
		});
		cancel_book_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				loadingTip.setText("正在取消预约");
				showDialog(DIALOG_CANCEL_BOOK);
			}
		});
		finish_book_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				loadingTip.setText("正在结束预约");
				showDialog(DIALOG_FINISH_BOOK);
			}
		});
		cancel_time_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				loadingTip.setText("正在取消定时");
				showDialog(DIALOG_CANCEL_TIMING);
			}
		});
		finish_time_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				loadingTip.setText("正在结束定时");
				showDialog(DIALOG_FIINISH_TIMING);
			}
		});
		// The action is chosen from the button's current label, which hideViewByStatu sets: '立即充电'
		// while occupied, '结束充电' while charging and '支付' when a bill awaits payment. The strings
		// here and there must stay identical, or taps do nothing. Start and stop go straight to
		// the request with deviceNumber and skip the confirm dialog.
		stop_charge_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if("立即充电".equals(stop_charge_btn.getText().toString().trim())){
					loadingTip.setText("正在启动充电");
					startCharge(deviceNumber);
				}else if ("结束充电".equals(stop_charge_btn.getText().toString().trim())){
					loadingTip.setText("正在停止充电");
					stopCharge(deviceNumber);
				}else if("查看充电记录".equals(stop_charge_btn.getText().toString().trim())){
					Intent intent = new Intent(getActivity(),ChargeRecordActivity.class);
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				} else if ("支付".equals(stop_charge_btn.getText().toString().trim())){
					loadingTip.setText("正在支付");
					// Paying needs the order number from chargeRecord, so without a bill the tap
					// only changes the overlay text.
					if(chargeRecord != null){
						showBottomDialog();
					}
				}
			}
		});
		
		check_charge_record_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),ChargeRecordActivity.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
		
		view.findViewById(R.id.charge_detail_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The order page needs the bill's order number, so the tap is ignored while no
				// bill is held.
				if(chargeRecord != null){
					Intent intent = new Intent(getActivity(),OrderDetailActivity.class);
					intent.putExtra("order_number", chargeRecord.orderNumber);
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				}
			}
		});
		
		view.findViewById(R.id.payment_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(chargeRecord != null){
					// With a bill, the rows are rebuilt from it each time. Without one, zero rows
					// are added only when the list is empty, so rows from an earlier bill are
					// shown again.
					feeDatas.clear();
					feeDatas.add(new Fee(chargeRecord.elec_cost,"充电费用"));
					feeDatas.add(new Fee(chargeRecord.service_cost,"服务费用"));
					feeDatas.add(new Fee(chargeRecord.payment,"实际支付"));
				}else{
					if(feeDatas.size() == 0){
						feeDatas.add(new Fee(0.0, "充电费用"));
						feeDatas.add(new Fee(0.0, "服务费用"));
						feeDatas.add(new Fee(0.0, "实际支付"));
					}
				}
				Intent intent = new Intent(getActivity(),ChargeFeeDetailActivity.class);
				intent.putExtra("fee_datas", feeDatas);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
		
		contact_customer_service_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Opens the call action for the service number given in the Uri.
				Intent intent = new Intent();
				intent.setAction("android.intent.action.CALL");
				intent.addCategory("android.intent.category.DEFAULT");
				intent.setData(Uri.parse("tel:4000000000"));
				getActivity().startActivity(intent);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// The receiver is registered only once per fragment instance; onDestroy unregisters it and
		// nulls the field, so a pause and resume cycle does not register it twice.
		if(myReceiver == null){
			myReceiver = new MyReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.chargedot.lianzhuang.SCANNING_CODE_SUCCESS_ACTION_FROM_CONTROL");
			filter.addAction("com.chargedot.lianzhuang.FROM_DEVICE_LIST_AND_NOT_SHOW_DELOCK_BTN");
			getActivity().registerReceiver(myReceiver, filter);
		}
		// When logged in, the stored device number lets a charge already in progress show up again
		// when the tab returns. getTactive is called even when that number is empty, and its reply
		// decides the view.
		if(!ChargeMirorenApplication.getIsLogoutConfig()){
			if(ChargeMirorenApplication.myConfig != null){
				deviceNumber = ChargeMirorenApplication.myConfig.getUserDeviceNumber();
			}
			if(TextUtils.isEmpty(deviceNumber) && chargeRecord == null){
				hideViewByStatu("other");
			}
			getTactive(deviceNumber);
		}else{
			hideViewByStatu("other");
		}
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	/**
	 * Stops the pending poll and hides the overlay. A poll already in flight does not reschedule
	 * because its callbacks check isResumed.
	 */
	@Override
	public void onPause() {
		super.onPause();
		handler.removeCallbacks(getTactiveRunable);
		handler.sendEmptyMessage(0);
	}
	
	@Override
	public void onStop() {
		handler.removeCallbacks(getTactiveRunable);
		super.onStop();
	}
	
	/**
	 * Unregisters the receiver and cancels every repeating runnable, so none of them touch views
	 * after the fragment is gone.
	 */
	@Override
	public void onDestroy() {
		if(myReceiver != null){
			getActivity().unregisterReceiver(myReceiver);
			myReceiver = null;
		}
		handler.removeCallbacks(getTactiveRunable);
		handler.removeCallbacks(updateDurationRunnable);
		viewHandler.removeCallbacks(runnable);
		super.onDestroy();
	}
	
	/**
	 * Public way to stop polling without pausing the fragment; the next getTactive call starts it
	 * again.
	 */
	public void removeHandle(){
		if(handler != null){
			handler.removeCallbacks(getTactiveRunable);
		}
	}
	
	/**
	 * Created without a looper argument, so it runs on the thread that created the fragment, and
	 * request callbacks route view changes through it. Code 0 hides the overlay, 1 renders device,
	 * 15 renders a bill that came without a device, and 2 to 10 record in lastAction which request
	 * just succeeded.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if(msg.what == 0){
				if(loading != null){
					loading.setVisibility(View.GONE);
				}
			}else if(msg.what == 1){
				// Syncs the polled number with the rendered device, so the next poll asks about
				// the same charger.
				deviceNumber = device.deviceNumber;
				if(!TextUtils.isEmpty(from)){
					if("from_device_list".equals(from)){
						deblock_btn.setVisibility(View.GONE);
						reservation_btn.setVisibility(View.VISIBLE);
					}else if("from_my_device".equals(from)){
						deblock_btn.setVisibility(View.VISIBLE);
						reservation_btn.setVisibility(View.GONE);
					}else{
						deblock_btn.setVisibility(View.VISIBLE);
						reservation_btn.setVisibility(View.VISIBLE);
					}
				}else{
					deblock_btn.setVisibility(View.VISIBLE);
					reservation_btn.setVisibility(View.VISIBLE);
				}
				// 公共桩不可定时充电
				if("公共".equals(device.type)){
					time_charge_btn.setBackgroundResource(R.drawable.shape_button_gray_bg);
					time_charge_btn.setClickable(false);
				}else{
					time_charge_btn.setBackgroundResource(R.drawable.shape_main_button_bg);
					time_charge_btn.setClickable(true);
				}
				//是否允许预约
				if(!device.bookable){
					reservation_btn.setBackgroundResource(R.drawable.shape_button_gray_bg);
				}else{
					reservation_btn.setBackgroundResource(R.drawable.shape_main_button_bg);
				}
				device_number_tv.setText(device.deviceNumber);
				device_address_tv.setText(device.address);
				Log.e("e", "last_action------------>>>>" + ChargeMirorenApplication.lastAction);
				// 'self' means the current user holds the charger. The nested checks form a wait
				// loop: lastAction says which status is expected, and only when device.status
				// reaches it is the marker reset to -1 and the overlay hidden. Any other status
				// leaves the overlay up for the next 5-second poll. For example, after an unlock
				// (lastAction 1) a poll still reporting '空闲中' matches nothing, so the overlay
				// stays until '占用中' arrives.
				if("self".equals(device.tryOccupyBy)){
					deblock_btn.setVisibility(View.VISIBLE);
					// lastAction 1: unlock succeeded, waiting for the charger to report occupied.
					if(ChargeMirorenApplication.lastAction == 1){
						if("占用中".equals(device.status)){
							if(ChargeMirorenApplication.lastAction == 1){
								ChargeMirorenApplication.lastAction = -1;
							}
							// The overlay is shown and then hidden by the queued message 0, which
							// runs after this message has finished.
							loading.setVisibility(View.VISIBLE);
							handler.sendEmptyMessage(0);
							hideViewByStatu(device.status);
						}
					}else if(ChargeMirorenApplication.lastAction == 3){
						if("预约中".equals(device.status)){
							if(ChargeMirorenApplication.lastAction == 3){
								ChargeMirorenApplication.lastAction = -1;
							}
							handler.sendEmptyMessage(0);
							book_start_at_tv.setText(device.bookStartedAt);
							book_finish_at_tv.setText(device.bookFinishedAt);
							hideViewByStatu(device.status);
						}
					}else if(ChargeMirorenApplication.lastAction == 4){
						if("空闲中".equals(device.status)){
							if(ChargeMirorenApplication.lastAction == 4){
								ChargeMirorenApplication.lastAction = -1;
							}
							handler.sendEmptyMessage(0);
							hideViewByStatu("other");
						}else if("预约中".equals(device.status)){
							if(ChargeMirorenApplication.lastAction == 4){
								ChargeMirorenApplication.lastAction = -1;
							}
							handler.sendEmptyMessage(0);
							book_start_at_tv.setText(device.bookStartedAt);
							book_finish_at_tv.setText(device.bookFinishedAt);
							hideViewByStatu(device.status);
						}
					}else if(ChargeMirorenApplication.lastAction == 5){
						if("预约中".equals(device.status)){
							if(ChargeMirorenApplication.lastAction == 5){
								ChargeMirorenApplication.lastAction = -1;
							}
							handler.sendEmptyMessage(0);
							book_start_at_tv.setText(device.bookStartedAt);
							book_finish_at_tv.setText(device.bookFinishedAt);
							hideViewByStatu(device.status);
						}else if("占用中".equals(device.status)){
							if(ChargeMirorenApplication.lastAction == 5){
								ChargeMirorenApplication.lastAction = -1;
							}
							handler.sendEmptyMessage(0);
							hideViewByStatu(device.status);
						}
					}else if(ChargeMirorenApplication.lastAction == 2){
						if("充电中".equals(device.status)){
							handler.sendEmptyMessage(0);
							if(ChargeMirorenApplication.lastAction == 2){
								ChargeMirorenApplication.lastAction = -1;
							}
							// Energy is the sum of peak, normal and trough quantities divided by
							// 1000 and shown with the pattern '#.##' and '度'. For example 3000 +
							// 1500 + 500 = 5000 gives 5.0.
							had_charge_plow_tv.setText(NumberFormatUtil.formatFloat((device.peakElecQuantity + device.normalElecQuantity + device.troughElecQuantity) / 1000.0,"#.##") + "度");
							setCanDriverRang(device);
							// Fee is electricity plus service cost divided by 100 and shown in
							// '元'. For example 350 + 150 = 500 gives 5.0.
							charge_fee_tv.setText(NumberFormatUtil.formatFloat((device.elec_cost + device.serve_cost) / 100.0, "#.##")+ "元");
							// The server duration is taken only while the local counter is 0;
							// after that updateDurationRunnable owns the count.
							if(duration == 0){
								duration = device.chargeDuration;
							}
							had_charge_time_tv.setText(getTimer(duration));
							// Removing before posting keeps exactly one second-tick pending, even
							// though every 5-second poll reaches this code.
							handler.removeCallbacks(updateDurationRunnable);
							handler.postDelayed(updateDurationRunnable, 1000);
							hideViewByStatu(device.status);
						}else if("占用中".equals(device.status)){
							if(ChargeMirorenApplication.lastAction == 2){
								ChargeMirorenApplication.lastAction = -1;
							}
							handler.sendEmptyMessage(0);
							hideViewByStatu(device.status);
						} else if("失去连接".equals(device.status)){
							handler.sendEmptyMessage(0);
							hideViewByStatu(device.status);
						}
					}else if(ChargeMirorenApplication.lastAction == 6){
						if("定时中".equals(device.status)){
							handler.sendEmptyMessage(0);
							time_start_at_tv.setText(device.timeStartedAt);
							hideViewByStatu(device.status);
						}else if("充电中".equals(device.status)){
							if(ChargeMirorenApplication.lastAction == 6){
								ChargeMirorenApplication.lastAction = -1;
							}
							had_charge_plow_tv.setText(NumberFormatUtil.formatFloat((device.peakElecQuantity + device.normalElecQuantity + device.troughElecQuantity) / 1000.0,"#.##") + "度");
							setCanDriverRang(device);
							charge_fee_tv.setText(NumberFormatUtil.formatFloat((device.elec_cost + device.serve_cost) / 100.0, "#.##")+ "元");
							if(duration == 0){
								duration = device.chargeDuration;
							}
							had_charge_time_tv.setText(getTimer(duration));
							handler.removeCallbacks(updateDurationRunnable);
							handler.postDelayed(updateDurationRunnable, 1000);
							hideViewByStatu(device.status);
							
						}else if("占用中".equals(device.status)){
							handler.sendEmptyMessage(0);
							hideViewByStatu(device.status);
						}
					}else if(ChargeMirorenApplication.lastAction == 7){
						if("占用中".equals(device.status)){
							if(ChargeMirorenApplication.lastAction == 7){
								ChargeMirorenApplication.lastAction = -1;
							}
							handler.sendEmptyMessage(0);
							hideViewByStatu(device.status);
						}else if("定时中".equals(device.status)){
							if(ChargeMirorenApplication.lastAction == 7){
								ChargeMirorenApplication.lastAction = 6;
							}
							handler.sendEmptyMessage(0);
							time_start_at_tv.setText(device.timeStartedAt);
							hideViewByStatu(device.status);
						}
					} else if(ChargeMirorenApplication.lastAction == 8){
						if("充电中".equals(device.status)){
							if(ChargeMirorenApplication.lastAction == 8){
								ChargeMirorenApplication.lastAction = -1;
							}
							handler.sendEmptyMessage(0);
							had_charge_plow_tv.setText(NumberFormatUtil.formatFloat((device.peakElecQuantity + device.normalElecQuantity + device.troughElecQuantity) / 1000.0,"#.##") + "度");
							setCanDriverRang(device);
							charge_fee_tv.setText(NumberFormatUtil.formatFloat((device.elec_cost + device.serve_cost) / 100.0, "#.##")+ "元");
							if(duration == 0){
								duration = device.chargeDuration;
							}
							had_charge_time_tv.setText(getTimer(duration));
							handler.removeCallbacks(updateDurationRunnable);
							handler.postDelayed(updateDurationRunnable, 1000);
							hideViewByStatu(device.status);
						}else if("定时中".equals(device.status)){
							if(ChargeMirorenApplication.lastAction == 8){
								ChargeMirorenApplication.lastAction = -1;
							}
							time_start_at_tv.setText(device.timeStartedAt);
							hideViewByStatu(device.status);
						}
					}else if(ChargeMirorenApplication.lastAction == 10){
						if("充电中".equals(device.status)){
							handler.sendEmptyMessage(0);
							had_charge_plow_tv.setText(DataUtils.getTempData((device.peakElecQuantity + device.normalElecQuantity + device.troughElecQuantity)) + "度");
							setCanDriverRang(device);
							charge_fee_tv.setText(NumberFormatUtil.formatFloat((device.elec_cost + device.serve_cost) / 100.0, "#.##")+ "元");
							if(duration == 0){
								duration = device.chargeDuration;
							}
							had_charge_time_tv.setText(getTimer(duration));
							handler.removeCallbacks(updateDurationRunnable);
							handler.postDelayed(updateDurationRunnable, 1000);
							hideViewByStatu(device.status);
						}else if("充电结束".equals(device.status)){
							ChargeMirorenApplication.lastAction = 11;
							handler.removeCallbacks(updateDurationRunnable);
							handler.sendEmptyMessage(0);
							hideViewByStatu(device.status);
						}else if("失去连接".equals(device.status)){
							handler.sendEmptyMessage(0);
							hideViewByStatu(device.status);
						}
					} else if(ChargeMirorenApplication.lastAction == 11){
						if("充电结束".equals(device.status)){
							handler.removeCallbacks(updateDurationRunnable);
							handler.sendEmptyMessage(0);
							hideViewByStatu(device.status);
						}else if("空闲中".equals(device.status)){
							handler.sendEmptyMessage(0);
							deviceNumber = "";
							from = "";
							hideViewByStatu("other");
						}else if("失去连接".equals(device.status)){
							handler.sendEmptyMessage(0);
							hideViewByStatu(device.status);
						}
					}else {
						if("预约中".equals(device.status)){
							handler.sendEmptyMessage(0);
							book_start_at_tv.setText(device.bookStartedAt);
							book_finish_at_tv.setText(device.bookFinishedAt);
							hideViewByStatu(device.status);
						}else if("占用中".equals(device.status)){
							handler.sendEmptyMessage(0);
							hideViewByStatu(device.status);
						}else if("定时中".equals(device.status)){
							handler.sendEmptyMessage(0);
							time_start_at_tv.setText(device.timeStartedAt);
							hideViewByStatu(device.status);
						}else if("充电中".equals(device.status)){
							handler.sendEmptyMessage(0);
							had_charge_plow_tv.setText(NumberFormatUtil.formatFloat((device.peakElecQuantity + device.normalElecQuantity + device.troughElecQuantity) / 1000.0,"#.##") + "度");
							setCanDriverRang(device);
							charge_fee_tv.setText(NumberFormatUtil.formatFloat((device.elec_cost + device.serve_cost) / 100.0, "#.##") + "元");
							if(duration == 0){
								duration = device.chargeDuration;
							}
							had_charge_time_tv.setText(getTimer(duration));
							handler.removeCallbacks(updateDurationRunnable);
							handler.postDelayed(updateDurationRunnable, 1000);
							hideViewByStatu(device.status);
						}else if("充电结束".equals(device.status)){
							ChargeMirorenApplication.lastAction = 11;
							handler.sendEmptyMessage(0);
							handler.removeCallbacks(updateDurationRunnable);
							hideViewByStatu(device.status);
						}else if("故障中".equals(device.status)){
							handler.sendEmptyMessage(0);
							hideViewByStatu(device.status);
						}else if("失去连接".equals(device.status)){
							handler.sendEmptyMessage(0);
							hideViewByStatu(device.status);
						}
					}
				}else if("none".equals(device.tryOccupyBy)){//no-one
					if("空闲中".equals(device.status)){
						// An idle charger with a bill still open shows the finished view so the
						// bill can be seen and paid; this takes priority over lastAction.
						if(chargeRecord != null){
							ChargeMirorenApplication.lastAction = -1;
							from = "";
							hideViewByStatu("充电结束");
						}else if(ChargeMirorenApplication.lastAction == 11){
							ChargeMirorenApplication.lastAction = -1;
							hideViewByStatu("other");
							deviceNumber = "";
						}else{
							hideViewByStatu(device.status);
							// lastAction 12 is set after a scan, a broadcast or setData. An idle
							// charger held by no one is then unlocked automatically, without a
							// confirm dialog.
							if(ChargeMirorenApplication.lastAction == 12){
								debLock(deviceNumber);
							}
						}
					} else if("失去连接".equals(device.status)){
						ChargeMirorenApplication.showToast("设备失去连接,请重新选择");
						handler.removeCallbacks(getTactiveRunable);
					} else if("故障中".equals(device.status)){
						handler.removeCallbacks(getTactiveRunable);
						ChargeMirorenApplication.showToast("设备故障,请重新选择");
					}
				}else if("other".equals(device.tryOccupyBy)){
					handler.sendEmptyMessage(0);
					// The toast appears only when the holder's id differs from the logged-in
					// user's id; either way the tracked number is cleared.
					if(device.try_occupy_user_id != ChargeMirorenApplication.getLoginUserId()){
						ChargeMirorenApplication.showToast("该桩已被别人占用");
					}
					hideViewByStatu("other");
					deviceNumber = "";
					// A bill still open takes priority: the scan view just shown is replaced by
					// the finished view.
					if(chargeRecord != null){
						ChargeMirorenApplication.lastAction = -1;
						from = "";
						hideViewByStatu("充电结束");
					}
				}else{
					handler.sendEmptyMessage(0);
					hideViewByStatu("空闲中");
					if(ChargeMirorenApplication.lastAction == 12){
						debLock(deviceNumber);
					}
				}
			}else if(msg.what == 2){
				ChargeMirorenApplication.lastAction = 1;
			}else if(msg.what == 3){
				ChargeMirorenApplication.lastAction = 3;
			}else if(msg.what == 4){
				ChargeMirorenApplication.lastAction = 6;
			}else if(msg.what == 5){
				ChargeMirorenApplication.lastAction = 2;
				// Starting a charge zeroes the local counter, so the next charging render seeds it
				// from the server.
				duration = 0;
				lastChargeDuration = 0;
			}else if(msg.what == 6){
				ChargeMirorenApplication.lastAction = 4;
			}else if(msg.what == 7){
				ChargeMirorenApplication.lastAction = 5;
			}else if(msg.what == 8){
				ChargeMirorenApplication.lastAction = 7;
			}else if(msg.what == 9){
				ChargeMirorenApplication.lastAction = 8;
			}else if(msg.what == 10){
				ChargeMirorenApplication.lastAction = 10;
			}else if(msg.what == 15){
				if(chargeRecord != null){
					hideViewByStatu("充电结束");
				}
			}
		};
	};
	
	/**
	 * One poll step. getTactive reschedules it after each reply, which keeps a 5-second loop
	 * running while the fragment is resumed.
	 */
	Runnable getTactiveRunable = new Runnable() {
		@Override
		public void run() {
			getTactive(deviceNumber);
		}
	};
	
	// 每秒刷新已充电时长
	Runnable updateDurationRunnable = new Runnable() {
		@Override
		public void run() {
			duration = duration + 1;
			had_charge_time_tv.setText(getTimer(duration));
			// Reposting itself makes a one-second loop. It stops only through removeCallbacks,
			// which the render paths for the end of a charge and onDestroy call.
			handler.postDelayed(updateDurationRunnable, 1000);
		}
	};
	
	/**
	 * Asks the server for the charger's state and the open bill, stores both in fields, then
	 * queues message 1 or 15 so rendering happens on the handler.
	 */
	private void getTactive(final String deviceNum){
		GetTactiveInvokeItem item = new GetTactiveInvokeItem(deviceNum);
		HttpRequestAsyncTaskQueue.getInstance().AddTask(new HttpTextAsyncTask(item).SetRequestType(0),new OnHttpRequestTextListener() {
			@Override
			public void OnSuccess(HttpInvokeItem item, boolean isCache,String cacheFilePath) {
				// one poll at a time, and none while the tab is paused (onResume asks again)
				handler.removeCallbacks(getTactiveRunable);
				if(isResumed()) handler.postDelayed(getTactiveRunable,5000);
				// A null result changes nothing and keeps the rescheduled poll.
				GetTactiveInvokeItem.GetTactiveResult result = ((GetTactiveInvokeItem)item).getOutput();
				if(result != null){
					if(result.code == 0){
						// The bill is replaced even when the reply holds none, so later renders
						// can tell whether a bill is still open.
						chargeRecord = result.chargeRecord;
						if(result.device != null ){
							// device is assigned before message 1 is queued, because the handler
							// reads the field rather than the message.
							device = result.device;
							handler.sendEmptyMessage(1);
						}else{
							handler.sendEmptyMessage(15);
						}
					} else if(result.code == 5003){
						ChargeMirorenApplication.setLoginInfo(-1,"");
						ChargeMirorenApplication.setIsLogoutConfig(true);
						handler.removeCallbacks(getTactiveRunable);
						
					}
				}
			}

			@Override
			public void OnProgress(long total_bytes, long downloaded_bytes) {
			}

			@Override
			public void OnFail(boolean isCache, String reason) {
				// A failed poll hides the overlay and retries after five seconds, but only while
				// resumed.
				handler.sendEmptyMessage(0);
				handler.removeCallbacks(getTactiveRunable);
				if(isResumed()) handler.postDelayed(getTactiveRunable,5000);
			}
		});
	}
	
	/**
	 * Central view switch. Each status listed sets every one of the nine content layouts together
	 * with the status icon and labels, and a status not listed changes nothing. '空闲中' and 'other'
	 * both show the scan panel and cancel the pending poll, so polling resumes only when
	 * getTactive is called again from onResume, a scan result, the receiver or setData.
	 */
	private void hideViewByStatu(String status){
		if("空闲中".equals(status)){
			if(charge_statu_iv != null){
				charge_statu_iv.setVisibility(View.VISIBLE);
				charge_statu_iv.setBackgroundResource(R.drawable.icon_device_none);
			}
			scanning_layout.setVisibility(View.VISIBLE);
			device_number_and_address_layout.setVisibility(View.GONE);
			deblock_and_reservation_layout.setVisibility(View.GONE);
			cancel_book_and_finish_book_layout.setVisibility(View.GONE);
			charge_and_time_charge_layout.setVisibility(View.GONE);
			cancel_time_and_finish_time_layout.setVisibility(View.GONE);
			charging_layout.setVisibility(View.GONE);
			charge_record_layout.setVisibility(View.GONE);
			device_abnormal_layout.setVisibility(View.GONE);
			// Resets the overlay text for the automatic unlock that may follow right after this
			// view is shown.
			loadingTip.setText("正在启动解锁");
			duration = 0;
			handler.removeCallbacks(getTactiveRunable);
			hadPaySuccess = false;
		} else if("占用中".equals(status)){
			if(charge_statu_iv != null){
				charge_statu_iv.setVisibility(View.GONE);
				charge_statu_iv.setBackgroundResource(R.drawable.icon_device_charging);
			}
			scanning_layout.setVisibility(View.GONE);
			device_number_and_address_layout.setVisibility(View.GONE);
			deblock_and_reservation_layout.setVisibility(View.GONE);
			cancel_book_and_finish_book_layout.setVisibility(View.GONE);
			charge_and_time_charge_layout.setVisibility(View.GONE);
			cancel_time_and_finish_time_layout.setVisibility(View.GONE);
			charging_layout.setVisibility(View.VISIBLE);
			charge_record_layout.setVisibility(View.GONE);
			device_abnormal_layout.setVisibility(View.GONE);
			// These lines read device without a null check, so this status is only ever passed
			// while device is set.
			charge_device_type_tv.setText(device.chargeType + "");
			device_provide_and_device_address.setText(device.address + "");
			stop_charge_btn.setText("立即充电");
			stop_charge_btn.setVisibility(View.VISIBLE);
			charge_status_tv.setText("请连接充电桩");
			charge_status_layout.setBackgroundResource(R.drawable.shape_button_gray_bg);
			primaryViewGroup();
			duration = 0;
			setCanDriverRang(0.0);
			had_charge_plow_tv.setText("0.00度");
			had_charge_time_tv.setText(getTimer(duration));
			
		}else if("预约中".equals(status)){
			if(charge_statu_iv != null){
				charge_statu_iv.setBackgroundResource(R.drawable.icon_device_booking);
			}
			scanning_layout.setVisibility(View.GONE);
			device_number_and_address_layout.setVisibility(View.VISIBLE);
			deblock_and_reservation_layout.setVisibility(View.GONE);
			cancel_book_and_finish_book_layout.setVisibility(View.VISIBLE);
			charge_and_time_charge_layout.setVisibility(View.GONE);
			cancel_time_and_finish_time_layout.setVisibility(View.GONE);
			charging_layout.setVisibility(View.GONE);
			charge_record_layout.setVisibility(View.GONE);
			device_abnormal_layout.setVisibility(View.GONE);
		}else if("定时中".equals(status)){
			if(charge_statu_iv != null){
				charge_statu_iv.setBackgroundResource(R.drawable.icon_device_timing);
			}
			scanning_layout.setVisibility(View.GONE);
			device_number_and_address_layout.setVisibility(View.VISIBLE);
			deblock_and_reservation_layout.setVisibility(View.GONE);
			cancel_book_and_finish_book_layout.setVisibility(View.GONE);
			charge_and_time_charge_layout.setVisibility(View.GONE);
			cancel_time_and_finish_time_layout.setVisibility(View.VISIBLE);
			charging_layout.setVisibility(View.GONE);
			charge_record_layout.setVisibility(View.GONE);
			device_abnormal_layout.setVisibility(View.GONE);
		}else if("充电中".equals(status)){
			if(charge_statu_iv != null){
				charge_statu_iv.setVisibility(View.GONE);
			}
			scanning_layout.setVisibility(View.GONE);
			device_number_and_address_layout.setVisibility(View.GONE);
			deblock_and_reservation_layout.setVisibility(View.GONE);
			cancel_book_and_finish_book_layout.setVisibility(View.GONE);
			charge_and_time_charge_layout.setVisibility(View.GONE);
			cancel_time_and_finish_time_layout.setVisibility(View.GONE);
			charging_layout.setVisibility(View.VISIBLE);
			charge_record_layout.setVisibility(View.GONE);
			device_abnormal_layout.setVisibility(View.GONE);
			
			charge_device_type_tv.setText(device.chargeType + "");
			device_provide_and_device_address.setText(device.address + "");
			stop_charge_btn.setText("结束充电");
			stop_charge_btn.setVisibility(View.VISIBLE);
			charge_status_tv.setText("正在充电中");
			charge_status_layout.setBackgroundResource(R.drawable.shape_circle_cornal_green_bg);
			// The animation starts once per charging session; primaryViewGroup sets dots back to
			// null when another view takes over.
			if(dots == null){
				viewGroup.setVisibility(View.VISIBLE);
				initDot();
				viewHandler.post(runnable);
			}
		} else if("充电结束".equals(status)){
			if(charge_statu_iv != null){
				charge_statu_iv.setVisibility(View.GONE);
			}
			scanning_layout.setVisibility(View.GONE);
			device_number_and_address_layout.setVisibility(View.GONE);
			deblock_and_reservation_layout.setVisibility(View.GONE);
			cancel_book_and_finish_book_layout.setVisibility(View.GONE);
			charge_and_time_charge_layout.setVisibility(View.GONE);
			cancel_time_and_finish_time_layout.setVisibility(View.GONE);
			charging_layout.setVisibility(View.VISIBLE);
			charge_record_layout.setVisibility(View.GONE);
			device_abnormal_layout.setVisibility(View.GONE);
			primaryViewGroup();
			if(device != null){
				charge_device_type_tv.setText(device.chargeType + "");
				device_provide_and_device_address.setText(device.address + "");
				Log.e("e", "had_charge_plow_tv----->>" + DataUtils.getTempData((device.peakElecQuantity + device.normalElecQuantity + device.troughElecQuantity)) + "度");
				had_charge_plow_tv.setText(NumberFormatUtil.formatFloat((device.peakElecQuantity + device.normalElecQuantity + device.troughElecQuantity) / 1000.0,"#.##") + "度");
				setCanDriverRang(device);
				if(duration == 0){
					duration = device.chargeDuration;
				}
				had_charge_time_tv.setText(getTimer(duration));
			}
			if(chargeRecord != null){
				feeDatas.clear();
				feeDatas.add(new Fee(chargeRecord.elec_cost,"充电费用"));
				feeDatas.add(new Fee(chargeRecord.service_cost,"服务费用"));
				feeDatas.add(new Fee(chargeRecord.payment,"实际支付"));
				if(!TextUtils.isEmpty(chargeRecord.chargeType)){
					charge_device_type_tv.setText(chargeRecord.chargeType + "");
				}
				had_charge_plow_tv.setText(NumberFormatUtil.formatFloat((double)(chargeRecord.elec_quantity / 1000.0),"#.##") + "度");
				// Range from the bill is elec_quantity times 6, and setCanDriverRang then divides
				// by 1000; 1500 gives 9000 and then 9.0.
				double addDistance = chargeRecord.elec_quantity * 6;
				setCanDriverRang(addDistance);
				charge_fee_tv.setText(NumberFormatUtil.formatFloat((double)(chargeRecord.payment),"#.##") + "元");
				// The bill's duration is used only when the local counter is 0; a counter still
				// running keeps its value.
				if(duration == 0){
					duration = chargeRecord.duration;
				}
				had_charge_time_tv.setText(getTimer(duration));
				// The bill's status decides the button: awaiting payment shows '支付' in orange,
				// paid hides it. Any other status leaves the labels as they were.
				if("待支付".equals(chargeRecord.status)){
					charge_status_tv.setText("待支付");
					charge_status_layout.setBackgroundResource(R.drawable.shape_oreange_button_normal_bg);
					stop_charge_btn.setText("支付");
					stop_charge_btn.setVisibility(View.VISIBLE);
				}else if("已支付".equals(chargeRecord.status)){
					stop_charge_btn.setVisibility(View.GONE);
					charge_status_tv.setText("已支付");
					charge_status_layout.setBackgroundResource(R.drawable.shape_main_button_bg);
				}
			}else{
				// Without a bill, the fee written by the last charging render is read back from
				// its text: '5.0元' becomes 5.0.
				String fee = charge_fee_tv.getText().toString().trim().replace("元", "");
				double fee_double = Double.valueOf(fee);
				// A zero fee needs no payment and shows as ended or paid. A non-zero fee shows as
				// paid only after hadPaySuccess was set, and no pay button is offered without a
				// bill.
				if(fee_double == 0){
					if(hadPaySuccess){
						stop_charge_btn.setVisibility(View.GONE);
						charge_status_tv.setText("已支付");
						charge_status_layout.setBackgroundResource(R.drawable.shape_main_button_bg);
					}else{
						stop_charge_btn.setVisibility(View.GONE);
						charge_status_tv.setText("充电已结束");
						charge_status_layout.setBackgroundResource(R.drawable.shape_circle_cornal_green_bg);
					}
				}else{
					// a fee with no record yet is paid only once a payment went through
					stop_charge_btn.setVisibility(View.GONE);
					charge_status_tv.setText(hadPaySuccess ? "已支付" : "待支付");
					charge_status_layout.setBackgroundResource(hadPaySuccess ? R.drawable.shape_main_button_bg : R.drawable.shape_oreange_button_normal_bg);
				}
			}
		}else if("失去连接".equals(status) || "故障中".equals(status)){
			hadPaySuccess = false;
			if(charge_statu_iv != null){
				charge_statu_iv.setBackgroundResource(R.drawable.icon_device_not_conn);
				charge_statu_iv.setVisibility(View.VISIBLE);
			}
			if("失去连接".equals(status)){
				device_abnormal_explain_tv.setText("信号较差，失去连接");
			}else if("故障中".equals(status)){
				if(TextUtils.isEmpty(device.faultType)){
					device_abnormal_explain_tv.setText("暂无故障说明");
				}else{
					device_abnormal_explain_tv.setText(device.faultType);
				}
			}
			primaryViewGroup();
			scanning_layout.setVisibility(View.GONE);
			device_number_and_address_layout.setVisibility(View.VISIBLE);
			deblock_and_reservation_layout.setVisibility(View.GONE);
			cancel_book_and_finish_book_layout.setVisibility(View.GONE);
			charge_and_time_charge_layout.setVisibility(View.GONE);
			cancel_time_and_finish_time_layout.setVisibility(View.GONE);
			charging_layout.setVisibility(View.GONE);
			charge_record_layout.setVisibility(View.GONE);
			device_abnormal_layout.setVisibility(View.VISIBLE);
		} else if("other".equals(status)){
			hadPaySuccess = false;
			if(charge_statu_iv != null){
				charge_statu_iv.setVisibility(View.VISIBLE);
				charge_statu_iv.setBackgroundResource(R.drawable.icon_device_none);
			}
			scanning_layout.setVisibility(View.VISIBLE);
			device_number_and_address_layout.setVisibility(View.GONE);
			deblock_and_reservation_layout.setVisibility(View.GONE);
			cancel_book_and_finish_book_layout.setVisibility(View.GONE);
			charge_and_time_charge_layout.setVisibility(View.GONE);
			cancel_time_and_finish_time_layout.setVisibility(View.GONE);
			charging_layout.setVisibility(View.GONE);
			charge_record_layout.setVisibility(View.GONE);
			device_abnormal_layout.setVisibility(View.GONE);
			primaryViewGroup();
			handler.removeCallbacks(getTactiveRunable);
		}
	}
	
	/**
	 * Stops the dot animation and removes the dots. Setting dots to null lets the next charging
	 * view rebuild them and makes setCurDot ignore any late step message.
	 */
	private void primaryViewGroup(){
		viewGroup.removeAllViews();
		viewGroup.setVisibility(View.GONE);
		viewHandler.removeCallbacks(runnable);
		dots = null;
	}
	
	/**
	 * One confirm dialog for all request kinds. On confirm, the keyboard is hidden and the
	 * matching request goes to device.deviceNumber. If device is null, the dialog closes without
	 * sending anything. A type that matches none of the branches leaves the title and message
	 * unset.
	 */
	private void showDialog(final int type) {
		MyDialog.Builder alertDialog = new MyDialog.Builder(getActivity());
		if (type == DIALOG_DEBLOCK) {
			alertDialog.setTitle(R.string.confirm_deblock);
			alertDialog.setMessage(R.string.confirm_deblock_hint);
		} else if(type == DIALOG_RESERVATION){
			alertDialog.setTitle(R.string.confirm_reservation);
			alertDialog.setMessage(R.string.confirm_reservation_hint);
		}else if(type == DIALOG_CHARGE){
			alertDialog.setTitle(R.string.confirm_charge);
			alertDialog.setMessage(R.string.confirm_charge_hint);
		}else if(type == DIALOG_CANCEL_BOOK){
			alertDialog.setTitle(R.string.confirm_cancel_book);
			alertDialog.setMessage(R.string.confirm_cancel_book_hint);
		}else if(type == DIALOG_FINISH_BOOK){
			alertDialog.setTitle(R.string.confirm_finish_book);
			alertDialog.setMessage(R.string.confirm_finish_book_hint);
		}else if(type == DIALOG_CANCEL_TIMING){
			alertDialog.setTitle(R.string.confirm_cancel_timing);
			alertDialog.setMessage(R.string.confirm_cancel_timing_hint);
		}else if(type == DIALOG_FIINISH_TIMING){
			alertDialog.setTitle(R.string.confirm_finish_timing);
			alertDialog.setMessage(R.string.confirm_finish_timing_hint);
		}else if(type == DIALOG_STOP_CHARGE){
			alertDialog.setTitle(R.string.stop_charge_dialog_title);
			alertDialog.setMessage(R.string.stop_charge_dialog_title_message);
		}
		alertDialog.setPositiveButton(R.string.sure,new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					hideKeyBoard();
					dialog.dismiss();
					if(device != null){
						if (type == DIALOG_DEBLOCK) {
							debLock(device.deviceNumber);
						} else if(type == DIALOG_RESERVATION){
							reservation(device.deviceNumber);
						} else if(type == DIALOG_CHARGE){
							startCharge(device.deviceNumber);
						}else if(type == DIALOG_CANCEL_BOOK){
							cancelBook(device.deviceNumber);
						}else if(type == DIALOG_FINISH_BOOK){
							finishBook(device.deviceNumber);
						}else if(type == DIALOG_CANCEL_TIMING){
							cancelTiming(device.deviceNumber);
						}else if(type == DIALOG_FIINISH_TIMING){
							finishTiming(device.deviceNumber);
						}else if(type == DIALOG_STOP_CHARGE){
							stopCharge(device.deviceNumber);
						}
					}
				}
		});
		alertDialog.setNegativeButton(R.string.cancel,new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		alertDialog.create().show();
	}
	
	/**
	 * Lets the user pick a start time for timed charging. The picker's dateStr is read when the
	 * user confirms, not when the dialog opens, and is passed as started_at.
	 */
	private void showTimeDialog() {
		View contentView = inflater.inflate(R.layout.select_date_and_time_layout, null);
		final DateAndTimePicker dateAndTimePicker = (DateAndTimePicker) contentView.findViewById(R.id.timepicker);
		MyDialog.Builder alertDialog = new MyDialog.Builder(getActivity());
		alertDialog.setTitle(R.string.select_timing_charge_time);
		dateAndTimePicker.setDateString("");
		alertDialog.setContentView(contentView);
		alertDialog.setPositiveButton(R.string.sure,new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				hideKeyBoard();
				dialog.dismiss();
				if(device != null){
					String started_at = dateAndTimePicker.dateStr;
					timingCharge(device.deviceNumber,started_at);
				}
			}
		});
		alertDialog.setNegativeButton(R.string.cancle,new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		alertDialog.create().show();
	}

	/**
	 * Hides the soft keyboard from whichever view currently has focus, so it does not stay open
	 * after a dialog closes.
	 */
	protected void hideKeyBoard(){
		InputMethodManager inputMsg = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		if(inputMsg.isActive()){
			View  curView = getActivity().getCurrentFocus();
			if(curView != null){
				inputMsg.hideSoftInputFromWindow(curView.getWindowToken(),0);
			}
		}
	}
	
	/**
	 * Request pattern shared by all the request methods below: show the overlay, queue the
	 * request, and on code 0 post a success code (here 2, which sets lastAction 1). On success the
	 * overlay stays up until a poll confirms the new status; any error hides it and shows the
	 * server's dialog text or a fixed failure string. This one also sets loadingTip itself because
	 * the automatic unlock calls it without going through a button.
	 */
	private void debLock(final String deviceNum){
		loadingTip.setText("正在启动解锁");
		loading.setVisibility(View.VISIBLE);
		DebLoclDeviceInvokeItem item = new DebLoclDeviceInvokeItem(deviceNum);
		HttpRequestAsyncTaskQueue.getInstance().AddTask(new HttpTextAsyncTask(item).SetRequestType(0),new OnHttpRequestTextListener() {
			@Override
			public void OnSuccess(HttpInvokeItem item, boolean isCache,String cacheFilePath) {
				DebLoclDeviceInvokeItem.DebLoclDeviceResult result = ((DebLoclDeviceInvokeItem)item).getOutput();
				if(result != null){
					if(result.code == 0){
						handler.sendEmptyMessage(2);
					}else{
						handler.sendEmptyMessage(0);
						// On a refused unlock the device is dropped, so the next poll asks with an
						// empty number.
						deviceNumber = "";
						ChargeMirorenApplication.showToast(result.dialog);
					}	
				}else{
					handler.sendEmptyMessage(0);
					ChargeMirorenApplication.showToast(R.string.deblock_fail);
				}
			}

			@Override
			public void OnProgress(long total_bytes, long downloaded_bytes) {
			}

			@Override
			public void OnFail(boolean isCache, String reason) {
				handler.sendEmptyMessage(0);
				ChargeMirorenApplication.getInstance().showFailedReason(reason);
			}
		});
	}
	
	/**
	 * Books the charger; success posts 3, which sets lastAction 3.
	 */
	private void reservation(final String deviceNum){
		loading.setVisibility(View.VISIBLE);
		ReservationDeviceInvokeItem item = new ReservationDeviceInvokeItem(deviceNum);
		HttpRequestAsyncTaskQueue.getInstance().AddTask(new HttpTextAsyncTask(item).SetRequestType(0),new OnHttpRequestTextListener() {
			@Override
			public void OnSuccess(HttpInvokeItem item, boolean isCache,String cacheFilePath) {
				ReservationDeviceInvokeItem.ReservationDeviceResult result = ((ReservationDeviceInvokeItem)item).getOutput();
				if(result != null){
					if(result.code == 0){
						handler.sendEmptyMessage(3);
					}else{
						handler.sendEmptyMessage(0);
						ChargeMirorenApplication.showToast(result.dialog);
					}	
				}else{
					handler.sendEmptyMessage(0);
					ChargeMirorenApplication.showToast(R.string.reservation_fail);
				}
			}

			@Override
			public void OnProgress(long total_bytes, long downloaded_bytes) {
			}

			@Override
			public void OnFail(boolean isCache, String reason) {
				handler.sendEmptyMessage(0);
				ChargeMirorenApplication.getInstance().showFailedReason(reason);
			}
		});
	}
	
	/**
	 * Sets a timed start; started_at is the picker string. Success posts 4, which sets lastAction
	 * 6.
	 */
	private void timingCharge(final String deviceNum,String started_at){
		loading.setVisibility(View.VISIBLE);
		TimmingDeviceInvokeItem item = new TimmingDeviceInvokeItem(deviceNum, started_at);
		HttpRequestAsyncTaskQueue.getInstance().AddTask(new HttpTextAsyncTask(item).SetRequestType(0),new OnHttpRequestTextListener() {
			@Override
			public void OnSuccess(HttpInvokeItem item, boolean isCache,String cacheFilePath) {
				TimmingDeviceInvokeItem.TimmingDeviceResult result = ((TimmingDeviceInvokeItem)item).getOutput();
				if(result != null){
					if(result.code == 0){
						handler.sendEmptyMessage(4);
					}else{
						handler.sendEmptyMessage(0);
						ChargeMirorenApplication.showToast(result.dialog);
					}	
				}else{
					handler.sendEmptyMessage(0);
					ChargeMirorenApplication.showToast(R.string.timing_charge_fail);
				}
			}

			@Override
			public void OnProgress(long total_bytes, long downloaded_bytes) {
			}

			@Override
			public void OnFail(boolean isCache, String reason) {
				handler.sendEmptyMessage(0);
				ChargeMirorenApplication.getInstance().showFailedReason(reason);
			}
		});
	}
	
	/**
	 * Starts charging; success posts 5, which sets lastAction 2 and zeroes the duration counters.
	 */
	private void startCharge(final String deviceNum){
		loading.setVisibility(View.VISIBLE);
		StartChargeInvokeItem item = new StartChargeInvokeItem(deviceNum);
		HttpRequestAsyncTaskQueue.getInstance().AddTask(new HttpTextAsyncTask(item).SetRequestType(0),new OnHttpRequestTextListener() {
			@Override
			public void OnSuccess(HttpInvokeItem item, boolean isCache,String cacheFilePath) {
				StartChargeInvokeItem.StartChargeResult result = ((StartChargeInvokeItem)item).getOutput();
				if(result != null){
					if(result.code == 0){
						handler.sendEmptyMessage(5);
					}else{
						handler.sendEmptyMessage(0);
						ChargeMirorenApplication.showToast(result.dialog);
					}	
				}else{
					handler.sendEmptyMessage(0);
					ChargeMirorenApplication.showToast(R.string.start_charge_fail);
				}
			}

			@Override
			public void OnProgress(long total_bytes, long downloaded_bytes) {
			}

			@Override
			public void OnFail(boolean isCache, String reason) {
				handler.sendEmptyMessage(0);
				ChargeMirorenApplication.getInstance().showFailedReason(reason);
			}
		});
	}
	
	/**
	 * Cancels a booking; success posts 6, which sets lastAction 4.
	 */
	private void cancelBook(final String deviceNum){
		loading.setVisibility(View.VISIBLE);
		CancleReservationDeviceInvokeItem item = new CancleReservationDeviceInvokeItem(deviceNum);
		HttpRequestAsyncTaskQueue.getInstance().AddTask(new HttpTextAsyncTask(item).SetRequestType(0),new OnHttpRequestTextListener() {
			@Override
			public void OnSuccess(HttpInvokeItem item, boolean isCache,String cacheFilePath) {
				CancleReservationDeviceInvokeItem.CancleReservationResult result = ((CancleReservationDeviceInvokeItem)item).getOutput();
				if(result != null){
					if(result.code == 0){
						handler.sendEmptyMessage(6);
					}else{
						handler.sendEmptyMessage(0);
						ChargeMirorenApplication.showToast(result.dialog);
					}	
				}else{
					handler.sendEmptyMessage(0);
					ChargeMirorenApplication.showToast(R.string.cancel_reservation_fail);
				}
			}

			@Override
			public void OnProgress(long total_bytes, long downloaded_bytes) {
			}

			@Override
			public void OnFail(boolean isCache, String reason) {
				handler.sendEmptyMessage(0);
				ChargeMirorenApplication.getInstance().showFailedReason(reason);
			}
		});
	}
	
	/**
	 * Ends a booking; success posts 7, which sets lastAction 5. Both callbacks do nothing once the
	 * activity is gone or finishing.
	 */
	private void finishBook(final String deviceNum){
		loading.setVisibility(View.VISIBLE);
		FinishReservationDeviceInvokeItem item = new FinishReservationDeviceInvokeItem(deviceNum);
		HttpRequestAsyncTaskQueue.getInstance().AddTask(new HttpTextAsyncTask(item).SetRequestType(0),new OnHttpRequestTextListener() {
			@Override
			public void OnSuccess(HttpInvokeItem item, boolean isCache,String cacheFilePath) {
				if(getActivity() != null && !getActivity().isFinishing()){
					FinishReservationDeviceInvokeItem.FinishReservationDeviceResult result = ((FinishReservationDeviceInvokeItem)item).getOutput();
					if(result != null){
						if(result.code == 0){
							handler.sendEmptyMessage(7);
						}else{
							handler.sendEmptyMessage(0);
							ChargeMirorenApplication.showToast(result.dialog);
						}	
					}else{
						handler.sendEmptyMessage(0);
						ChargeMirorenApplication.showToast(R.string.finish_reservation_fail);
					}
				}
			}

			@Override
			public void OnProgress(long total_bytes, long downloaded_bytes) {
			}

			@Override
			public void OnFail(boolean isCache, String reason) {
				if(getActivity() != null && !getActivity().isFinishing()){
					handler.sendEmptyMessage(0);
					ChargeMirorenApplication.getInstance().showFailedReason(reason);
				}
			}
		});
	}
	
	/**
	 * Cancels a timed start; success posts 8, which sets lastAction 7.
	 */
	private void cancelTiming(final String deviceNum){
		loading.setVisibility(View.VISIBLE);
		CancleTimmingDeviceInvokeItem item = new CancleTimmingDeviceInvokeItem(deviceNum);
		HttpRequestAsyncTaskQueue.getInstance().AddTask(new HttpTextAsyncTask(item).SetRequestType(0),new OnHttpRequestTextListener() {
			@Override
			public void OnSuccess(HttpInvokeItem item, boolean isCache,String cacheFilePath) {
				CancleTimmingDeviceInvokeItem.CancleTimmingDeviceResult result = ((CancleTimmingDeviceInvokeItem)item).getOutput();
				if(result != null){
					if(result.code == 0){
						handler.sendEmptyMessage(8);
					}else{
						handler.sendEmptyMessage(0);
						ChargeMirorenApplication.showToast(result.dialog);
					}	
				}else{
					handler.sendEmptyMessage(0);
					ChargeMirorenApplication.showToast(R.string.cancel_timing_fail);
				}
			}

			@Override
			public void OnProgress(long total_bytes, long downloaded_bytes) {
			}

			@Override
			public void OnFail(boolean isCache, String reason) {
				handler.sendEmptyMessage(0);
				ChargeMirorenApplication.getInstance().showFailedReason(reason);
			}
		});
	}
	
	/**
	 * Ends a timed start; success posts 9, which sets lastAction 8. It has the same activity guard
	 * as finishBook.
	 */
	private void finishTiming(final String deviceNum){
		loading.setVisibility(View.VISIBLE);
		FinishTimmingDeviceInvokeItem item = new FinishTimmingDeviceInvokeItem(deviceNum);
		HttpRequestAsyncTaskQueue.getInstance().AddTask(new HttpTextAsyncTask(item).SetRequestType(0),new OnHttpRequestTextListener() {
			@Override
			public void OnSuccess(HttpInvokeItem item, boolean isCache,String cacheFilePath) {
				if(getActivity() != null && !getActivity().isFinishing()){
					FinishTimmingDeviceInvokeItem.FinishTimmingDeviceResult result = ((FinishTimmingDeviceInvokeItem)item).getOutput();
					if(result != null){
						if(result.code == 0){
							handler.sendEmptyMessage(9);
						}else{
							handler.sendEmptyMessage(0);
							ChargeMirorenApplication.showToast(result.dialog);
						}	
					}else{
						handler.sendEmptyMessage(0);
						ChargeMirorenApplication.showToast(R.string.finish_timing_fail);
					}
				}
			}
			
			@Override
			public void OnProgress(long total_bytes, long downloaded_bytes) {
			}
			
			@Override
			public void OnFail(boolean isCache, String reason) {
				if(getActivity() != null && !getActivity().isFinishing()){
					handler.sendEmptyMessage(0);
					ChargeMirorenApplication.getInstance().showFailedReason(reason);
				}
			}
		});
	}
	
	/**
	 * Stops charging; success posts 10, which sets lastAction 10 so later polls wait for '充电结束'.
	 */
	private void stopCharge(final String deviceNum){
		loading.setVisibility(View.VISIBLE);
		StopChargeInvokeItem item = new StopChargeInvokeItem(deviceNum);
		HttpRequestAsyncTaskQueue.getInstance().AddTask(new HttpTextAsyncTask(item).SetRequestType(0),new OnHttpRequestTextListener() {
			@Override
			public void OnSuccess(HttpInvokeItem item, boolean isCache,String cacheFilePath) {
				StopChargeInvokeItem.StopChargeResult result = ((StopChargeInvokeItem)item).getOutput();
				if(result != null){
					if(result.code == 0){
						handler.sendEmptyMessage(10);
					}else{
						handler.sendEmptyMessage(0);
						ChargeMirorenApplication.showToast(result.dialog);
					}
				}else{
					handler.sendEmptyMessage(0);
					ChargeMirorenApplication.showToast(R.string.stop_charge_fail);
				}
			}

			@Override
			public void OnProgress(long total_bytes, long downloaded_bytes) {
			}

			@Override
			public void OnFail(boolean isCache, String reason) {
				handler.sendEmptyMessage(0);
				ChargeMirorenApplication.getInstance().showFailedReason(reason);
			}
		});
	}
	
	/**
	 * Takes the scanner's result for request 0x74. The scanned device is rendered at once with
	 * lastAction 12, so an idle charger with no holder is unlocked automatically, and a poll is
	 * scheduled five seconds later. Without a device nothing is rendered.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			if (0x74 == requestCode) {
				// Assumes data is present whenever the result is RESULT_OK.
				chargeRecord = (ChargeRecord) data.getSerializableExtra("charge_record");
				device = (Device) data.getSerializableExtra("device");
				from = "from_scanning";
				if(device != null ){
					deviceNumber = device.deviceNumber;
					ChargeMirorenApplication.lastAction = 12;
					handler.sendEmptyMessage(1);
					handler.postDelayed(getTactiveRunable, 5000);
				}
			}
		}
	}
	
	/**
	 * Handles the scan-success broadcast the same way as onActivityResult, but polls immediately
	 * instead of after five seconds.
	 */
	private class MyReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent != null){
				String action = intent.getAction();
				Log.e("e", "action------------->>>" + action);
				if("com.chargedot.lianzhuang.SCANNING_CODE_SUCCESS_ACTION_FROM_CONTROL".equals(action)){
					chargeRecord = (ChargeRecord) intent.getSerializableExtra("charge_record");
					device = (Device) intent.getSerializableExtra("device");
					if(device != null ){
						deviceNumber = device.deviceNumber;
						ChargeMirorenApplication.lastAction = 12;
						handler.sendEmptyMessage(1);
						getTactive(deviceNumber);
					}
				}
			}
		}
	}
	
	/**
	 * Formats seconds as hours and minutes, dropping leftover seconds. For example 3725 gives hour
	 * 1 and minute 2, so '1小时2分'; 125 gives '2分'.
	 */
	private String getTimer(int duration) {
		int hour = duration / 3600;
		int minute = duration % 3600 / 60;
		int i = duration % 60;
		String str ;
		if(hour > 0){
			str = hour + "小时" + minute + "分";
		}else{
			str = minute + "分";
		}
		return str;
	}
	
	
	/**
	 * Public entry for another screen to hand over a device, bill and origin. Like a scan, it sets
	 * lastAction 12, renders at once and polls; a null device is ignored and leaves all fields
	 * unchanged.
	 */
	public void setData(Device device,ChargeRecord chargeRecord,String from){
		if(device != null){
			this.device = device;
			this.chargeRecord = chargeRecord;
			this.from = from;
			if(this.device != null ){
				deviceNumber = device.deviceNumber;
				ChargeMirorenApplication.lastAction = 12;
				handler.sendEmptyMessage(1);
				getTactive(deviceNumber);
			}
		}
	}
	
	/**
	 * Bottom sheet with three choices, in the order they are passed: Alipay fetches pay info, the
	 * second only shows an unsupported notice, and balance runs the pay check request. Both paying
	 * choices read chargeRecord when tapped.
	 */
	private void showBottomDialog(){
		ShowPayBottomDialog.showBottomDialog(getActivity(), null, new IBottomDialogListener(){
			@Override
			public void onClicked() {
				payType = "支付宝";
				getPayInfo(chargeRecord.orderNumber);
			}
		},new IBottomDialogListener(){
			@Override
			public void onClicked() {
				ChargeMirorenApplication.showToast("暂不支持");
			}
		} ,new IBottomDialogListener(){
			@Override
			public void onClicked() {
				payType = "余额";
				pay(chargeRecord.orderNumber);
			}
		});
	}
	
	/**
	 * Balance payment. Code 0 sets hadPaySuccess and shows a toast but does not change the views;
	 * the finished view uses the flag when it is next rendered without a bill.
	 */
	private void pay(String orderNumber){
		loading.setVisibility(View.VISIBLE);
		CheckPayInvokeItem item = new CheckPayInvokeItem(orderNumber);
		HttpRequestAsyncTaskQueue.getInstance().AddTask(new HttpTextAsyncTask(item).SetRequestType(0),new OnHttpRequestTextListener() {
			@Override
			public void OnSuccess(HttpInvokeItem item, boolean isCache,String cacheFilePath) {
				handler.sendEmptyMessage(0);
				CheckPayInvokeItem.CheckPayResult result = ((CheckPayInvokeItem)item).getOutput();
				if(result != null){
					if(result.code == 0){
						hadPaySuccess = true;
						ChargeMirorenApplication.showToast(R.string.pay_success);
					}else{
						ChargeMirorenApplication.showToast(result.dialog);
					}
				}
			}

			@Override
			public void OnProgress(long total_bytes, long downloaded_bytes) {
			}

			@Override
			public void OnFail(boolean isCache, String reason) {
				handler.sendEmptyMessage(0);
			}
		});
	}
	
	/**
	 * Fetches the signed order string for payType. Only the Alipay channel with a non-empty
	 * pay_info goes on to the SDK.
	 */
	private void getPayInfo(String orderNumber){
		loading.setVisibility(View.VISIBLE);
		GetPayInfoInvokeItem item = new GetPayInfoInvokeItem(orderNumber, payType);
		HttpRequestAsyncTaskQueue.getInstance().AddTask(new HttpTextAsyncTask(item).SetRequestType(0),new OnHttpRequestTextListener() {
			@Override
			public void OnSuccess(HttpInvokeItem item, boolean isCache,String cacheFilePath) {
				handler.sendEmptyMessage(0);
				GetPayInfoInvokeItem.GetPayInfoResult result = ((GetPayInfoInvokeItem)item).getOutput();
				if(result != null){
					if(result.code == 0){
						if("支付宝".equals(payType) && !TextUtils.isEmpty(result.pay_info)){
							alipay(result.pay_info);
						}
					}else{
						ChargeMirorenApplication.showToast(result.dialog);
					}
				}
			}

			@Override
			public void OnProgress(long total_bytes, long downloaded_bytes) {
			}

			@Override
			public void OnFail(boolean isCache, String reason) {
				handler.sendEmptyMessage(0);
			}
		});
	}
	
	/**
	 * PayTask.pay blocks until the Alipay flow returns, so it runs on a new thread, and the result
	 * string is posted to myHandle as message 3 for the view updates.
	 */
	private void alipay(final String orderInfo) {
		try {
			new Thread() {
				public void run() {
					PayTask alipay = new PayTask(getActivity());
					String result = alipay.pay(orderInfo,true);
					Message msg = myHandle.obtainMessage();
					msg.what = 3;
					msg.obj = result;
					myHandle.sendMessage(msg);
				}
			}.start();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Handles Alipay results apart from handler, so its message code 3 does not mix with handler's
	 * code 3.
	 */
	Handler myHandle = new Handler() {
		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 3: {
				PayResult payResult = new PayResult((String) msg.obj);
				String resultInfo = payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				// Status 9000 is handled as success and marks the screen paid at once; 8000 only
				// reports that the result is being confirmed. Any other status changes nothing.
				if (TextUtils.equals(resultStatus, "9000")) {
					ChargeMirorenApplication.showToast("支付成功");
					hadPaySuccess = true;
					stop_charge_btn.setVisibility(View.GONE);
					charge_status_tv.setText("已支付");
					charge_status_layout.setBackgroundResource(R.drawable.shape_main_button_bg);
				} else if(TextUtils.equals(resultStatus, "8000")){
					ChargeMirorenApplication.showToast("支付结果确认中");
				}
			}
				break;
			case 4:
				break;
			default:
				break;
			}
		}
	};
	
	/** 按已充电量估算可行驶的距离 **/
	private void setCanDriverRang(Device device){
		// With no device, the range shows 0.
		if(device == null){
			can_driving_range_tv.setText(NumberFormatUtil.formatFloat(0.0,"#.##"));
		}else{
			// Range is 6 per unit of energy after dividing by 1000. For example a total of 2500
			// gives 2.5 and then 15.0, which falls in the '#.#' tier.
			double addDistance = 6 * ((device.peakElecQuantity + device.normalElecQuantity + device.troughElecQuantity) / 1000.0);
			if(addDistance < 0){
				addDistance = 0;
			}
			// Fewer decimals as the value grows: under 10 uses '#.##', 10 up to 100 uses '#.#',
			// and 100 or more is truncated to an integer, so 123.9 shows as 123.
			if(addDistance < 10){
				can_driving_range_tv.setText(NumberFormatUtil.formatFloat(addDistance,"#.##"));
			}else if(addDistance >= 10 && addDistance < 100 ){
				can_driving_range_tv.setText(NumberFormatUtil.formatFloat(addDistance,"#.#"));
			}else if(addDistance >= 100){
				can_driving_range_tv.setText(String.valueOf((int)addDistance));
			}
		}
	}
	
	/**
	 * Same tiers as the Device version, but the caller passes the value already multiplied, and
	 * this method only divides by 1000; negative input is shown as 0.
	 */
	private void setCanDriverRang(double d){
		if(d < 0){
			d = 0;
		}
		double addDistance = d / 1000.0;
		if(addDistance < 10){
			can_driving_range_tv.setText(NumberFormatUtil.formatFloat(addDistance,"#.##"));
		}else if(addDistance >= 10 && addDistance < 100 ){
			can_driving_range_tv.setText(NumberFormatUtil.formatFloat(addDistance,"#.#"));
		}else if(addDistance >= 100){
			can_driving_range_tv.setText(String.valueOf((int)addDistance));
		}
	}
	
	/**
	 * Builds three 15x15 dots with only the first one visible and adds them to viewGroup; the
	 * animation then fills them in one at a time.
	 */
	private void initDot() {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(15,15);
		layoutParams.setMargins(6, 3, 6, 3);
		dots = new ImageView[3];
		for (int i = 0; i < dots.length; i++) {
			dot = new ImageView(getActivity());
			dot.setLayoutParams(layoutParams);
			dots[i] = dot;
			dots[i].setTag(i);
			dots[i].setBackgroundResource(R.drawable.icon_point_bg);
			dots[i].setVisibility(View.INVISIBLE);
			if (i == 0) {
				dots[i].setVisibility(View.VISIBLE);
			}
			viewGroup.addView(dots[i]);
		}
	}
	
	/**
	 * One animation step: find the first invisible dot and show every dot up to it. Starting from
	 * visible, hidden, hidden, the steps go to position 1, then 2, and when no dot is hidden next
	 * stays 0, so the row falls back to one dot. It repeats every autoChangeTime ms until
	 * primaryViewGroup or onDestroy removes it.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			int next = 0;
			for (int i = 0; i < viewGroup.getChildCount(); i++) {
				if(viewGroup.getChildAt(i).getVisibility() == View.INVISIBLE){
					next = i;
					break;
				}
			}
			viewHandler.sendEmptyMessage(next);
			viewHandler.postDelayed(runnable,autoChangeTime);
		}
	};
	/**
	 * A separate handler because the step positions 0 to 2 are sent as message codes, which
	 * handler would read as hide-overlay, render and lastAction updates.
	 */
	private Handler viewHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			setCurDot(msg.what);
		}
	};

	/**
	 * Shows the dots at indexes up to position and hides the rest; a step that arrives after dots
	 * was cleared does nothing.
	 */
	private void setCurDot(int position) {
		if(dots != null){
			for (int i = 0; i < viewGroup.getChildCount(); i++) {
				if(i <= position){
					viewGroup.getChildAt(i).setVisibility(View.VISIBLE);
				}else{
					viewGroup.getChildAt(i).setVisibility(View.INVISIBLE);
				}
			}
		}
	}
}
