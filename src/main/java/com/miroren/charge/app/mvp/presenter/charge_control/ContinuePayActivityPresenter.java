/*
 * Pays a parking order held in chargeParkOrder from the account balance, optionally counting score
 * toward it. canPay checks the cached balance and sends the user to recharge when it falls short.
 * chargeParkOrderPay then sends the order number and a flag, and its callback posts to handler,
 * which adjusts the cached balance and reports success. A successful getUserInfo posts a message
 * that refreshes the shown balance. chargeParkOrder must be set before chargeParkOrderPay runs,
 * since it reads the order number without a null check.
 */
package com.miroren.charge.app.mvp.presenter.charge_control;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.view.charge_control.ContinuePayActivityView;
import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.ChargeParkOrder;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.invokeitems.charge_control.ChargeParkOrderPayInvokeItem;
import com.miroren.charge.app.mvp.http.model.impl.ContinuePayModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.ContinuePayModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;
import com.miroren.charge.app.utils.UserInfoUtil;

public class ContinuePayActivityPresenter extends BasePresenter<ContinuePayActivityView, ContinuePayModel> {

	public ChargeParkOrder chargeParkOrder;
	/**
	 * When true, the order's score_pay counts toward the balance in canPay and is added back in
	 * message 1.
	 */
	public boolean scoreDeduction;

	public String scoreDeductionFormat;
	public String waitPayParkAmountFormat;

	public ContinuePayActivityPresenter(ContinuePayActivityView view) {
		super(view);
	}

	@Override
	public ContinuePayModel initModel() {
		return ContinuePayModelImpl.getInstance();
	}

	@Override
	public void destory() {
		super.destory();
		scoreDeductionFormat = null;
		waitPayParkAmountFormat = null;
		chargeParkOrder = null;
	}

	/**
	 * Message 0 hides loading, 1 handles a completed payment and 2 refreshes the shown balance.
	 * Messages run on the thread that built the presenter and are dropped once the view is
	 * detached.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (mView == null) {
				return;
			}
			if (msg.what == 0) {
				mView.dismisLoading();
			} else if (msg.what == 1) {
				if (scoreDeduction) {
					// Local balance update: balance minus the total park payment, plus score_pay
					// when score counts. For example, 250 - 300 + 60 leaves 10.
					MyApplication.myConfig.putValue("user_balance", UserInfoUtil.getUserBalance() - chargeParkOrder.getTotalPayParkPayment() + chargeParkOrder.getScore_pay());
				} else {
					MyApplication.myConfig.putValue("user_balance", UserInfoUtil.getUserBalance() - chargeParkOrder.getTotalPayParkPayment());
				}
				MyApplication.getUserInfo();
				mView.paySuccessHandle();
			} else if (msg.what == 2) {
				mView.setBalance();
			}
		}
	};

	public boolean canPay() {
		if (chargeParkOrder == null)
			return false;
		// A negative cached balance always goes to recharge, before any comparison with the
		// payment.
		if (UserInfoUtil.getUserBalance() < 0) {
			mView.toRechargeActivity();
			return false;
		}
		if (scoreDeduction) {
			// Example: a total of 300 against balance 250 plus score 60, which is 310, lets
			// payment go ahead. Without score, 300 > 250 goes to recharge.
			if (chargeParkOrder.getTotalPayParkPayment() > (UserInfoUtil.getUserBalance() + chargeParkOrder.getScore_pay())) {
				mView.toRechargeActivity();
				return false;
			}
		} else if (chargeParkOrder.getTotalPayParkPayment() > UserInfoUtil.getUserBalance()) {
			mView.toRechargeActivity();
			return false;
		}
		return true;
	}

	/**
	 * The int flag is what the server receives. The balance math in message 1 uses the boolean
	 * field scoreDeduction, not this argument.
	 */
	public void chargeParkOrderPay(int scoreDeduction) {
		mView.showLoading(R.string.paying);
		mModel.chargeParkOrderPay(chargeParkOrder.getOrder_number(), scoreDeduction, new IHttpRequestListener() {
			@Override
			public void onProgress(long totalSize, long current, float cpuTime,
								   long receivedPackets) {

			}

			@Override
			public void onSuccess(HttpInvokeResult result) {
				if (mView == null) {
					return;
				}
				handler.sendEmptyMessage(0);
				ChargeParkOrderPayInvokeItem.ChargeParkOrderPayResult chargeParkOrderPayResult = (ChargeParkOrderPayInvokeItem.ChargeParkOrderPayResult) result;
				if (chargeParkOrderPayResult.getCode() == 0) {
					handler.sendEmptyMessage(1);
				} else {
					mView.showToast(R.mipmap.icon_mistaken, chargeParkOrderPayResult.getMsg());
				}
			}

			@Override
			public void onFail() {
				if (mView == null) {
					return;
				}
				handler.sendEmptyMessage(0);
				mView.showToast(R.mipmap.icon_mistaken, R.string.pay_fail);
			}

			@Override
			public void onFail(boolean isRetry, @Nullable String message, @Nullable Exception e) {
				if (mView == null) {
					return;
				}
				handler.sendEmptyMessage(0);
				mView.showToast(R.mipmap.icon_mistaken, R.string.pay_fail);
			}
		});
	}

	public void getUserInfo() {
		mModel.getUserInfo(new IHttpRequestListener() {
			@Override
			public void onProgress(long totalSize, long current, float cpuTime,
								   long receivedPackets) {

			}

			@Override
			public void onSuccess(HttpInvokeResult result) {
				// Posts message 2 on any success without checking the result code. Failures are
				// ignored.
				handler.sendEmptyMessage(2);
			}

			@Override
			public void onFail() {
			}

			@Override
			public void onFail(boolean isRetry, @Nullable String message, @Nullable Exception e) {
			}
		});
	}
}
