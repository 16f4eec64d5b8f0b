/*
 * Lets the user change their password. Saving from the title bar or the IME Done action on the
 * confirm field runs vertifyPassword, which reads and checks the three inputs and stores them in
 * fields. Only when that passes does updatePassword send those fields in an
 * UpdatePasswordInvokeItem. On success the login state is cleared, exitApp is called, and
 * LoginActivity is started before this screen finishes; a non-zero code shows the server's message
 * and a request failure shows a generic toast.
 */
package com.miroren.charge.app.activity.setting;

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
import com.miroren.charge.app.activity.login.LoginActivity;
import com.miroren.charge.app.invokeitems.setting.UpdatePasswordInvokeItem;
import com.chargedot.library.listener.OnHttpRequestTextListener;
import com.chargedot.library.net.HttpInvokeItem;
import com.chargedot.library.net.HttpRequestAsyncTaskQueue;
import com.chargedot.library.net.HttpTextAsyncTask;

/**
 * 
 * ClassName:UpdatePasswordActicvity
 */
public class UpdatePasswordActicvity extends BaseActivity implements
        View.OnClickListener {

    private EditText oldPasswordEdit;
    private EditText newPasswordEdit;
    private EditText confirmNewPasswordEdit;
    /**
     * Filled by vertifyPassword and read by updatePassword, so the check must run right before
     * each request.
     */
    private String oldPassword;
    private String newPassword;
    private String conNewPassword;
    private View loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        initView();
        initListener();
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.middle_title_tv))
                .setText(R.string.update_password);

        // The right title area is made visible and labelled save; its click runs the same
        // check-and-submit path as the IME Done action.
        findViewById(R.id.right_layout).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.right_title_tv)).setText(R.string.save);

        oldPasswordEdit = (EditText) findViewById(R.id.old_password_edit);
        newPasswordEdit = (EditText) findViewById(R.id.new_password_edit);
        confirmNewPasswordEdit = (EditText) findViewById(R.id.confirm_new_password_edit);

        loading = findViewById(R.id.loading);

    }

    @Override
    public void initListener() {
        findViewById(R.id.back_layout).setOnClickListener(this);
        findViewById(R.id.right_layout).setOnClickListener(this);
        confirmNewPasswordEdit
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {

                    @Override
                    public boolean onEditorAction(TextView v, int actionId,
                            KeyEvent event) {
                        // Only IME_ACTION_DONE submits. Returning false lets the editor also carry
                        // out its own handling of the action.
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            if (vertifyPassword()) {
                                updatePassword();
                            }
                        }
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back_layout:
            back();
            break;
        case R.id.right_layout:
            if (vertifyPassword()) {
                updatePassword();
            }
            break;
        default:
            break;
        }
    }

    /**
     * 
     * 验证密码
     *
     * @return
     */
    private boolean vertifyPassword() {
        // The checks run in order and stop at the first failure, each with its own toast: empty
        // old, empty new, empty confirm, any of the three shorter than 6 characters, then confirm
        // not equal to new. For example, old "abc123", new "abcdef" and confirm "abcdeg" pass the
        // length rule but fail the equality check.
        boolean isVertifyCorrect = false;
        // Inputs are trimmed, so leading and trailing spaces are neither counted in the length
        // rule nor sent.
        oldPassword = oldPasswordEdit.getText().toString().trim();
        newPassword = newPasswordEdit.getText().toString().trim();
        conNewPassword = confirmNewPasswordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(oldPassword)) {
            showToast(R.string.input_old_password);
        } else if (TextUtils.isEmpty(newPassword)) {
            showToast(R.string.input_new_password);
        } else if (TextUtils.isEmpty(conNewPassword)) {
            showToast(R.string.input_again_new_password);
        } else if (oldPassword.length() < 6 || newPassword.length() < 6
                || conNewPassword.length() < 6) {
            showToast(R.string.less_than_four);
        } else {
            // String.equals is case-sensitive, so "Abcdef" and "abcdef" do not match.
            if (!conNewPassword.equals(newPassword)) {
                showToast(R.string.new_password_not_equals);
            } else {
                isVertifyCorrect = true;
            }
        }
        return isVertifyCorrect;
    }

    /**
     * Message 0 hides the loading view; other codes are ignored, and the null check covers a
     * message handled before initView.
     */
    Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (loading != null) {
                    loading.setVisibility(View.GONE);
                }

            }
        };
    };

    /**
     * 
     * 改密码
     *
     */
    private void updatePassword() {
        // Hides the keyboard and shows the loading view before the request is queued.
        hideKeyBoard();
        loading.setVisibility(View.VISIBLE);
        // 获取数据
        UpdatePasswordInvokeItem item = new UpdatePasswordInvokeItem(
                oldPassword, newPassword, conNewPassword);

        HttpRequestAsyncTaskQueue.getInstance().AddTask(
                new HttpTextAsyncTask(item).SetRequestType(0),
                new OnHttpRequestTextListener() {

                    @Override
                    public void OnSuccess(HttpInvokeItem item, boolean isCache,
                            String cacheFilePath) {
                        // Responses that arrive after the activity has begun finishing are
                        // dropped.
                        if (isFinishing()) {
                            return;
                        }
                        handler.sendEmptyMessage(0);
                        UpdatePasswordInvokeItem.UpdatePasswordResult result = ((UpdatePasswordInvokeItem) item)
                                .getOutput();
                        if (result != null) {
                            if (result.code == 0) {
                                // Marks the user as logged out, resets the stored login info to -1
                                // and an empty string, and calls exitApp before the login screen
                                // is started.
                                ChargeMirorenApplication.setIsLogoutConfig(true);
                                ChargeMirorenApplication.setLoginInfo(-1, "");
                                ChargeMirorenApplication.exitApp();
                                showToast("密码修改成功,请重新登录!");
                                Intent intent = new Intent(
                                        UpdatePasswordActicvity.this,
                                        LoginActivity.class);
                                // LoginActivity is told it has no parent activity; this screen
                                // then finishes and the transition animation is applied.
                                intent.putExtra("has_parent_activity", false);
                                startActivity(intent);
                                finish();
                                setStartActivityAnimation();
                            } else {
                                // A non-zero code shows the message text the server returned in
                                // dialog.
                                showToast(result.dialog);
                            }
                        }
                    }

                    @Override
                    public void OnProgress(long total_bytes,
                            long downloaded_bytes) {
                    }

                    @Override
                    public void OnFail(boolean isCache, String reason) {
                        if (isFinishing()) {
                            return;
                        }
                        handler.sendEmptyMessage(0);
                        // Failures after finishing are ignored; otherwise the loading view is
                        // hidden and the get_data_fail toast is shown.
                        showToast(R.string.get_data_fail);
                    }
                });
    }
}
