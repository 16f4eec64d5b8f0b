/*
 * Sends a refund request for an order through the model and reports the result to the detail view.
 * doRefund shows a loading indicator before the request. Each callback that finds a view attached
 * posts message 0 so that handler dismisses the indicator. It then either posts message 1 for an
 * accepted refund or shows a toast directly.
 */
package com.miroren.charge.app.mvp.presenter.refund;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.view.personal.RefundOrderDetailView;
import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.RefundStatusBean;
import com.miroren.charge.app.mvp.http.invokeitems.refund.RefundItInvokeItem;
import com.miroren.charge.app.mvp.http.model.impl.RefundItModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.RefundItModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;

public class RefundOrderDetailPresenter extends BasePresenter<RefundOrderDetailView, RefundItModel> {

    public RefundOrderDetailPresenter(RefundOrderDetailView view) {
        super(view);
    }

    @Override
    public RefundItModel initModel() {
        return RefundItModelImpl.getInstance();
    }

    @Override
    public void destory() {
        super.destory();
    }

    /**
     * This handler is bound to the Looper of the thread that creates the presenter. What 0
     * dismisses loading, 1 calls doRefundSuccess, and any other value is ignored; all messages are
     * ignored once no view is attached.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (mView == null)
                return;

            if (msg.what == 0) {
                mView.dismisLoading();
            } else if (msg.what == 1) {
                mView.doRefundSuccess();
            }
        }
    };

    public void doRefund(String oldOrderNo, int refundAmount, String orderNoJson) {
        mView.showLoading(R.string.applying);

        mModel.doRefund(oldOrderNo, refundAmount, orderNoJson, new IHttpRequestListener() {
            @Override
            public void onProgress(long total, long current, float percent, long speed) {

            }

            @Override
            public void onSuccess(HttpInvokeResult result) {
                // Returning here also skips message 0, so loading is dismissed only while a view
                // is attached.
                if (mView == null)
                    return;

                handler.sendEmptyMessage(0);
                RefundItInvokeItem.RefundItResult res = (RefundItInvokeItem.RefundItResult) result;
                if (res.getCode() == 0) {
                    RefundStatusBean refundStatusBean = res.getData();
                    // A success code with no status body is treated as a failed application: it
                    // gives the generic failure toast and no success message.
                    if (refundStatusBean == null) {
                        mView.showToast(R.mipmap.icon_mistaken, R.string.refund_apply_failed);
                        return;
                    }
                    int status = refundStatusBean.getRefundStatus();
                    refundStatusBean.getRefundOrderNo();
                    String description = refundStatusBean.getDescription();

                    // Statuses 0 and 3 both count as success and go through the handler. Statuses
                    // 1 and 2 toast the server's description, and any other status only dismisses
                    // loading.
                    if (status == 0 || status == 3) {
                        handler.sendEmptyMessage(1);
                    } else if (status == 1) {
                        mView.showToast(0, description);
                    } else if (status == 2) {
                        mView.showToast(0, description);
                    }
                } else {
                    // For a non-zero code, the server's message is shown with the error icon.
                    mView.showToast(R.mipmap.icon_mistaken, res.getMsg());
                }
            }

            @Override
            public void onFail() {
                if (mView == null)
                    return;

                handler.sendEmptyMessage(0);
                // Both failure overloads give the same generic failure toast, whatever the cancel
                // flag or exception.
                mView.showToast(R.mipmap.icon_mistaken, R.string.refund_apply_failed);
            }

            @Override
            public void onFail(boolean isCancel, @Nullable String msg, @Nullable Exception error) {
                if (mView == null)
                    return;

                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.refund_apply_failed);
            }
        });
    }
}
