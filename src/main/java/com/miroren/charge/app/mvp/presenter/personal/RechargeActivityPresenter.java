/*
 * Runs the recharge flow: it validates the amount held in rechargeAccount, requests an Alipay or
 * WeChat payment order and reports the outcome. submit checks and scales the amount, then
 * getDepositOrder either fetches the Alipay order directly or hands control to the view's WeChat
 * check, with getWechatOrderInfo as the separate public step for the WeChat order. Order data
 * reaches the view through handler message 1, whose arg1 picks Alipay (0) or WeChat (1), and
 * message 2 carries an Alipay result map. rechargeSucc, rechargeFailed, rechargeCanceled and
 * wechatNotInstalled each hide the loader through message 0 before reacting.
 */
package com.miroren.charge.app.mvp.presenter.personal;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.view.personal.RechargeActivityView;
import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.DepositOrder;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.WechatAppPayRequest;
import com.miroren.charge.app.mvp.http.entities.WechatPayInfoRsp;
import com.miroren.charge.app.mvp.http.invokeitems.personal.GetDepositOrderInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.wallet.wechatPay.GetWechatPayInfoInvokeItem;
import com.miroren.charge.app.mvp.http.model.impl.RechargeModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.RechargeModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;
import com.miroren.charge.app.thirdPart.alipay.PayResult;
import com.miroren.charge.app.utils.L;
import com.miroren.charge.app.utils.UserInfoUtil;

import java.util.Map;

public class RechargeActivityPresenter extends BasePresenter<RechargeActivityView, RechargeModel> {

    /**
     * Holds the amount as text: first what the user entered, then, after submit, that value times
     * 100, so "12.5" becomes "1250.0". The order requests and rechargeSucc read it in that scaled
     * form.
     */
    public String rechargeAccount = "0";
    /**
     * Set only by rechargeSucc; public so the owning screen can read it.
     */
    public boolean rechargeSuccess = false;

    public RechargeActivityPresenter(RechargeActivityView mView) {
        super(mView);
    }

    @Override
    public RechargeModel initModel() {
        return RechargeModelImpl.getInstance();
    }

    @Override
    public void destory() {
        super.destory();
        rechargeAccount = null;
    }

    public void getDepositOrder(int rechargeType) {
        mView.showLoading(R.string.loading);
        // Type 0 selects Alipay and 1 selects WeChat; other values start no request.
        switch (rechargeType) {
            case 0:
                getAliOrderInfo();
                break;
            case 1:
                // No WeChat order is requested here; the view's installation check decides what
                // follows.
                mView.checkWeChatInstalled();
                break;
        }
    }

    public void getAliOrderInfo() {
        // The scaled amount string is passed unchanged to the Alipay order request.
        mModel.getAliOrderInfo("支付宝", rechargeAccount, new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult result) {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(0);
                GetDepositOrderInvokeItem.GetDepositOrderResult rsp = (GetDepositOrderInvokeItem.GetDepositOrderResult) result;
                if (rsp.getCode() == 0) {
                    if(rsp.getData() != null) {
                        Message msg = handler.obtainMessage();
                        msg.what = 1;
                        // arg1 0 tells the handler that msg.obj is a DepositOrder holding Alipay
                        // pay_info.
                        msg.arg1 = 0;
                        msg.obj = rsp.getData();
                        handler.sendMessage(msg);
                    }
                }else {
                    mView.showToast(R.mipmap.icon_mistaken, rsp.getMsg());
                }
            }

            @Override
            public void onFail() {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.recharge_fail);
            }

            @Override
            public void onFail(boolean result, @Nullable String errors, @Nullable Exception ex) {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.recharge_fail);
            }

            @Override
            public void onProgress(long arg1, long arg2, float arg3, long arg4) {
            }
        });
    }

    public void getWechatOrderInfo() {
        L.e("WXPayEntryActivity", "getWechatOrderInfo->appid:YOUR_WECHAT_APP_ID");
        mView.showLoading(R.string.loading);
        // Example: "1250.0" becomes 1250; intValue drops any fraction, so "1250.7" also gives
        // 1250. A non-numeric string throws NumberFormatException here.
        int amount = Double.valueOf(rechargeAccount).intValue();
        mModel.getWechatOrderInfo("微信", amount, new IHttpRequestListener() {

            @Override
            public void onSuccess(HttpInvokeResult result) {
                if(mView == null) {
                    return;
                }
                handler.sendEmptyMessage(0);
                GetWechatPayInfoInvokeItem.WechatPayInfoResult rsp = (GetWechatPayInfoInvokeItem.WechatPayInfoResult) result;
                if (rsp.getCode() == 0) {
                    WechatPayInfoRsp wechatPayInfoRsq = rsp.getData();
                    if(wechatPayInfoRsq != null) {
                        // Only succStat 0 continues to the payment request; any other value toasts
                        // the failReason from the response.
                        if(wechatPayInfoRsq.getSuccStat() == 0) {
                            WechatAppPayRequest rechargeResult = wechatPayInfoRsq.getWechatAppPayRequest();
                            if(rechargeResult != null) {
                                Message msg = handler.obtainMessage();
                                msg.what = 1;
                                // arg1 1 marks msg.obj as a WechatAppPayRequest for the handler.
                                msg.arg1 = 1;
                                msg.obj = rechargeResult;
                                handler.sendMessage(msg);
                            }else {
                                handler.sendEmptyMessage(0);
                                mView.showToast(R.mipmap.icon_mistaken, R.string.recharge_fail);
                            }
                        }else {
                            handler.sendEmptyMessage(0);
                            String failReason = wechatPayInfoRsq.getFailReason();
                            mView.showToast(R.mipmap.icon_mistaken, failReason);
                        }
                    }else {
                        handler.sendEmptyMessage(0);
                        mView.showToast(R.mipmap.icon_mistaken, rsp.getMsg());
                    }
                }else {
                    handler.sendEmptyMessage(0);
                    mView.showToast(R.mipmap.icon_mistaken, rsp.getMsg());
                }
            }

            @Override
            public void onFail() {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.recharge_fail);
            }

            @Override
            public void onFail(boolean result, @Nullable String errors, @Nullable Exception ex) {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.recharge_fail);
            }

            @Override
            public void onProgress(long arg1, long arg2, float arg3, long arg4) {
            }
        });
    }

    public void submit(int rechargeType) {
        // Checks run in order: empty text, more than 500, exactly zero, then below 1 after scaling
        // by 100; each failing check toasts and stops.
        if (TextUtils.isEmpty(rechargeAccount)) {
            mView.showToast(R.mipmap.icon_mistaken, R.string.please_input_recharge_amount);
        } else {
            double account = Double.valueOf(rechargeAccount);
            if(account > 500) {
                mView.showToast(R.mipmap.icon_mistaken, R.string.recharge_money_limit);
                return;
            }else if(account == 0) {
                mView.showToast(R.mipmap.icon_mistaken, R.string.recharge_money_not_zero);
                return;
            }
            // Example: "0.005" passes the 500 and zero checks, becomes 0.5 here and is rejected as
            // under the minimum; "12.5" becomes 1250.0 and proceeds.
            account *= 100;
            if(account < 1) {
                mView.showToast(R.mipmap.icon_mistaken, R.string.recharge_money_min);
                return;
            }
            // From here on, rechargeAccount holds the scaled amount that both order requests and
            // rechargeSucc use.
            rechargeAccount = String.valueOf(account);
            getDepositOrder(rechargeType);
        }
    }

    public void rechargeSucc() {
        handler.sendEmptyMessage(0);
        // The broadcast and the stored balance both receive the scaled value, such as 1250.0 for
        // an entry of 12.5.
        mView.sendBroadCast(Double.valueOf(rechargeAccount));
        UserInfoUtil.addUserBalance(Double.valueOf(rechargeAccount));
        rechargeSuccess = true;
        mView.showSuccessDialog();
    }

    /**
     * rechargeFailed, rechargeCanceled and wechatNotInstalled share one shape: hide the loader
     * with message 0, then show a non-pausing toast with their own text.
     */
    public void rechargeFailed() {
        handler.sendEmptyMessage(0);
        mView.showToastNoPause(R.mipmap.icon_mistaken, R.string.recharge_fail);
    }

    public void rechargeCanceled() {
        handler.sendEmptyMessage(0);
        mView.showToastNoPause(R.mipmap.icon_mistaken, R.string.recharge_cancel);
    }

    public void wechatNotInstalled() {
        handler.sendEmptyMessage(0);
        mView.showToastNoPause(R.mipmap.icon_mistaken, R.string.wechat_not_installed);
    }

    public Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if(mView == null) {
                return;
            }
            if (msg.what == 0) {
                mView.dismisLoading();
            }else if(msg.what == 1) {
                // arg1 was set by the sender: 0 by getAliOrderInfo with a DepositOrder, 1 by
                // getWechatOrderInfo with a WechatAppPayRequest.
                int payType = msg.arg1;
                if(payType == 0) {
                    DepositOrder entity = (DepositOrder) msg.obj;
                    // An Alipay order with empty pay_info leaves the screen unchanged apart from
                    // the loader already hidden by message 0.
                    if(!TextUtils.isEmpty(entity.getPay_info())) {
                        mView.getAlipayRechargeResultSuccess(entity.getPay_info());
                    }
                }else if(payType == 1) {
                    WechatAppPayRequest rechargeResult = (WechatAppPayRequest) msg.obj;
                    if(rechargeResult != null) {
                        mView.getWechatRechargeResultSuccess(rechargeResult);
                    }
                }
            }else if(msg.what == 2) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // rechargeSucc hides loading, broadcasts and adds the balance, sets
                    // rechargeSuccess, then shows the success dialog.
                    rechargeSucc();
                } else if(TextUtils.equals(resultStatus, "8000")) {
                    // 判断resultStatus 为"8000"则代表支付结果为正在处理中
                    mView.showLoading(R.string.paying);
                } else {
                    // 其他值就可以判断为支付失败
                    rechargeFailed();
                }
            }
        }
    };
}
