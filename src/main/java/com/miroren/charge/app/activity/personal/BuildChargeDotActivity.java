/*
 * Submits an application to build a charging point. On submit, vertifyEmpty copies the four
 * trimmed fields into the string fields and requires contact, phone and email. The click handler
 * then builds a JSON object from those fields, adding the reason only when present, and
 * buildChargeDot sends its text in a BuildChargeDotInvokeItem on HttpRequestAsyncTaskQueue. A code
 * 0 reply toasts success and clears all four inputs, leaving the screen open, while any other code
 * toasts the server's dialog text. Every reply and every failure posts message 0 so handler hides
 * the spinner.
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
import com.miroren.charge.app.invokeitems.personal.BuildChargeDotInvokeItem;
import com.chargedot.library.json.JSONObject;
import com.chargedot.library.listener.OnHttpRequestTextListener;
import com.chargedot.library.net.HttpInvokeItem;
import com.chargedot.library.net.HttpRequestAsyncTaskQueue;
import com.chargedot.library.net.HttpTextAsyncTask;

import org.json.JSONException;

public class BuildChargeDotActivity extends BaseActivity {
    //loading progress bar
    private View loading;
    private EditText contactEdit;
    private EditText phoneNumEdit;
    private EditText emailEnEdit;
    private EditText applyReasonEdit;

    /**
     * These start empty and are overwritten by vertifyEmpty on every submit. The click handler
     * reads them right afterwards, so they hold the values from the latest submit.
     */
    private String contact = "";
    private String phoneNum = "";
    private String email = "";
    private String applyReason = "";

    /**
     * Rebuilt from scratch on each submit, so keys from an earlier submit, such as remarks, do not
     * carry over.
     */
    private JSONObject jsonData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_build_chargedot);
        initView();
        initListener();
    }

    @Override
    public void initView() {
        TextView middle_text_tv = (TextView) findViewById(R.id.middle_title_tv);
        middle_text_tv.setText(R.string.build_stake);

        View right_layout = findViewById(R.id.right_layout);
        right_layout.setVisibility(View.VISIBLE);
        TextView right_text_tv = (TextView) findViewById(R.id.right_title_tv);
        right_text_tv.setText(R.string.submit);

        contactEdit = (EditText) findViewById(R.id.contact_edit);
        phoneNumEdit = (EditText) findViewById(R.id.phone_num_edit);
        emailEnEdit = (EditText) findViewById(R.id.email_en_edit);
        applyReasonEdit = (EditText) findViewById(R.id.apply_reason_edit);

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

                if (vertifyEmpty()) {
                    hideKeyBoard();
                    try {
                        // The keys sent are email, phone, contacts and, only if non-empty,
                        // remarks. For example, contact 'X', phone '138', email 'a@b' and an empty
                        // reason produce an object with those three keys and no remarks key.
                        jsonData = new JSONObject();
                        jsonData.put("email", email);
                        jsonData.put("phone", phoneNum);
                        jsonData.put("contacts", contact);
                        if (!TextUtils.isEmpty(applyReason)) {
                            jsonData.put("remarks", applyReason);
                        }
                        buildChargeDot(jsonData.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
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

    /**
     * Built as a field together with the activity, so it runs on the main looper; message 0 hides
     * the spinner.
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

    private void buildChargeDot(String data) {
        loading.setVisibility(View.VISIBLE);
        BuildChargeDotInvokeItem invokeItem = new BuildChargeDotInvokeItem(data);
        HttpRequestAsyncTaskQueue.getInstance().AddTask(new HttpTextAsyncTask(invokeItem).SetRequestType(0), new OnHttpRequestTextListener() {
            @Override
            public void OnSuccess(HttpInvokeItem invokeItem, boolean isCache, String content) {
                // Replies that arrive after the activity starts finishing are ignored, so the
                // toast and the field clearing apply only to a live screen.
                if (!isFinishing()) {
                    handler.sendEmptyMessage(0);
                    BuildChargeDotInvokeItem.BuildChargeDotResult buildChargeDotResult = ((BuildChargeDotInvokeItem) invokeItem).getOutput();
                    if (buildChargeDotResult != null) {
                        if (buildChargeDotResult.code == 0) {
                            showToast(R.string.commit_apply_success);
                            // Because the inputs are cleared on success, another tap on submit
                            // fails validation until the fields are filled again.
                            contactEdit.setText("");
                            phoneNumEdit.setText("");
                            emailEnEdit.setText("");
                            applyReasonEdit.setText("");
                        } else {
                            showToast(buildChargeDotResult.dialog);
                        }
                    }
                }
            }

            @Override
            public void OnProgress(long currentBytes, long totalBytes) {
            }

            @Override
            public void OnFail(boolean isCache, String content) {
                // Failure only hides the spinner.
                if (!isFinishing()) {
                    handler.sendEmptyMessage(0);
                }
            }
        });

    }

    /**
     * Checks contact, phone and email in that order and toasts only the first empty one; the
     * reason is optional and never blocks. For example, contact 'A', phone ' ' and email 'e' fails
     * on phone, since trimming leaves it empty.
     */
    private boolean vertifyEmpty() {
        boolean result = false;

        contact = contactEdit.getText().toString().trim();
        phoneNum = phoneNumEdit.getText().toString().trim();
        email = emailEnEdit.getText().toString().trim();
        applyReason = applyReasonEdit.getText().toString().trim();

        if (TextUtils.isEmpty(contact)) {
            showToast(R.string.input_contact);
        } else if (TextUtils.isEmpty(phoneNum)) {
            showToast(R.string.input_phone_num);
        } else if (TextUtils.isEmpty(email)) {
            showToast(R.string.input_email_en);
        } else {
            result = true;
        }

        return result;
    }

}
