/*
 * Lets the user pick one of two gender values, "男" or "女", and saves the choice to the server. The
 * starting value comes from the "gender" intent extra. Tapping a row rewrites the `gender` field
 * and swaps which of the two marker images is visible. The save button sends that field as the
 * JSON body {"gender": value} through an UpdateUserInfoInvokeItem request. On code 0 it returns
 * the value under "value" and closes; in every non-finishing outcome the handler's message 0 hides
 * the loading view.
 */
package com.miroren.charge.app.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.miroren.charge.app.BaseActivity;
import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.entitiy.LZUserEntity;
import com.miroren.charge.app.invokeitems.personal.UpdateUserInfoInvokeItem;
import com.miroren.charge.app.invokeitems.personal.UpdateUserInfoInvokeItem.UpdateUserInfoResult;
import com.chargedot.library.listener.OnHttpRequestTextListener;
import com.chargedot.library.net.HttpInvokeItem;
import com.chargedot.library.net.HttpRequestAsyncTaskQueue;
import com.chargedot.library.net.HttpTextAsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeGenderActivvity extends BaseActivity {

	private ImageView maleIv;
	private ImageView femaleIv;
	/**
	 * Placeholder only; onCreate always overwrites it from the intent and then falls back to "男"
	 * again.
	 */
	private String gender="男";
	private View loading;
	private JSONObject jsonData;
	private LZUserEntity userEntity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_gender);
		gender=getIntent().getStringExtra("gender");
		// getStringExtra gives null when the extra is absent, and isEmpty treats null and ""
		// alike, so both fall back to "男".
		if (TextUtils.isEmpty(gender)) {
			gender="男";
		}
		initView();
		initListener();
	}

	@Override
	public void initView() {
		TextView title = (TextView) findViewById(R.id.middle_title_tv);
		title.setText(R.string.sex);
		findViewById(R.id.right_layout).setVisibility(View.VISIBLE);
		((TextView)findViewById(R.id.right_title_tv)).setText(R.string.save);
		maleIv=(ImageView) findViewById(R.id.male_iv);
		femaleIv=(ImageView) findViewById(R.id.female_iv);
		
		loading = findViewById(R.id.loading);
		// Any other extra value matches neither branch, so both markers keep their layout
		// visibility until a row is tapped.
		if ("男".equals(gender)) {
			maleIv.setVisibility(View.VISIBLE);
			femaleIv.setVisibility(View.GONE);
		} else if ("女".equals(gender)) {
			maleIv.setVisibility(View.GONE);
			femaleIv.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void initListener() {
		findViewById(R.id.back_layout).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				back();
			}
		});
		findViewById(R.id.right_layout).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// A new object per save, so the request body carries only the gender key.
					jsonData=new JSONObject();
					jsonData.put("gender", gender);
					saveInfo(jsonData.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		findViewById(R.id.male_layout).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				gender="男";
				maleIv.setVisibility(View.VISIBLE);
				femaleIv.setVisibility(View.GONE);
			}
		});
		findViewById(R.id.female_layout).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				gender="女";
				maleIv.setVisibility(View.GONE);
				femaleIv.setVisibility(View.VISIBLE);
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
	

	private void saveInfo(String data) {
		loading.setVisibility(View.VISIBLE);
		UpdateUserInfoInvokeItem item = new UpdateUserInfoInvokeItem(data);
		HttpRequestAsyncTaskQueue.getInstance().AddTask(new HttpTextAsyncTask(item).SetRequestType(
				0), new OnHttpRequestTextListener() {

			@Override
			public void OnSuccess(HttpInvokeItem item, boolean isCache, String cacheFilePath) {
				// Callbacks can arrive after the screen is closing, so UI work is skipped then.
				if (!isFinishing()) {
					handler.sendEmptyMessage(0);
					UpdateUserInfoResult result = ((UpdateUserInfoInvokeItem) item).getOutput();
					if (result != null) {
						if (result.code == 0) {
							showToast(R.string.save_success);
							if (result.userEntity != null) {
								userEntity = result.userEntity;
							}
							Intent data = new Intent();
							data.putExtra("value", gender);
							// -1 is Activity.RESULT_OK, which lets the caller read the new value
							// from "value".
							setResult(-1, data);
							back();
						} else {
							// A non-zero code shows the server's message and keeps the screen open
							// so the user can retry.
							showToast(result.dialog);
						}
					}
				}

			}

			@Override
			public void OnProgress(long total_bytes, long downloaded_bytes) {

			}

			@Override
			public void OnFail(boolean isCache, String reason) {
				// A failed request only hides the loader; the chosen value stays selected for
				// another save.
				if (!isFinishing()) {
					handler.sendEmptyMessage(0);
				}
				
			}
		});

	}
	
	/**
	 * Message 0 is the single signal to hide the loading view. The view is null-checked because it
	 * is only set once initView has run.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				if (loading != null) {
					loading.setVisibility(View.GONE);
				}
			}
		}
	};

}
