/*
 * Holds the values of a delivery-address form, checks them, and sends them to the server as JSON,
 * either to create an address or to update one; it can also load a saved address by id.
 * getCanSubmit has the view copy its input fields into the public fields through getElementValue.
 * submit and update then serialize those fields with getRequestData. Each network callback posts
 * numbered messages to the shared handler, which closes the loading indicator, reports success or
 * passes loaded data back to the view. Each success or failure callback returns early when mView
 * is null, so results that arrive after the view is gone are dropped.
 */
package com.miroren.charge.app.mvp.presenter.wallet;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.view.wallet.AddSendInfoActivityView;
import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.InvoiceAndMail;
import com.miroren.charge.app.mvp.http.invokeitems.wallet.AddSendInfoInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.wallet.GetSendInfoInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.wallet.UpdateSendInfoInvokeItem;
import com.miroren.charge.app.mvp.http.model.impl.AddSendInfoModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.AddSendInfoModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;

import org.json.JSONObject;

/**
 * 项目名称: AoYeCharge<br/>
 * 包名: com.miroren.charge.app.mvp.presenter.wallet<br/>
 * 类描述: 修改配送信息<br/>
 */
public class AddSendInfoActivityPresenter extends BasePresenter<AddSendInfoActivityView, AddSendInfoModel>
{
    /**
     * The view writes these four text fields, which start empty; getCanSubmit rejects the form
     * when any one of them is empty.
     */
    public String contact = "";
    public String contactPhone = "";
    public String regionAt = "";
    public String detailAddress = "";
    /**
     * Sent as is_default: 1 when true, 0 when false.
     */
    public boolean setDetault = false;

    public boolean isFirstLoacation = true;

    /**
     * Stays 0 unless set; any value above 0 makes getRequestData add it under "id".
     */
    public int id = 0;

    public AddSendInfoActivityPresenter(AddSendInfoActivityView mView)
    {
        super(mView);
    }

    @Override
    public AddSendInfoModel initModel()
    {
        return AddSendInfoModelImpl.getInstance();
    }

    /**
     * Runs the base cleanup, then nulls the four text fields; JSONObject.put with a null value
     * removes the key, so a body built afterwards leaves those keys out.
     */
    @Override
    public void destory()
    {
        super.destory();
        detailAddress = null;
        regionAt = null;
        contactPhone = null;
        contact = null;
    }

    /**
     * Message codes: 0 closes the loading indicator, 1 shows the success toast and tells the view
     * the save finished, 2 passes a loaded AddressBean to the view, and any other code is ignored.
     * The no-argument Handler runs these on the looper of the thread that created the presenter.
     */
    public Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            // The view may be released while a message waits in the queue, so nothing is drawn
            // then.
            if(mView == null){
                return;
            }

            if(msg.what == 0){
                mView.dismisLoading();
            }else if(msg.what == 1){ //提交成功
                mView.showToast(R.mipmap.icon_submit, R.string.submit_success);
                mView.addSuccessResult();
            }else if(msg.what == 2){ //获取配送信息
                InvoiceAndMail.AddressBean addressBean = (InvoiceAndMail.AddressBean) msg.obj;
                mView.updateLayoutInfo(addressBean);
            }
        }
    };

    /**
     * Pulls the current inputs from the view first, so the check sees fresh values; with contact
     * "Li" and phone "" it shows the fill-in-all-fields toast and returns false. submit and update
     * do not check the fields themselves.
     */
    public boolean getCanSubmit(){
        mView.getElementValue();
        if(TextUtils.isEmpty(contact) || TextUtils.isEmpty(contactPhone)
                || TextUtils.isEmpty(regionAt) || TextUtils.isEmpty(detailAddress)){
            mView.showToast(R.mipmap.icon_mistaken3, R.string.please_input_all_info);
            return false;
        }
        return true;
    }

    /**
     * Creates an address: shows the submitting indicator and passes the JSON body to the model's
     * submit call; the body is built a second time for the request, from the same fields.
     */
    public void submit(){
        if(TextUtils.isEmpty(getRequestData())){
            return;
        }
        mView.showLoading(R.string.submitting);
        mModel.submit(getRequestData(), new IHttpRequestListener() {
            @Override
            public void onProgress(long count, long totalCount, float rate, long speed) {

            }

            @Override
            public void onSuccess(HttpInvokeResult result) {
                if(mView == null){
                    return;
                }
                // The indicator is closed through the handler before the result code is checked,
                // so it goes away on both success and server error.
                handler.sendEmptyMessage(0);
                AddSendInfoInvokeItem.AddSendInfoResult result1 = (AddSendInfoInvokeItem.AddSendInfoResult) result;
                if(result1.getCode() == 0){
                    handler.sendEmptyMessage(1);
                }else {
                    // A non-zero code shows the server's own message instead of a fixed string.
                    mView.showToast(R.mipmap.icon_mistaken, result1.getMsg());
                }
            }

            @Override
            public void onFail() {
                if(mView == null){
                    return;
                }
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.submit_fail);
            }

            @Override
            public void onFail(boolean isAuthError, @Nullable String httpResult, @Nullable Exception e) {
                if(mView == null){
                    return;
                }
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.submit_fail);
            }
        });
    }

    /**
     * Loads one saved address using the argument, not the id field, and never sets the field. If
     * the server answers code 0 with no data, only the indicator closes and the form stays as it
     * was.
     */
    public void getData(int id){
        mView.showLoading(R.string.loading);
        mModel.getData(id, new IHttpRequestListener() {
            @Override
            public void onProgress(long count, long totalCount, float rate, long speed) {

            }

            @Override
            public void onSuccess(HttpInvokeResult result) {
                if(mView == null){
                    return;
                }
                handler.sendEmptyMessage(0);
                GetSendInfoInvokeItem.GetSendInfoResult result1 = (GetSendInfoInvokeItem.GetSendInfoResult) result;
                if(result1.getCode() == 0){
                    if(result1.getData() != null){
                        Message msg = handler.obtainMessage();
                        msg.what = 2;
                        msg.obj = result1.getData();
                        handler.sendMessage(msg);
                    }
                }else {
                    mView.showToast(R.mipmap.icon_mistaken, result1.getMsg());
                }
            }

            @Override
            public void onFail() {
                if(mView == null){
                    return;
                }
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.get_data_fail);
            }

            @Override
            public void onFail(boolean isAuthError, @Nullable String httpResult, @Nullable Exception e) {
                if(mView == null){
                    return;
                }
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.get_data_fail);            }
        });
    }

    /**
     * Same flow as submit, but it calls the model's update and shows the generic loading text. On
     * code 0 it sends the same success message 1, so the view gets the same callback for create
     * and update.
     */
    public void update(){
        if(TextUtils.isEmpty(getRequestData())){
            return;
        }
        mView.showLoading(R.string.loading);
        mModel.update(getRequestData(), new IHttpRequestListener() {
            @Override
            public void onProgress(long count, long totalCount, float rate, long speed) {

            }

            @Override
            public void onSuccess(HttpInvokeResult result) {
                if(mView == null){
                    return;
                }
                handler.sendEmptyMessage(0);
                UpdateSendInfoInvokeItem.UpdateSendInfoResult result1 = (UpdateSendInfoInvokeItem.UpdateSendInfoResult) result;
                if(result1.getCode() == 0){
                    handler.sendEmptyMessage(1);
                }else {
                    mView.showToast(R.mipmap.icon_mistaken, result1.getMsg());
                }
            }

            @Override
            public void onFail() {
                if(mView == null){
                    return;
                }
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.submit_fail);
            }

            @Override
            public void onFail(boolean isAuthError, @Nullable String httpResult, @Nullable Exception e) {
                if(mView == null){
                    return;
                }
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.submit_fail);
            }
        });
    }

    /**
     * Builds the body from the fields: id 7, contact "Li", phone "123", region "A", address "B"
     * and setDetault true give
     * {"id":7,"contacts":"Li","phone":"123","location":"A","address":"B","is_default":1}. With id
     * 0 the "id" key is absent.
     */
    private String getRequestData() {
        JSONObject object = new JSONObject();
        try {
            if(id > 0){
                object.put("id", id);
            }
            object.put("contacts", contact);
            object.put("phone", contactPhone);
            object.put("location", regionAt);
            object.put("address", detailAddress);
            object.put("is_default", setDetault ? 1 : 0);
        }catch (Exception e){
            e.printStackTrace();
        }
        return object.toString();
    }
}
