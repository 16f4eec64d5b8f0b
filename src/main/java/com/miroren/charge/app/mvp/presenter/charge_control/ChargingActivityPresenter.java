/*
 * Drives the charging screen by polling the charging status of deviceNumber on a GetActiveTimer,
 * then turning each answer into screen changes, stopping the charge and paying. Network callbacks
 * pass their results on as numbered messages to handler, and handler reads the shared tactive
 * snapshot and the flags below. Message 0 hides loading, 1 evaluates a new snapshot, 2 follows a
 * successful stop, 3 follows a successful payment, 4 re-arms the poll after an error and 5
 * delivers banner data. initTimer must run before polling can start, because startTime does
 * nothing while timer is null.
 */
package com.miroren.charge.app.mvp.presenter.charge_control;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.charge_control.timer.GetActiveTimer;
import com.miroren.charge.app.activity.view.charge_control.ChargingActivityView;
import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.ChargeOrder;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.Tactive;
import com.miroren.charge.app.mvp.http.invokeitems.charge_control.ChargeOrderPayInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.charge_control.GetActiveInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.charge_control.StopChargeInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.community.GetArticleTopBannerInvokeItem;
import com.miroren.charge.app.mvp.http.model.impl.ChargingModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.ChargingModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;
import com.miroren.charge.app.utils.UserInfoUtil;

import java.util.ArrayList;

public class ChargingActivityPresenter extends BasePresenter<ChargingActivityView, ChargingModel> {
	public String startTimeFormat;
	public String chargeQuantityFormat;
	public String addMovieDistanceGistFormat;
	public String saveCarbonEmissionsFormat;
	public String scoreDeductionFormat;
	public String rmb;
	/**
	 * Starts true. startTime clears it and closeTime sets it, and getActive callbacks drop any
	 * response that arrives while it is true, so a closed poll cannot update the screen again.
	 */
	public boolean timerIsStop = true;
	/**
	 * While true, message 1 returns before updating the view. On the non-pending path this happens
	 * before startTime(-1), so the poll is not re-armed either.
	 */
	public boolean isPause = false;
	public String deviceNumber = "";
	/**
	 * When true, the stored score_pay value counts toward the balance in autoPay and message 3,
	 * and pay is sent flag 1 instead of 0.
	 */
	public boolean scoreDeduction = false;
	/**
	 * 是否开始支付
	 */
	public boolean startAutoPay = false;
	/**
	 * 是否占用状态并且没有连接
	 */
	public boolean isOccupyAndNotCon = false;
	/**
	 * 用户点击结束
	 */
	public boolean isClickFinish = false;

	private GetActiveTimer timer;

	/**
	 * Latest status snapshot, with its order and device parts. It is replaced only when getActive
	 * gets code 0 with non-null data, and message handling reads it from here.
	 */
	public Tactive tactive;

	public ChargingActivityPresenter(ChargingActivityView view) {
		super(view);
	}

	@Override
	public ChargingModel initModel() {
		return ChargingModelImpl.getInstance();
	}

	/**
	 * Created without a Looper, so it is bound to the thread that builds the presenter and every
	 * branch below runs there. Each message first returns if the view has been detached.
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
				// A pending-payment order takes priority over device state. The balance is synced
				// from the order, then, if polling still runs and is not paused, the stopped
				// layout shows and autoPay starts at most once, guarded by startAutoPay.
				if (tactive.getOrder() != null) {
					ChargeOrder chargeOrder = tactive.getOrder();
					if ("待支付".equals(chargeOrder.getStatus())) {
						UserInfoUtil.setUserBalance(chargeOrder.getBalance());
						if (timerIsStop) {
							return;
						}
						if (isPause) {
							return;
						}
						mView.changeLayoutInfo(tactive);
						mView.showChargeStopedLayout();
						if (!startAutoPay) {
							autoPay();
						}
						return;
					}
				}
				if (isPause) {
					return;
				}

				// Re-arms the poll before the device is examined, so a branch that returns early
				// still keeps polling unless it calls closeTime.
				startTime(-1);

				/* 判断设备状态进入相应状态方法 */
				if (tactive.getDevice() != null) {
					if (TextUtils.isEmpty(tactive.getDevice().getStatus())) {
						return;
					}
					/* 试占用的用户id不是本用户就return */
					if (MyApplication.getLoginUserId() != tactive.getDevice().getTry_occupy_user_id()) {
						return;
					}
					int status = -1 ;
					/* 判断设备状态进入相应状态方法 */
					switch (tactive.getDevice().getStatus()) {
						case "空闲中" : status = 0; break;
						case "充电中" : status = 1; break;
						case "充电结束" : status = 2; break;
						case "故障中" : status = 4; break;
						case "失去连接" : status = 5; break;
						case "占用中" : status = 3; break;
						default: status = -1; break;
					}
					switch (status) {
						case 0 : {/* 空闲中 */
							/* 恢复 */
							isOccupyAndNotCon = false;
							if (isPause) {
								return;
							}
							closeTime();
							mView.changeLayoutInfo(tactive);
							mView.showChargeStopedLayout();
							break;
						}
						case 1 : {/* 充电中 */
							/* 恢复 */
							isOccupyAndNotCon = false;
							if (isPause) {
								return;
							}
							mView.changeLayoutInfo(tactive);
							break;
						}
						case 2 :
						case 3 : {/* 充电结束 */
							// Hides any loading left up by stopCharge before the end state is
							// handled.
							handler.sendEmptyMessage(0);
							/* 恢复 */
							isOccupyAndNotCon = false;
							if (isPause) {
								return;
							}

							mView.changeLayoutInfo(tactive);
							mView.showChargeStopedLayout();

							if (tactive.getOrder() != null) {
								// An order started by card closes polling and the screen at once,
								// with no payment handling.
								if ("卡".equals(tactive.getOrder().getStart_type())) {
									closeTime();
									mView.mFinish();
									return;
								}
								/* 不是等待支付 */
								if (!"待支付".equals(tactive.getOrder().getStatus())) {
									/* 不是刷卡则再次请求 */
									if (count == 0) {
										// Gives a finished, non-pending order one extra immediate
										// poll. With count 0 it becomes 1 and startTime(0) fetches
										// again; if the next snapshot is still not pending, count
										// is 1, so the timer closes and the screen finishes.
										count++;
										startTime(0);
									} else {
										closeTime();
										mView.mFinish();
									}
									return;
								}
								/* 是否要开始自动支付 */
								if (!startAutoPay) {
									autoPay();
								}
							} else {
								closeTime();
								mView.mFinish();
							}
							break;
						}
						case 4 :
						case 5 : {/* 故障中或失去连接 */
							/* 间隔延长拉取 */
							startTime(10);
							/* 切换状态后提示 */
							if (!isOccupyAndNotCon) {
								// Fault and lost connection keep polling via startTime(10). The
								// flag opens the not-connected screen once per entry into this
								// state, and branches 0, 1, 2/3 and the default clear it again.
								isOccupyAndNotCon = true;
								mView.openDeviceNotConActivity();
							}
							break;
						}
						default:
							/* 恢复 */
							isOccupyAndNotCon = false;
					}
				} else {
					// A snapshot with no device stops polling and closes the screen.
					closeTime();
					mView.mFinish();
				}
			} else if (msg.what == 2) {
				// After a successful stop, records the user's own finish, polls again with
				// startTime(0) and shows the stopped layout from the current snapshot.
				isClickFinish = true;
				startTime(0);
				mView.changeLayoutInfo(tactive);
				mView.showChargeStopedLayout();
			} else if (msg.what == 3) {
				if (tactive.getOrder() != null) {
					ChargeOrder chargeOrder = tactive.getOrder();
					if (scoreDeduction) {
						// Updates the cached balance locally instead of fetching it. The result is
						// balance minus payment, plus score_pay when score counts; for example,
						// 200 - 240 + 50 leaves 10.
						MyApplication.myConfig.putValue("user_balance", UserInfoUtil.getUserBalance() - chargeOrder.getPayment() + UserInfoUtil.getIntegerValue("score_pay"));
					} else {
						MyApplication.myConfig.putValue("user_balance", UserInfoUtil.getUserBalance() - chargeOrder.getPayment());
					}
				}
				mView.toPayCompleteActivity();
				closeTime();
			} else if (msg.what == 4) {
				startTime(-1);
			} else if (msg.what == 5) {
				// The raw list posted by getTopBannnerData is passed to the view as is.
				ArrayList listBanner = (ArrayList) msg.obj;
				((ChargingActivityView)mView).setBannerLayout(listBanner);
			}
		}
	};

	/**
	 * Clears references after the base teardown. With timer null, later startTime and closeTime
	 * calls no longer reach the timer, though closeTime still sets timerIsStop.
	 */
	public void destory() {
		super.destory();
		startTimeFormat = null;
		chargeQuantityFormat = null;
		addMovieDistanceGistFormat = null;
		saveCarbonEmissionsFormat = null;
		scoreDeductionFormat = null;
		rmb = null;
		deviceNumber = null;
		timer = null;
		tactive = null;
	}

	/**
	 * Runs only for a pending-payment order. Polling stops before branching. confirm 0 goes to the
	 * wait-pay screen. Otherwise the cached balance (the order's at each poll, raised by a recharge
	 * since) plus the optional score amount is compared with the payment. Example: 200 + 50 = 250
	 * covers 240, so pay is called with flag 1.
	 */
	public void autoPay() {
		if (tactive == null)
			return;
		if (tactive.getOrder() == null)
			return;
		ChargeOrder chargeOrder = tactive.getOrder();
		if (!"待支付".equals(chargeOrder.getStatus())) {
			return;
		}
		startAutoPay = true;
		closeTime();
		if (chargeOrder.getConfirm() == 0) {
			mView.toWaitPayActivity(chargeOrder);
		} else {
			int userBalance = UserInfoUtil.getUserBalance();
			if (scoreDeduction)
				userBalance += UserInfoUtil.getIntegerValue("score_pay");
			if (userBalance < chargeOrder.getPayment()) {// 判断余额是否足够支付
				mView.toWaitRechargeActivity(chargeOrder);
			} else {
				pay(chargeOrder.getOrder_number(), scoreDeduction ? 1 : 0);
			}
		}
	}

	/**
	 * Returns the order number only for a pending order whose confirm is not 0, the case that
	 * autoPay does not send to the wait-pay screen. Every other case yields "".
	 */
	public String getPayOrderNumber() {
		if (tactive == null)
			return "";
		if (tactive.getOrder() == null)
			return "";
		ChargeOrder chargeOrder = tactive.getOrder();
		if (!"待支付".equals(chargeOrder.getStatus())) {
			return "";
		}
		if (chargeOrder.getConfirm() == 0) {
			return "";
		}
		return chargeOrder.getOrder_number();
	}

	/**
	 * 调用此方法获取充电信息
	 */
	public void getActive(String deviceNumber) {
		mModel.getActive(deviceNumber, new IHttpRequestListener() {
			@Override
			public void onProgress(long totalSize, long current, float cpuTime,
								   long receivedPackets) {

			}

			@Override
			public void onSuccess(HttpInvokeResult result) {
				if (mView == null) {
					return;
				}
				/* 设置等待取消 */
				handler.sendEmptyMessage(0);
				/* 如果定时器停止了就返回 */
				if (timerIsStop) {
					return;
				}
				// Loading was already dismissed above, even for a response that is then dropped
				// because polling stopped or the activity is finishing.
				if (mView.activityIsFinish()) {
					return;
				}

				// On code 0 with data, the snapshot replaces tactive and message 1 evaluates it.
				// Code 0 with null data posts nothing. Any other code posts 4 to re-arm the poll
				// and toasts the server message.
				GetActiveInvokeItem.GetActiveResult heartbeatsResult = (GetActiveInvokeItem.GetActiveResult) result;
				if (heartbeatsResult.getCode() == 0) {
					if (heartbeatsResult.getData() != null) {
						/* 设置充电数据 */
						tactive = heartbeatsResult.getData();
						/* 检查数据 */
						handler.sendEmptyMessage(1);
					}
				} else {
					/* 出错样式 */
					handler.sendEmptyMessage(4);
					mView.showToast(R.mipmap.icon_mistaken, heartbeatsResult.getMsg());
				}
			}

			@Override
			public void onFail() {
				if (mView == null) {
					return;
				}
				/* 如果定时器停止了就返回 */
				if (timerIsStop) {
					return;
				}
				// A transport failure posts message 4 to restart polling with startTime(-1),
				// unless polling was closed in the meantime.
				handler.sendEmptyMessage(4);
			}

			@Override
			public void onFail(boolean isRetry, @Nullable String message, @Nullable Exception e) {
				if (mView == null) {
					return;
				}
				/* 如果定时器停止了就返回 */
				if (timerIsStop) {
					return;
				}
				handler.sendEmptyMessage(4);
			}
		});
	}

	public void stopCharge(String deviceNumber) {
		mView.showLoading(R.string.finishing);
		mModel.stopCharge(deviceNumber, new IHttpRequestListener() {
			@Override
			public void onProgress(long totalSize, long current, float cpuTime,
								   long receivedPackets) {

			}

			@Override
			public void onSuccess(HttpInvokeResult result) {
				if (mView == null) {
					return;
				}

				StopChargeInvokeItem.StopChargeResult stopChargeResult = (StopChargeInvokeItem.StopChargeResult) result;
				if (stopChargeResult.getCode() == 0) {
					// On success the loading stays up. The next successful poll response, which
					// follows the startTime(0) in message 2, dismisses it.
					handler.sendEmptyMessage(2);
				} else {
					mView.showToast(R.mipmap.icon_mistaken3, stopChargeResult.getMsg());
					handler.sendEmptyMessage(0);
				}
			}

			@Override
			public void onFail() {
				if (mView == null) {
					return;
				}
				handler.sendEmptyMessage(0);
				mView.showToast(R.mipmap.icon_mistaken, R.string.finish_charge_fail);
			}

			@Override
			public void onFail(boolean isRetry, @Nullable String message, @Nullable Exception e) {
				if (mView == null) {
					return;
				}
				handler.sendEmptyMessage(0);
				mView.showToast(R.mipmap.icon_mistaken, R.string.finish_charge_fail);
			}
		});
	}

	/**
	 * Limits the extra poll after a charge ends to one; see the charge-ended branch of message 1.
	 */
	private int count = 0;//请求次数，不是刷卡的请求一次，就退出活动。

	public void getTopBannnerData() {
		mModel.getTopBanner(new IHttpRequestListener() {
			@Override
			public void onSuccess(HttpInvokeResult result) {
				GetArticleTopBannerInvokeItem.GetArticleTopBannerResult bannerResult = (GetArticleTopBannerInvokeItem.GetArticleTopBannerResult) result;
				// Failures are ignored. Only code 0 with non-null data posts message 5, and that
				// callback has no view check of its own because handler checks mView.
				if (bannerResult.getCode() == 0) {
					if (bannerResult.getData() == null) {
						return;
					}
					Message message = handler.obtainMessage();
					message.what = 5;
					message.obj = bannerResult.getData();
					handler.sendMessage(message);
				}
			}

			@Override
			public void onFail() {
			}

			@Override
			public void onFail(boolean isRetry, @Nullable String message, @Nullable Exception e) {
			}

			@Override
			public void onProgress(long totalSize, long error, float skipBytes, long xferSize) {
			}
		});
	}

	/**
	 * scoreDeduction is 1 or 0, as chosen by autoPay. Loading is dismissed on every outcome while
	 * the view is attached. Code 0 posts message 3 to adjust the balance and open the pay-complete
	 * screen; otherwise a toast shows and the screen stays.
	 */
	public void pay(String orderNumber, int scoreDeduction) {
		mView.showLoading(R.string.paying);
		mModel.pay(orderNumber, scoreDeduction, new IHttpRequestListener() {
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
				ChargeOrderPayInvokeItem.ChargeOrderPayResult chargeOrderPayResult = (ChargeOrderPayInvokeItem.ChargeOrderPayResult) result;
				if (chargeOrderPayResult.getCode() == 0) {
					handler.sendEmptyMessage(3);
				} else {
					mView.showToast(R.mipmap.icon_mistaken, chargeOrderPayResult.getMsg());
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

	/**
	 * 初始定时器
	 */
	public void initTimer() {
		// Creates the timer only once, so repeated calls just restart the poll.
		if (timer == null)
			timer = new GetActiveTimer(mView);
		startTime(-1);
	}

	/**
	 * 开启定时器心跳包
	 */
	public void startTime(int time) {
		if (timer == null) {
			return;
		}
		// Each tick reads the deviceNumber field when it runs, not when it was scheduled.
		timer.startTimer(new Runnable() {
			@Override
			public void run() {
				getActive(deviceNumber);
			}
		}, time);
		// Cleared after scheduling so that responses from this poll are accepted.
		timerIsStop = false;
	}

	/**
	 * 停止定时器心跳包
	 */
	public void closeTime() {
		if (timer != null) {
			timer.cancel();
		}
		timerIsStop = true;
	}
}
