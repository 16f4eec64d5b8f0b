/*
 * Collects card-application contact fields written by the view, checks the phone number, and
 * submits them as JSON through the model. The region list is fetched once and cached in regions
 * for district filtering. The handler's code 0 dismisses loading, code 1 calls applySuccessHandle
 * and code 2 triggers district filtering. Each listener returns early when mView is null, and
 * otherwise posts code 0 before any follow-up.
 */
package com.miroren.charge.app.mvp.presenter.personal;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.view.personal.ApplyCardActivityView;
import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.Region;
import com.miroren.charge.app.mvp.http.invokeitems.main.GetRegionInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.personal.SubmitApplyCardInvokeItem;
import com.miroren.charge.app.mvp.http.model.impl.ApplyCardModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.ApplyCardModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;
import com.miroren.charge.app.utils.VerifyInputContentUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class ApplyCardActivityPresenter extends BasePresenter<ApplyCardActivityView, ApplyCardModel> {
    public String contact;
    public String contactPhone;
    public String region;
    public String address;

    /**
     * Starts true and is only reset in destory. It is read or cleared by code outside this class.
     */
    public boolean isFirstLoacation = true;

    public ApplyCardActivityPresenter(ApplyCardActivityView view) {
        super(view);
    }

    @Override
    public ApplyCardModel initModel() {
        return ApplyCardModelImpl.getInstance();
    }

    @Override
    public void destory() {
        super.destory();
        address = null;
        region = null;
        contactPhone = null;
        contact = null;

        filterDistrict = null;
        filterCity = null;
        regions = null;
    }

    /**
     * Bound to the Looper of the thread that creates the presenter. Every branch is skipped once
     * mView has been cleared.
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
            } else if (msg.what == 1) {
                mView.applySuccessHandle();
            } else if (msg.what == 2) {// 筛选区县
                mView.filterDistrict();
            }
        }
    };

    /**
     * 提交申请
     */
    public void submitApply() {
        // Only a positive verification result blocks the request, and that result becomes the
        // toast message. Zero or negative results go on to submit.
        if (VerifyInputContentUtil.verifyPhoneNumber(contactPhone) > 0) {
            mView.showToast(R.mipmap.icon_mistaken, VerifyInputContentUtil.verifyPhoneNumber(contactPhone));
            return;
        }
        // Loading is shown only after validation passes, so a rejected number never leaves a
        // spinner open.
        mView.showLoading(R.string.submitting);
        mModel.submitApply(getRequestData(), new IHttpRequestListener() {

            @Override
            public void onSuccess(HttpInvokeResult response) {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(0);
                SubmitApplyCardInvokeItem.SubmitApplyCardResult result = (SubmitApplyCardInvokeItem.SubmitApplyCardResult) response;
                // Code 0 posts success after the dismiss message, so loading is hidden before
                // applySuccessHandle runs. Other codes toast the server message.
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
                mView.showToast(R.mipmap.icon_mistaken, R.string.submit_fail);
            }

            @Override
            public void onFail() {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.submit_fail);
            }

            @Override
            public void onProgress(long current, long max, float progress, long speed) {

            }
        });
    }




    public String filterCity;
    public String filterDistrict;
    public ArrayList<Region> regions;
    /**
     * 获取区域信息
     */
    public void getRegion() {
        // A non-null cache skips the request and posts code 2 directly.
        if (regions != null) {
            handler.sendEmptyMessage(2);
            return;
        }
        mView.showLoading(R.string.loading);
        mModel.getRegion(new IHttpRequestListener() {

            @Override
            public void onSuccess(HttpInvokeResult result) {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(0);
                GetRegionInvokeItem.GetRegionResult response = (GetRegionInvokeItem.GetRegionResult) result;
                if (response.getCode() == 0) {
                    if (response.getData() != null) {
                        // Caching happens only on code 0 with non-null data. Failures keep regions
                        // null, so the next call retries.
                        regions = response.getData();
                        handler.sendEmptyMessage(2);
                    }
                }
            }

            @Override
            public void onProgress(long current, long max, float progress, long speed) {

            }

            // Failures only dismiss loading and show no toast, so the view gets no district
            // update.
            @Override
            public void onFail(boolean isNetwork, @Nullable String des, @Nullable Exception e) {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onFail() {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * The keys are contacts, phone, location and address. With the platform JSONObject, a null
     * field removes its key rather than sending a null.
     */
    private String getRequestData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("contacts", contact);
            jsonObject.put("phone", contactPhone);
            jsonObject.put("location", region);
            jsonObject.put("address", address);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
