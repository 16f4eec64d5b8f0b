/*
 * Edits one field of the user's profile, chosen by the integer type extra, and saves it to the
 * server. initView maps the type to a JSON key, a title, a hint and a length limit, and fills the
 * box with the current text from the value extra. A text watcher keeps the input within that limit
 * and updates a remaining-characters counter. Saving trims the text, wraps it as a one-field JSON
 * object under that key and sends it through UpdateUserInfoInvokeItem. On success it returns the
 * saved text to the caller in the value extra with RESULT_OK.
 */
package com.miroren.charge.app.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.miroren.charge.app.BaseActivity;
import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.invokeitems.personal.UpdateUserInfoInvokeItem;
import com.chargedot.library.listener.OnHttpRequestTextListener;
import com.chargedot.library.net.HttpInvokeItem;
import com.chargedot.library.net.HttpRequestAsyncTaskQueue;
import com.chargedot.library.net.HttpTextAsyncTask;

import java.text.MessageFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑用户详细信息子类页面
 * 
 */
public class EditMeDetailInfoItemActivity extends BaseActivity implements
		View.OnClickListener {

	private JSONObject jsonData;

	// 昵称，邮箱，真实姓名，详细地址，个性签名，所在国家
	private int type;

	/**
	 * Cursor range read at the end of each edit; it decides which characters are removed when the
	 * limit is exceeded.
	 */
	private int selectionStart;
	private int selectionEnd;
	// 输入框可以输入的最大的文字数
	private int max_length = 64;
	// 显示可以输入的文字数
	private TextView textCountTv;
	/**
	 * JSON key for the edited field, set in initView for types 1, 2, 3, 6, 10 and 11; any other
	 * type leaves it, the title and the hint at their initial values and the limit at 64.
	 */
	private String key = "";
	private String value;
	/**
	 * Used as the placeholder when there is no value, and as the toast when the user saves empty
	 * text.
	 */
	private String hint = "";
	// 输入框
	private EditText editText;

	private TextView middleTextTv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_me_detail_info_item);
		// Keeps the soft keyboard closed when the screen opens, until the user taps the box.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		type = getIntent().getIntExtra("type", 0);
		value = getIntent().getStringExtra("value");
		initView();
		initListener();
	}

	@Override
	public void initView() {
		middleTextTv = (TextView) findViewById(R.id.middle_title_tv);
		findViewById(R.id.right_layout).setVisibility(View.VISIBLE);
		TextView rightTitleTv = (TextView) findViewById(R.id.right_title_tv);
		rightTitleTv.setText(R.string.save);
		editText = (EditText) findViewById(R.id.editText);
		textCountTv = (TextView) findViewById(R.id.text_count_tv);

		loading = findViewById(R.id.loading);
		if (!TextUtils.isEmpty(value)) {
			editText.setText(value);
			// Puts the cursor after the existing text, so typing appends to it.
			editText.setSelection(value.length());
		}

		// 用户名
		if (type == 1) {
			key = "name";
			// Username and real name are limited to 10 characters; the other fields keep the
			// default of 64.
			max_length = 10;
			middleTextTv.setText(R.string.username);
			hint = getResources().getString(R.string.input_username);
			if (TextUtils.isEmpty(value)) {
				editText.setHint(hint);
			}
		} else if (type == 2) {
			key = "email";
			middleTextTv.setText(R.string.email);
			hint = getResources().getString(R.string.input_email);
			if (TextUtils.isEmpty(value)) {
				editText.setHint(hint);
			}
		} else if (type == 3) {
			middleTextTv.setText(R.string.reall_name);
			key = "realname";
			max_length = 10;
			hint = getResources().getString(R.string.input_reall_name);
			if (TextUtils.isEmpty(value)) {
				editText.setHint(hint);
			}
		} else if (type == 10) {
			middleTextTv.setText(R.string.detail_address);
			key = "address";
			hint = getResources().getString(R.string.input_detail_address);
			if (TextUtils.isEmpty(value)) {
				editText.setHint(hint);
			}
		} else if (type == 11) {
			middleTextTv.setText(R.string.singture);
			key = "motto";
			hint = getResources().getString(R.string.input_singture);
			if (TextUtils.isEmpty(value)) {
				editText.setHint(hint);
			}
		} else if (type == 6) {
			middleTextTv.setText(R.string.nation);
			key = "country";
			hint = getResources().getString(R.string.input_country);
			if (TextUtils.isEmpty(value)) {
				editText.setHint(hint);
			}
		}
	}

	@Override
	public void initListener() {

		findViewById(R.id.back_layout).setOnClickListener(this);

		// 保存
		findViewById(R.id.right_layout).setOnClickListener(
				new View.OnClickListener() {

					public void onClick(View v) {

						// Re-read and trimmed here, so input of spaces only counts as empty and
						// shows the hint instead of saving.
						value = editText.getText().toString().trim();
						if (TextUtils.isEmpty(value)) {
							showToast(hint);
						} else {
							try {
								jsonData = new JSONObject();
								jsonData.put(key, value);
								// The keyboard is hidden only when a request is actually sent.
								hideKeyBoard();
								saveInfo(jsonData.toString());
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

					};
				});

		editText.addTextChangedListener(new TextWatcher() {
			// 临时记录文本内容
			private CharSequence temp;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Holds the text after the change for the length check in afterTextChanged.
				temp = s;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				selectionStart = editText.getSelectionStart();
				selectionEnd = editText.getSelectionEnd();
				// Over the limit, warn and remove the character before the cursor, or the excess at
				// the end when the cursor is at the start. For example,
				// with max_length 10, typing an 11th character at the end removes it again. The
				// setText call below runs this watcher again, and the counter then shows 0.
				if (temp.length() > max_length) {
					showToast(getResources().getString(
							R.string.set_text_max_length)
							+ max_length);
					if (selectionStart > 0) {
						s.delete(selectionStart - 1, selectionEnd);
					} else {
						s.delete(max_length, s.length());
					}
					// Moves the cursor one place left of where it was, never below 0; for example,
					// a cursor at 11 after an eleventh character comes back to 10, right after the
					// last kept character.
					int tempSelection = Math.max(selectionStart - 1, 0);
					editText.setText(s);
					editText.setSelection(tempSelection);
				} else {
					// Otherwise the counter shows how many characters are left; for example, 64
					// minus 5 typed gives 59, which is formatted into the can_input_text_count
					// string.
					textCountTv
							.setText(MessageFormat.format(
									getResources().getString(
											R.string.can_input_text_count),
									max_length
											- editText.getText().toString()
													.length()));
				}
				// Keeps value in step with the box, though the save handler reads the box again
				// before sending.
				value = editText.getText().toString().trim();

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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			back();
			break;
		}
	}

	/**
	 * 加载框
	 */
	private View loading;

	/**
	 * Messages with what 0 hide the loading view; both request callbacks send one.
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
	 * 保存用户信息
	 * 
	 * @param data
	 */
	private void saveInfo(String data) {
		// Loading stays until a callback sends message 0; both callbacks do nothing once the
		// activity is finishing.
		loading.setVisibility(View.VISIBLE);
		UpdateUserInfoInvokeItem updateUserInfoInvokeItem = new UpdateUserInfoInvokeItem(
				data);

		HttpRequestAsyncTaskQueue.getInstance().AddTask(
				new HttpTextAsyncTask(updateUserInfoInvokeItem)
						.SetRequestType(0),
				new OnHttpRequestTextListener() {
					public void OnSuccess(HttpInvokeItem item,
							boolean isImmediate, String textData) {
						if (!isFinishing()) {
							handler.sendEmptyMessage(0);
							UpdateUserInfoInvokeItem invokeItem = (UpdateUserInfoInvokeItem) item;
							UpdateUserInfoInvokeItem.UpdateUserInfoResult updateUserInfoResult = invokeItem
									.getOutput();
							if (updateUserInfoResult != null) {
								if (updateUserInfoResult.code == 0) {
									showToast(R.string.save_success);
									Intent data = new Intent();
									// value is the trimmed text that was sent, so the caller can
									// show it without reloading.
									data.putExtra("value",value);
									setResult(Activity.RESULT_OK, data);
									back();
								} else {
									showToast(updateUserInfoResult.dialog);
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
}
