/*
 * Drives a scan screen that either binds a card number or looks up a charge-park order from a
 * scanned code plus the orderNumber field, which callers set before getChargeParkOrderInfo. Both
 * requests show a loading dialog first. The network callbacks then post numbered messages to one
 * Handler, and handleMessage dismisses the loading dialog before dispatching on the what code.
 * Toasts are called on the view directly from the callbacks rather than through the handler.
 */
package com.miroren.charge.app.mvp.presenter.zxing;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.view.zxing.CaptureActivityView;
import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.ChargeParkOrder;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.invokeitems.charge_control.GetChargeParkOrderInfoInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.personal.BindCardInvokeItem;
import com.miroren.charge.app.mvp.http.model.impl.CaptureModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.CaptureModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;

public class CaptureActivityPresenter extends
		BasePresenter<CaptureActivityView, CaptureModel> {

	public int type = 1;
	public String orderNumber;
	// 是否抵扣积分
	public boolean scoreDeduction;

	/**
	 * Every delivered message dismisses loading before the branch check. Code 0 matches no branch,
	 * so sending it only closes the dialog.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (mView == null) {
				return;
			}

			// 每条消息都先关闭加载框
			mView.dismisLoading();
			if (msg.what == 2) {
				mView.notLogin();
			} else if (msg.what == 3) {
				mView.openScannerGetDataFailActivity();
			} else if (msg.what == 4) {
				mView.setBindCardSuccessHandle();
			} else if (msg.what == 5) {
				ChargeParkOrder order = (ChargeParkOrder) msg.obj;
				mView.getChargeParkOrderInfo(order);
			} else if (msg.what == 6) {
				String err = (String) msg.obj;
				mView.getChargeParkOrderInfoFail(err);
			}
		}

	};

	public CaptureActivityPresenter(CaptureActivityView view) {
		super(view);
	}

	@Override
	public CaptureModelImpl initModel() {
		return CaptureModelImpl.getInstance();
	}

	@Override
	public void destory() {
		super.destory();

		orderNumber = null;
	}

	/**
	 * 用户的绑卡请求
	 * 
	 * @param cardNumber
	 *            卡号
	 */
	public void bindCard(String cardNumber) {
		mView.showLoading(R.string.binding);
		mModel.bindCard(cardNumber, new IHttpRequestListener() {

			@Override
			public void onSuccess(HttpInvokeResult invokeResult) {

				if (mView == null) {
					return;
				}

				// Messages to one handler arrive in send order, so posting 0 and then 4 or 3
				// closes the dialog before the result screen opens.
				handler.sendEmptyMessage(0);

				BindCardInvokeItem.BindCardResult result = (BindCardInvokeItem.BindCardResult) invokeResult;
				// 绑卡成功
				if (result.getCode() == 0) {
					handler.sendEmptyMessage(4);
				} else {
					handler.sendEmptyMessage(3);
					// A non-zero code shows the server's own msg text. The transport failures
					// below show the fixed bind_fail string instead.
					mView.showToast(R.mipmap.icon_error2, result.getMsg());
				}
			}

			@Override
			public void onProgress(long total, long current, float percent,
					long speed) {

			}

			@Override
			public void onFail(boolean isServerInternalError,
					@Nullable String error, @Nullable Exception e) {

				if (mView == null) {
					return;
				}
				handler.sendEmptyMessage(0);
				handler.sendEmptyMessage(3);
				mView.showToast(R.mipmap.icon_mistaken, R.string.bind_fail);
			}

			@Override
			public void onFail() {

				if (mView == null) {
					return;
				}
				handler.sendEmptyMessage(0);
				handler.sendEmptyMessage(3);
				mView.showToast(R.mipmap.icon_error2, R.string.bind_fail);
			}
		});
	}

	/**
	 * 获取充电桩数据
	 * 
	 * @param code
	 *            二维码
	 */
	public void getChargeParkOrderInfo(String code) {
		mView.showLoading(R.string.loading);
		// orderNumber is read at call time and sent with the scanned code. It is null if never set
		// or after destory.
		mModel.getChargeParkOrderInfo(orderNumber, code,
				new IHttpRequestListener() {

					@Override
					public void onSuccess(HttpInvokeResult invokeResult) {

						if (mView == null) {
							return;
						}

						handler.sendEmptyMessage(0);

						GetChargeParkOrderInfoInvokeItem.GetChargeParkOrderInfoResult result = (GetChargeParkOrderInfoInvokeItem.GetChargeParkOrderInfoResult) invokeResult;
						// 获取数据成功
						if (result.getCode() == 0) {
							// 数据为空
							if (result.getData() == null) {
								// Code 0 with null data leaves the dialog closed and makes no
								// further view call.
								return;
							}
							Message msg = handler.obtainMessage();
							msg.what = 5;
							msg.obj = result.getData();
							handler.sendMessage(msg);
						}
						// 获取数据失败
						else {
							// A failed lookup sends two messages in order: 3 opens the failure
							// screen, then 6 hands the server message to the view.
							handler.sendEmptyMessage(3);
							Message msg = handler.obtainMessage();
							msg.what = 6;
							msg.obj = result.getMsg();
							handler.sendMessage(msg);
						}
					}

					@Override
					public void onFail() {

					}

					@Override
					public void onProgress(long total, long current,
							float percent, long speed) {

					}

					@Override
					public void onFail(boolean isServerInternalError,
							@Nullable String error, @Nullable Exception e) {

						if (mView == null) {
							return;
						}
						handler.sendEmptyMessage(0);
						mView.showToast(R.mipmap.icon_mistaken,
								R.string.get_data_fail);
						handler.sendEmptyMessage(3);
					}
				});
	}

}
