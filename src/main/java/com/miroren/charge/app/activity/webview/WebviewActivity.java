/*
 * Shows a web page in a screen with a header bar. Static launchers put title and url into intent
 * extras. initView copies the extras into the presenter and into this activity's flags, sets up
 * the header, and loads the url when a network is available; a chrome-client listener then hides
 * the loading indicator once the page finishes. The right header button opens either the inherited
 * share dialog or a bottom sheet with open-in-browser, copy-link and reload actions. A local
 * broadcast receiver, registered in onResume and released in onDestroy, reports a finished share
 * to the presenter, and the presenter calls back showShareSuccessToast.
 */
package com.miroren.charge.app.activity.webview;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.OnClick;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseShareActivity;
import com.miroren.charge.app.activity.view.webview.WebviewActivityView;
import com.miroren.charge.app.callback.IBottomDialogListener;
import com.miroren.charge.app.mvp.presenter.webview.WebviewActivityPresenter;
import com.miroren.charge.app.utils.CommonUtil;
import com.miroren.charge.app.utils.LocalBroadcastUtils;
import com.miroren.charge.app.utils.NetworkUtil;
import com.miroren.charge.app.weight.CommonBottomDialog;
import com.library.weight.listener.OnWebChromeClientListener;
import com.library.weight.webview.ASWWebView;

import java.text.MessageFormat;

public class WebviewActivity extends BaseShareActivity<WebviewActivityPresenter, WebviewActivityView> implements WebviewActivityView {

    @Bind(R.id.backLayout)
    LinearLayout backLayout;
    @Bind(R.id.middleTextTv)
    TextView middleTextTv;
    @Bind(R.id.right_iv)
    ImageView rightIv;
    @Bind(R.id.rightLayout)
    LinearLayout rightLayout;
    @Bind(R.id.topView)
    RelativeLayout topView;
    @Bind(R.id.webView)
    ASWWebView webView;
    @Bind(R.id.rightTv)
    TextView rightTv;

    /**
     * Created and registered at most once, on the first onResume; onDestroy unregisters it and
     * sets it back to null.
     */
    private MyReceiver myReceiver;
    @BindString(R.string.share_success_hint)
    String share_success_hint;
    /**
     * Both flags start as true and keep that value when the extras leave them out. isShare chooses
     * between the share icon with the share dialog and the more icon with the bottom sheet.
     */
    private boolean showTopView = true;
    private boolean isShare = true;

    /**
     * Leaves out show_right, so initView keeps the right button hidden and isShare stays at its
     * default of true.
     */
    public static void toMe(Context context, String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Always sets show_right, so the right button is shown; isShare decides whether that button
     * shares the page or opens the bottom sheet of link actions.
     */
    public static void toMeWithRightBtn(Context context, String title, String url, boolean isShare) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putBoolean("isShare", isShare);
        bundle.putBoolean("show_right", true);
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected WebviewActivityPresenter initPresenter() {
        return new WebviewActivityPresenter(this);
    }

    @Override
    protected void initView() {
        // Missing keys take Bundle defaults: id becomes 0, title, desc and url become null, and
        // the boolean keys use the defaults given here.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mPresenter.id = bundle.getInt("id");
            mPresenter.title = bundle.getString("title");
            description = bundle.getString("desc");
            mPresenter.url = bundle.getString("url");
            mPresenter.needSetTitle = bundle.getBoolean("need_set_title", false);
            mPresenter.showRight = bundle.getBoolean("show_right", false);
            showTopView = bundle.getBoolean("showTopView",true);
            isShare = bundle.getBoolean("isShare",true);
        }

        // With an empty title, the header keeps whatever text the layout gives it.
        if (!CommonUtil.isEmpty(mPresenter.title)) {
            middleTextTv.setText(mPresenter.title);
        }
        if (mPresenter.showRight) {
            rightLayout.setVisibility(View.VISIBLE);
            rightIv.setVisibility(View.VISIBLE);
            rightIv.setImageResource(isShare?R.mipmap.icon_share_white:R.mipmap.icon_more);
        }
        if (!showTopView) {
            topView.setVisibility(View.GONE);
        } else {
            topView.setVisibility(View.VISIBLE);
        }
        webView.getSettings().setUseWideViewPort(true);
        //自适应屏幕
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // With an empty url nothing loads and no indicator appears. Without a connection only a
        // toast is shown, so the indicator is never left waiting for OnPageFinished.
        if (!TextUtils.isEmpty(mPresenter.url)) {
            if (NetworkUtil.isNetworkConnected(this)) {
                showLoading(R.string.loading);
                webView.loadUrl(mPresenter.url);
            } else {
                showToast(0, R.string.no_network);
            }

        }
    }

    @Override
    protected void initListener() {
        webView.OnChromeClientListener(new OnWebChromeClientListener() {
            @Override
            public void OnReceivedTitle(WebView view, String title) {
                if (mPresenter.needSetTitle) {
                }
            }

            @Override
            public void OnReceivedError(WebView rawView, int errorCode, String description, String failingUrl) {

            }

            @Override
            public void OnPageFinished(WebView rawView, String url) {
                // Closes the indicator that initView opens before loadUrl. This runs on every
                // finished page, including reloads started from the bottom sheet.
                dismisLoading();
            }

            @Override
            public void OnProgressChanged(WebView rawView, int newProgress) {

            }
        });

    }

    @OnClick({R.id.backLayout, R.id.rightLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backLayout:
                back();
                break;
            case R.id.rightLayout:
                // Drops clicks when the extras did not turn the button on.
                if(!mPresenter.showRight)return;
                if(isShare){
                    // Copies the page title and url into the inherited share fields before the
                    // share dialog opens.
                    share_title = mPresenter.title;
                    share_url = mPresenter.url;
                    showShareDialog();
                }else{
                    showAnotherDialog();
                }
                break;
        }

    }

    protected void showAnotherDialog() {
        // The three listeners passed below follow the same order as these ids: open in browser,
        // copy link, reload.
        int[] viewIds = new int[]{R.id.ll_icon_in_browser,R.id.ll_copy_link,R.id.ll_refresh};
        CommonBottomDialog.Companion.showBottomDialog(mContext,
                R.layout.webview_another_bottom_dialog, viewIds,
                new IBottomDialogListener() {
                    @Override
                    public void onClicked() {
                        openInAnother();
                    }
                },
                new IBottomDialogListener() {
                    @Override
                    public void onClicked() {
                        copyUrl();
                    }
                },
                new IBottomDialogListener() {
                    @Override
                    public void onClicked() {
                        reload();
                    }
                }
        );
    }

    private void reload() {
        // webView is null after onDestroy, so a late reload request does nothing.
        if(webView!=null){
            webView.reload();
        }
    }

    private void copyUrl() {
        // Copies the presenter's url, which initView sets from the launch extras. The toast
        // reports whether the clipboard service was obtained.
        ClipboardManager cm = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("anyo_url", mPresenter.url);
        if(cm!=null){
            cm.setPrimaryClip(mClipData);
            showToast(R.mipmap.icon_verified,"复制成功!");
        }else{
            showToast(R.mipmap.icon_mistaken,"复制失败!");
        }
    }

    private void openInAnother() {
        // Hands the presenter's url to whichever app handles ACTION_VIEW for it.
        Uri uri = Uri.parse(mPresenter.url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void onResume() {
        hideKeyBoard();
        // The null check stops repeated resumes from registering a second receiver.
        if (myReceiver == null) {
            myReceiver = new WebviewActivity.MyReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.miroren.charge.app.SHARE_SUCCESS");
            LocalBroadcastUtils.register(this, myReceiver, filter);
        }
        if (null != webView) {
            webView.Resume();
        }
        // Sets the header background back to fully opaque (alpha runs from 0 to 255) every time
        // the screen resumes.
        topView.getBackground().setAlpha(255);
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (null != webView) {
            webView.Pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered and the web view destroyed before super.onDestroy. Setting
        // both fields to null makes the null-guarded calls elsewhere skip them.
        if (null != myReceiver) {
            LocalBroadcastUtils.unregister(this, myReceiver);
            myReceiver = null;
        }
        if (null != webView) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Null intents and empty actions are ignored, and only the share-success action
            // reaches the presenter.
            if (null == intent) {
                return;
            }
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if ("com.miroren.charge.app.SHARE_SUCCESS".equals(action)) {
                // The id is sent as text; when the extras had no id it is 0, so the presenter gets
                // "0".
                mPresenter.shareCallback(2, "" + mPresenter.id);
            }
        }
    }

    @Override
    public void showShareSuccessToast(int point) {
        // MessageFormat puts point into the hint's {0} placeholder using the default locale's
        // number format; for example, 1200 becomes "1,200" in an English locale.
        showToastNoPause(R.mipmap.icon_integral, MessageFormat.format(share_success_hint, point));
    }
}
