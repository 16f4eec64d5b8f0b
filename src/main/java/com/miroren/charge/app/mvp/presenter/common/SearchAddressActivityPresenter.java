/*
 * Backs the address search screen. It holds the home and company labels, addresses, ids and
 * CommonAddress objects, plus an adapter of Baidu map suggestion results, and saves a labelled
 * address through the model. saveAddress shows a saving dialog, and the model callback posts
 * message 0 to close it. On a code-0 reply it also posts message 1, whose handling copies the
 * address field into the app config for a home or company entry and then reports success to the
 * view.
 */
package com.miroren.charge.app.mvp.presenter.common;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.view.common.SearchAddressActivityView;
import com.miroren.charge.app.adapter.PoiSearchAddressListAdapter;
import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.CommonAddress;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.invokeitems.personal.SaveCommonAddressInvokeItem;
import com.miroren.charge.app.mvp.http.model.impl.SearchAddressModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.SearchAddressModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;
import com.baidu.mapapi.search.sug.SuggestionResult;

public class SearchAddressActivityPresenter extends BasePresenter<SearchAddressActivityView, SearchAddressModel> {
    public String address;

    public String companyAddressLabel;//“公司”标签
    public String companyAddress;//“公司”地址
    public int companyAddressId;//“公司”地址id
    public String homeAddressLabel; //“家”标签
    public String homeAddress; //“家”地址
    public int homeAddressId; //“家”地址id
    public PoiSearchAddressListAdapter<SuggestionResult.SuggestionInfo> adapter;
    public boolean isFirstLoacation = true;
    public boolean showHead = true;
    public CommonAddress commonAddress;
    public CommonAddress companyCommonAddress;
    public CommonAddress homeCommonAddress;

    public SearchAddressActivityPresenter(SearchAddressActivityView view) {
        super(view);
    }

    @Override
    public SearchAddressModel initModel() {
        return SearchAddressModelImpl.getInstance();
    }

    @Override
    public void destory() {
        super.destory();
        address = null;
        companyAddressLabel = null;
        companyAddress = null;
        homeAddressLabel = null;
        homeAddress = null;
        commonAddress = null;
        companyCommonAddress = null;
        homeCommonAddress = null;

        // Unlike destoryElement, this empties the adapter's data before dropping the reference.
        if (adapter != null) {
            adapter.setData(null);
            adapter = null;
        }
    }

    /**
     * 销毁元素
     * 用于销毁内存中活动内的元素信息
     */
    public void destoryElement() {
        // This skips the base teardown and keeps address and commonAddress, which the save-success
        // path still reads.
        adapter = null;
        homeAddress = null;
        homeAddressLabel = null;
        companyAddress = null;
        companyAddressLabel = null;
        homeCommonAddress = null;
        companyCommonAddress = null;
    }

    /**
     * Inside this method the address argument hides the address field. What the success handling
     * writes to config is the field, not this argument.
     */
    public void saveAddress(int id, String label, String address) {
        mView.showLoading(R.string.saving);

        mModel.saveAddress(id, label, address, new IHttpRequestListener() {
            @Override
            public void onFail(boolean isTimeOut, @Nullable String url, @Nullable Exception e) {
                if (mView == null) return;

                handler.sendEmptyMessage(0);

                mView.showToast(R.mipmap.icon_mistaken, R.string.save_fail);
            }

            @Override
            public void onFail() {
                if (mView == null) return;

                handler.sendEmptyMessage(0);

                mView.showToast(R.mipmap.icon_mistaken, R.string.save_fail);
            }

            @Override
            public void onProgress(long total, long current, float speed, long time) {

            }

            @Override
            public void onSuccess(HttpInvokeResult httpInvokeResult) {
                if (mView == null) return;

                handler.sendEmptyMessage(0);

                SaveCommonAddressInvokeItem.SaveCommonAddressResult saveCommonAddressResult = (SaveCommonAddressInvokeItem.SaveCommonAddressResult) httpInvokeResult;
                // Only code 0 leads to message 1. Any other code shows the server message and
                // leaves the screen as it is.
                if (saveCommonAddressResult.getCode() == 0) {
                    handler.sendEmptyMessage(1);
                } else {
                    mView.showToast(R.mipmap.icon_mistaken, saveCommonAddressResult.getMsg());
                }
            }
        });
    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (mView == null) return;

            if (msg.what == 0) mView.dismisLoading();
            else if (msg.what == 1) {
                if (commonAddress != null) {
                    // With no config, the handler returns before saveAddressSuccessHandle, so the
                    // view is not told about a save the server accepted.
                    if (MyApplication.myConfig == null) return;
                    // Only a type-1 address labelled "我家" or "公司" is copied into config. For
                    // example, type 1 with label "公司" stores the address field under
                    // user_company_address, while any other type or label stores nothing but still
                    // reaches the success call.
                    if (commonAddress.getType() == 1) {
                        if ("我家".equals(commonAddress.getLabel())) MyApplication.myConfig.putValue("user_home_address", address);
                        else if ("公司".equals(commonAddress.getLabel()))
                            MyApplication.myConfig.putValue("user_company_address", address);
                    }
                }
                mView.saveAddressSuccessHandle();
            }
        }
    };
}
