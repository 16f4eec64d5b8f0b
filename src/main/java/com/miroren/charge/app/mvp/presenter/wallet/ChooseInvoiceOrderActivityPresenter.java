/*
 * Loads orders grouped into InvoiceOrderGroup lists so the user can pick which ones to invoice.
 * The orders come either as one page or as the orders of an earlier invoice that is being edited
 * again. Network callbacks post messages to the shared handler, which closes the loading
 * indicator, stores the received groups in datas and pushes them to the view. getSelectIds and
 * getSelectOrderNums read the selection flags in datas, so a load must have finished first.
 * getInvoiceRemind fetches the invoicing notice and, while the view is present, ends in a dialog,
 * using a built-in text when the server gives none.
 */
package com.miroren.charge.app.mvp.presenter.wallet;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.view.wallet.ChooseInvoiceOrderActivityView;
import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.InvoiceOrder;
import com.miroren.charge.app.mvp.http.entities.InvoiceOrderGroup;
import com.miroren.charge.app.mvp.http.entities.elect_invoice.ElectInvoiceRemindRsp;
import com.miroren.charge.app.mvp.http.invokeitems.personal.elec_invoice.ElectInvoiceRemindInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.wallet.GetInvoiceOrdersListInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.wallet.GetReeditHistoryInvoiceOrdersListInvokeItem;
import com.miroren.charge.app.mvp.http.model.impl.ChooseInvoiceOrderModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.ChooseInvoiceOrderModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;
import com.miroren.charge.app.utils.CommonUtil;

import java.util.ArrayList;

/**
 * 项目名称: AoYeCharge<br/>
 * 包名: com.miroren.charge.app.mvp.presenter.wallet<br/>
 */
public class ChooseInvoiceOrderActivityPresenter extends BasePresenter<ChooseInvoiceOrderActivityView, ChooseInvoiceOrderModel>
{
    /**
     * Null until the first load succeeds; each successful load replaces the whole list, so earlier
     * selections are lost.
     */
    public ArrayList<InvoiceOrderGroup> datas = null;

    public ChooseInvoiceOrderActivityPresenter(ChooseInvoiceOrderActivityView mView) {
        super(mView);
    }

    @Override
    public ChooseInvoiceOrderModel initModel() {
        return ChooseInvoiceOrderModelImpl.getInstance();
    }

    /**
     * Drops the list before the base cleanup runs.
     */
    @Override
    public void destory() {
        datas = null;
        super.destory();
    }

    /**
     * Built-in notice used when the request fails, the code is non-zero, or the server sends no
     * data or an empty illustration.
     */
    private String defaultRemind = "1.响应国家推行电子发票号召，开票功能已全面支持电子发票，暂不支持纸质发票开具。\n"+
            "2.仅支持对六个月内的充电订单开具发票，当日订单暂不支持开票。\n"+
            "3.开票金额为订单实付金额，不包含折扣金额、积分抵扣金额及赠送金额。\n"+
            "5.非安悦开票站点产生的订单，暂不支持开票。";

    /**
     * Codes: 0 closes loading, 1 stores a fresh list with nothing selected, 2 stores an earlier
     * invoice's orders preselected, 3 shows the notice dialog. Messages run on the looper of the
     * thread that created the presenter, and the mView check drops any that arrive after the view
     * is gone.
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
            } else if (msg.what == 1) { //获取数据成功
                datas = (ArrayList<InvoiceOrderGroup>) msg.obj;
                // The select-all icon is cleared because a new list arrives with no order marked.
                mView.setSelectAllIvSelectStatus(false);
                mView.setData(datas);
            } else if (msg.what == 2) { //获取重新编辑发票订单成功
                datas = (ArrayList<InvoiceOrderGroup>) msg.obj;
                // Every group is marked selected, but only children with benefit 0 are marked. For
                // example, a group whose orders have benefits 0, 2 and 0 gets its first and third
                // orders selected, while the group itself shows as selected.
                for(InvoiceOrderGroup group : datas){
                    group.setSelected(true);
                    for(InvoiceOrder order : group.getChilds()){
                        if(order.getBenefit() == 0){
                            order.isSelect = true;
                        }
                    }
                }
                mView.setData(datas);
                mView.setSelectAllIvSelectStatus(true);
                // calculate runs after setData, so it works on the preselected list just passed to
                // the view.
                mView.calculate();
            }else if(msg.what == 3){
                String remind = (String) msg.obj;
                mView.showInvoiceRemindDialog(remind);
            }
        }
    };


    //获取订单列表
    public void getData(int page) {
        // Requests one page of orders; on code 0 with null data, nothing changes except that the
        // indicator closes.
        mView.showLoading();
        mModel.getData(page, new IHttpRequestListener() {
            @Override
            public void onProgress(long count, long totalCount, float rate, long speed) {

            }

            @Override
            public void onSuccess(HttpInvokeResult result) {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(0);

                GetInvoiceOrdersListInvokeItem.GetInvoiceOrdersListResult result1 = (GetInvoiceOrdersListInvokeItem.GetInvoiceOrdersListResult) result;
                if (result1.getCode() == 0) {
                    if (result1.getData() != null) {
                        Message msg = handler.obtainMessage();
                        msg.what = 1;
                        msg.obj = result1.getData();
                        msg.arg1 = page;
                        handler.sendMessage(msg);
                    }
                } else {
                    mView.showToast(R.mipmap.icon_mistaken, result1.getMsg());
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
            public void onFail(boolean isAuthError, @Nullable String httpResult, @Nullable Exception e) {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.get_data_fail);
            }
        });
    }


    //重新编辑发票获取历史发票
    public void getHistoryInvoiceOrder(int id) {
        // Loads the orders tied to invoice id so it can be edited again. Unlike getData, a
        // non-zero code shows the fixed load-failure text, not the server's message.
        mView.showLoading();
        mModel.getHistoryInvoiceOrder(id, new IHttpRequestListener() {
            @Override
            public void onProgress(long count, long totalCount, float rate, long speed) {

            }

            @Override
            public void onSuccess(HttpInvokeResult result) {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(0);

                GetReeditHistoryInvoiceOrdersListInvokeItem.GetReeditHistoryInvoiceOrdersListResult result1 = (GetReeditHistoryInvoiceOrdersListInvokeItem.GetReeditHistoryInvoiceOrdersListResult) result;
                if (result1.getCode() == 0) {
                    if (result1.getData() != null) {
                        Message msg = handler.obtainMessage();
                        msg.what = 2;
                        msg.obj = result1.getData();
                        handler.sendMessage(msg);
                    }
                } else {
                    mView.showToast(R.mipmap.icon_mistaken, R.string.get_data_fail);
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
            public void onFail(boolean isAuthError, @Nullable String httpResult, @Nullable Exception e) {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.get_data_fail);
            }
        });
    }

    //获取已选中的订单id
    public ArrayList<String> getSelectIds() {
        // Collects the ids of selected orders across all groups, skipping groups with no children
        // and ids of 0 or less; selected orders with ids 12 and 0 give ["12"]. It walks datas
        // directly, so it needs a finished load.
        ArrayList<String> ids = new ArrayList<>();
        for (InvoiceOrderGroup group : datas) {
            if (group.getChilds() != null) {
                for (InvoiceOrder child : group.getChilds()) {
                    if (child.isSelect && child.getId() > 0) {
                        ids.add(String.valueOf(child.getId()));
                    }
                }
            }
        }
        return ids;
    }

    //获取已选中的订单订单号
    public ArrayList<String> getSelectOrderNums() {
        // Walks the groups the same way as getSelectIds but returns order numbers, skipping
        // selected orders whose number CommonUtil.isEmpty reports as empty.
        ArrayList<String> ids = new ArrayList<>();
        for (InvoiceOrderGroup group : datas) {
            if (group.getChilds() != null) {
                for (InvoiceOrder child : group.getChilds()) {
                    String order_num = child.getOrder_number();
                    if (child.isSelect && !CommonUtil.isEmpty(order_num)) {
                        ids.add(order_num);
                    }
                }
            }
        }
        return ids;
    }

    public void getInvoiceRemind(){
        // Closes any indicator still open, then shows a new one.
        mView.dismisLoading();
        mView.showLoading();
        mModel.getInvoiceRemind(new IHttpRequestListener() {
            @Override
            public void onProgress(long count, long totalCount, float rate, long speed) {

            }

            @Override
            public void onSuccess(HttpInvokeResult result) {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(0);

                ElectInvoiceRemindInvokeItem.ElectInvoiceRemindResult result1 = (ElectInvoiceRemindInvokeItem.ElectInvoiceRemindResult) result;
                // Each branch below sends message 3; the server text is used only when the code is
                // 0, data is present and its illustration is non-empty.
                if(result1.getCode() == 0){
                    ElectInvoiceRemindRsp remind = result1.getData();
                    if(remind != null){
                        // The server marks line breaks as a backslash followed by n; the four
                        // characters a, backslash, n, b become "a", a newline, "b".
                        String illustration = remind.getIllustration();
                        if(!CommonUtil.isEmpty(illustration)){
                            //取字符串里的换行符
                            sendRemindMsg(illustration.replace("\\n", "\n"));
                        }else {
                            sendRemindMsg(defaultRemind);
                        }
                    }else {
                        sendRemindMsg(defaultRemind);
                    }
                }else {
                    sendRemindMsg(defaultRemind);
                }
            }

            @Override
            public void onFail() {
                if (mView == null) {
                    return;
                }
                // A failed request still shows the notice, using the built-in text.
                handler.sendEmptyMessage(0);
                sendRemindMsg(defaultRemind);
            }

            @Override
            public void onFail(boolean isAuthError, @Nullable String httpResult, @Nullable Exception e) {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(0);
                sendRemindMsg(defaultRemind);
            }
        });
    }

    /**
     * Wraps the text in message 3, so the handler opens the dialog rather than the network
     * callback doing it directly.
     */
    private void sendRemindMsg(String remind){
        Message msg = handler.obtainMessage();
        msg.obj = remind;
        msg.what = 3;
        handler.sendMessage(msg);
    }
}
