/*
 * Shows the details of one charge record, looked up by the order number passed in the starting
 * intent. onCreate reads that number and, when it is not empty, shows the loading view and queues
 * a detail request. The response listener stores the record in chargeRecord and signals the
 * handler, which hides the loading view (message 0) and fills the four text views (message 2). The
 * handler also turns an Alipay result string (message 3), posted by alipay() from a worker thread,
 * into a toast.
 */
package com.miroren.charge.app.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.miroren.charge.app.BaseActivity;
import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.thirdPart.alipay.PayResult;
import com.miroren.charge.app.entitiy.ChargeRecord;
import com.miroren.charge.app.invokeitems.personal.GetChargeRecordDetailInvokeItem;
import com.chargedot.library.listener.OnHttpRequestTextListener;
import com.chargedot.library.net.HttpInvokeItem;
import com.chargedot.library.net.HttpRequestAsyncTaskQueue;
import com.chargedot.library.net.HttpTextAsyncTask;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity {

    /**
     * Read from the "order_number" intent extra in onCreate; when it is null or empty, getData()
     * is never called.
     */
    private String orderNumber;
	private ChargeRecord chargeRecord;
	private TextView order_number_tv,device_number_tv,charge_start_at_tv,charge_end_at_tv;
	private View loading;

	private String yuan = "";
	/**
	 * Created as a field on the main thread, so it runs on the main looper. View changes from the
	 * request callbacks and from the payment thread go through it: what 0 hides loading, 2 shows
	 * chargeRecord, 3 reads a payment result.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {
				if (loading != null) loading.setVisibility(View.GONE);
			}else if(msg.what == 2){
				// chargeRecord is assigned before message 2 is sent, so it is set here. Appending
				// "" turns each value into text, and a null field shows as "null".
				order_number_tv.setText(chargeRecord.orderNumber+"");
				device_number_tv.setText(chargeRecord.device_id+"");
				charge_start_at_tv.setText(chargeRecord.startedAt);
				charge_end_at_tv.setText(chargeRecord.finishedAt);
			}else if (msg.what == 3) {
				PayResult payResult = new PayResult((String) msg.obj);
				/**
				 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
				 */
				payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
				if (TextUtils.equals(resultStatus, "9000")) {
					showToast(R.string.pay_success);
				} else {
					// 判断resultStatus 为非“9000”则代表可能支付失败
					// “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
					if (TextUtils.equals(resultStatus, "8000")) {
						showToast("支付结果确认中");
					} else {
						// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
						showToast("支付失败");
					}
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);

		orderNumber = getIntent().getStringExtra("order_number");

		yuan = getResources().getString(R.string.yuan);

		initView();
		initListener();
		if (!TextUtils.isEmpty(orderNumber)) {
			loading.setVisibility(View.VISIBLE);
			getData();
		}
	}

	@Override
	public void initView() {
		((TextView) findViewById(R.id.middle_title_tv)).setText(R.string.order_manager_detail);
		loading = findViewById(R.id.loading);

		order_number_tv = (TextView) findViewById(R.id.order_number_tv);
		device_number_tv = (TextView) findViewById(R.id.device_number_tv);
		charge_start_at_tv = (TextView) findViewById(R.id.charge_start_at_tv);
		charge_end_at_tv = (TextView) findViewById(R.id.charge_end_at_tv);
	}

	@Override
	public void initListener() {
		findViewById(R.id.back_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
	}

	private void initData() {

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

	private void getData() {
		GetChargeRecordDetailInvokeItem mGetChargeRecordDetailInvokeItem = new GetChargeRecordDetailInvokeItem(orderNumber);

		HttpRequestAsyncTaskQueue.getInstance().AddTask(new HttpTextAsyncTask(mGetChargeRecordDetailInvokeItem).SetRequestType(0),
				new OnHttpRequestTextListener() {

					@Override
					public void OnSuccess(HttpInvokeItem item, boolean isCache, String cacheFilePath) {
						// A closing activity gets no handler messages or toasts from a late
						// response.
						if (!isFinishing()) {
							// Sent before the result is checked, so the loading view is hidden on
							// every success path, including a null result or a non-zero code.
							handler.sendEmptyMessage(0);
							GetChargeRecordDetailInvokeItem.GetChargeRecordDetailResult result = ((GetChargeRecordDetailInvokeItem) item).getOutput();
							if (result != null) {
								if (result.code == 0) {
									if (result.chargeRecord != null) {
										// The field is set before message 2 so the handler reads
										// the new record; a null record leaves the views
										// unchanged.
										chargeRecord = result.chargeRecord;
										handler.sendEmptyMessage(2);
									}
								} else {
									// A non-zero code shows the server's dialog text instead of
									// the record.
									showToast(result.dialog);
								}
							}
						}
					}

					@Override
					public void OnFail(boolean isCache, String reason) {
						if (!isFinishing()) {
							handler.sendEmptyMessage(0);
							// A failed request also hides loading and shows the reason as a toast.
							showToast(reason);
						}
					}

					@Override
					public void OnProgress(long total_bytes, long downloaded_bytes) {
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private String getTimer(int timer)
	{
		// Splits a count of seconds into hours and minutes, and the leftover seconds are not part
		// of the text. For 3725: hour 1, min 125 / 60 = 2, giving "1小时2分". For 125: hour 0, giving
		// "2分".
		int hour = timer / (3600);
		int min = (timer % (3600)) / 60;
		int sec = timer % (60);
		String time = "";
		if (hour > 0) {
			time = hour + "小时" + min + "分";
		} else {
			time = min + "分";
		}
		return time;
	}

	/**
	 * 支付宝支付
	 * @param orderInfo
	 */
    private void alipay(final String orderInfo) {
        try {
        	// PayTask.pay runs on this new thread, and its result string reaches the main thread
        	// only as message 3 through the handler.
        	new Thread() {
        		public void run() {
        			PayTask alipay = new PayTask(OrderDetailActivity.this);
        			String result = alipay.pay(orderInfo, true);
        			Message msg = new Message();
        			msg.what = 3;
        			msg.obj = result;
        			handler.sendMessage(msg);
        		};
        	}.start();
        } catch (Exception ex) {
            // Only failures while creating or starting the thread land here; exceptions thrown
            // inside run() are not caught by this block.
            ex.printStackTrace();
        }
    }

}
