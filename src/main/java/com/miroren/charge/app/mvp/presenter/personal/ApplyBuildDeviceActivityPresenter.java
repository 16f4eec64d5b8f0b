/*
 * Gathers application-form fields that the view writes into public fields, serializes them to JSON
 * and submits them through the model. The region list for city and district filtering is also
 * fetched once and cached in regions. The handler's code 0 dismisses loading, code 1 shows the
 * success dialog and code 2 asks the view to filter districts. Both getRegion and the cached path
 * end in code 2, so the view always filters from the regions field.
 */
package com.miroren.charge.app.mvp.presenter.personal;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.view.personal.ApplyBuildDeviceActivityView;
import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.Region;
import com.miroren.charge.app.mvp.http.invokeitems.main.GetRegionInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.personal.SubmitApplyBuildDeviceInvokeItem;
import com.miroren.charge.app.mvp.http.model.impl.ApplyBuildDeviceModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.ApplyBuildDeviceModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;
import com.miroren.charge.app.utils.VerifyInputContentUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class ApplyBuildDeviceActivityPresenter extends BasePresenter<ApplyBuildDeviceActivityView, ApplyBuildDeviceModel> {

    public String contact;// 联系人
    public String contactPhone;// 联系方式
    public String region;// 选择的区域
    public String detailAddress;// 对应地址
    /**
     * These flags default to 0 and are sent as numbers whatever the view sets.
     */
    public int park_rights = 0;// 停车权
    public int current_supply = 0;// 现有供电
    public int team_apply = 0;// 团队申请
    public String applierDesc;// 申请人

    public boolean isFirstLoacation = true;

    public ApplyBuildDeviceActivityPresenter(ApplyBuildDeviceActivityView view) {
        super(view);
    }

    @Override
    public ApplyBuildDeviceModel initModel() {
        return ApplyBuildDeviceModelImpl.getInstance();
    }

    @Override
    public void destory() {
        super.destory();
        applierDesc = null;
        region = null;
        detailAddress = null;
        contactPhone = null;
        contact = null;

        filterDistrict = null;
        filterCity = null;
        regions = null;
    }

    /**
     * Created without a Looper, so messages run on the thread that built the presenter. Every
     * mView call from here is skipped once mView is null.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mView == null) {
                return;
            }
            if (msg.what == 0) {
                mView.dismisLoading();
            } else if (msg.what == 1) {
                mView.showSubmitSuccessDialog();
            } else if (msg.what == 2) {// 筛选区县
                mView.filterDistrict();
            }
        }
    };

    /**
     * Loading is shown here, and on code 0 message 0 and then message 1 follow. Any other outcome
     * toasts a failure and leaves the form as it is.
     */
    public void submitApply(String requestData) {
        mView.showLoading(R.string.submitting);
        mModel.submitApply(requestData, new IHttpRequestListener() {

            @Override
            public void onSuccess(HttpInvokeResult response) {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(0);
                SubmitApplyBuildDeviceInvokeItem.SubmitApplyBuildDeviceResult result = (SubmitApplyBuildDeviceInvokeItem.SubmitApplyBuildDeviceResult) response;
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

    /**
     * With the platform JSONObject, putting a null string removes that key, so unset text fields
     * are left out of the JSON. applierDesc is never included.
     */
    public String getRequestData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("contacts", contact);
            jsonObject.put("phone", contactPhone);
            jsonObject.put("location", region);
            jsonObject.put("address", detailAddress);

            jsonObject.put("park_rights", park_rights);
            jsonObject.put("current_supply", current_supply);
            jsonObject.put("team_apply", team_apply);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 提交申请
     */
    public void submit() {
        // A result of 0 means the phone number passed. Any other result is passed straight to
        // showToast as the message.
        if (VerifyInputContentUtil.verifyPhoneNumber(contactPhone) != 0) {
            mView.showToast(R.mipmap.icon_mistaken, VerifyInputContentUtil.verifyPhoneNumber(contactPhone));
        } else {
            submitApply(getRequestData());
        }
    }




    public String filterCity;
    public String filterDistrict;
    public ArrayList<Region> regions;
    /**
     * 获取区域信息
     */
    public void getRegion() {
        // A cached list skips the network and goes straight to district filtering.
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
                        // regions is set only on code 0 with non-null data. Any failure leaves it
                        // null, so the next getRegion call fetches again.
                        regions = response.getData();
                        handler.sendEmptyMessage(2);
                    }
                }
            }

            @Override
            public void onProgress(long current, long max, float progress, long speed) {

            }

            // No mView check is needed here, because the handler itself returns when the view is
            // gone.
            @Override
            public void onFail(boolean isNetwork, @Nullable String des, @Nullable Exception e) {

                handler.sendEmptyMessage(0);
            }

            @Override
            public void onFail() {
                handler.sendEmptyMessage(0);
            }
        });
    }
}
