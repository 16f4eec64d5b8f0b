/*
 * Drives the park-fee payment screen: it asks the model to settle the parking fee for orderNumber,
 * fetches that order's detail and refreshes the user's balance. Apart from toasts, the model
 * callbacks reach the view only by posting numbered messages to one shared Handler. The Handler
 * then calls the view: 0 hides the loading dialog, 1 runs payment-success handling, 2 fills the
 * order layout and 3 refreshes the balance. orderNumber has to be set before dealPapPark or
 * getOrderDetail, which do nothing while it is null or empty.
 */
package com.miroren.charge.app.mvp.presenter.charge_control;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.view.charge_control.WaitPayParkFeeActivityView;
import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.ChargeOrder;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.invokeitems.charge_control.DealPayParkInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.personal.GetChargeOrderDetailInvokeItem;
import com.miroren.charge.app.mvp.http.model.impl.WaitPayParkFeeModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.WaitPayParkFeeModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;

public class WaitPayParkFeeActivityPresenter extends BasePresenter<WaitPayParkFeeActivityView, WaitPayParkFeeModel> {
    public boolean scoreDeduction = false;

    public String saveAmountFormat;//本次减费
    public String saveCarbonEmissionsFormat;//本次减排
    public String orderNumber;//订单号

    public WaitPayParkFeeActivityPresenter(WaitPayParkFeeActivityView view) {
        super(view);
    }

    @Override
    public WaitPayParkFeeModel initModel() {
        return WaitPayParkFeeModelImpl.getInstance();
    }

    @Override
    public void destory() {
        super.destory();
        // Clearing the order number after the base teardown makes any later dealPapPark or
        // getOrderDetail call return at once on its empty check.
        saveAmountFormat = null;
        saveCarbonEmissionsFormat = null;
        orderNumber = null;
    }

    /**
     * 处理停车费支付
     */
    public void dealPapPark() {
        // Without an order number there is nothing to pay, so no loading dialog is shown and no
        // request is sent.
        if (TextUtils.isEmpty(orderNumber)) return;

        mView.showLoading(R.string.loading);

        mModel.dealPayPark(orderNumber, new IHttpRequestListener() {
            @Override
            public void onFail(boolean isTimeOut, @Nullable String url, @Nullable Exception e) {
                if (mView == null) return;

                // Each reply that arrives while the view is alive sends message 0 first, so the
                // loading dialog is closed whatever the outcome.
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.get_data_fail);
            }

            @Override
            public void onFail() {
                if (mView == null) return;

                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.get_data_fail);
            }

            @Override
            public void onProgress(long total, long current, float speed, long time) {

            }

            @Override
            public void onSuccess(HttpInvokeResult httpInvokeResult) {
                if (mView == null) return;

                handler.sendEmptyMessage(0);

                // The cast relies on the model passing a DealPayParkResult to this listener; any
                // other type throws ClassCastException here.
                DealPayParkInvokeItem.DealPayParkResult dealPayParkResult = (DealPayParkInvokeItem.DealPayParkResult) httpInvokeResult;

                // Code 0 goes straight to success handling. Any other code shows the server
                // message, and code 1 still proceeds to success handling after that toast; code 2,
                // for example, only shows the message.
                if (dealPayParkResult.getCode() == 0) {
                    handler.sendEmptyMessage(1);
                } else {
                    mView.showToast(R.mipmap.icon_mistaken3, dealPayParkResult.getMsg());
                    if (dealPayParkResult.getCode() == 1) {
                        handler.sendEmptyMessage(1);
                    }
                }
            }
        });
    }

    /**
     * 获取订单信息
     */
    public void getOrderDetail() {
        if (TextUtils.isEmpty(orderNumber)) return;

        mView.showLoading(R.string.loading);

        mModel.getOrderDetail(orderNumber, new IHttpRequestListener() {
            @Override
            public void onFail(boolean isTimeOut, @Nullable String url, @Nullable Exception e) {
                if (mView == null) return;

                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.get_data_fail);
            }

            @Override
            public void onFail() {
                if (mView == null) return;

                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.get_data_fail);
            }

            @Override
            public void onProgress(long total, long current, float speed, long time) {

            }

            @Override
            public void onSuccess(HttpInvokeResult httpInvokeResult) {
                if (mView == null) return;

                handler.sendEmptyMessage(0);

                GetChargeOrderDetailInvokeItem.GetChargeOrderDetailResult result = (GetChargeOrderDetailInvokeItem.GetChargeOrderDetailResult) httpInvokeResult;
                // A code-0 reply with null data only closes the dialog. The order layout is filled
                // only when data is present, and that data is passed as message 2 in obj.
                if (result.getCode() == 0) {
                    if (result.getData() != null) {
                        Message message = handler.obtainMessage();
                        message.what = 2;
                        message.obj = result.getData();
                        handler.sendMessage(message);
                    }
                } else
                    mView.showToast(R.mipmap.icon_mistaken, result.getMsg());
            }
        });
    }

    /**
     * 获取用户信息 主要用于获取余额信息
     */
    public void getUserInfo() {
        // No loading dialog and no failure toast here, so a failed balance refresh is silent.
        // Success posts message 3 without reading the result code, so the view refreshes its
        // balance even for a non-zero code.
        mModel.getUserInfo(new IHttpRequestListener() {
            @Override
            public void onFail(boolean isTimeOut, @Nullable String url, @Nullable Exception e) {

            }

            @Override
            public void onFail() {

            }

            @Override
            public void onProgress(long total, long current, float speed, long time) {

            }

            @Override
            public void onSuccess(HttpInvokeResult httpInvokeResult) {
                handler.sendEmptyMessage(3);
            }
        });
    }

    /**
     * The no-argument constructor binds this Handler to the Looper of the thread that builds the
     * presenter, so the view calls below run on that thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Messages still queued after the view is gone are dropped here.
            if (mView == null) return;

            if (msg.what == 0) mView.dismisLoading();
            else if (msg.what == 1) {
                mView.dealPayParkSuccessHandle();
            } else if (msg.what == 2) {
                // Message 2 is posted only by getOrderDetail, with the order-detail data in obj;
                // this cast relies on that.
                ChargeOrder data = (ChargeOrder) msg.obj;
                mView.setOrderInfoLayout(data);
            } else if (msg.what == 3) {
                mView.setBalance();
            }
        }
    };
}
