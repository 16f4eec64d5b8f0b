/*
 * Presenter for the invoice-opening screen: it loads the user's invoice titles and mail data
 * through the model, keeps a local selectable list of titles, and submits paper, electronic or
 * update invoice requests for the orders in selectIds. Each network callback returns early if the
 * view is gone, then posts integer codes to the shared handler, which does the view work. Code 0
 * hides loading, 3 picks the default title and draws the layout, 4 removes a deleted title, 6
 * redraws the list, 8 saves the email and opens the history screen, and 9 reports a finished
 * update. The caller sets the public fields (order ids, email, head name, type, taxId) before
 * submit, submitElect or update read them.
 */
package com.miroren.charge.app.mvp.presenter.wallet;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.view.wallet.OpenInvoiceActivityView;
import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.InvoiceAndMail;
import com.miroren.charge.app.mvp.http.entities.base_v3.BaseRspV3;
import com.miroren.charge.app.mvp.http.entities.elect_invoice.ElectInvoiceOpenReq;
import com.miroren.charge.app.mvp.http.invokeitems.personal.elec_invoice.ElectInvoiceOpenInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.wallet.ApplyInvoiceOrdersInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.wallet.DeleteInvoiceTitleInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.wallet.GetInvoiceTitleAndMailInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.wallet.UpdateHistoryInvoiceInvokeItem;
import com.miroren.charge.app.mvp.http.model.impl.OpenInvoiceModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.OpenInvoiceModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;
import com.miroren.charge.app.utils.CommonUtil;
import com.miroren.charge.app.utils.VerifyInputContentUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OpenInvoiceActivityPresenter extends BasePresenter<OpenInvoiceActivityView,OpenInvoiceModel> {

    public int totalAmount=0;//总金额
    /**
     * Zero means no title is chosen; submitBtnSelectAndEnable keeps the button disabled while it
     * is zero, and getRequestData sends it as invoice_id.
     */
    public int invoice_id =0 ;//发票抬头id
    /**
     * Zero means no type is chosen; getRequestBean refuses to build an electronic request while it
     * is zero.
     */
    public int invoiceType = 0;// 发票类型
    /**
     * Must pass VerifyInputContentUtil.isEmail for the submit button to enable, while submitElect
     * only checks that it is non-empty.
     */
    public String email ="" ;
    public String headName = "";
    public String identifier = "";
    /**
     * Filled only by a load that returns code 0 with non-null data; handler codes 3 and 6 and the
     * list edit methods dereference it, so they must run after that load.
     */
    public InvoiceAndMail invoiceAndMail;//发票抬头、邮寄地址管理数据

    public boolean invoiceListIsExpand=false;//发票抬头列表是否展开
    /**
     * Passed to the list view on every code 6 redraw.
     */
    public boolean invoiceListIsEdit=false;//发票抬头列表是否编辑状态

    public OpenInvoiceActivityPresenter(OpenInvoiceActivityView mView) {
        super(mView);
    }

    @Override
    public OpenInvoiceModel initModel() {
        // Returns the model's shared instance from getInstance rather than building one per
        // presenter.
        return OpenInvoiceModelImpl.getInstance();
    }

    @Override
    public void destory() {
        super.destory();
        // Releases the cached title and mail data when the presenter is torn down.
        invoiceAndMail=null;
    }

    public void submitBtnSelectAndEnable(){
        // Enabled only when a title id is set and the email is well formed, e.g. invoice_id 7 with
        // an empty email stays disabled.
        if (invoice_id==0 || !VerifyInputContentUtil.isEmail(email) ) {
            mView.setSutmitBtnClickEnable(false);
        }else{
            mView.setSutmitBtnClickEnable(true);
        }
    }

    //增删改数据列表不是每次都给服务器发送请求
    public void removeInvoiceListData(int id){
        // Removes by id from the cached list only; the server delete has already succeeded in
        // deleteInvoiceTitle, which reaches here through handler code 4.
        for(int i=0;i<invoiceAndMail.getInvoice().size();i++){
            if(invoiceAndMail.getInvoice().get(i).getId()==id){
                invoiceAndMail.getInvoice().remove(i);
            }
        }

        // After a delete, if no remaining title is selected, the first remaining title is selected
        // and made default.
        if(invoiceAndMail.getInvoice()!=null && invoiceAndMail.getInvoice().size()>0){
            boolean hasSelect=false;
            for(InvoiceAndMail.InvoiceBean b:invoiceAndMail.getInvoice()){
                if(b.isSelect)
                    hasSelect=true;
            }
            if(!hasSelect){
                invoiceAndMail.getInvoice().get(0).isSelect=true;
                invoiceAndMail.getInvoice().get(0).setIs_default(1);
            }
        }
        // Code 6 redraws the list, or shows the empty state when the last title was removed.
        handler.sendEmptyMessage(6);

    }

    /**
     * Single-choice select: the title whose id matches bean is marked and shown in the
     * selected-title layout, every other title is cleared, then code 6 redraws the list. A null or
     * empty list returns with no change.
     */
    public void changeInvoiceListDataSelectStatus(InvoiceAndMail.InvoiceBean bean){
        if(invoiceAndMail.getInvoice()==null || invoiceAndMail.getInvoice().size()==0)
            return;
        for(int i=0;i<invoiceAndMail.getInvoice().size();i++){
            if(invoiceAndMail.getInvoice().get(i).getId()==bean.getId()){
                invoiceAndMail.getInvoice().get(i).isSelect=true;
                mView.setSelectedInvoiceTitleLayoutValue(invoiceAndMail.getInvoice().get(i));
            }else{
                invoiceAndMail.getInvoice().get(i).isSelect=false;
            }
        }
        handler.sendEmptyMessage(6);

    }

    /**
     * Expansion is allowed only after titles have loaded and at least one exists.
     */
    public boolean canExpandInvoiceTitleLayout(){
        if(invoiceAndMail==null)
            return false;
        else if(invoiceAndMail.getInvoice()==null || invoiceAndMail.getInvoice().size()==0)
            return false;
        else
            return true;
    }

    public void getInvoiceTitleAndAddrssMailData(){
        // Loading is shown here and hidden through code 0 on every outcome; failures show no
        // message.
        mView.showLoading(R.string.loading);
        mModel.getInvoiceAndMailData(new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult result) {
                if(mView==null)
                    return;

                // Loading is dismissed before the result code is checked, so a non-zero code just
                // leaves the old data in place.
                handler.sendEmptyMessage(0);

                GetInvoiceTitleAndMailInvokeItem.GetInvoiceTitleAndMailResult r = (GetInvoiceTitleAndMailInvokeItem.GetInvoiceTitleAndMailResult) result;
                if(r.getCode()==0){
                    if(r.getData()!=null){
                        invoiceAndMail=r.getData();
                        // Code 3 marks the default titles and draws the layout once the data is
                        // stored.
                        handler.sendEmptyMessage(3);
                    }
                }
            }

            @Override
            public void onFail(boolean requestHasInvoked, @Nullable String invokeItemName, @Nullable Exception exception) {
                if(mView==null)
                    return;
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onFail() {
                if(mView==null)
                    return;
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onProgress(long total, long current, float percent, long speed) {

            }
        });
    }

    /**
     * Asks the server to delete a title; id is final so the callback can carry it in arg1 to
     * handler code 4, which removes it locally. A non-zero code toasts the server's message and
     * leaves the list unchanged.
     */
    public void deleteInvoiceTitle(final int id){
        mModel.deleteInvoiceTitle(id,new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult result) {
                if(mView==null)
                    return;
                // This path shows no loading itself, but still posts code 0 to hide any loading
                // already showing.
                handler.sendEmptyMessage(0);
                DeleteInvoiceTitleInvokeItem.DeleteInvoiceTitleResult r = (DeleteInvoiceTitleInvokeItem.DeleteInvoiceTitleResult) result;
                if(r.getCode()==0){
                    Message message=handler.obtainMessage();
                    message.what=4;
                    message.arg1=id;
                    handler.sendMessage(message);
                }else{
                    mView.showToast(R.mipmap.icon_mistaken, r.getMsg());
                }
            }

            @Override
            public void onFail(boolean requestHasInvoked, @Nullable String invokeItemName, @Nullable Exception exception) {
                if(mView==null)
                    return;
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.delete_fail);
            }

            @Override
            public void onFail() {
                if(mView==null)
                    return;
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.delete_fail);
            }

            @Override
            public void onProgress(long total, long current, float percent, long speed) {

            }
        });
    }

    public void submit(){
        // getRequestData returns null only when selectIds is null, so this stops a submit with no
        // order list; the body is built again for the request below.
        if(TextUtils.isEmpty(getRequestData()))
            return;
        mView.showLoading(R.string.submitting);
        mModel.submit(getRequestData(), new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult result) {
                if(mView==null)
                    return;
                handler.sendEmptyMessage(0);
                ApplyInvoiceOrdersInvokeItem.ApplyInvoiceOrdersResult r=(ApplyInvoiceOrdersInvokeItem.ApplyInvoiceOrdersResult)result;
                // Code 8 saves the email and goes to the invoice history screen.
                if(r.getCode()==0){
                    Message message=handler.obtainMessage();
                    message.what=8;
                    handler.sendMessage(message);
                }else{
                    mView.showToast(R.mipmap.icon_mistaken, r.getMsg());
                }

            }

            @Override
            public void onFail(boolean requestHasInvoked, @Nullable String invokeItemName, @Nullable Exception exception) {
                if(mView==null)
                    return;
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.submit_fail);
            }

            @Override
            public void onFail() {
                if(mView==null)
                    return;
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.submit_fail);
            }

            @Override
            public void onProgress(long total, long current, float percent, long speed) {

            }
        });
    }

    /**
     * Electronic invoice path: getRequestBean shows its own toast on invalid input, so a null
     * request returns before loading is shown.
     */
    public void submitElect(){
        ElectInvoiceOpenReq requestBean=getRequestBean();
        if(requestBean==null){
            return;
        }
        mView.showLoading(R.string.submitting);

        mModel.submitElect(requestBean, new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult result) {
                if(mView==null) {
                    return;
                }
                handler.sendEmptyMessage(0);
                ElectInvoiceOpenInvokeItem.ElectInvoiceOpenResult r=(ElectInvoiceOpenInvokeItem.ElectInvoiceOpenResult)result;
                if(r.getCode()==0){
                    //成功和失败都会有此入口
                    BaseRspV3 data=r.getData();
                    // A missing body is treated as a failed submission.
                    if(data==null){
                        mView.showToast(R.mipmap.icon_mistaken3, "提交失败,请重试");
                        return;
                    }
                    String failMsg=data.getFailReason();
                    // Code 0 only means the call went through; succStat decides the outcome, with
                    // 0 meaning issued and any other value showing failReason, or nothing when
                    // that is empty.
                    if(data.getSuccStat()==0){//0成功
                        Message message=handler.obtainMessage();
                        message.what=8;
                        message.obj=data;
                        handler.sendMessage(message);
                    }else{
                        if(!CommonUtil.isEmpty(failMsg))
                            mView.showToast(R.mipmap.icon_mistaken3, failMsg);
                    }
                }else{
                    mView.showToast(R.mipmap.icon_mistaken, r.getMsg());
                }

            }

            @Override
            public void onFail(boolean requestHasInvoked, @Nullable String invokeItemName, @Nullable Exception exception) {
                if(mView==null)
                    return;
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.submit_fail);
            }

            @Override
            public void onFail() {
                if(mView==null)
                    return;
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.submit_fail);
            }

            @Override
            public void onProgress(long total, long current, float percent, long speed) {

            }
        });

    }

    /**
     * Sends the same body as submit but as an update; success posts code 9 instead of 8.
     */
    public void update(){
        if(TextUtils.isEmpty(getRequestData()))
            return;
        mView.showLoading(R.string.submitting);
        mModel.update(getRequestData(), new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult result) {
                if(mView==null)
                    return;
                handler.sendEmptyMessage(0);
                UpdateHistoryInvoiceInvokeItem.UpdateHistoryInvoiceResult r=(UpdateHistoryInvoiceInvokeItem.UpdateHistoryInvoiceResult)result;
                if(r.getCode()==0){
                    Message message=handler.obtainMessage();
                    message.what=9;
                    handler.sendMessage(message);
                }else{
                    mView.showToast(R.mipmap.icon_mistaken, r.getMsg());
                }
            }

            @Override
            public void onFail(boolean requestHasInvoked, @Nullable String invokeItemName, @Nullable Exception exception) {
                if(mView==null)
                    return;
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.submit_fail);
            }

            @Override
            public void onFail() {
                if(mView==null)
                    return;
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.submit_fail);
            }

            @Override
            public void onProgress(long total, long current, float percent, long speed) {

            }
        });
    }

    /**
     * When positive it is added as id in the request body; zero leaves id out.
     */
    public int taxId=0;
    /**
     * Builds the JSON body for submit and update, e.g. taxId 0, invoice_id 5 and selectIds [A1,
     * B2] give keys invoice_id 5, address_id 0 and order_id [A1, B2]. address_id is always sent as
     * 0. If a put throws, the trace is printed and whatever was added so far is still returned.
     */
    private String getRequestData(){
        if(selectIds==null)
            return null;
        JSONObject obj=new JSONObject();
        try{
            if(taxId>0)
                obj.put("id", taxId);
            obj.put("invoice_id", invoice_id);
            obj.put("address_id", 0);
            obj.put("order_id", new JSONArray(selectIds));
        }catch(Exception e){
            e.printStackTrace();
        }
        return obj.toString();
    }

    /**
     * 获取电子发票请求参数
     */
    private ElectInvoiceOpenReq getRequestBean(){
        // Checks run in the order orders, then title, then email, and the first failure toasts and
        // returns null; the email is checked only for emptiness here, not format.
        if(CommonUtil.isEmpty(selectIds)){
            mView.showToast(0,"请选择订单后重试");
            return null;
        }
        if(CommonUtil.isEmpty(headName)
                ||invoiceType==0){
            mView.showToast(0, "请选择发票抬头后重试");
            return null;
        }
        if(CommonUtil.isEmpty(email)){
            mView.showToast(0,"请填写邮箱后重试");
            return null;
        }
        ElectInvoiceOpenReq request=new ElectInvoiceOpenReq();
        request.setHeadUp(headName);
        request.setIdentifier(identifier);
        request.setType(invoiceType);
        request.setEmail(email);
        request.setOrderNumbers(selectIds);
        return request;
    }
    /**
     * Order ids chosen by the caller; null blocks submit and update, and submitElect also refuses
     * it when CommonUtil.isEmpty reports it empty.
     */
    public ArrayList<String> selectIds=null;

    /**
     * View work posted from the callbacks runs here, on the looper of the thread that created the
     * presenter, and returns early once mView is null.
     */
    public Handler handler=new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(mView==null){
                return;
            }
            if(msg.what==0)
                mView.dismisLoading();
            else if(msg.what==3){
                // Every title flagged is_default 1 is marked selected; if none is, the first one
                // is, so any loaded non-empty list ends up with a selection.
                if(invoiceAndMail.getInvoice()!=null && invoiceAndMail.getInvoice().size()>0){
                    boolean hasIsDefault=false;
                    for(int i=0;i<invoiceAndMail.getInvoice().size();i++){
                        if(invoiceAndMail.getInvoice().get(i).getIs_default()==1){
                            invoiceAndMail.getInvoice().get(i).isSelect=true;
                            hasIsDefault=true;
                        }
                    }

                    //如果没有默认数据那么就选中第一个
                    if(!hasIsDefault){
                        invoiceAndMail.getInvoice().get(0).isSelect=true;
                    }

                }
                // Passes the list even when it is null or empty, leaving that case to the view.
                mView.setInvoiceTitleLayout(invoiceAndMail.getInvoice());
            }else if(msg.what==4){
                int id=msg.arg1;
                // Reached from a successful delete; removeInvoiceListData then posts code 6
                // itself.
                removeInvoiceListData(id);
            } else if (msg.what==6) {
                // Requires the cached list to be non-null.
                if(invoiceAndMail.getInvoice().size()>0){
                    mView.setInvoiceTitleListLayoutValue(invoiceAndMail.getInvoice(),invoiceListIsEdit);
                }else{
                    mView.notAnyInvoiceTitle();
                }

            }else if (msg.what==8) {
                // Saves the email used for this submission before leaving for the history screen.
                mView.saveEmail(email);
                mView.toHistoryInvoiceActivity();
            }else if (msg.what==9) {
                mView.updateHistoryInvoiceSuccess();
            }
        }
    };
}
