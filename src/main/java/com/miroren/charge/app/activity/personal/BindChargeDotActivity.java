/*
 * Binds a device to the account by its number. The title bar's right button and the keyboard's
 * Done action both read the trimmed text and toast if it is empty; otherwise they call
 * hideKeyBoard and bindDeviceNumber. bindDeviceNumber shows the spinner and queues a
 * BindDeviceInvokeItem. Success and failure both post message 0 so handler hides the spinner. A
 * reply with code 0 sets RESULT_OK and calls back(), and any other code toasts the server's dialog
 * text.
 */
package com.miroren.charge.app.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.miroren.charge.app.BaseActivity;
import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.invokeitems.personal.BindDeviceInvokeItem;
import com.chargedot.library.listener.OnHttpRequestTextListener;
import com.chargedot.library.net.HttpInvokeItem;
import com.chargedot.library.net.HttpRequestAsyncTaskQueue;
import com.chargedot.library.net.HttpTextAsyncTask;

public class BindChargeDotActivity extends BaseActivity {
    //loading progress bar
    private View loading;
    private EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_chargedot);
        initView();
        initListener();
    }

    @Override
    public void initView() {
        TextView middle_text_tv = (TextView) findViewById(R.id.middle_title_tv);
        middle_text_tv.setText(R.string.bind);

        View right_layout = findViewById(R.id.right_layout);
        // The right-hand button is made visible explicitly before its label is set.
        right_layout.setVisibility(View.VISIBLE);
        TextView right_text_tv = (TextView) findViewById(R.id.right_title_tv);
        right_text_tv.setText(R.string.sure);

        editText = (EditText) findViewById(R.id.editText);

        loading = findViewById(R.id.loading);
    }

    @Override
    public void initListener() {
        findViewById(R.id.back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        findViewById(R.id.right_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = editText.getText().toString().trim();
                if (TextUtils.isEmpty(number)) {
                    showToast(R.string.input_device_number);
                } else {
                    // The keyboard is hidden before the request starts, in both the button path
                    // and the Done path.
                    hideKeyBoard();
                    bindDeviceNumber(number);
                }
            }
        });

        editText.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action triggers a bind; all other editor actions fall through
                // untouched.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String number = editText.getText().toString().trim();
                    if (!TextUtils.isEmpty(number)) {
                        hideKeyBoard();
                        bindDeviceNumber(number);
                    } else {
                        showToast(R.string.input_device_number);
                    }
                }
                // Returning false leaves the event unconsumed, so the default Done handling still
                // runs after the bind has started.
                return false;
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

    /**
     * Built as a field together with the activity, so it runs on the main looper. Message 0 hides
     * the spinner; other codes are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (loading != null) {
                        loading.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    /**
     * deviceNumber arrives already trimmed and non-empty, because both callers check it first.
     */
    private void bindDeviceNumber(String deviceNumber) {
        loading.setVisibility(View.VISIBLE);
        BindDeviceInvokeItem invokeItem = new BindDeviceInvokeItem(deviceNumber);
        HttpRequestAsyncTaskQueue.getInstance().AddTask(new HttpTextAsyncTask(invokeItem).SetRequestType(0), new OnHttpRequestTextListener() {
            @Override
            public void OnSuccess(HttpInvokeItem invokeItem, boolean isCache, String content) {
                // A reply that arrives once the activity is finishing is dropped, so no toast is
                // shown and no result is set on a closing screen.
                if (!isFinishing()) {
                    handler.sendEmptyMessage(0);
                    BindDeviceInvokeItem.BindDeviceResult bindDeviceResult = ((BindDeviceInvokeItem) invokeItem).getOutput();
                    // A null parsed result hides the spinner and shows nothing else.
                    if (bindDeviceResult != null) {
                        if (bindDeviceResult.code == 0) {
                            showToast(R.string.bind_success);
                            Intent result = new Intent();
                            // An empty Intent with RESULT_OK tells the caller the bind succeeded;
                            // the device number is not passed back.
                            setResult(RESULT_OK, result);
                            back();
                        } else {
                            showToast(bindDeviceResult.dialog);
                        }
                    }
                }
            }

            @Override
            public void OnProgress(long currentBytes, long totalBytes) {
            }

            @Override
            public void OnFail(boolean isCache, String content) {
                // Failure is silent apart from hiding the spinner.
                if (!isFinishing()) {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

}
