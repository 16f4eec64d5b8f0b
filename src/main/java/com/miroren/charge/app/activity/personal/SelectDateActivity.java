/*
 * Shows a date picker and, for the birth date type, saves the chosen date through the user info
 * update request and returns it to the caller. The save button parses the picker's yyyy-MM-dd
 * string and rejects dates after now. Only for type 5 does it send a JSON body with a birthday
 * key. The loading view is shown before the request and hidden through the handler on both success
 * and failure. On success the date is put in the result intent and the screen closes.
 */
package com.miroren.charge.app.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.miroren.charge.app.BaseActivity;
import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.entitiy.LZUserEntity;
import com.miroren.charge.app.invokeitems.personal.UpdateUserInfoInvokeItem;
import com.miroren.charge.app.widget.view.DatePicker;
import com.chargedot.library.listener.OnHttpRequestTextListener;
import com.chargedot.library.net.HttpInvokeItem;
import com.chargedot.library.net.HttpRequestAsyncTaskQueue;
import com.chargedot.library.net.HttpTextAsyncTask;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectDateActivity extends BaseActivity {
	private TextView middleTextTv;
	private DatePicker datePicker;
	private String value;
	/**
	 * Launch type from the intent, default 0; 5 means birth date and is the only type that saves.
	 */
	private int type;
	private JSONObject jsonData;
	private View loading;
	private LZUserEntity userEntity;

	/**
	 * Messages with what 0 hide the loading view, running on the looper of the thread that built
	 * the activity.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0 && loading != null) {
				loading.setVisibility(View.GONE);
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_date);

		type = getIntent().getIntExtra("type", 0);
		value = getIntent().getStringExtra("value");
		initView();
		initListener();
	}

	@Override
	public void initView() {
		middleTextTv = (TextView) findViewById(R.id.middle_title_tv);
		findViewById(R.id.right_layout).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.right_title_tv))
				.setText(R.string.save);
		datePicker = (DatePicker) findViewById(R.id.citypicker);
		datePicker.setDateString("");
		loading = findViewById(R.id.loading);
		if (type == 5) {
			middleTextTv.setText(getResources().getString(R.string.select)
					+ getResources().getString(R.string.date_of_birth));
		} else {
			middleTextTv.setText(getResources().getString(R.string.select_date));
		}
	}

	@Override
	public void initListener() {
		findViewById(R.id.back_layout).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				back();
			}
		});
		findViewById(R.id.right_layout).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The picker's current date text replaces the value passed in, and is what the
				// result returns.
				value = datePicker.dateStr;
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				try {
					// An unparsable string throws ParseException, which is only printed, so
					// nothing is saved or shown.
					Date tagDate = df.parse(value);
					Date nowDate = new Date();
					// Example: a future date gets the toast, while today's date passes because its
					// midnight is not after the current time.
					if (nowDate.before(tagDate)) {
						showToast("选择日期不能大于当前日期");
					} else {
						// For any other type the button does nothing after the date check.
						if (type == 5) {// 出生日期
							try {
								jsonData = new JSONObject();
								jsonData.put("birthday", value);
								saveInfo(jsonData.toString());
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				} catch (ParseException e) {
					e.printStackTrace();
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

	private void saveInfo(String params) {
		loading.setVisibility(View.VISIBLE);
		UpdateUserInfoInvokeItem item = new UpdateUserInfoInvokeItem(params);
		HttpRequestAsyncTaskQueue.getInstance().AddTask(
				new HttpTextAsyncTask(item).SetRequestType(0),
				new OnHttpRequestTextListener() {

					@Override
					public void OnSuccess(HttpInvokeItem baseInvokeItem,
							boolean isFromCache, String textResult) {
						if (isFinishing())
							return;
						// Loading is hidden before the result is checked, so it is hidden even
						// when the result is null or the code is nonzero.
						handler.sendEmptyMessage(0);
						UpdateUserInfoInvokeItem item = (UpdateUserInfoInvokeItem) baseInvokeItem;
						UpdateUserInfoInvokeItem.UpdateUserInfoResult result = item.getOutput();
						if (result != null) {
							if (result.code == 0) {
								showToast(R.string.save_success);
								if (result.userEntity != null) {
									userEntity = result.userEntity;
								}
								Intent data = new Intent();
								data.putExtra("value", value);
								// The caller receives the saved date under "value" with RESULT_OK;
								// when the save fails, no result is set.
								setResult(RESULT_OK, data);
								back();
							} else {
								showToast(result.dialog);
							}
						}

					}

					@Override
					public void OnProgress(long tranByte, long totalByte) {
					}

					@Override
					public void OnFail(boolean isFromCache, String textResult) {
						if (isFinishing())
							return;
						// Failure only hides the loading view; no reason is shown and the screen
						// stays open.
						handler.sendEmptyMessage(0);
					}
				});
	}
}
