/*
 * Runs the settings screen. onResume reads the installed version name into the version label.
 * onClick either builds an Intent for another screen (password, feedback, about via
 * WebViewActivity, customer service) or runs an in-place action. checkUpdate asks the server for
 * the latest version and compares it with the installed one as integers with the dots removed;
 * when the server's is higher and a download url exists, it records the flag in
 * ChargeMirorenApplication and shows a dialog whose confirm button starts the APK download. doExit
 * sends a logout request and, on success, clears the developer settings and leaves the screen;
 * both requests share the loading view.
 */
package com.miroren.charge.app.activity.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.miroren.charge.app.BaseActivity;
import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.WebViewActivity;
import com.miroren.charge.app.activity.personal.FeedBackActivity;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.invokeitems.login.LoginOutInvokeItem;
import com.miroren.charge.app.invokeitems.setting.CheckUpdateInvokeItem;
import com.miroren.charge.app.weight.MyDialog;
import com.chargedot.library.listener.OnHttpRequestTextListener;
import com.chargedot.library.net.HttpInvokeItem;
import com.chargedot.library.net.HttpRequestAsyncTaskQueue;
import com.chargedot.library.net.HttpTextAsyncTask;

import java.io.File;
import java.text.MessageFormat;

/**
 * 
 * ClassName:SettingActicvity
 */
public class SettingActicvity extends BaseActivity implements View.OnClickListener {

    private TextView cur_version_tv;
    /**
     * Holds the last version name read in onResume; it starts empty so the label is only written
     * once a lookup has succeeded.
     */
    private String curVersion = "";
    /**
     * Shared by checkUpdate and doExit: shown when a request starts, hidden by the handler or
     * directly in a callback.
     */
    private View loading;
    private Button loginOutBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.old_activity_setting);
        initView();
        initListener();
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.middle_title_tv)).setText(R.string.setting);
        cur_version_tv = (TextView) findViewById(R.id.cur_version_tv);
        loading = findViewById(R.id.loading);
        loginOutBtn = (Button) findViewById(R.id.login_out_btn);
    }

    @Override
    public void initListener() {
        findViewById(R.id.back_layout).setOnClickListener(this);
        findViewById(R.id.update_password_layout).setOnClickListener(this);
        findViewById(R.id.chect_update_layout).setOnClickListener(this);
        findViewById(R.id.clean_cache_layout).setOnClickListener(this);
        findViewById(R.id.about_chargedot_layout).setOnClickListener(this);
        findViewById(R.id.contact_customer_service_layout).setOnClickListener(
                this);
        findViewById(R.id.feedback_layout).setOnClickListener(this);
        // The logout request is sent only while getIsLogoutConfig() returns false; otherwise the
        // tap does nothing.
        loginOutBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (!ChargeMirorenApplication.getIsLogoutConfig()) {
                    doExit();
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume so the label follows the installed package. On
        // NameNotFoundException curVersion keeps its previous value, and while that is still empty
        // the label is left untouched.
        try {
            curVersion = this.getPackageManager().getPackageInfo(
                    this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(curVersion)) {
            // For example, versionName "2.1.0" is shown as "V 2.1.0".
            cur_version_tv.setText("V " + curVersion);
        }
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
        // Only the cases that open another screen set intent. The check-update, clear-cache and
        // back cases leave it null, so the start block below is skipped.
        Intent intent = null;
        switch (v.getId()) {
        case R.id.update_password_layout:
            intent = new Intent(this, UpdatePasswordActicvity.class);
            break;
        case R.id.chect_update_layout:
            checkUpdate();
            break;
        case R.id.clean_cache_layout:
            showClearCacheAlertDialog();
            break;
        case R.id.feedback_layout:
            intent = new Intent(this, FeedBackActivity.class);
            break;
        case R.id.about_chargedot_layout:
            // The about row opens the shared web view screen, passing the localized title and the
            // ApiUrlConfig about URL as the "title" and "url" extras.
            intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title", getResources().getString(R.string.about_anyue));
            intent.putExtra("url", ApiUrlConfig.URL_ABOUT_US_URL);
            break;
        case R.id.contact_customer_service_layout:
            intent = new Intent(this, ContactCustomerServiceActicvity.class);
            break;
        case R.id.back_layout:
            back();
            break;
        default:
            break;
        }
        if (intent != null) {
            startActivity(intent);
            // BaseActivity's transition animation is applied right after the new screen is
            // started.
            setStartActivityAnimation();
        }
    }

    /**
     * Message 0 hides the shared loading view; the checkUpdate callbacks and doExit's failure path
     * post it here.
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
     * 检查更新
     *
     */
    private void checkUpdate() {
        loading.setVisibility(View.VISIBLE);
        // The builder is created before the request so the success callback can fill it in. The
        // generic dialog_title set here is replaced when an update is found.
        final MyDialog.Builder alertDialog = new MyDialog.Builder(
                SettingActicvity.this);
        alertDialog.setTitle(R.string.dialog_title);
        // 获取数据
        CheckUpdateInvokeItem item = new CheckUpdateInvokeItem();

        HttpRequestAsyncTaskQueue.getInstance().AddTask(
                new HttpTextAsyncTask(item).SetRequestType(0),
                new OnHttpRequestTextListener() {

                    @Override
                    public void OnSuccess(HttpInvokeItem item, boolean isCache,
                            String cacheFilePath) {
                        // Responses that arrive while the activity is finishing are ignored.
                        if (isFinishing()) {
                            return;
                        }
                        handler.sendEmptyMessage(0);
                        CheckUpdateInvokeItem.CheckUpdateResult result = ((CheckUpdateInvokeItem) item)
                                .getOutput();
                        // A null result or non-zero code only hides the loading view; no toast or
                        // dialog follows.
                        if (result != null && result.code == 0) {
                            final String url = result.url;
                            final String name = result.name;
                            // 判断版本号大小
                            if (TextUtils.isEmpty(result.version)) {// 服务器传的数据是空的
                                showToast(R.string.is_newest_version);
                            } else {
                                // Versions become integers by deleting every dot. Server "2.1.0"
                                // becomes 210 and installed "2.0.5" becomes 205, so 210 > 205 and
                                // the dialog is shown, while equal versions give equal numbers and
                                // no dialog. Both strings must be all digits once the dots are
                                // removed for Integer.valueOf to parse them.
                                String new_version = result.version.replace(
                                        ".", "");

                                String now_version;
                                try {
                                    now_version = SettingActicvity.this
                                            .getPackageManager()
                                            .getPackageInfo(
                                                    SettingActicvity.this
                                                            .getPackageName(),
                                                    0).versionName
                                            .replace(".", "");
                                } catch (PackageManager.NameNotFoundException e) {
                                    // If the package lookup fails, the installed version counts as
                                    // 0, so any positive server version that comes with a url is
                                    // offered.
                                    now_version = "0";
                                    e.printStackTrace();
                                }
                                int new_version_name = Integer
                                        .valueOf(new_version);
                                int now_version_name = Integer
                                        .valueOf(now_version);
                                // Both a higher number and a non-empty url are required. A higher
                                // version without a url takes the else branch, which sets the flag
                                // to false.
                                if (new_version_name > now_version_name
                                        && !TextUtils.isEmpty(url)) {// 比较版本号，判断是否含有下载地址，等于不显示有新版本的
                                    // 更新界面
                                    ChargeMirorenApplication
                                            .setHasNewVersion(true);
                                    alertDialog
                                            .setTitle(R.string.update_apk_dialog_title);
                                    // The explanation is wrapped in a grey paragraph and run
                                    // through Html.fromHtml, but toString() keeps only the text,
                                    // so the dialog shows it without tags or colour.
                                    if (!TextUtils.isEmpty(result.explanation)) {
                                        alertDialog
                                                .setMessage(Html
                                                        .fromHtml(
                                                                "<html><p color='#777777'>"
                                                                        + result.explanation
                                                                        + "</p></html>")
                                                        .toString());
                                    } else {
                                        // Without an explanation, the new_version_message string
                                        // is formatted with MessageFormat, using result.name as
                                        // argument 0.
                                        alertDialog.setMessage(MessageFormat
                                                .format(getResources()
                                                        .getString(
                                                                R.string.new_version_message),
                                                        result.name));
                                    }
                                    alertDialog.setPositiveButton(
                                            R.string.sure,
                                            new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int which) {
                                                    // The dialog is dismissed first, so it closes
                                                    // whichever branch follows.
                                                    dialog.dismiss();
                                                    try {
                                                        // 有SD卡就升级
                                                        if (ChargeMirorenApplication
                                                                .hasSDCard()) {
                                                            // The file name is the last path part of name plus
                                                            // ".apk". For example, name "charge" gives
                                                            // "charge.apk", and "dl/charge" also gives
                                                            // "charge.apk" because File.getName drops the
                                                            // directory.
                                                            ChargeMirorenApplication
                                                                    .getInstance()
                                                                    .UpdateApk(
                                                                            url,
                                                                            new File(
                                                                                    name
                                                                                            + ".apk")
                                                                                    .getName());
                                                        } else {
                                                            ChargeMirorenApplication
                                                                    .showToast(R.string.no_sdcard);
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        ChargeMirorenApplication
                                                                .showToast(R.string.no_market);
                                                    }
                                                }
                                            });
                                    alertDialog.setNegativeButton(
                                            R.string.cancel,
                                            new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int which) {
                                                    dialog.dismiss();

                                                }

                                            });

                                    alertDialog.create().show();
                                    // setCancelable(false) is applied to the dialog after it is
                                    // shown, so back presses and outside taps do not close it;
                                    // only the two buttons do.
                                    alertDialog.getDialog().setCancelable(false);
                                } else {// 是最新版本
                                    // Also reached when the server version is not higher or no url
                                    // was sent.
                                    ChargeMirorenApplication
                                            .setHasNewVersion(false);
                                }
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
                        // hidden and the chect_update_fail toast is shown.
                        showToast(R.string.chect_update_fail);
                    }
                });
    }

    /**
     * 
     * 连接服务器退出
     *
     */
    private void doExit() {
        // Shows the loading view before the logout request is queued; there is no isFinishing
        // check in these callbacks.
        loading.setVisibility(View.VISIBLE);
        HttpRequestAsyncTaskQueue.getInstance().AddTask(
                new HttpTextAsyncTask(new LoginOutInvokeItem())
                        .SetRequestType(0), new OnHttpRequestTextListener() {

                    @Override
                    public void OnSuccess(HttpInvokeItem item, boolean isCache,
                            String cacheFilePath) {
                        // Success hides the loading view directly in the callback, while OnFail
                        // goes through the handler.
                        loading.setVisibility(View.GONE);
                        LoginOutInvokeItem.LoginOutResult result = ((LoginOutInvokeItem) item)
                                .getOutput();
                        if (result != null) {
                            // Code 0 turns developer mode off, clears the developer url and leaves
                            // through back(). Any other code shows the server's dialog text, and a
                            // null result does nothing beyond hiding the loading view.
                            if (result.code == 0) {
                                ChargeMirorenApplication.OPEN_DEVELOPER_MODE = false;
                                ChargeMirorenApplication.setDeveloperUrl("");
                                back();
                            } else {
                                ChargeMirorenApplication
                                        .showToast(result.dialog);
                            }
                        }
                    }

                    @Override
                    public void OnProgress(long total_bytes,
                            long downloaded_bytes) {
                    }

                    @Override
                    public void OnFail(boolean isCache, String reason) {
                        handler.sendEmptyMessage(0);
                        // The reason string passed in by the request layer is shown as the toast.
                        ChargeMirorenApplication.showToast(reason);
                    }
                });
    }

    /**
     * Asks for confirmation. Confirming dismisses the dialog and shows the clear_cache_success
     * toast; cancelling only dismisses it.
     */
    private void showClearCacheAlertDialog() {

        final MyDialog.Builder alertDialog = new MyDialog.Builder(this);
        alertDialog.setTitle(R.string.dialog_title);
        alertDialog.setMessage(R.string.clear_cache_confirm);
        alertDialog.setPositiveButton(R.string.sure,
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showToast(R.string.clear_cache_success);
                    }
                });

        alertDialog.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alertDialog.create().show();
    }
}
