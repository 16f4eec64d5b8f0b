/*
 * Validates a labelled address and saves it through the model, either as a new entry or as an
 * update to commonAddress. saveAddress() first has the view write addressLabel and address through
 * getElementValue, then checks both before it calls the id-taking overload. That overload shows
 * loading, and once the view is present each result path posts message 0 to dismiss it. Success
 * also posts message 1, which may copy the address into MyApplication.myConfig before calling
 * saveSuccessHandel.
 */
package com.miroren.charge.app.mvp.presenter.personal;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.view.personal.AddCommonUseAddressActivityView;
import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.CommonAddress;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.invokeitems.personal.SaveCommonAddressInvokeItem;
import com.miroren.charge.app.mvp.http.model.impl.AddCommonUseAddressModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.AddCommonUseAddressModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;

public class AddCommonUseAddressActivityPresenter extends BasePresenter<AddCommonUseAddressActivityView, AddCommonUseAddressModel> {

    public String addressLabel;
    public String address;

    /**
     * When set, the save updates this entry: its id is sent, and its type and label decide whether
     * the local config copy is written. Null means a new address.
     */
    public CommonAddress commonAddress;

    public AddCommonUseAddressActivityPresenter(AddCommonUseAddressActivityView view) {
        super(view);
    }

    @Override
    public AddCommonUseAddressModel initModel() {
        return AddCommonUseAddressModelImpl.getInstance();
    }

    @Override
    public void destory() {
        super.destory();
        address = null;
        addressLabel = null;
        commonAddress = null;
    }
    /**
     * An id of 0 is what saveAddress() sends for a new entry. Server-side failures toast the
     * returned message and do not post message 1.
     */
    public void saveAddress(int id, String label, String address) {
        mView.showLoading(R.string.saving);
        mModel.saveAddress(id, label, address, new IHttpRequestListener() {

            @Override
            public void onSuccess(HttpInvokeResult response) {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(0);
                SaveCommonAddressInvokeItem.SaveCommonAddressResult result = (SaveCommonAddressInvokeItem.SaveCommonAddressResult) response;
                if (result.getCode() == 0) {
                    handler.sendEmptyMessage(1);
                } else {
                    mView.showToast(R.mipmap.icon_mistaken, result.getMsg());
                }
            }

            @Override
            public void onFail(boolean isNetwork, @Nullable String des, @Nullable Exception e) {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.save_fail);
            }

            @Override
            public void onFail() {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.save_fail);
            }

            @Override
            public void onProgress(long current, long max, float progress, long speed) {

            }
        });
    }
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mView == null) {
                return;
            }
            if (msg.what == 0) {
                mView.dismisLoading();
            } else if (msg.what == 1) {
                // The match uses the entry's stored label, not the newly typed addressLabel. The
                // value written is the new address field, under the home or company key.
                if (commonAddress != null) {
                    // Returning here also skips saveSuccessHandel, so the view is not told the
                    // save finished.
                    if (MyApplication.myConfig == null) {
                        return;
                    }

                    if (commonAddress.getType() == 1) {
                        if ("我家".equals(commonAddress.getLabel())) {
                            MyApplication.myConfig.putValue("user_home_address", address);
                        } else if ("公司".equals(commonAddress.getLabel())) {
                            MyApplication.myConfig.putValue("user_company_address", address);
                        }
                    }
                }
                mView.saveSuccessHandel();
            }
        };
    };

    public void saveAddress() {
        // The view must fill addressLabel and address synchronously, because both are checked
        // right after this call.
        mView.getElementValue();
        if (TextUtils.isEmpty(addressLabel)) {
            mView.showToast(R.mipmap.icon_mistaken, R.string.please_input_address_label);
        }else if (TextUtils.isEmpty(address)) {
            mView.showToast(R.mipmap.icon_mistaken, R.string.please_input_address_set);
        }else {
            // No entry being edited means a new address, which is sent with id 0.
            if (commonAddress == null) {
                saveAddress(0, addressLabel, address);
            }else {
                saveAddress(commonAddress.getId(), addressLabel, address);
            }
        }
    }
}
