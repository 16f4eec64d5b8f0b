/*
 * Lets the user look up a device by its number and return it to the calling screen. Each edit
 * restarts a 500 ms timer; if the field still holds the same text when it fires, a key search runs
 * and its matches are drawn as tappable rows. Confirming sends the chosen or typed number to a
 * second request, and on success the returned device is put in the result intent and the screen
 * closes. Network callbacks hand UI work to the handler through message codes: 0 hides the loading
 * view, 1 draws the list, 3 cancels a pending search.
 */
package com.miroren.charge.app.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miroren.charge.app.BaseActivity;
import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.entitiy.Device;
import com.miroren.charge.app.invokeitems.chargecontrol.GetTactiveInvokeItem;
import com.miroren.charge.app.invokeitems.home.SearchDeviceByKeyInvokeItem;
import com.chargedot.library.listener.OnHttpRequestTextListener;
import com.chargedot.library.net.HttpInvokeItem;
import com.chargedot.library.net.HttpRequestAsyncTaskQueue;
import com.chargedot.library.net.HttpTextAsyncTask;

import java.util.ArrayList;

public class SearchDeviceActivity extends BaseActivity {

	private LinearLayout search_result_content_layout;
	private EditText search_key_edit;
	private Button confirm_btn;
	private View loading;
	
	/**
	 * Set by tapping a row or by a successful lookup, and cleared whenever the field becomes
	 * empty.
	 */
	private Device selectDevice;

	/**
	 * old_key holds the field text when the timer fires, and new_key the text at the last edit; a
	 * search runs only when the two are equal.
	 */
	private String old_key = "";
	private String new_key = "";
	private LayoutInflater inflater;
	/**
	 * Runs on the thread that created the activity, so network callbacks reach the views through
	 * it. Code 1 expects an ArrayList of Device in obj and replaces every row.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				search_result_content_layout.removeAllViews();
				ArrayList<Device> datas = (ArrayList<Device>) msg.obj;
				for (int i = 0; i < datas.size(); i++) {
					search_result_content_layout.addView(getDeviceViewItem(datas.get(i)));
				}
			} else if (msg.what == 0) {
				loading.setVisibility(View.GONE);
			}else if (msg.what == 3) {
				// Stops the search that a row tap would otherwise trigger. The tap's setText posts
				// delayRun for 500 ms, and this message arrives at 300 ms and removes it first.
				handler.removeCallbacks(delayRun);
			}
		};
	};

	/**
	 * Example: after typing "ab1" and pausing, new_key is "ab1" and the field is "ab1", so the
	 * search is sent as "AB1".
	 */
	private Runnable delayRun = new Runnable() {
		public void run() {
			old_key = search_key_edit.getText().toString();
			if (old_key.equals(new_key)) {
				searchDevice(new_key.toUpperCase());
			}
		}
	};

	private TextView middleTextView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_device);
		inflater = LayoutInflater.from(getApplicationContext());
		initView();
		initListener();
	}

	@Override
	public void initView() {
		middleTextView = (TextView) findViewById(R.id.middle_title_tv);
		middleTextView.setText("手动输入桩号");
		search_key_edit = (EditText) findViewById(R.id.search_key_edit);
		search_result_content_layout = (LinearLayout) findViewById(R.id.search_result_content_layout);
		confirm_btn = (Button) findViewById(R.id.confirm_btn);
		loading=findViewById(R.id.loading);
	}

	@Override
	public void initListener() {
		findViewById(R.id.back_layout).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						back();
					}
				});

		search_key_edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// An empty field clears the rows and the selection without scheduling a search.
				// Any timer still pending finds the empty field unequal to new_key and does
				// nothing.
				if (s == null) {
					search_result_content_layout.removeAllViews();
					selectDevice=null;
				} else {
					if (s.length() == 0) {
						search_result_content_layout.removeAllViews();
						selectDevice=null;
					} else {
						if (delayRun != null) {
							// Drops the previous timer so that only the latest edit can start a
							// search.
							handler.removeCallbacks(delayRun);
						}
						new_key = s.toString();
						handler.postDelayed(delayRun, 500);
					}
				}
			}
		});
		confirm_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A tapped row wins while the field still shows its number. Typed text is sent as
				// entered, not upper-cased as in searchDevice.
				if(selectDevice!=null && TextUtils.equals(selectDevice.deviceNumber, search_key_edit.getText().toString())){
					getTactive(selectDevice.deviceNumber);
				}else{
					String key=search_key_edit.getText().toString();
					if(TextUtils.isEmpty(key)){
						showToast("请输入桩号");
					}else{
						getTactive(key);
					}
				}
			}
		});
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
	private void searchDevice(String key) {
		SearchDeviceByKeyInvokeItem item = new SearchDeviceByKeyInvokeItem(key);
		HttpRequestAsyncTaskQueue.getInstance().AddTask(new HttpTextAsyncTask(item).SetRequestType(0), new OnHttpRequestTextListener() {
			@Override
			public void OnSuccess(HttpInvokeItem item, boolean isCache, String cacheFilePath) {
				// Skips UI work once the activity is finishing. Loading is hidden first; rows are
				// redrawn only for code 0 with a non-empty list, so an empty or failed result
				// leaves the old rows showing.
				if (!isFinishing()) {
					handler.sendEmptyMessage(0);
					SearchDeviceByKeyInvokeItem.SearchDeviceByKeyResult result = ((SearchDeviceByKeyInvokeItem) item).getOutput();
					if (result != null) {
						if (result.code == 0) {
							if ((result.list != null) && (result.list.size() > 0)) {
								Message msg = handler.obtainMessage();
								msg.what = 1;
								msg.obj = result.list;
								handler.sendMessage(msg);
							}
						}
					}
				}
			}

			@Override
			public void OnProgress(long total_bytes, long downloaded_bytes) {
			}

			@Override
			public void OnFail(boolean isCache, String reason) {
				if (!isFinishing()) {
					handler.sendEmptyMessage(0);
				}
			}
		});
	}

	/**
	 * Shows the loading view until a response arrives; both callbacks hide it again with message
	 * 0.
	 */
	private void getTactive(String deviceNum) {
		loading.setVisibility(View.VISIBLE);
		GetTactiveInvokeItem item = new GetTactiveInvokeItem(deviceNum);
		HttpRequestAsyncTaskQueue.getInstance().AddTask(new HttpTextAsyncTask(item).SetRequestType(0), new OnHttpRequestTextListener() {
			@Override
			public void OnSuccess(HttpInvokeItem item, boolean isCache, String cacheFilePath) {
				handler.sendEmptyMessage(0);
				GetTactiveInvokeItem.GetTactiveResult tactiveResult = ((GetTactiveInvokeItem) item).getOutput();
				if (tactiveResult != null) {
					// Only a non-null device completes the flow, by storing it and returning it to
					// the caller.
					if (tactiveResult.code == 0) { // 成功
						if(tactiveResult.device!=null){
							selectDevice=tactiveResult.device;
							toChargeControll();
						}
					} else {
						// Code 5003 resets the stored login and sets the logout flag without a
						// toast. Any other non-zero code shows the server's dialog text.
						if (tactiveResult.code == 5003) {
							ChargeMirorenApplication.setLoginInfo(-1, "");
							ChargeMirorenApplication.setIsLogoutConfig(true);
						} else {
							showToast(tactiveResult.dialog);
						}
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

	private View getDeviceViewItem(final Device device) {
		// Inflated with no parent, so the row takes its size from the LinearLayout it is added to.
		View view = inflater.inflate(R.layout.search_device_list_item, null);
		TextView device_number_tv = (TextView) view.findViewById(R.id.device_number_tv);
		TextView device_address_tv = (TextView) view.findViewById(R.id.device_address_tv);
		device_number_tv.setText(device.deviceNumber);
		device_address_tv.setText(device.address);
		view.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				selectDevice=device;
				search_key_edit.setText(selectDevice.deviceNumber);
				search_key_edit.setSelection(selectDevice.deviceNumber.length());
				handler.sendEmptyMessageDelayed(3, 300);
			}
		});
		return view;
	}
	
	/**
	 * The caller receives RESULT_OK with the device under the extra key "device".
	 */
	private void toChargeControll(){
		Intent intent=new Intent();
		intent.putExtra("device",selectDevice);
		setResult(RESULT_OK, intent);
		back();
	}
}
