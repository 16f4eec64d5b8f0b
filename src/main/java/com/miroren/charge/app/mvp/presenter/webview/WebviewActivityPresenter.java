/*
 * Holds the page parameters a web view screen reads (id, title, url and two flags) and reports a
 * finished share to the server through the shared web view model. The reply is checked in the
 * request callback, and a positive score is posted to a Handler so the view shows its toast from
 * handleMessage. Message 0 dismisses the loading dialog. destory clears url and title after the
 * base teardown.
 */
package com.miroren.charge.app.mvp.presenter.webview;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.miroren.charge.app.activity.view.webview.WebviewActivityView;
import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.invokeitems.common.ShareCallbackInvokeItem;
import com.miroren.charge.app.mvp.http.model.impl.WebviewModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.WebViewModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;

public class WebviewActivityPresenter extends
		BasePresenter<WebviewActivityView, WebViewModel> {

	public int id;
	public String title = "";
	public String url = "";
	public boolean needSetTitle = false;
	public boolean showRight = false;

	// 关闭加载框与分享的成功提示
	private Handler handler = new Handler() {
		// The handler is built with the no-argument constructor, so it runs on the looper of the
		// thread that creates the presenter. mView is checked again here because a message runs
		// later than it was sent.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (mView == null) {
				return;
			}

			if (msg.what == 0) {
				mView.dismisLoading();
			} else if (msg.what == 1) {
				mView.showShareSuccessToast(msg.arg1);
			}
		}
	};

	public WebviewActivityPresenter(WebviewActivityView view) {
		super(view);
	}

	@Override
	public WebViewModel initModel() {
		return WebviewModelImpl.getInstance();
	}

	@Override
	public void destory() {
		super.destory();
		url = null;
		title = null;
	}

	/**
	 * 分享成功的回调
	 * 
	 * @param postId
	 * @param platform
	 */
	public void shareCallback(int postId, String platform) {
		// Only a result with code 0, non-null data and score_rule above 0 reaches the handler. For
		// example, score_rule 5 posts what 1 with arg1 5, while 0 or any failure shows nothing.
		mModel.shareCallBack(postId, platform, new IHttpRequestListener() {

			@Override
			public void onSuccess(HttpInvokeResult invokeResult) {

				if (mView == null) {
					return;
				}

				// 获取数据成功
				ShareCallbackInvokeItem.ShareCallbackResult result = (ShareCallbackInvokeItem.ShareCallbackResult) invokeResult;
				if (result.getCode() == 0) {
					if (result.getData() != null
							&& result.getData().getScore_rule() > 0) {
						Message msg = handler.obtainMessage();
						msg.arg1 = result.getData().getScore_rule();
						msg.what = 1;
						handler.sendMessage(msg);
					}
				}

			}

			@Override
			public void onFail(boolean isServerInternalError,
					@Nullable String error, @Nullable Exception e) {

			}

			@Override
			public void onFail() {

			}

			@Override
			public void onProgress(long total, long current, float percent,
					long speed) {

			}
		});
	}

}
