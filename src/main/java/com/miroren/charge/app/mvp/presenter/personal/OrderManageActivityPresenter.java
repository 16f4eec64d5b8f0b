/*
 * Loads pages of charge orders into a list adapter and deletes selected orders for the
 * order-management screen. getData(offset) asks the model for a page, and its callback routes
 * results through handler codes: 0 ends loading and pull-refresh, 1 replaces or appends a page, 2
 * marks a response without data, and 3 removes deleted orders. getSelectOrderIds builds the
 * comma-separated id list that updateChargeOrder sends. After a successful delete, the same string
 * drives the removals from the adapter. The adapter field is shared by the handler and the
 * selection code, so it must be set before results arrive.
 */
package com.miroren.charge.app.mvp.presenter.personal;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.view.personal.OrderManageActivityView;
import com.miroren.charge.app.adapter.OrderManageListAdapter;
import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.ChargeOrder;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.invokeitems.personal.GetChargeOrderListInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.personal.UpdateChargeOrderInvokeItem;
import com.miroren.charge.app.mvp.http.model.impl.OrderManageModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.OrderManageModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;

import java.util.ArrayList;

public class OrderManageActivityPresenter extends BasePresenter<OrderManageActivityView, OrderManageModel> {

    /**
     * Never assigned in this class; the handler and getSelectOrderIds dereference it, and destory
     * empties and drops it.
     */
    public OrderManageListAdapter<ChargeOrder> adapter;

    public OrderManageActivityPresenter(OrderManageActivityView mView) {
        super(mView);
    }

    @Override
    public OrderManageModel initModel() {
        return OrderManageModelImpl.getInstance();
    }

    @Override
    public void destory() {
        super.destory();

        // Guarded so destory works even if no adapter was ever attached.
        if(adapter != null) {
            adapter.setData(null);
            adapter = null;
        }
    }

    /**
     * Offset 0 later makes the handler replace the adapter's rows, while any other offset appends;
     * the value reaches the handler through msg.arg1.
     */
    public void getData(final int offset) {
        mModel.getData(offset, new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult result) {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(0);
                GetChargeOrderListInvokeItem.GetChargeOrderListResult rsp = (GetChargeOrderListInvokeItem.GetChargeOrderListResult) result;
                if (rsp.getCode() == 0) {
                    if(rsp.getData() != null) {
                        Message msg = handler.obtainMessage();
                        msg.what = 1;
                        msg.obj = rsp.getData();
                        msg.arg1 = offset;
                        handler.sendMessage(msg);
                    }else {
                        // A code-0 response without data is treated like the end of the list:
                        // layouts are refreshed and loading more is disabled.
                        handler.sendEmptyMessage(2);
                    }
                }else {
                    // Server errors are toasted directly from the callback with the server's
                    // message, after message 0 has already been queued.
                    mView.showToast(R.mipmap.icon_mistaken, rsp.getMsg());
                }
            }

            @Override
            public void onFail() {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onFail(boolean result, @Nullable String strResult, @Nullable Exception ex) {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onProgress(long arg1, long arg2, float arg3, long arg4) {

            }
        });
    }

    /**
     * orderIds is the string built by getSelectOrderIds, such as "3,7"; it is sent as it is and,
     * on success, handed back in message 3 so the same ids are removed locally.
     */
    public void updateChargeOrder(final String orderIds) {
        mView.showLoading(R.string.deleting);
        mModel.updateChargeOrder(orderIds, new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult result) {
                // Message 0 is posted on every outcome, so the deleting dialog from showLoading is
                // always dismissed before the result is examined.
                handler.sendEmptyMessage(0);
                UpdateChargeOrderInvokeItem.UpdateChargeOrderResult rsp = (UpdateChargeOrderInvokeItem.UpdateChargeOrderResult) result;
                if (rsp.getCode() == 0) {
                    Message msg = handler.obtainMessage();
                    msg.what = 3;
                    msg.obj = orderIds;
                    handler.sendMessage(msg);
                }else {
                    mView.showToast(R.mipmap.icon_mistaken, rsp.getMsg());
                }
            }

            @Override
            public void onFail() {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onFail(boolean result, @Nullable String strResult, @Nullable Exception ex) {
                handler.sendEmptyMessage(0);
                // Only this failure variant shows the delete-failed toast; the no-argument onFail
                // just hides the loader.
                mView.showToast(R.mipmap.icon_x, R.string.delete_fail);
            }

            @Override
            public void onProgress(long arg1, long arg2, float arg3, long arg4) {
            }
        });

    }

    Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if(mView == null) {
                return;
            }
            if (msg.what == 0) {
                mView.dismisLoading();
                mView.onRefreshComplete();
            } else if (msg.what == 1) {
                // The select-all indicator is cleared for every page, since newly bound rows start
                // unselected.
                mView.setSelectAllIvSelectStatus(false);
                int offset = msg.arg1;
                ArrayList<ChargeOrder> coupons = (ArrayList<ChargeOrder>) msg.obj;
                // Example: pull-to-refresh sends offset 0 and replaces all rows; loading more with
                // offset 10 appends the next page to the existing ones.
                if(offset == 0) {
                    adapter.setData(coupons);
                }else {
                    adapter.addData(coupons);
                }
                adapter.notifyDataSetChanged();
                mView.initAllLayoutStatus();
                if(offset == 0) {
                    mView.setSelectAllIvSelectStatus(false);
                }
                // a page of fewer than 10 items means there is nothing more to load
                if(coupons.size() < 10) {
                    // Example: a page of 7 disables loading more; a page of exactly 10 keeps it
                    // on; an empty but non-null list also lands here and disables it.
                    mView.setPullRefreshLoadEnable(false);
                }else {
                    mView.setPullRefreshLoadEnable(true);
                }
            }else if (msg.what == 2) {
                mView.initAllLayoutStatus();
                mView.setPullRefreshLoadEnable(false);
            }else if (msg.what == 3) {
                String orderIds = (String) msg.obj;
                // Example: "3,7" splits and removes 3, then 7; "5" has no comma and removes 5
                // directly. Integer.valueOf throws NumberFormatException on any non-numeric part.
                if(orderIds.contains(",")) {
                    String[] ids = orderIds.split(",");
                    for (int i = 0; i < ids.length; i++) {
                        int id = Integer.valueOf(ids[i]);
                        adapter.removeData(id);
                    }
                }else {
                    int id = Integer.valueOf(orderIds);
                    adapter.removeData(id);
                }
                // Refresh once after all removals rather than per id.
                adapter.notifyDataSetChanged();
                mView.initAllLayoutStatus();
            }
        }
    };

    /**
     * Walks every adapter item and appends the id of each selected order followed by a comma.
     */
    public String getSelectOrderIds() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ChargeOrder order = adapter.getItem(i);
            if (order.isSelect) {
                builder.append(String.valueOf(order.getId()));
                builder.append(",");
            }
        }
        String orderIds = builder.toString();
        // Trims the trailing comma: ids 3 and 7 give "3,7," then "3,7"; a single id 5 gives "5,"
        // then "5"; with nothing selected the builder is empty and "" is returned.
        if (orderIds.length() > 1) {
            orderIds = orderIds.substring(0, orderIds.length() - 1);
        }
        return orderIds;
    }

}
