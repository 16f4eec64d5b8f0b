/*
 * Shows the customer service text. onCreate builds the views, wires the back button and shows the
 * loading view, then getData queues an AboutUsInvokeItem request, the same request the about
 * screen sends. On success the handler hides the loading view, and for code 0 with non-empty
 * content that content is set on contentTv as plain text, with no HTML parsing. On failure the
 * loading view is hidden and a toast is shown, and onDestroy removes the activity from the
 * application's list.
 */
package com.miroren.charge.app.activity.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.miroren.charge.app.BaseActivity;
import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.invokeitems.setting.AboutUsInvokeItem;
import com.chargedot.library.listener.OnHttpRequestTextListener;
import com.chargedot.library.net.HttpInvokeItem;
import com.chargedot.library.net.HttpRequestAsyncTaskQueue;
import com.chargedot.library.net.HttpTextAsyncTask;

/**
 * 联系客服
 * 
 * ClassName:ContactCustomerServiceActicvity
 */
public class ContactCustomerServiceActicvity extends BaseActivity
        implements View.OnClickListener {

    private TextView contentTv;
    private View loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_customer_service);
        initView();
        initListener();
        // loading was assigned by initView just above; getData sets the same visibility again
        // before it queues the request.
        loading.setVisibility(View.VISIBLE);
        getData();
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.middle_title_tv))
                .setText(R.string.contact_customer_service);
        contentTv = (TextView) findViewById(R.id.content_tv);
        loading = findViewById(R.id.loading);
    }

    @Override
    public void initListener() {
        findViewById(R.id.back_layout).setOnClickListener(this);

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
        default:
            break;
        }
    }

    /**
     * Message 0 hides the loading view, and other codes are ignored. The null check guards a
     * message handled before initView ran.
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

    private void getData() {

        loading.setVisibility(View.VISIBLE);
        // 获取数据
        AboutUsInvokeItem item = new AboutUsInvokeItem();

        HttpRequestAsyncTaskQueue.getInstance().AddTask(
                new HttpTextAsyncTask(item).SetRequestType(0),
                new OnHttpRequestTextListener() {

                    @Override
                    public void OnSuccess(HttpInvokeItem item, boolean isCache,
                            String cacheFilePath) {
                        // Drops the response once the activity is finishing, so the handler and
                        // contentTv are left alone.
                        if (isFinishing()) {
                            return;
                        }
                        handler.sendEmptyMessage(0);
                        AboutUsInvokeItem.AboutUsResult result = ((AboutUsInvokeItem) item)
                                .getOutput();
                        // A null result or a non-zero code leaves the text view unchanged; only
                        // the loading view is hidden.
                        if (result != null && result.code == 0) {
                            if (!TextUtils.isEmpty(result.content)) {
                                // Plain setText, so any markup in content shows up as literal
                                // characters.
                                contentTv
                                        .setText(result.content);
                            }
                        }
                    }

                    @Override
                    public void OnProgress(long total_bytes,
                            long downloaded_bytes) {
                    }

                    @Override
                    public void OnFail(boolean isCache, String reason) {
                        // Failures after finishing are ignored; otherwise the loading view is
                        // hidden and the chect_update_fail toast is shown.
                        if (isFinishing()) {
                            return;
                        }
                        handler.sendEmptyMessage(0);
                        showToast(R.string.chect_update_fail);
                    }
                });
    }

}
