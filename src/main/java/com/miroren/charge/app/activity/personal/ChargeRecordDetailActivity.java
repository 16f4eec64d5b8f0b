/*
 * Shows one charging order's details and lets the user pay for it while it is unpaid. onCreate
 * reads the order number from the intent and, if it is non-empty, queues a detail request. The
 * request callback stores the record in chargeRecord and posts messages to handler: what 0 hides
 * the loading view and what 2 fills the views and the fee list. Paying opens a bottom dialog. The
 * Alipay choice fetches pay info and runs the Alipay SDK on a worker thread, whose result returns
 * as message 3. The balance choice calls the check-pay request directly. Each successful path
 * marks the local record paid, hides the pay button and switches the status background.
 */
package com.miroren.charge.app.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.miroren.charge.app.BaseActivity;
import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.thirdPart.alipay.PayResult;
import com.miroren.charge.app.callback.IBottomDialogListener;
import com.miroren.charge.app.entitiy.ChargeRecord;
import com.miroren.charge.app.entitiy.Fee;
import com.miroren.charge.app.invokeitems.personal.CheckPayInvokeItem;
import com.miroren.charge.app.invokeitems.personal.GetChargeRecordDetailInvokeItem;
import com.miroren.charge.app.invokeitems.personal.GetPayInfoInvokeItem;
import com.miroren.charge.app.utils.NumberFormatUtil;
import com.miroren.charge.app.widget.view.ShowPayBottomDialog;
import com.chargedot.library.listener.OnHttpRequestTextListener;
import com.chargedot.library.net.HttpInvokeItem;
import com.chargedot.library.net.HttpRequestAsyncTaskQueue;
import com.chargedot.library.net.HttpTextAsyncTask;

import java.util.ArrayList;

/**
 * 充电记录详情
 */
public class ChargeRecordDetailActivity extends BaseActivity {

	/**
	 * These view references are bound in initView, which onCreate runs before initListener because
	 * the listeners attach to pay_now_btn and to other views looked up there.
	 */
	private TextView had_charge_plow_tv;
	private TextView had_charge_time_tv;
	private TextView can_driving_range_tv;
	private TextView charge_fee_tv;
	private TextView charge_status_tv;
	private TextView charge_device_type_tv;
	private TextView device_provide_and_device_address;
	private Button pay_now_btn;
	private View loading;
	
	/**订单号*/
	private String orderNumber;
	private String yuan="";
	
	/**订单记录*/
	private ChargeRecord chargeRecord;
	
	/**费用详情信息*/
	private ArrayList<Fee> feeDatas=new ArrayList<Fee>();
	
	/**支付方式*/
	private String payType="支付宝";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_charge_record_detail);
		
		// The extra may be absent. In that case no request is made, the loading view stays hidden,
		// chargeRecord stays null, and the pay and order-detail clicks do nothing.
		orderNumber=getIntent().getStringExtra("order_number");//上个页面应该传递了订单号
		yuan=getResources().getString(R.string.yuan);
		
		/** 初始化视图控件  */
		initView();
		
		/** 初始化监听器 */
		initListener();
		if(!TextUtils.isEmpty(orderNumber)) {
			loading.setVisibility(View.VISIBLE);
			getData();
		}
	}
	
	@Override
	public void initView() {
		TextView titleTV=(TextView) findViewById(R.id.middle_title_tv);
		titleTV.setText(R.string.order_manager_detail);
		loading=findViewById(R.id.loading);
		had_charge_plow_tv=(TextView) findViewById(R.id.had_charge_plow_tv);
		had_charge_time_tv=(TextView) findViewById(R.id.had_charge_time_tv);
		can_driving_range_tv=(TextView) findViewById(R.id.can_driving_range_tv);
		charge_fee_tv=(TextView) findViewById(R.id.charge_fee_tv);
		charge_status_tv=(TextView) findViewById(R.id.charge_status_tv);
		charge_device_type_tv=(TextView) findViewById(R.id.charge_device_type_tv);
		device_provide_and_device_address=(TextView) findViewById(R.id.device_provide_and_device_address);
		pay_now_btn=(Button) findViewById(R.id.pay_now_btn);
	}

	@Override
	public void initListener() {
		findViewById(R.id.back_layout).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				back();
			}
		});
	
		// This only acts once the detail request has stored a record, so taps during loading are
		// ignored.
		pay_now_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(chargeRecord != null){
					showBottomDialog();
				}
			}
		});
		
		// This opens even before the record loads, and in that case the passed fee list is still
		// empty.
		findViewById(R.id.payment_layout).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(ChargeRecordDetailActivity.this,ChargeFeeDetailActivity.class);
				intent.putExtra("fee_datas", feeDatas);
				startActivity(intent);
				setStartActivityAnimation();
			}
		});
		
		// This passes the order number from the loaded record rather than the one read from the
		// intent.
		findViewById(R.id.charge_detail_layout).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(chargeRecord != null){
					Intent orderDetailintent = new Intent(ChargeRecordDetailActivity.this, OrderDetailActivity.class);
					orderDetailintent.putExtra("order_number", chargeRecord.orderNumber);
					startActivity(orderDetailintent);
					setStartActivityAnimation();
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
	protected void onDestroy() {
		super.onDestroy();
		ChargeMirorenApplication.removeActivity(this);
	}
	
	
	
	/** 获取充电记录详情 */
	private void getData(){
		GetChargeRecordDetailInvokeItem getChargeRecordDetailInvokeItem = new GetChargeRecordDetailInvokeItem(orderNumber);
		// Both callbacks check isFinishing so that a closing activity neither gets toasts nor gets
		// its views touched. Message 0 always hides the loading view. The record is kept and
		// message 2 is posted only when code is 0 and chargeRecord is non-null. A non-zero code
		// shows the server's dialog text.
		HttpRequestAsyncTaskQueue.getInstance().AddTask(new HttpTextAsyncTask(getChargeRecordDetailInvokeItem).SetRequestType(0), new OnHttpRequestTextListener() {

			@Override
			public void OnSuccess(HttpInvokeItem obj, boolean isCache, String content) {
				
				if (!isFinishing()) {
					handler.sendEmptyMessage(0);
					GetChargeRecordDetailInvokeItem.GetChargeRecordDetailResult output = ((GetChargeRecordDetailInvokeItem) obj).getOutput();
					if (null != output) {
						if(output.code==0){
							if(output.chargeRecord != null){
								chargeRecord=output.chargeRecord;
								handler.sendEmptyMessage(2);
							}
						}else {
							showToast(output.dialog);
						}
					}
				}
			}
			
			@Override
			public void OnProgress(long total_bytes, long downloaded_bytes) {
				
			}
			
			@Override
			public void OnFail(boolean isCache, String message) {
				
				if (!isFinishing()) {
					// On failure the loading view is hidden and the library's message is shown as
					// a toast.
					handler.sendEmptyMessage(0);
					showToast(message);
				}
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// A RESULT_OK result for request code 117 counts as a finished payment and applies the
		// same view and status changes as the in-page payment paths.
		if (resultCode == RESULT_OK && 117 == requestCode) {
			pay_now_btn.setVisibility(View.GONE);
			charge_status_tv.setBackgroundResource(R.drawable.shape_main_button_bg);
			chargeRecord.status = "已支付";
		}
	}
	 
	/**
	 * The handler is created while the activity is constructed on the main thread, so
	 * handleMessage runs there. This lets network callbacks and the Alipay worker thread update
	 * views safely through it.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what==0){
				//关闭对话框
				if(loading!= null){
					loading.setVisibility(View.GONE);
				}
			}else if(msg.what==2){
				//更新充电记录详情界面
				feeDatas.add(new Fee(chargeRecord.elec_cost,"充电费用"));
				feeDatas.add(new Fee(chargeRecord.service_cost,"服务费用"));
				feeDatas.add(new Fee(chargeRecord.payment,"实际支付"));
				
				if(!TextUtils.isEmpty(chargeRecord.chargeType)){
					charge_device_type_tv.setText(chargeRecord.chargeType);
				}
				
				// Energy is the sum of the peak, normal and trough quantities divided by 1000, and
				// the range is six times that energy. For example, 12000 + 8000 + 5000 = 25000
				// gives 25.0, and 6 × 25 = 150, shown as "150". The next line shows the same total
				// as "25度".
				can_driving_range_tv.setText(NumberFormatUtil.formatFloat(6.0*((chargeRecord.peakElecQuantity+chargeRecord.normalElecQuantity+chargeRecord.troughElecQuantity)/1000.0), "#.##")+"");
				// A duration in seconds becomes hours and minutes here, and leftover seconds are
				// dropped.
				had_charge_time_tv.setText(getTimer(chargeRecord.duration));
				had_charge_plow_tv.setText(NumberFormatUtil.formatFloat((chargeRecord.peakElecQuantity+chargeRecord.normalElecQuantity+chargeRecord.troughElecQuantity)/1000.0, "#.##")+"度");
				charge_fee_tv.setText(NumberFormatUtil.formatFloat(chargeRecord.payment, "#.##")+"元");
				charge_status_tv.setText(chargeRecord.status);
				// "待支付" gets the orange background and the pay button. "已支付" gets the main
				// background and no button. Any other status gets the orange background with no
				// button.
				if("待支付".equals(chargeRecord.status)) {
					charge_status_tv.setBackgroundResource(R.drawable.shape_oreange_button_normal_bg);
					pay_now_btn.setVisibility(View.VISIBLE);
				}else if("已支付".equals(chargeRecord.status)) {
					charge_status_tv.setBackgroundResource(R.drawable.shape_main_button_bg);
					pay_now_btn.setVisibility(View.GONE);
				}else {
					charge_status_tv.setBackgroundResource(R.drawable.shape_oreange_button_normal_bg);
					pay_now_btn.setVisibility(View.GONE);
				}
			}else if(msg.what==3) {
				//支付回调
				PayResult result = new PayResult((String) msg.obj);
				result.getResult();
				String resultStatus = result.getResultStatus();
				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					showToast(R.string.pay_success);
					charge_status_tv.setBackgroundResource(R.drawable.shape_main_button_bg);
					chargeRecord.status = "已支付";
					pay_now_btn.setVisibility(View.GONE);
				} else if(TextUtils.equals(resultStatus, "8000")) {
					showToast("支付结果确认中");
				}else {
					showToast("支付失败");
				}
			}
		}
	};
	
	/**
	 * 将秒格式化成"小时分"形式的字符串
	 * @param duration 秒数
	 * @return 格式化后的时长
	 */
	private String getTimer(int duration){
		// For example, 3725 seconds gives hour 1 and minute 2, so the text is "1小时2分". 125 seconds
		// gives hour 0, so the text is just "2分".
		int hour = duration / 3600;
		int minute = (duration % 3600) / 60;
		int second = duration % 60;
		String time="";
		if(hour > 0) {
			time = hour+"小时"+minute+"分";
		}else {
			time = minute + "分";
		}
		return time;
	}
	
	
	/** 底部弹出框 */
	private void showBottomDialog() {
		
		// The three listeners are passed in this order: Alipay, an option that only shows a
		// not-supported toast, and balance. Each click that pays sets payType first, because
		// getPayInfo sends payType and checks it again on success.
		ShowPayBottomDialog.showBottomDialog(ChargeRecordDetailActivity.this, null, new IBottomDialogListener() {

			@Override
			public void onClicked() {
				payType="支付宝";
				getPayInfo(chargeRecord.orderNumber);
			}
		}, new IBottomDialogListener() {

			@Override
			public void onClicked() {
				showToast("暂不支持");
			}
		}, new IBottomDialogListener() {
			
			@Override
			public void onClicked() {
				payType="余额";
				pay(chargeRecord.orderNumber);
			}
		});
	}
	
	
	/**
	 * 使用余额支付
	 * @param orderNumber 订单号
	 */
	private void pay(String orderNumber){
		
		// On success with code 0 the local record is marked paid, the button is hidden and a
		// success toast is shown. A non-zero code shows the server's dialog text. A failure only
		// hides the loading view, with no toast.
		loading.setVisibility(View.VISIBLE);
		CheckPayInvokeItem checkPayInvokeItem = new CheckPayInvokeItem(orderNumber);
		HttpRequestAsyncTaskQueue.getInstance().AddTask(new HttpTextAsyncTask(checkPayInvokeItem).SetRequestType(0), new OnHttpRequestTextListener() {

			@Override
			public void OnSuccess(HttpInvokeItem obj, boolean isCache, String content) {
				
				if (!isFinishing()) {
					handler.sendEmptyMessage(0);
					CheckPayInvokeItem.CheckPayResult output=((CheckPayInvokeItem) obj).getOutput();
					if(null != output){
						if(output.code==0) {
							pay_now_btn.setVisibility(View.GONE);
							charge_status_tv.setBackgroundResource(R.drawable.shape_main_button_bg);
							chargeRecord.status = "已支付";
							showToast(R.string.pay_success);
						}else {
							
							showToast(output.dialog);
						}
					}
				}
			}
			
			@Override
			public void OnProgress(long total_bytes, long downloaded_bytes) {
				
			}
			
			@Override
			public void OnFail(boolean isCache, String message) {
				
				if (!isFinishing()) {
					handler.sendEmptyMessage(0);
				}
			}
		});
	}
	
	/**
	 * 获取支付信息
	 * @param orderNumber 订单号
	 */
	private void getPayInfo(String orderNumber) {

		loading.setVisibility(View.VISIBLE);
		// payType is sent with the order number, so the server can return information for the
		// chosen method.
		GetPayInfoInvokeItem getPayInfoInvokeItem = new GetPayInfoInvokeItem(orderNumber,payType);
		HttpRequestAsyncTaskQueue.getInstance().AddTask(new HttpTextAsyncTask(getPayInfoInvokeItem).SetRequestType(0), new OnHttpRequestTextListener() {

			@Override
			public void OnSuccess(HttpInvokeItem obj, boolean isCache, String content) {
				
				handler.sendEmptyMessage(0);
				GetPayInfoInvokeItem.GetPayInfoResult output=((GetPayInfoInvokeItem) obj).getOutput();
				if(null != output){
					if(output.code==0){
						// Alipay is launched only when payType is Alipay and pay_info is
						// non-empty. Otherwise a code-0 response just hides the loading view.
						if("支付宝".equals(payType)&&!TextUtils.isEmpty(output.pay_info))
							alipay(output.pay_info);
					}else {
						ChargeMirorenApplication.showToast(output.dialog);
					}
				}
			}

			@Override
			public void OnProgress(long total_bytes, long downloaded_bytes) {
				
			}
			
			@Override
			public void OnFail(boolean isCache, String message) {
				
				handler.sendEmptyMessage(0);
			}
		});
	}
	
	/** 调用支付宝支付 */
	private void alipay(final String orderInfo) {
		try {
			// PayTask.pay blocks until the payment flow ends, so it runs on a new thread. Its raw
			// result string goes back to the main thread as handler message 3, which then parses
			// it with PayResult.
			Thread thread = new Thread() {

				public void run() {
					// 构造PayTask 对象
					PayTask alipay = new PayTask(ChargeRecordDetailActivity.this);
					// 调用支付接口，获取支付结果
					String result = alipay.pay(orderInfo, true);
					Message msg = new Message();
					msg.what = 3;
					msg.obj = result;
					handler.sendMessage(msg);
				}
			};
			thread.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
