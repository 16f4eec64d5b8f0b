/*
 * Loads refunded orders page by page through the model and turns each page into date-grouped rows
 * for the list view. The getRefundedList callback stores the reply's page count in mPageCount and
 * posts the order list to handler. handler regroups that list with dataGroupAndSort against the
 * rows already in mAdapter, hands the result to the view and decides whether more pages can be
 * loaded. mAdapter is not assigned here and must be set before the first reply is handled.
 */
package com.miroren.charge.app.mvp.presenter.refund;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.miroren.charge.app.activity.view.refund.RefundedListView;
import com.miroren.charge.app.adapter.refund.RefundeddListAdapter;
import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.RefundedListBean;
import com.miroren.charge.app.mvp.http.entities.RefundedOrder;
import com.miroren.charge.app.mvp.http.invokeitems.refund.RefundedListInvokeItem;
import com.miroren.charge.app.mvp.http.model.impl.RefundedListModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.RefundedModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;

import java.util.ArrayList;

public class RefundedListPresenter extends BasePresenter<RefundedListView, RefundedModel> {

    public int photoLayoutHeight = 0;
    public double bgAlphaStep = 0;
    public int scrollDy = 0;
    public ArrayList<RefundedOrder> mRefundOrders = new ArrayList<>();
    public RefundeddListAdapter mAdapter;
    /**
     * This is set from each reply's getPageCount. When it equals 1, dataGroupAndSort clears
     * mAdapter, so it decides whether a page replaces the list or extends it.
     */
    public int mPageCount = 1;


    @Override
    public RefundedModel initModel() {
        return RefundedListModelImpl.getInstance();
    }

    public RefundedListPresenter(RefundedListView view) {
        super(view);
    }

    @Override
    public void destory() {
        super.destory();

    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (mView == null)
                return;

            if (msg.what == 0) {
                if (mView != null) {
                    mView.dismisLoading();
                    mView.onPullRecycleRefreshComplete();
                }
            } else if (msg.what == 1) {

                // A null list from the reply is treated as empty, so a reply with a page count of
                // 1 and no orders still clears the adapter.
                final ArrayList<RefundedOrder> refundOrders = msg.obj != null ? (ArrayList<RefundedOrder>) msg.obj : new ArrayList<RefundedOrder>();
                final ArrayList<RefundedOrder> refundedOrders = dataGroupAndSort(refundOrders, mPageCount);
                ((RefundedListView) mView).setOrderData(refundedOrders);
                // This counts the orders from the server, not the header rows added by grouping;
                // fewer than 10 turns load-more off.
                if (refundOrders.size() < 10) {
                    mView.onPullRecycleViewCanLoad(false);
                } else {
                    mView.onPullRecycleViewCanLoad(true);
                }

            }
        }
    };

    public void getRefundedList(int pageNumber) {
        mModel.getRefundedList(pageNumber, new IHttpRequestListener() {
            @Override
            public void onProgress(long total, long current, float percent, long speed) {

            }

            @Override
            public void onSuccess(HttpInvokeResult result) {
                // Message 0 is sent on every outcome so that refresh ends. A non-zero code or
                // missing data posts nothing else and leaves the list unchanged.
                handler.sendEmptyMessage(0);
                RefundedListInvokeItem.RefundedListResult res = (RefundedListInvokeItem.RefundedListResult) result;
                if (res.getCode() == 0) {
                    RefundedListBean refundedOrder = res.getData();
                    if (refundedOrder != null) {
                        mPageCount = refundedOrder.getPageCount();
                        final ArrayList<RefundedOrder> refundOrders = refundedOrder.getRefundOrders();
                        Message message = handler.obtainMessage();
                        message.what = 1;
                        message.obj = refundOrders;
                        handler.sendMessage(message);
                    }

                }
            }

            @Override
            public void onFail() {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onFail(boolean isCancel, @Nullable String msg, @Nullable Exception error) {
                handler.sendEmptyMessage(0);
            }
        });

    }

    //将数据进行分组
    private ArrayList<RefundedOrder> dataGroupAndSort(ArrayList<RefundedOrder> refundedOrders, int page) {
        if (page == 1) {
            mAdapter.removeAll();
        }
        ArrayList<RefundedOrder> rechargeOrders = new ArrayList<>();
        int i = 0;
        boolean boolHead = false;
        RefundedOrder oldOrder = null;
        // Seeding the result with the adapter's last row lets orders from the same day continue
        // under the existing header instead of getting a second one. The seed is removed again
        // before returning, so the result holds only new rows.
        if (mAdapter.getItemCount() > 0) {
            oldOrder = (RefundedOrder) mAdapter.getItem(mAdapter.getItemCount() - 1);
            rechargeOrders.add(oldOrder);
            boolHead = true;
        }
        while (i < refundedOrders.size()) {
            RefundedOrder bean = refundedOrders.get(i);
            String time = bean.getRefundTime();
            String head = "";
            // The day key is the first 10 characters of the refund time. A time of 10 characters
            // or fewer gives an empty key, and the time must not be null.
            if (time.length() > 10) {
                String da_ = time.substring(0, 10);
                head = da_;
            }

            // i advances only when an order is added, so a day change sets boolHead false and the
            // next pass adds a header for that same order. Example: with an empty adapter, orders
            // A and B from one day and C from the next give [header, A, B, header, C].
            if (!boolHead) {
                RefundedOrder list = new RefundedOrder();
                list.setTimeFlag(head);
                list.setTittle(true);
                rechargeOrders.add(list);
                boolHead = true;
            } else {
                if (head.equals(rechargeOrders.get(rechargeOrders.size() - 1).getTimeFlag())) {
                    bean.setTimeFlag(head);
                    rechargeOrders.add(bean);
                    i++;
                } else {
                    boolHead = false;
                }
            }
        }

        if (oldOrder != null) {
            rechargeOrders.remove(0);
        }
        return rechargeOrders;
    }
}
