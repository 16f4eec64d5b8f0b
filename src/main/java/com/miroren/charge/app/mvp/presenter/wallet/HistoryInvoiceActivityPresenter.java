/*
 * Presents two invoice histories to the view: electronic invoice records fetched page by page, and
 * paper invoices fetched as two separate requests for the under-review and issued statuses. Each
 * request goes through the model, and the listener callbacks turn their outcomes into Messages
 * posted to handler, so most adapter and view updates happen inside handleMessage. The message
 * type selects the action: 0 hides the loading indicator, 1 and 3 are electronic page success and
 * failure, 2 and 4 are paper success and failure, and 5 is a completed delete. A paper refresh
 * relies on normalInvoiceRequestTime counting down from 2, so both lists are merged into
 * normalAdapter only after both responses have arrived. The view must assign electAdapter and
 * normalAdapter before any response is handled, because the handler uses them without null checks.
 */
package com.miroren.charge.app.mvp.presenter.wallet;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.view.wallet.HistoryInvoiceActivityView;
import com.miroren.charge.app.adapter.HistoryInvoiceListAdapter;
import com.miroren.charge.app.adapter.elect_invoice.ElectInvoiceRecordListAdapter;
import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.HistoryInvoice;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.elect_invoice.ElectInvoiceRecord;
import com.miroren.charge.app.mvp.http.entities.elect_invoice.ElectInvoiceRecordsRsp;
import com.miroren.charge.app.mvp.http.invokeitems.personal.elec_invoice.ElectInvoiceRecordInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.wallet.DeleteHistoryInvoiceInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.wallet.DeleteInvoiceInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.wallet.GetHistoryInvoiceOrdersListInvokeItem;
import com.miroren.charge.app.mvp.http.model.impl.HistoryInvoiceModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.HistoryInvoiceModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;
import com.miroren.charge.app.utils.CommonUtil;

import java.util.ArrayList;

/**
 * com.miroren.charge.app.mvp.presenter.wallet
 * 历史发票界面Presenter
 *
 */
public class HistoryInvoiceActivityPresenter extends BasePresenter<HistoryInvoiceActivityView,HistoryInvoiceModel> {

    /**
     * Receives the electronic invoice pages in handler case 1, where page 1 replaces its data and
     * later pages are appended. It must be non-null before such a message is dispatched.
     */
    public ElectInvoiceRecordListAdapter<ElectInvoiceRecord> electAdapter;
    /**
     * Shows the merged paper invoices. setAdapterData replaces its data, later paper pages are
     * appended to it, and case 5 removes entries from it by id.
     */
    public HistoryInvoiceListAdapter<HistoryInvoice> normalAdapter;
    /**
     * Number of records requested per electronic page. For example, with 25 records in total,
     * pages 1 to 3 hold 10, 10 and 5.
     */
    public static int PAGE_SIZE = 10;//获取电子发票记录分页数量
    /**
     * The two status codes sent with paper requests. Each code is echoed back in msg.arg2, so the
     * handler can tell which of the two parallel responses it is handling.
     */
    public static int NORMAL_INVOICE_CREATED = 1;//获取纸质发票已开具
    public static int NORMAL_INVOICE_CHECKING = 0;//获取纸质发票审核中
    /**
     * Latest first-page results for each paper status. A successful response replaces the whole
     * list rather than appending to it. A response with code 0 but no data leaves the previous
     * list in place.
     */
    public ArrayList<HistoryInvoice> normalCheckingInvoiceList = new ArrayList<>();
    public ArrayList<HistoryInvoice> normalCreatedInvoiceList = new ArrayList<>();
    /**
     * List passed to normalAdapter. It holds the under-review invoices first, then the issued
     * ones.
     */
    public ArrayList<HistoryInvoice> normalInvoiceList = new ArrayList<>();
    /**
     * Counts the first-page paper responses still outstanding. getNormalInvoices() resets it to 2,
     * handler cases 2 and 4 decrement it once per response, and the merge runs when it reaches 0.
     */
    public int normalInvoiceRequestTime = 2;//门店纸质发票获取请求次数(总共有两种状态的纸质发票获取）
    /**
     * Holds the status whose request failed during the current refresh. If both requests fail, the
     * one handled last wins. setAdapterData uses it to choose the failure toast.
     */
    private int normalInvoiceFailedStatus = -1;//本次刷新中获取失败的纸质发票状态(-1为无失败)

    public HistoryInvoiceActivityPresenter(HistoryInvoiceActivityView mView) {
        super(mView);
    }

    @Override
    public HistoryInvoiceModel initModel() {
        return HistoryInvoiceModelImpl.getInstance();
    }

    /**
     * 销毁
     */
    @Override
    public void destory() {
        super.destory();
        // A null adapter is skipped, so this teardown works whether or not the view assigned both
        // adapters.
        if(electAdapter != null){
            electAdapter.setData(null);
            electAdapter = null;
        }
        if(normalAdapter != null){
            normalAdapter.setData(null);
            normalAdapter = null;
        }
    }

    /**
     * 是否可以编辑电子发票记录
     * @return
     */
    public boolean canEditElectInvoice(){
        // Electronic records are never editable here; the method returns false regardless of
        // state.
        return false;
    }

    /**
     * 是否可以编辑纸质发票
     * @return
     */
    public boolean canEditNormalInvoice(){
        // Editing is allowed only while normalAdapter holds at least one paper invoice. The
        // adapter must already be assigned, since it is used here without a null check.
        if(normalAdapter.getItemCount() == 0){
            return false;
        }else{
            return true;
        }
    }

    /**
     * Starts a full paper refresh. Both statuses are requested from offset 0 at once, and their
     * results are combined only after both answers come back, in either order.
     */
    public void getNormalInvoices(){
        //重置纸质发票请求次数
        normalInvoiceRequestTime = 2;
        // Clears any failure left from an earlier refresh, so an earlier error does not produce a
        // toast this time.
        normalInvoiceFailedStatus = -1;
        getNormalInvoices(0,NORMAL_INVOICE_CHECKING);
        getNormalInvoices(0,NORMAL_INVOICE_CREATED);
    }

    /**
     * 获取门店纸质发票记录
     */
    public void getNormalInvoices(final int offset, final int status){
        // Requests one page of paper invoices for one status. Offset 0 counts toward the
        // two-response refresh. Any other offset is a load-more, and the handler appends its
        // result directly.
        mModel.getNormalInvoices(
                offset,
                status,
                new IHttpRequestListener() {
                    @Override
                    public void onSuccess(HttpInvokeResult result) {
                        if (mView == null) return;
                        // Hides the loading indicator on every response received, whatever its
                        // code. The failure callbacks below do not post this message.
                        handler.sendEmptyMessage(0);
                        GetHistoryInvoiceOrdersListInvokeItem.GetHistoryInvoiceOrdersListResult result1 = (GetHistoryInvoiceOrdersListInvokeItem.GetHistoryInvoiceOrdersListResult) result;
                        int resultCode = result1.getCode();
                        if(resultCode == 0){
                            // Code 0 with data posts case 2 with the offset and status, so the
                            // handler can file the list under the right status.
                            if (result1.getData() != null) {
                                Message message = handler.obtainMessage();
                                message.obj = result1.getData();
                                message.arg1 = offset;
                                message.arg2 = status;//当前状态(审核中/已开票)
                                message.what = 2;
                                handler.sendMessage(message);
                            }else{
                                //nochange
                                Message message = handler.obtainMessage();
                                message.arg1 = offset;
                                // Status -1 still counts this response toward the refresh in case
                                // 4, but it records no failure. No error toast follows, and the
                                // list for this status keeps its previous contents.
                                message.arg2 = -1;
                                message.what = 4;
                                handler.sendMessage(message);
                            }
                        }else{//失败
                            // A nonzero code is reported like a network failure, carrying its
                            // status so the toast can name the list that failed.
                            Message message = handler.obtainMessage();
                            message.arg1 = offset;
                            message.arg2 = status;//当前状态(审核中/已开票)
                            message.what = 4;
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onProgress(long bytesWritten, long totalSize, float progress, long networkSpeed) {
                        //nothing to do
                    }

                    @Override
                    public void onFail() {
                        // Both failure overloads post the same case 4 message. The mView check
                        // stops posting once the view is gone.
                        if (mView == null) return;
                        Message message = handler.obtainMessage();
                        message.arg1 = offset;
                        message.arg2 = status;
                        message.what = 4;
                        handler.sendMessage(message);

                    }

                    @Override
                    public void onFail(boolean canRetry, @Nullable String errorDesc, @Nullable Exception connectionException) {
                        if (mView == null) return;
                        Message message = handler.obtainMessage();
                        message.arg1 = offset;
                        message.arg2 = status;
                        message.what = 4;
                        handler.sendMessage(message);
                    }
                });
    }

    /**
     * 设置由门店获取到的纸质发票Adapter的状态
     */
    private void setAdapterData(int type){
        // Runs once per refresh, after both paper responses. Example: the under-review list is
        // empty, the issued list holds 3 items and type is 0; the 3 items are shown and the
        // under-review failure toast appears.
        if(CommonUtil.isEmpty(normalCheckingInvoiceList) &&
                CommonUtil.isEmpty(normalCreatedInvoiceList)){//都无
            mView.setEmptyLayoutShow(1,true);
            String failedMsg = "纸质发票获取失败";
            //显示错误提示
            if(type != -1){
                mView.showToast(R.mipmap.icon_mistaken,failedMsg);
            }
        }else{
            mView.setEmptyLayoutShow(1,false);
            //有数据，那就显示
            normalInvoiceList.clear();
            normalInvoiceList.addAll(normalCheckingInvoiceList);
            normalInvoiceList.addAll(normalCreatedInvoiceList);
            normalAdapter.setData(normalInvoiceList);
            //纸质发票获取失败的Toast提示
            if(type != -1){
                // Any failed status other than 0 is reported as a failure of the issued list.
                String failedMsg = type == NORMAL_INVOICE_CHECKING ? "审核中纸质发票获取失败" : "审核完成纸质发票获取失败";
                mView.showToast(R.mipmap.icon_mistaken,failedMsg);
            }
        }

    }

    /**
     * 以分页的形式去获取电子发票的请求内容
     * @param pageNum 页数
     */
    public void getElectInvoices(final int pageNum){
        // Requests one page of electronic records. Page 1 marks a refresh: the handler then
        // replaces the list instead of appending, and shows the empty layout on failure.
        mModel.getElectInvoices(
                PAGE_SIZE,//每页获取的电子发票数量
                pageNum,//页数
                new IHttpRequestListener() {
                    @Override
                    public void onSuccess(HttpInvokeResult result) {
                        if (mView == null) return;
                        handler.sendEmptyMessage(0);
                        ElectInvoiceRecordInvokeItem.ElectInvoiceRecordResult result1 = (ElectInvoiceRecordInvokeItem.ElectInvoiceRecordResult) result;
                        // Code 0 posts a page result or a page failure. Any other code posts a
                        // page failure.
                        if(result1.getCode() == 0){
                            ElectInvoiceRecordsRsp electInvoiceRecordsRsp = result1.getData();
                            if(electInvoiceRecordsRsp != null){
                                int succStat = electInvoiceRecordsRsp.getSuccStat();
                                String failReason = electInvoiceRecordsRsp.getFailReason();
                                int totalCount = electInvoiceRecordsRsp.getTotalCount();
                                // succStat 0 posts case 1 with the records and the server's total
                                // count; the handler compares that count with the adapter size to
                                // decide whether more pages remain. Any other succStat posts case
                                // 3 with failReason for the toast.
                                if(succStat == 0){
                                    Message message = handler.obtainMessage();
                                    message.obj = electInvoiceRecordsRsp.getInvoiceRecords();
                                    message.arg1 = pageNum;
                                    message.arg2 = totalCount;
                                    message.what = 1;
                                    handler.sendMessage(message);

                                }else{//获取开发票信息失败
                                    Message message = handler.obtainMessage();
                                    message.arg1 = pageNum;
                                    message.obj = failReason;
                                    message.what = 3;
                                    handler.sendMessage(message);
                                }
                            }else{//获取开发票信息失败
                                // With no response body, case 3 carries no reason and the handler
                                // falls back to its default message.
                                Message message = handler.obtainMessage();
                                message.arg1 = pageNum;
                                message.what = 3;
                                handler.sendMessage(message);
                            }
                        }else{//获取开发票信息失败
                            Message message = handler.obtainMessage();
                            message.arg1 = pageNum;
                            message.what = 3;
                            handler.sendMessage(message);
                        }

                    }

                    @Override
                    public void onProgress(long bytesWritten, long totalSize, float progress, long networkSpeed) {
                        //nothing to do
                    }

                    @Override
                    public void onFail() {
                        if (mView == null) return;
                        //获取开发票信息失败
                        Message message = handler.obtainMessage();
                        message.arg1 = pageNum;
                        message.what = 3;
                        handler.sendMessage(message);

                    }

                    @Override
                    public void onFail(boolean canRetry, @Nullable String errorDesc, @Nullable Exception connectionException) {
                        if (mView == null) return;
                        //获取开发票信息失败
                        Message message = handler.obtainMessage();
                        message.arg1 = pageNum;
                        message.what = 3;
                        handler.sendMessage(message);
                    }
                });
    }

    /**
     * 删除数据
     * @param id 业务编号
     */
    public void deleteData(final int id){
        // Only this delete shows a loading indicator. Every outcome hides it again through message
        // 0 before reporting.
        mView.showLoading(R.string.deleting);
        mModel.deleteData(id,new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult result) {
                if (mView == null) return;
                handler.sendEmptyMessage(0);
                DeleteInvoiceInvokeItem.DeleteInvoiceResult result1 = (DeleteInvoiceInvokeItem.DeleteInvoiceResult) result;
                int resultCode = result1.getCode();
                // Success posts case 5 with the id, so the handler removes the matching entry. A
                // nonzero code shows the server's message straight from the callback, without
                // going through the handler.
                if(resultCode == 0){
                    Message message = handler.obtainMessage();
                    message.what = 5;
                    message.arg1 = id;
                    handler.sendMessage(message);
                }else{
                    mView.showToast(R.mipmap.icon_mistaken,result1.getMsg());
                }
            }

            @Override
            public void onFail() {
                if (mView == null) return;
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken,R.string.delete_fail);
            }

            @Override
            public void onFail(boolean canRetry, @Nullable String errorDesc, @Nullable Exception connectionException) {
                if (mView == null) return;
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken,R.string.delete_fail);
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize, float progress, long networkSpeed) {
                //nothing to do
            }
        });
    }

    /**
     * 删除已开具发票对应的记录
     * @param id
     */
    public void deleteHistoryInvoice(final int id){
        // Same flow as deleteData but through a different model call, and no loading indicator is
        // shown first. Success also ends in case 5 on normalAdapter.
        mModel.deleteHistoryInvoice(id, new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult result) {
                if (mView == null) return;
                handler.sendEmptyMessage(0);
                DeleteHistoryInvoiceInvokeItem.DeleteHistoryInvoiceResult result1 = (DeleteHistoryInvoiceInvokeItem.DeleteHistoryInvoiceResult) result;
                int resultCode = result1.getCode();
                if(resultCode == 0){
                    Message message = handler.obtainMessage();
                    message.what = 5;
                    message.arg1 = id;
                    handler.sendMessage(message);
                }else{
                    mView.showToast(R.mipmap.icon_mistaken,result1.getMsg());
                }
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize, float progress, long networkSpeed) {
                //nothing to do
            }

            @Override
            public void onFail() {
                if (mView == null) return;
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken,R.string.delete_fail);
            }

            @Override
            public void onFail(boolean canRetry, @Nullable String errorDesc, @Nullable Exception connectionException) {
                if (mView == null) return;
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken,R.string.delete_fail);
            }
        });

    }


    /**
     * Built with the no-argument constructor, so it dispatches on the Looper of the thread that
     * constructs the presenter. Updates from the network callbacks pass through here rather than
     * touching the adapters directly.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Checked again because the view may be detached between the callback posting a
            // message and its dispatch here.
            if(mView == null) return;
            switch (msg.what) {
                case 0:
                    mView.dismisLoading();
                    break;
                case 1://获取电子发票信息成功
                    mView.OnRecyclerViewComplete(true);
                    int stat = msg.arg1;//页数(若为1需要特殊处理)
                    int total = msg.arg2;//发票总数
                    ArrayList<ElectInvoiceRecord> invoiceRecordList = (ArrayList<ElectInvoiceRecord>) msg.obj;
                    // Page 1 replaces the list and decides whether the empty layout shows; later
                    // pages append. Example with total 25: after pages 1, 2 and 3 the adapter
                    // holds 10, 20 and 25 records, so load-more stays on after the first two pages
                    // and turns off after the third.
                    if(stat == 1){
                        electAdapter.setData(invoiceRecordList);
                        if(invoiceRecordList.size() == 0){//请求到的电子发票数量是0
                            mView.setEmptyLayoutShow(0,true);
                        }else{
                            mView.setEmptyLayoutShow(0,false);
                        }
                    }else{
                        electAdapter.addData(invoiceRecordList);
                    }
                    //如果发票数量大于等于总条数，不可继续上拉加载
                    if(electAdapter.getDatas().size() >= total){
                        mView.setPullToLoadEnable(0,false);
                    }else{
                        mView.setPullToLoadEnable(0,true);
                    }
                    break;
                case 2://获取门店纸质发票返回成功
                    int offset = msg.arg1;
                    int status = msg.arg2;
                    ArrayList<HistoryInvoice> tempHistoryList = (ArrayList<HistoryInvoice>) msg.obj;
                    // Only first-page answers count toward the refresh. A load-more page is
                    // appended and ends the loading state at once, without touching the counter or
                    // the stored lists.
                    if(offset == 0){
                        normalInvoiceRequestTime--;
                        if(status == NORMAL_INVOICE_CHECKING){
                            normalCheckingInvoiceList = tempHistoryList;
                        }else if(status == NORMAL_INVOICE_CREATED){
                            normalCreatedInvoiceList = tempHistoryList;
                        }
                    }else{
                        normalAdapter.addData(tempHistoryList);
                        mView.OnRecyclerViewComplete(false);
                        break;
                    }
                    int currentInvoicesSize = tempHistoryList.size();
                    // The merge waits for the second of the two answers, whichever arrives last,
                    // whether it lands here as a success or in case 4 as a failure.
                    if(normalInvoiceRequestTime == 0){//两次都请求结束
                        //设置状态
                        setAdapterData(normalInvoiceFailedStatus);
                        mView.OnRecyclerViewComplete(false);
                    }
                    break;
                case 3://获取电子发票信息失败
                    mView.OnRecyclerViewComplete(true);
                    int page = msg.arg1;
                    String failReason = (String) msg.obj;
                    //设置错误内容
                    String errMsg = "电子发票获取失败";
                    if(!CommonUtil.isEmpty(failReason)){
                        errMsg = failReason;
                    }
                    mView.showToast(R.mipmap.icon_mistaken,errMsg);
                    if(page == 1){//若为刷新时，显示空提示图
                        mView.setEmptyLayoutShow(0,true);
                    }
                    break;
                case 4://获取纸质发票信息失败
                    int offset1 = msg.arg1;
                    int status1 = msg.arg2;
                    // A failed load-more page only ends the loading state. The refresh counter and
                    // the failure status stay unchanged.
                    if(offset1 != 0){
                        mView.OnRecyclerViewComplete(false);
                        break;
                    }
                    // -1 marks a response with code 0 but no data, which is counted but not
                    // recorded as a failure.
                    if(status1 != -1){
                        normalInvoiceFailedStatus = status1;
                    }
                    // Example: the under-review request fails (status 0) and the issued request
                    // succeeds. The counter goes 2 → 1 → 0 across cases 4 and 2, and
                    // setAdapterData(0) then shows the issued list, if it holds items, with the
                    // under-review failure toast.
                    normalInvoiceRequestTime--;
                    if(normalInvoiceRequestTime == 0){//两次都请求结束
                        //设置状态
                        setAdapterData(normalInvoiceFailedStatus);
                        mView.OnRecyclerViewComplete(false);
                    }
                    break;
                case 5://删除数据成功
                    int id = msg.arg1;
                    // Removes the entry matching the id sent with the delete. The empty check runs
                    // afterwards, so deleting the last item shows the empty layout.
                    normalAdapter.removeData(id);
                    //数据为空时显示空提示图，并取消全选状态
                    if(normalAdapter.getItemCount() == 0){
                        mView.setEmptyLayoutShow(1,true);
                    }
                    // The select-all state is reset after every successful delete, whether or not
                    // items remain.
                    mView.setRightLayoutSelectStatus(false);
                    break;
            }

        }
    };
}
