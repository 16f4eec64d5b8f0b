/*
 * Binds a card to the account. The submit button runs vertifyEmpty, which copies the three trimmed
 * fields into cardNum, password and conPassword and checks them; only when that passes does
 * bindCard show the spinner and queue a BindCardInvokeItem on HttpRequestAsyncTaskQueue. Success
 * and failure both post message 0 to handler to hide the spinner. A result code of 0 sets
 * RESULT_OK and calls back(), and any other code toasts the server's dialog text. Callbacks that
 * arrive after the activity has started finishing do nothing.
 */
package com.miroren.charge.app.activity.personal;

import android.content.Intent;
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
import com.miroren.charge.app.invokeitems.personal.BindCardInvokeItem;
import com.chargedot.library.listener.OnHttpRequestTextListener;
import com.chargedot.library.net.HttpInvokeItem;
import com.chargedot.library.net.HttpRequestAsyncTaskQueue;
import com.chargedot.library.net.HttpTextAsyncTask;

public class ActiveCardActivity extends BaseActivity {
    private TextView middleTextTv;
    //loading progress bar
    private View loading;
    private EditText card_number_edit;
    private EditText password_edit;
    private EditText confirm_password_edit;
    /**
     * Filled by vertifyEmpty on each submit and read by bindCard, so bindCard relies on
     * vertifyEmpty having run just before it.
     */
    private String cardNum;
    private String password;
    private String conPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_card);
        initView();
        initListener();
    }

    @Override
    public void initView() {
        middleTextTv = (TextView) findViewById(R.id.middle_title_tv);
        TextView rightTextTv = (TextView) findViewById(R.id.right_title_tv);
        rightTextTv.setText(R.string.submit);
        middleTextTv.setText(R.string.active_card);

        loading = findViewById(R.id.loading);
        card_number_edit = (EditText) findViewById(R.id.card_number_edit);
        password_edit = (EditText) findViewById(R.id.password_edit);
        confirm_password_edit = (EditText) findViewById(R.id.confirm_password_edit);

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
                if (vertifyEmpty()){
                    bindCard();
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

    /**
     * Created as a field while the activity is being built, so it is bound to the main thread's
     * looper. The request callbacks post message 0 here so that the spinner is hidden on the UI
     * thread; other message codes are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if(loading!=null) {
                        loading.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    /**
     * Checks the fields in a fixed order and toasts only the first problem: empty card number,
     * empty password, empty confirmation, then a mismatch. For example, card '123' with password
     * 'ab' and confirmation 'ab ' passes, because trimming makes both values 'ab'.
     */
    private boolean vertifyEmpty() {
        boolean result = false;

        cardNum = card_number_edit.getText().toString().trim();
        password = password_edit.getText().toString().trim();
        conPassword = confirm_password_edit.getText().toString().trim();

        if (TextUtils.isEmpty(cardNum)) {
            showToast(R.string.input_card_number);
        } else if (TextUtils.isEmpty(password)) {
            showToast(R.string.input_password);
        } else if (TextUtils.isEmpty(conPassword)) {
            showToast(R.string.input_con_password);
        } else if (!password.equals(conPassword)) {
            showToast(R.string.password_is_difffrent);
        } else {
            result = true;
        }

        return result;
    }

    private void bindCard() {
        loading.setVisibility(View.VISIBLE);
        // Sends conPassword, which equals password once vertifyEmpty has passed.
        BindCardInvokeItem invokeItem = new BindCardInvokeItem(cardNum, conPassword);
        HttpRequestAsyncTaskQueue.getInstance().AddTask(new HttpTextAsyncTask(invokeItem).SetRequestType(0), new OnHttpRequestTextListener() {
            @Override
            public void OnSuccess(HttpInvokeItem invokeItem, boolean isCache, String content) {
                // Skips all UI work if the activity is already finishing, so a late reply neither
                // shows a toast nor sets a result.
                if (!isFinishing()) {
                    handler.sendEmptyMessage(0);
                    BindCardInvokeItem.BindCardResult bindCardResult = ((BindCardInvokeItem) invokeItem).getOutput();
                    // A null parsed result only hides the spinner; no toast is shown.
                    if (bindCardResult != null) {
                        if (bindCardResult.code == 0) {
                            showToast(R.string.bind_success);
                            Intent result = new Intent();
                            setResult(RESULT_OK, result);
                            back();
                        }else{
                            showToast(bindCardResult.dialog);
                        }
                    }
                }
            }

            @Override
            public void OnProgress(long currentBytes, long totalBytes) {
            }

            @Override
            public void OnFail(boolean isCache, String content) {
                // Failure only hides the spinner; no message is shown to the user.
                if (!isFinishing()) {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

}
