/*
 * Lets the user pay for an order, given as order_number in the starting intent, with one of three
 * methods. Tapping a method row records it in payType and shows only that row's check mark. The
 * pay button then either charges the balance through CheckPayInvokeItem or, for the other methods,
 * fetches third-party payment data through GetPayInfoInvokeItem. Both requests show the loading
 * view first, and their callbacks hide it by sending message 0 to handler. Alipay data goes to the
 * SDK on a worker thread, and its result string comes back through mHandler, which toasts the
 * outcome.
 */
package com.miroren.charge.app.activity.personal;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.miroren.charge.app.BaseActivity;
import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.thirdPart.alipay.PayResult;
import com.miroren.charge.app.invokeitems.personal.CheckPayInvokeItem;
import com.miroren.charge.app.invokeitems.personal.GetPayInfoInvokeItem;
import com.chargedot.library.listener.OnHttpRequestTextListener;
import com.chargedot.library.net.HttpInvokeItem;
import com.chargedot.library.net.HttpRequestAsyncTaskQueue;
import com.chargedot.library.net.HttpTextAsyncTask;

/**
 * 支付界面
 */

public class CheckPayActivity extends BaseActivity {

	/**
	 * Check marks for the three payment rows; each row's click listener shows its own mark and
	 * hides the other two.
	 */
	private ImageView balancePayIv, alipayIv, wechatIv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_pay);
		// May be null; the pay button then does nothing, because both of its branches need a
		// non-empty order number.
		orderNumber = getIntent().getStringExtra("order_number");
		initView();
		initListener();
	}

	@Override
	public void initView() {

		TextView middleTextTv = (TextView) findViewById(R.id.middle_title_tv);
		middleTextTv.setText(R.string.recharge);
		loading = findViewById(R.id.loading);
		payBtn = (Button) findViewById(R.id.pay_btn);
		balancePayIv = (ImageView) findViewById(R.id.balance_pay_iv);
		alipayIv = (ImageView) findViewById(R.id.alipay_iv);
		wechatIv = (ImageView) findViewById(R.id.wechat_iv);
	}

	@Override
	public void initListener() {

		findViewById(R.id.back_layout).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						back();
					}
				});
		findViewById(R.id.balance_layout).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// These Chinese labels are compared in the pay button handler and passed
						// to GetPayInfoInvokeItem, so they must match those literals exactly.
						payType = "余额";
						alipayIv.setVisibility(View.GONE);
						wechatIv.setVisibility(View.GONE);
						balancePayIv.setVisibility(View.VISIBLE);
					}
				});

		findViewById(R.id.alipay_layout).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						payType = "支付宝";
						alipayIv.setVisibility(View.VISIBLE);
						wechatIv.setVisibility(View.GONE);
						balancePayIv.setVisibility(View.GONE);
					}
				});

		findViewById(R.id.wechat_layout).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						payType = "微信";
						alipayIv.setVisibility(View.GONE);
						wechatIv.setVisibility(View.VISIBLE);
						balancePayIv.setVisibility(View.GONE);
					}
				});

		payBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Balance is the initial payType, so tapping pay without choosing a row pays from
				// the balance; any other type goes through getPayInfo.
				if ("余额".equals(payType)) {
					if (!TextUtils.isEmpty(orderNumber)) {
						pay(orderNumber);
					}
				} else {
					if(!TextUtils.isEmpty(orderNumber)){
						getPayInfo(orderNumber);
					}
				}
				
			}
		});

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ChargeMirorenApplication.removeActivity(this);
	}

	/**
	 * Created with the activity on the main thread, so its messages are handled there; what 0 is
	 * the only message used here, and it hides the loading view.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				if (loading != null) {
					loading.setVisibility(View.GONE);
				}
			}
		}
	};

	/**
	 * 加载框
	 */
	private View loading;

	private Button payBtn;

	private String orderNumber;

	private String payType = "余额";

	/**
	 * 余额支付
	 * @param orderNumber 
	 */
	private void pay(String orderNumber) {
		// Loading stays visible until a callback sends message 0; both callbacks skip the hide and
		// the result handling once the activity is finishing.
		loading.setVisibility(View.VISIBLE);
		CheckPayInvokeItem checkPayInvokeItem = new CheckPayInvokeItem(orderNumber);

		HttpRequestAsyncTaskQueue.getInstance().AddTask(
				new HttpTextAsyncTask(checkPayInvokeItem)
						.SetRequestType(0),
				new OnHttpRequestTextListener() {
					public void OnSuccess(HttpInvokeItem item,
							boolean isImmediate, String textData) {
						if (!isFinishing()) {
							handler.sendEmptyMessage(0);
							CheckPayInvokeItem invokeItem = (CheckPayInvokeItem) item;
							CheckPayInvokeItem.CheckPayResult checkPayResult = invokeItem.getOutput();
							if (checkPayResult != null) {
								// Code 0 means paid: the caller gets RESULT_OK and the screen
								// closes; otherwise the result's dialog text is shown and the user
								// stays on this screen.
								if (checkPayResult.code == 0) {
									showToast(R.string.pay_success);
									setResult(Activity.RESULT_OK);
									back();
								} else {
									showToast(checkPayResult.dialog);
								}
							}
						}
					}

					@Override
					public void OnProgress(long total_bytes,
							long downloaded_bytes) {
					}

					@Override
					public void OnFail(boolean isImmediate, String errorMsg) {
						if (!isFinishing()) {
							handler.sendEmptyMessage(0);
						}
					}
				});
	}
	
	/**
	 * 获取第三方支付信息
	 */
	private void getPayInfo(String orderNumber) {
		loading.setVisibility(View.VISIBLE);
		GetPayInfoInvokeItem getPayInfoInvokeItem = new GetPayInfoInvokeItem(orderNumber,payType);

		HttpRequestAsyncTaskQueue.getInstance().AddTask(
				new HttpTextAsyncTask(getPayInfoInvokeItem)
						.SetRequestType(0),
				new OnHttpRequestTextListener() {
					public void OnSuccess(HttpInvokeItem item,
							boolean isImmediate, String textData) {
						handler.sendEmptyMessage(0);
						GetPayInfoInvokeItem invokeItem = (GetPayInfoInvokeItem) item;
						GetPayInfoInvokeItem.GetPayInfoResult getPayInfoResult = invokeItem.getOutput();
						if (getPayInfoResult != null) {
							if (getPayInfoResult.code == 0) {
								// Only the Alipay branch acts on pay_info, and only a non-empty
								// string is handed to the SDK.
								if ("支付宝".equals(payType)) {
									if(!TextUtils.isEmpty(getPayInfoResult.pay_info)){
										alipay(getPayInfoResult.pay_info);
									}
								}
							} else {
								ChargeMirorenApplication.showToast(getPayInfoResult.dialog);
							}
						}
					}

					@Override
					public void OnProgress(long total_bytes,
							long downloaded_bytes) {
					}

					@Override
					public void OnFail(boolean isImmediate, String errorMsg) {
						handler.sendEmptyMessage(0);
					}
				});
	}
	
	
	private void alipay(final String orderInfo) {
		try {
			// PayTask.pay waits until the user finishes in the Alipay screens, so it runs off the
			// main thread and hands its result to mHandler instead of touching views itself.
			Thread payThread = new Thread() {
				public void run() {
					PayTask alipay = new PayTask(CheckPayActivity.this);
					String result = alipay.pay(orderInfo, true);
					Message msg = new Message();
					msg.what = SDK_PAY_FLAG;
					msg.obj = result;
					mHandler.sendMessage(msg);
				}
			};
			payThread.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Tag for the Alipay result message; mHandler ignores any other value.
	 */
	private static final int SDK_PAY_FLAG = 3;

	Handler mHandler = new Handler() {
		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				// PayResult parses the raw SDK result string; only resultStatus decides which
				// toast is shown.
				PayResult payResult = new PayResult((String) msg.obj);
				String resultInfo = payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					//支付宝支付成功
					showToast(R.string.pay_success);
				} else {
					// "8000"代表支付结果还在等待确认
					if (TextUtils.equals(resultStatus, "8000")) {
						showToast("支付结果确认中");

					} else {
						// 其他值判断为支付失败
						showToast("支付失败");
					}
				}
				break;
			}
			default:
				break;
			}
		};
	};

}
