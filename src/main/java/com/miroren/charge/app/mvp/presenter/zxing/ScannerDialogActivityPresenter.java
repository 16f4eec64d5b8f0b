/*
 * Loads the state of a scanned charging device and its order, then routes the user to the matching
 * screen. When an order awaits payment and the balance covers it, the order is paid automatically.
 * getActive posts the returned Tactive as message 1, and handleMessage runs getActiveSuccessResult
 * and then finishes the view. A successful pay posts 2, which calls getActive again with an empty
 * order number so the state is reloaded. Message 0 dismisses loading, 3 finishes the view and 4
 * shows a layout item.
 */
package com.miroren.charge.app.mvp.presenter.zxing;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.view.zxing.ScannerDialogActivityView;
import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.ChargeOrder;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.Tactive;
import com.miroren.charge.app.mvp.http.invokeitems.charge_control.ChargeOrderPayInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.charge_control.GetActiveInvokeItem;
import com.miroren.charge.app.mvp.http.model.impl.ScannerDialogModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.ScannerDialogModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;

public class ScannerDialogActivityPresenter extends
		BasePresenter<ScannerDialogActivityView, ScannerDialogModel> {

	/**
	 * For message 1 the view is finished right after getActiveSuccessResult returns, whichever
	 * branch that method took.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (mView == null) {
				return;
			}

			if (msg.what == 0) {
				mView.dismisLoading();
			} else if (msg.what == 1) {
				Tactive tactive = (Tactive) msg.obj;
				getActiveSuccessResult(tactive);
				mView.mFinish();
			} else if (msg.what == 2) {
				// 支付成功后重新获取信息
				getActive("");
			} else if (msg.what == 3) {
				mView.mFinish();
			} else if (msg.what == 4) {
				mView.showLayoutItem();
			}
		}
	};

	public ScannerDialogActivityPresenter(ScannerDialogActivityView view) {
		super(view);
	}

	@Override
	public ScannerDialogModel initModel() {
		return ScannerDialogModelImpl.getInstance();
	}

	@Override
	public void destory() {
		super.destory();
	}

	/**
	 * 获取所有信息
	 * 
	 * @param orderNumbuer
	 */
	public void getActive(String orderNumbuer) {
		mView.showLoading(R.string.loading);
		mModel.getTactive(orderNumbuer, new IHttpRequestListener() {

			@Override
			public void onSuccess(HttpInvokeResult invokeResult) {

				if (mView == null) {
					return;
				}

				handler.sendEmptyMessage(0);
				GetActiveInvokeItem.GetActiveResult result = (GetActiveInvokeItem.GetActiveResult) invokeResult;
				// 获取数据成功
				if (result.getCode() == 0) {
					// Code 0 can still carry a msg. It is shown and 3 is posted to finish the
					// view, yet non-null data is still posted as 1 afterwards.
					if (!TextUtils.isEmpty(result.getMsg())) {
						mView.showToast(R.mipmap.icon_mistaken3,
								result.getMsg());
						handler.sendEmptyMessage(3);
					}
					if (result.getData() != null) {
						Message msg = handler.obtainMessage();
						msg.what = 1;
						msg.obj = result.getData();
						handler.sendMessage(msg);
					}
				}
				// 获取数据失败
				else {
					handler.sendEmptyMessage(3);
					mView.showToast(R.mipmap.icon_mistaken3, result.getMsg());
				}
			}

			@Override
			public void onFail() {

				if (mView == null) {
					return;
				}
				handler.sendEmptyMessage(0);
				mView.showToast(R.mipmap.icon_mistaken, R.string.get_data_fail);
			}

			@Override
			public void onFail(boolean isServerInternalError,
					@Nullable String error, @Nullable Exception e) {

				if (mView == null) {
					return;
				}
				handler.sendEmptyMessage(0);
				mView.showToast(R.mipmap.icon_mistaken, R.string.get_data_fail);
			}

			@Override
			public void onProgress(long total, long current, float percent,
					long speed) {

			}
		});

	}

	/**
	 * 余额支付
	 * 
	 * @param orderNumbuer
	 */
	public void pay(String orderNumbuer, int type) {
		// No loading dialog is opened here, but success still posts 0, which only dismisses a
		// dialog that is already showing.
		mModel.pay(orderNumbuer, type, new IHttpRequestListener() {

			@Override
			public void onSuccess(HttpInvokeResult invokeResult) {

				if (mView == null) {
					return;
				}

				handler.sendEmptyMessage(0);

				ChargeOrderPayInvokeItem.ChargeOrderPayResult result = (ChargeOrderPayInvokeItem.ChargeOrderPayResult) invokeResult;
				// 支付成功
				if (result.getCode() == 0) {
					// Message 2 re-runs getActive with an empty order number to reload state after
					// payment. A non-zero code only shows the server msg.
					handler.sendEmptyMessage(2);
				} else {
					mView.showToast(R.mipmap.icon_mistaken, result.getMsg());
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
				mView.showToast(R.mipmap.icon_mistaken, R.string.pay_fail);
			}

			@Override
			public void onFail() {

				if (mView == null) {
					return;
				}
				handler.sendEmptyMessage(0);
				mView.showToast(R.mipmap.icon_mistaken, R.string.pay_fail);
			}
		});
	}

	/*********************** 获取到信息后的业务逻辑 start *********************/

	private void getActiveSuccessResult(Tactive tactive) {

		// Routes in priority order: an order with the pending status goes to autoPay, then an
		// unpaid parking fee, then the device checks. Each match returns, so later checks are
		// skipped.
		if (tactive == null) {
			return;
		}

		// 订单待支付时自动支付
		if (tactive.getOrder() != null) {
			ChargeOrder order = tactive.getOrder();
			// The same status literal is compared here, in autoPay and in the charge-ended branch,
			// so all three must change together.
			if ("\u5f85\u652f\u4ed8".equals(tactive.getOrder()
					.getStatus())) {
				autoPay(order);
				return;
			}
		}

		// 停车费未支付，直接跳转
		if (tactive.getIs_paypark() == 1
				&& !TextUtils.isEmpty(tactive.getOrder_number())) {
			// is_paypark 1 with an empty order number does not jump here and falls through to the
			// device checks.
			mView.toWaitPayParkFeeActivity(tactive.getOrder_number());
			return;
		}

		if (tactive.getDevice() == null) {
			mView.showToast(R.mipmap.icon_mistaken, R.string.get_data_fail);
			return;
		}

		// An empty device status goes to the deblock-fail screen with a fixed message. This check
		// also keeps null out of the switch, since switching on a null String throws.
		if (TextUtils.isEmpty(tactive.getDevice().getStatus())) {
			mView.toDeblockFailActivity("\u626b\u7801\u89e3\u6790\u5931\u8d25");
			return;
		}

		// Statuses not listed leave the switch with no view call. Two different statuses both map
		// to deviceOccupyResult, and the three fault statuses pass codes 0, 1 and 2.
		switch (tactive.getDevice().getStatus()) {
		case "\u7a7a\u95f2\u4e2d":
			// 空闲
			mView.deviceFreeResult(tactive);
			break;
		case "\u6b63\u5728\u542f\u52a8\u89e3\u9501":
			mView.deviceOccupyResult(tactive);
			break;
		case "\u5360\u7528\u4e2d":
			// 已被占用
			mView.deviceOccupyResult(tactive);
			break;
		case "\u5145\u7535\u4e2d":
			// 充电中
			mView.deviceChargingResult(tactive);
			break;
		// 充电结束
		case "\u5145\u7535\u7ed3\u675f":
			// The charge-ended state is acted on only when try_occupy_by is "self" and the
			// occupying user id equals the logged-in user id. Otherwise nothing is shown.
			if (!"self".equals(tactive.getDevice()
					.getTry_occupy_by())) {
				return;
			}

			if (MyApplication.getLoginUserId() != tactive.getDevice()
					.getTry_occupy_user_id()) {
				return;
			}

			// 跳转到订单未支付页面
			if (tactive.getOrder() != null
					&& "\u5f85\u652f\u4ed8".equals(tactive
							.getOrder().getStatus())) {
				mView.deviceHasNotPayOrder(tactive);
				return;
			}
			break;
		case "\u5931\u53bb\u8fde\u63a5":
			// 通信异常。
			mView.deviceNotConnFaultResult(tactive, 0);
			break;
		case "\u6545\u969c\u4e2d":
			// 故障
			mView.deviceNotConnFaultResult(tactive, 1);
			break;
		case "\u672a\u77e5":
			// 未知异常
			mView.deviceNotConnFaultResult(tactive, 2);
			break;
		}
	}

	/**
	 * 自动支付逻辑
	 */
	private void autoPay(ChargeOrder order) {

		// 状态不为待支付，不处理
		if (!"\u5f85\u652f\u4ed8".equals(order.getStatus())) {
			// autoPay re-checks the status itself, so callers may pass any order.
			return;
		}

		// confirm 为 0 时不自动支付
		if (order.getConfirm() == 0) {
			// confirm 0 means no payment and no screen change.
			return;
		}

		// 余额小于需支付的金额
		if (order.getBalance() < order.getPayment()) {
			// With balance 3 and payment 5 the order goes to the recharge screen. With 5 and 5 it
			// falls through and pays with type 0.
			mView.toWaitRechargeActivity(order);
			return;
		}

		// 自动付款
		pay(order.getOrder_number(), 0);

	}

	/*********************** 获取到信息后的业务逻辑 end *********************/
}
