/*
 * Shows one web page in a WebView with a title bar, a share button, a progress bar and a retry
 * panel. The page URL, the titles and the share text come from intent extras. The share fields
 * belong to ShareBaseActivity, whose showShareDialog runs when the share button is tapped. Each
 * title the page reports is pushed onto a list, and the back key or back button pops it when the
 * WebView goes back, so the title bar follows history.
 */
package com.miroren.charge.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.share.ShareBaseActivity;
import com.chargedot.library.listener.OnWebChromeClientListener;
import com.chargedot.library.ui.ASWWebView;

import java.util.ArrayList;

public class WebViewActivity extends ShareBaseActivity implements View.OnClickListener {

	private ASWWebView webView;
	private RelativeLayout rootLayout;
	private String title = "";
	private String url = "";
	private TextView middleTextTv;
	private LinearLayout failLayout;
	private TextView btn_refresh;
	private ProgressBar pb;
	private boolean needSetTitle = false;
	/**
	 * Titles in load order; the last entry belongs to the current page.
	 */
	private ArrayList<String> titles;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.old_activity_webview);
		titles = new ArrayList<String>();
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		share_title = intent.getStringExtra("share_title");
		description = intent.getStringExtra("content");
		url = intent.getStringExtra("url");
		Log.e("e", "url---------->>" + url);
		// When true, page titles replace the intent title in the bar.
		needSetTitle = intent.getBooleanExtra("need_set_title", false);
		initView();
		initListener();
		initData();
	}

	@Override
	public void initView() {
		middleTextTv = (TextView) findViewById(R.id.middle_title_tv);
		middleTextTv.setText(title);
		((TextView) (findViewById(R.id.right_title_tv))).setText(R.string.share);
		findViewById(R.id.right_layout).setVisibility(View.VISIBLE);
		rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
		pb = (ProgressBar) findViewById(R.id.pb);
		failLayout = (LinearLayout) findViewById(R.id.failLayout);
		btn_refresh = (TextView) findViewById(R.id.btn_refresh);
		webView = (ASWWebView) findViewById(R.id.webView);
		// Wide viewport with overview mode makes wide pages zoom out to fit the screen width.
		webView.getSettings().setUseWideViewPort(true);// 设置可以看得更大点
		webView.getSettings().setLoadWithOverviewMode(true);
		// 设置WebView属性，能够执行JavaScript脚本
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

		// Nothing is loaded when the url extra is null or empty.
		if (!TextUtils.isEmpty(url)) {
			webView.loadUrl(url);
		}
	}

	@Override
	public void initListener() {
		findViewById(R.id.back_layout).setOnClickListener(this);
		btn_refresh.setOnClickListener(this);
		// 注册一个JavaScript调用接口
		webView.addJavascriptInterface(new MyJavascriptInterface(this), "Android");
		// Page scripts reach MyJavascriptInterface, registered just above, as Android; its
		// Callback ignores its argument.
		webView.OnChromeClientListener(new OnWebChromeClientListener() {

			@Override
			public void OnReceivedTitle(WebView view, String title) {
				if (needSetTitle) {
					middleTextTv.setText(title);
				}
				// Every title is kept, even when not shown, so back navigation can restore the
				// previous one.
				titles.add(title);
			}

			@Override
			public void OnReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// An error shows the retry panel; a later finished load hides it again.
				failLayout.setVisibility(View.VISIBLE);
				btn_refresh.setVisibility(View.VISIBLE);

			}

			@Override
			public void OnPageFinished(WebView view, String url) {
				failLayout.setVisibility(View.GONE);
			}

			@Override
			public void OnProgressChanged(WebView view, int newProgress) {
				// The bar shows for 0-99 and hides at 100; the window progress feature runs from 0
				// to 10000, so 45 becomes 4500.
				if (newProgress >= 0 && newProgress < 100) {
					pb.setVisibility(View.VISIBLE);
				}
				if (newProgress == 100) {
					pb.setVisibility(View.GONE);
				}
				pb.setProgress(newProgress);
				WebViewActivity.this.getWindow().setFeatureInt(Window.FEATURE_PROGRESS, newProgress * 100);
			}
		});

		findViewById(R.id.right_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				share();
			}
		});
	}

	private void initData() {

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The WebView is detached from rootLayout before destroy and the field is nulled, so the
		// null checks in onResume and onPause skip it.
		if (webView != null) {
			rootLayout.removeView(webView);
			webView.destroy();
			webView = null;
		}
		ChargeMirorenApplication.removeActivity(this);
	}

	@Override
	protected void onResume() {
		if (webView != null) {
			webView.Resume();
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		if (webView != null) {
			webView.Pause();
		}
		super.onPause();
	}

	public class MyJavascriptInterface {
		public MyJavascriptInterface(Context context) {

		}

		@JavascriptInterface
		public void Callback(String para) {
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed: it goes back in page history when possible, and otherwise
		// back() from the base class runs.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			if (webView.canGoBack()) {
				// With one title left the bar keeps it; for example, titles [A, B] become [A] and
				// the bar shows A.
				if (titles.size() > 1) {
					titles.remove(titles.size() - 1);
					middleTextTv.setText(titles.get(titles.size() - 1));
				}
				webView.goBack();
			} else {
				back();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_refresh:
			// Retry hides the error panel and progress bar, then reloads the current page.
			pb.setVisibility(View.GONE);
			failLayout.setVisibility(View.GONE);
			btn_refresh.setVisibility(View.VISIBLE);
			webView.reload();
			break;
		case R.id.back_layout:
			if (webView.canGoBack()) {
				if (titles.size() > 1) {
					titles.remove(titles.size() - 1);
					middleTextTv.setText(titles.get(titles.size() - 1));
				}
				webView.goBack();
			} else {
				back();
			}
			break;
		}
	}

	private void share() {
		// Shares the url from the intent, not the page shown after any navigation.
		share_url = url;
		showShareDialog();
	}
}
