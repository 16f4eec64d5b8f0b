/*
 * Handles the invoice-title form, which is either personal (type 0) or company (type 1). It
 * validates the form, adds a new title with submit, loads an existing one with getData, and saves
 * changes with update. getCanSubmit first calls the view's getElementValue and then checks the
 * public fields. getRequestData builds the JSON body from those same fields, so submit and update
 * send whatever the fields hold when they are called. Replies return through handler codes: 0
 * hides loading, 1 and 3 show the success toast and call addSuccessResult, and 2 fills the form
 * from a loaded bean.
 */
package com.miroren.charge.app.mvp.presenter.wallet;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.view.wallet.AddInvoiceTitleActivityView;
import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.InvoiceAndMail;
import com.miroren.charge.app.mvp.http.invokeitems.wallet.AddInvoiceTitleInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.wallet.GetInvoiceTitleInvoiceItem;
import com.miroren.charge.app.mvp.http.invokeitems.wallet.UpdateInvoiceTitleInvokeItem;
import com.miroren.charge.app.mvp.http.model.impl.AddInvoiceTtileModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.AddInvoiceTitleModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;

import org.json.JSONObject;

/**
 * 新增/更新发票抬头界面的presenter
 */
public class AddInvoiceTitleActivityPresenter extends BasePresenter<AddInvoiceTitleActivityView, AddInvoiceTitleModel> {
    public String companyName = "";
    public String taxNumber = "";
    public String personalName = "";
    public boolean setDefault = false;
    public int type = 0;//发票抬头 类型 0-个人，1-企业
    /**
     * Id of the title being edited. At 0, the default, the request body carries no id.
     */
    public int id = 0;

    public AddInvoiceTitleActivityPresenter(AddInvoiceTitleActivityView view) {
        super(view);
    }

    @Override
    public AddInvoiceTitleModel initModel() {
        return AddInvoiceTtileModelImpl.getInstance();
    }

    @Override
    public void destory() {
        // The string fields are nulled after the base cleanup. A later getRequestData would then
        // leave out head_name and taxpayer_number, because org.json's put removes the key when the
        // value is null.
        super.destory();
        taxNumber = null;
        personalName = null;
        companyName = null;
    }

    /**
     * Created with the no-argument constructor, so handleMessage runs on the Looper of the thread
     * that built the presenter, not on the network callback thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Messages are ignored once the view is gone.
            if (mView == null) return;

            if (msg.what == 0) {
                mView.dismisLoading();
            } else if (msg.what == 1) {
                mView.showToast(R.mipmap.icon_submit, R.string.submit_success);
                mView.addSuccessResult();
            } else if (msg.what == 2) {
                InvoiceAndMail.InvoiceBean bean = (InvoiceAndMail.InvoiceBean) msg.obj;
                mView.updateLayoutInfo(bean);
            } else if (msg.what == 3) {
                mView.showToast(R.mipmap.icon_submit, R.string.submit_success);
                mView.addSuccessResult();
            }
        }
    };

    /**
     * Type 0 needs only personalName. Type 1 needs both companyName and taxNumber. Any other type
     * passes with no check. On failure the please_input_all_info toast is shown, and false is
     * returned.
     */
    public boolean getCanSubmit() {
        mView.getElementValue();
        if (type == 0) {
            if (TextUtils.isEmpty(personalName)) {
                mView.showToast(R.mipmap.icon_mistaken3, R.string.please_input_all_info);
                return false;
            }
        } else if (type == 1) {
            if (TextUtils.isEmpty(companyName) || TextUtils.isEmpty(taxNumber)) {
                mView.showToast(R.mipmap.icon_mistaken3, R.string.please_input_all_info);
                return false;
            }
        }
        return true;
    }

    /**
     * No field validation happens here, so callers are expected to check getCanSubmit first. The
     * body is built twice, once for the emptiness check and once for the request, and both builds
     * read the current fields.
     */
    public void submit() {
        if (TextUtils.isEmpty(getRequestData())) return;
        mView.showLoading(R.string.submitting);
        mModel.submit(getRequestData(), new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult response) {
                if (null == mView)
                    return;
                // Loading is hidden through the handler before the result is handled. A non-zero
                // reply code shows the server's msg directly from the callback, while success
                // posts code 1.
                handler.sendEmptyMessage(0);
                AddInvoiceTitleInvokeItem.AddInvoiceTitleResult result = (AddInvoiceTitleInvokeItem.AddInvoiceTitleResult) response;
                if (result.getCode() == 0) {
                    handler.sendEmptyMessage(1);
                } else {
                    mView.showToast(R.mipmap.icon_mistaken, result.getMsg());
                }
            }

            @Override
            public void onProgress(long total, long current, float progress, long speed) {
            }

            @Override
            public void onFail() {
                if (null == mView)
                    return;
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.submit_fail);
            }

            @Override
            public void onFail(boolean iCanceled, @Nullable String msg, @Nullable Exception error) {
                if (null == mView)
                    return;
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.submit_fail);
            }
        });
    }

    /**
     * The id parameter is only sent to the model and does not change the id field. A reply with
     * code 0 but null data posts only code 0, so the form stays as it was.
     */
    public void getData(int id) {
        mView.showLoading(R.string.loading);
        mModel.get(id, new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult response) {
                if (null == mView)
                    return;
                handler.sendEmptyMessage(0);
                GetInvoiceTitleInvoiceItem.GetInvoiceTitleResult result = (GetInvoiceTitleInvoiceItem.GetInvoiceTitleResult) response;
                if (result.getCode() == 0) {
                    if (result.getData() != null) {
                        Message message = handler.obtainMessage();
                        message.what = 2;
                        message.obj = result.getData();
                        handler.sendMessage(message);
                    }
                } else {
                    mView.showToast(R.mipmap.icon_mistaken, result.getMsg());
                }
            }

            @Override
            public void onProgress(long total, long current, float progress, long speed) {
            }

            @Override
            public void onFail() {
                if (null == mView)
                    return;
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.get_data_fail);
            }

            @Override
            public void onFail(boolean iCanceled, @Nullable String msg, @Nullable Exception error) {
                if (null == mView)
                    return;
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.get_data_fail);
            }
        });
    }

    /**
     * Same flow as submit, but it uses the model's update call and posts code 3 on success. The
     * body carries id only when the id field is above 0.
     */
    public void update() {
        if (TextUtils.isEmpty(getRequestData())) return;
        mView.showLoading(R.string.loading);
        mModel.update(getRequestData(), new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult response) {
                if (null == mView)
                    return;
                handler.sendEmptyMessage(0);
                UpdateInvoiceTitleInvokeItem.UpdateInvoiceTitleResult result = (UpdateInvoiceTitleInvokeItem.UpdateInvoiceTitleResult) response;
                if (result.getCode() == 0) {
                    handler.sendEmptyMessage(3);
                } else {
                    mView.showToast(R.mipmap.icon_mistaken, result.getMsg());
                }
            }

            @Override
            public void onProgress(long total, long current, float progress, long speed) {
            }

            @Override
            public void onFail() {
                if (null == mView)
                    return;
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.submit_fail);
            }

            @Override
            public void onFail(boolean iCanceled, @Nullable String msg, @Nullable Exception error) {
                if (null == mView)
                    return;
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.submit_fail);
            }
        });
    }

    /**
     * A JSONException is only printed, and whatever was put before it is still returned. For
     * example, type 1, companyName "A Co", taxNumber "123", setDefault true and id 5 give id 5,
     * head_name "A Co", taxpayer_number "123", head_type 1 and is_default 1. With type 0,
     * head_name comes from personalName, and taxpayer_number is still sent.
     */
    private String getRequestData() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (id > 0)
                jsonObject.put("id", id);
            jsonObject.put("head_name", type == 0 ? personalName : companyName);
            jsonObject.put("taxpayer_number", taxNumber);
            jsonObject.put("head_type", type);
            jsonObject.put("is_default", setDefault ? 1 : 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

}
