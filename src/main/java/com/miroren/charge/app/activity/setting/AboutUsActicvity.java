/*
 * Shows the about text. onCreate builds the views and wires the back button, then getData shows
 * the loading view and queues an AboutUsInvokeItem request. The success callback posts message 0
 * to the handler to hide the loading view. When the result code is 0 and the content is non-empty,
 * it also renders that content as HTML in contentTv. The failure callback hides the loading view
 * and shows a toast, and onDestroy removes the activity from the application's activity list.
 */
package com.miroren.charge.app.activity.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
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
 * 关于我们
 * 
 * ClassName:AboutUsActicvity
 */
public class AboutUsActicvity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned in initView, which onCreate runs before getData, because getData uses loading at
     * once and the success callback writes to contentTv.
     */
    private TextView contentTv;
    private View loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initView();
        initListener();
        getData();
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.middle_title_tv))
                .setText(R.string.about_anyue);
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

    /**
     * Runs the framework's default back handling first, then back() from BaseActivity.
     */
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
     * Hides the loading view on message 0 and ignores every other code; the network callbacks post
     * here rather than touching the view themselves. The null check covers a message handled
     * before initView assigned loading.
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
     * 
     * 获取数据
     *
     */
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
                        // A response that arrives after the activity has begun finishing is
                        // dropped, so neither the handler nor contentTv is touched.
                        if (isFinishing()) {
                            return;
                        }
                        handler.sendEmptyMessage(0);
                        AboutUsInvokeItem.AboutUsResult result = ((AboutUsInvokeItem) item)
                                .getOutput();
                        // A null result or any non-zero code leaves the text view as it was; only
                        // the loading view is hidden.
                        if (result != null && result.code == 0) {
                            if (!TextUtils.isEmpty(result.content)) {
                                Log.e("e", "result.content------------>>>>"
                                        + result.content);
                                // The content is wrapped in html tags and passed to Html.fromHtml,
                                // so markup sent by the server is shown as styled text rather than
                                // raw tags.
                                String htmlStr = "<html>"+result.content+"</html>";
                                contentTv.setText(Html.fromHtml(htmlStr));
                            }
                        }
                    }

                    @Override
                    public void OnProgress(long total_bytes,
                            long downloaded_bytes) {
                    }

                    @Override
                    public void OnFail(boolean isCache, String reason) {
                        // A failure after finishing is also ignored, so no toast appears on a
                        // closing screen.
                        if (isFinishing()) {
                            return;
                        }
                        handler.sendEmptyMessage(0);
                        showToast(R.string.chect_update_fail);
                    }
                });
    }

}
