/*
 * Requests payment order data for a recharge by two routes and reports each result to an
 * IHttpRequestListener. getAliOrderInfo sends the pay type and amount as strings through
 * GetDepositOrderInvokeItem. getWechatOrderInfo first wraps the pay type and an int amount in
 * WechatPayInfoReq. Both queue their item on HttpRequestTaskFactory and report a null typed output
 * as failure through the no-argument onFail.
 */
package com.miroren.charge.app.mvp.http.model.impl;

import android.support.annotation.Nullable;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.WechatPayInfoReq;
import com.miroren.charge.app.mvp.http.invokeitems.personal.GetDepositOrderInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.wallet.wechatPay.GetWechatPayInfoInvokeItem;
import com.miroren.charge.app.mvp.http.model.interfaces.RechargeModel;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;

import okhttp3.Response;

public class RechargeModelImpl implements RechargeModel {

    private static RechargeModelImpl INSTANCE;

    private RechargeModelImpl(){}

    /**
     * The first call builds the instance, and every later call returns the same object.
     */
    public static RechargeModelImpl getInstance(){
        if (INSTANCE == null)
            INSTANCE = new RechargeModelImpl();
        return INSTANCE;
    }

    @Override
    public void getAliOrderInfo(String payType, String payAmount, final IHttpRequestListener listener) {
        // payAmount stays a String here and is neither parsed nor range-checked, so the amount
        // reaches the invoke item in whatever text form the caller gave.
        GetDepositOrderInvokeItem invokeItem = new GetDepositOrderInvokeItem(payType, payAmount);
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(invokeItem), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean success, String data) {
                // A non-null GetDepositOrderResult goes to onSuccess, and its contents are not
                // examined here.
                GetDepositOrderInvokeItem.GetDepositOrderResult result = ((GetDepositOrderInvokeItem)invokeItem).getOutput();
                if (result != null){
                    listener.onSuccess(result);
                }else {
                    listener.onFail();
                }
            }

            @Override
            public void onProgress(long nowSize, long totalSize, float fileSpeed, long progressTime) {
                listener.onProgress(nowSize, totalSize, fileSpeed, progressTime);
            }

            @Override
            public void onFail(boolean networkError, @Nullable Response response, @Nullable Exception e) {
                listener.onFail(networkError, "", e);
            }
        });
    }

    @Override
    public void getWechatOrderInfo(String payType, int rechargeAmount, final IHttpRequestListener listener) {
        // Unlike getAliOrderInfo, the amount here is an int, bundled with payType into a
        // WechatPayInfoReq before the invoke item is built; no bounds check is applied, so zero or
        // a negative amount is passed on.
        WechatPayInfoReq req = new WechatPayInfoReq(payType, rechargeAmount);
        GetWechatPayInfoInvokeItem invokeItem = new GetWechatPayInfoInvokeItem(req);
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(invokeItem), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean success, String data) {
                // The typed result is WechatPayInfoResult, and null takes the no-argument onFail
                // path.
                GetWechatPayInfoInvokeItem.WechatPayInfoResult result = ((GetWechatPayInfoInvokeItem)invokeItem).getOutput();
                if (result != null){
                    listener.onSuccess(result);
                }else {
                    listener.onFail();
                }
            }

            @Override
            public void onProgress(long nowSize, long totalSize, float fileSpeed, long progressTime) {
                listener.onProgress(nowSize, totalSize, fileSpeed, progressTime);
            }

            @Override
            public void onFail(boolean networkError, @Nullable Response response, @Nullable Exception e) {
                // The Response is discarded, and only the network flag and exception go on.
                listener.onFail(networkError, "", e);
            }
        });
    }


}
