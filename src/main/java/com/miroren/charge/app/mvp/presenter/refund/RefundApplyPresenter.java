/*
 * Fetches the user's recharge orders through the model and turns the reply into the rows the
 * refund-apply view shows: a CanRefundHead summary row, followed by any refundable orders. The
 * request callbacks fill the shared mRefundOrders list and post numbered messages to handler,
 * which passes that list to the view. Every outcome first posts message 0 to end loading and
 * pull-to-refresh. Except when a successful reply carries no data, a second message then delivers
 * the rows, with a dialog or toast on failure.
 */
package com.miroren.charge.app.mvp.presenter.refund;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.miroren.charge.app.activity.view.refund.RefundView;
import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.CanRefundHead;
import com.miroren.charge.app.mvp.http.entities.CanRefundOrder;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.ICanRefundOrder;
import com.miroren.charge.app.mvp.http.entities.RefundOrderBean;
import com.miroren.charge.app.mvp.http.invokeitems.refund.RefundOrderInvokeItem;
import com.miroren.charge.app.mvp.http.model.impl.RefundTotalDetailModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.RefundTotalDetailModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;
import com.miroren.charge.app.utils.StringUtil;

import java.util.ArrayList;

public class RefundApplyPresenter extends BasePresenter<RefundView, RefundTotalDetailModel> {

    public int photoLayoutHeight = 0;
    public double bgAlphaStep = 0;
    public int scrollDy = 0;
    /**
     * The callbacks fill this list in place, and messages 1, 2 and 3 hand it whole to the view.
     * After a handled reply its first row is a CanRefundHead, which holds amounts only when the
     * reply reports success.
     */
    public ArrayList<ICanRefundOrder> mRefundOrders = new ArrayList<>();

    public RefundApplyPresenter(RefundView view) {
        super(view);
    }

    @Override
    public RefundTotalDetailModel initModel() {
        return RefundTotalDetailModelImpl.getInstance();
    }

    @Override
    public void destory() {
        super.destory();
    }

    /**
     * The no-argument constructor binds this handler to the Looper of the thread that creates the
     * presenter, so view calls run there. What 0 ends loading and refresh, and 1 shows the rows.
     * What 2 shows the rows plus a failure dialog, and 3 shows the rows plus a toast, both with
     * msg.obj as the text.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Messages that arrive while no view is attached are dropped.
            if (mView == null)
                return;

            if (msg.what == 0) {
                if (mView != null) {
                    mView.dismisLoading();
                    mView.onPullRecycleRefreshComplete();
                }
            } else if (msg.what == 1) {
                ((RefundView) mView).setOrderData(mRefundOrders);
            } else if (msg.what == 2) {
                String str = (String) msg.obj;
                ((RefundView) mView).setOrderData(mRefundOrders);
                mView.showFailedDialog(str);
            } else if (msg.what == 3) {
                String str = (String) msg.obj;
                ((RefundView) mView).setOrderData(mRefundOrders);
                mView.showToast(0, str);
            }
        }
    };

    public void getRechargeOrderList() {
        mModel.getRechargeOrderList(new IHttpRequestListener() {
            @Override
            public void onProgress(long total, long current, float percent, long speed) {

            }

            @Override
            public void onSuccess(HttpInvokeResult result) {
                // This is queued on the same handler before any data message, so loading and
                // refresh end first whatever the reply holds.
                handler.sendEmptyMessage(0);
                RefundOrderInvokeItem.RefundOrderResult res = (RefundOrderInvokeItem.RefundOrderResult) result;
                if (res.getCode() == 0) {
                    RefundOrderBean refundOrder = res.getData();

                    if (refundOrder != null) {
                        int succStat = refundOrder.getSuccStat();
                        String failReason = refundOrder.getFailReason();

                        // The list is cleared here and on the failure paths below, so each reply
                        // replaces the rows the list already holds.
                        mRefundOrders.clear();

                        // When succStat is 0, the header gets the balance, refundable and
                        // non-refundable amounts formatted by balanceFormat. A null or empty order
                        // list leaves only the header row.
                        if (succStat == 0) {

                            mRefundOrders.add(new CanRefundHead(StringUtil.balanceFormat(refundOrder.getBalance()), StringUtil.balanceFormat(refundOrder.getRefundableAmount()), StringUtil.balanceFormat(refundOrder.getNonRefundableAmount())));

                            final ArrayList<CanRefundOrder> refundableOrders = refundOrder.getRefundableOrders();
                            if (refundableOrders != null) {
                                if (refundableOrders.size() > 0) {
                                    mRefundOrders.addAll(refundableOrders);
                                }
                            }

                            Message message = handler.obtainMessage();
                            message.what = 1;
                            handler.sendMessage(message);

                        } else {

                            // For any other succStat, an empty header row is still added and the
                            // server's failReason goes to the failure dialog through message 2.
                            mRefundOrders.add(new CanRefundHead());
                            Message message = handler.obtainMessage();
                            message.what = 2;
                            message.obj = failReason;
                            handler.sendMessage(message);
                        }
                    }

                } else {

                    // A non-zero code is handled like both onFail overloads: the list is cleared,
                    // an empty header is added and a fixed failure text is toasted through message
                    // 3.
                    mRefundOrders.clear();
                    mRefundOrders.add(new CanRefundHead());
                    Message message = handler.obtainMessage();
                    message.what = 3;
                    message.obj = "获取失败";
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFail() {
                handler.sendEmptyMessage(0);

                mRefundOrders.clear();
                mRefundOrders.add(new CanRefundHead());
                Message message = handler.obtainMessage();
                message.what = 3;
                message.obj = "获取失败";
                handler.sendMessage(message);
            }

            @Override
            public void onFail(boolean isCancel, @Nullable String msg, @Nullable Exception error) {
                handler.sendEmptyMessage(0);

                mRefundOrders.clear();
                mRefundOrders.add(new CanRefundHead());
                Message message = handler.obtainMessage();
                message.what = 3;
                message.obj = "获取失败";
                handler.sendMessage(message);
            }
        });
    }
}
