/*
 * Collects feedback text from the user and submits it to the server. The submit button first
 * requires a non-empty reason, then builds a JSON object holding it under remarks and sends it
 * through FeedBackInvokeItem while the loading view is shown. On success all four input boxes are
 * cleared and the screen stays open. On failure the error message is shown when there is one.
 */
package com.miroren.charge.app.activity.personal;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.miroren.charge.app.BaseActivity;
import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.invokeitems.personal.FeedBackInvokeItem;
import com.chargedot.library.json.JSONObject;
import com.chargedot.library.listener.OnHttpRequestTextListener;
import com.chargedot.library.net.HttpInvokeItem;
import com.chargedot.library.net.HttpRequestAsyncTaskQueue;
import com.chargedot.library.net.HttpTextAsyncTask;

import org.json.JSONException;

/**
 * 反馈页面
 * 
 */

public class FeedBackActivity extends BaseActivity {

	/**
	 * Input boxes, all of which are cleared after a successful submit.
	 */
	private EditText contactEdit;
	private EditText phoneNumEdit;
	private EditText emailEnEdit;
	private EditText remarkEdit;

	// 联系人
	private String contact = "";
	// 电话号
	private String phoneNum = "";
	// 邮件
	private String email = "";
	// 申请原因
	private String remark = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feed_bcak);
		initView();
		initListener();
	}

	@Override
	public void initView() {

		TextView middleTextTv = (TextView) findViewById(R.id.middle_title_tv);
		middleTextTv.setText(R.string.feedback);
		findViewById(R.id.right_layout).setVisibility(View.VISIBLE);
		TextView rightTitleTv = (TextView) findViewById(R.id.right_title_tv);
		rightTitleTv.setText(R.string.submit);

		contactEdit = (EditText) findViewById(R.id.contact_edit);
		phoneNumEdit = (EditText) findViewById(R.id.phone_num_edit);
		emailEnEdit = (EditText) findViewById(R.id.email_en_edit);
		remarkEdit = (EditText) findViewById(R.id.apply_reason_edit);
		loading = findViewById(R.id.loading);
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

		// 提交
		findViewById(R.id.right_layout).setOnClickListener(
				new View.OnClickListener() {

					public void onClick(View v) {
						// vertifyEmpty also stores the trimmed reason in remark, and the request
						// body below is built from it.
						boolean flag = vertifyEmpty();
						if (flag) {
							hideKeyBoard();
							try {
								// Uses the library's JSONObject; the body holds only the remarks
								// key.
								jsonData = new JSONObject();
								if (!TextUtils.isEmpty(remark)) {
									jsonData.put("remarks", remark);
								}
								feedBack(jsonData.toString());
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
					};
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

	/**
	 * 加载框
	 */
	private View loading;
	private JSONObject jsonData;
	private void feedBack(String data) {
		loading.setVisibility(View.VISIBLE);
		FeedBackInvokeItem feedBackFragmentInvokeItem = new FeedBackInvokeItem(
				data);

		HttpRequestAsyncTaskQueue.getInstance().AddTask(
				new HttpTextAsyncTask(feedBackFragmentInvokeItem)
						.SetRequestType(0),
				new OnHttpRequestTextListener() {

					public void OnSuccess(HttpInvokeItem item,
							boolean isImmediate, String cacheFilePath) {
						if (!isFinishing()) {
							handler.sendEmptyMessage(0);
							FeedBackInvokeItem invokeItem = (FeedBackInvokeItem) item;
							FeedBackInvokeItem.FeedBackResult feedBackResult = invokeItem
									.getOutput();
							if (feedBackResult != null) {
								if (feedBackResult.code == 0) {
									showToast(R.string.commit_feedback_success);
									// Success leaves the activity open and empties every box for a
									// new entry.
									contactEdit.setText("");
									phoneNumEdit.setText("");
									emailEnEdit.setText("");
									remarkEdit.setText("");
								} else {
									showToast(feedBackResult.dialog);
								}
							}
						}
					}

					@Override
					public void OnFail(boolean isImmediate, String errorMsg) {
						if (!isFinishing()) {
							handler.sendEmptyMessage(0);
							// A failed request shows its error text only when that text is
							// non-empty.
							if (!TextUtils.isEmpty(errorMsg)) {
								showToast(errorMsg);
							}
						}
					}

					@Override
					public void OnProgress(long total_bytes,
							long downloaded_bytes) {
					}
				});
	}

	/**
	 * Messages with what 0 hide the loading view; both feedBack callbacks send one while the
	 * activity is not finishing.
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
	 * Returns false and asks for the reason when the trimmed text is empty, so whitespace alone is
	 * rejected; when it returns true, remark holds the text to send.
	 */
	private boolean vertifyEmpty() {
		
		remark = remarkEdit.getText().toString().trim();
		if (TextUtils.isEmpty(remark)) {
			showToast(R.string.input_apply_reason);
			return false;
		} else {
			return true;
		}
	}
}
