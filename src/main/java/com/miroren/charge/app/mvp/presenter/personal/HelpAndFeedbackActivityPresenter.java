/*
 * Collects the help-and-feedback form, optionally compresses and Base64-encodes an attached photo,
 * builds a JSON body and submits it through HelpAndFeedbackModelImpl. The view calls submit, which
 * calls mView.getElementValue(), checks the phone, prepares photoByte, then calls getRequestData
 * and submitFeedback, in that order. The form values live in public fields shared by these
 * methods. Network callbacks post codes to a Handler, which dismisses loading or shows the success
 * dialog on the view.
 */
package com.miroren.charge.app.mvp.presenter.personal;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.view.personal.HelpAndFeedbackActivityView;
import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.invokeitems.personal.SubmitFeedbackInvokeItem;
import com.miroren.charge.app.mvp.http.model.impl.HelpAndFeedbackModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.HelpAndFeedbackModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;
import com.miroren.charge.app.utils.Base64Util;
import com.miroren.charge.app.utils.ImageUtil;
import com.miroren.charge.app.utils.VerifyInputContentUtil;

import java.io.File;

import org.json.JSONObject;

/**
 * 帮助与反馈界面
 */
public class HelpAndFeedbackActivityPresenter extends BasePresenter<HelpAndFeedbackActivityView, HelpAndFeedbackModel> {

    public boolean isFirstLoacation = true;
    public String contactPhone;
    public String address;
    //问题类型
    public int problemType = 0;
    //问题描述
    public String problemDesc;
    /**
     * Base64 text of the photo, rebuilt on every submit. When it is null or empty, the request has
     * no pic key.
     */
    public String photoByte;
    //照片路径
    public String photoPath;
    public File tempFile;

    public HelpAndFeedbackActivityPresenter(HelpAndFeedbackActivityView mView) {
        super(mView);
    }

    @Override
    public HelpAndFeedbackModel initModel() {
        return HelpAndFeedbackModelImpl.getInstance();
    }

    @Override
    public void destory() {
        super.destory();
        this.contactPhone = null;
        this.address = null;
        this.problemDesc = null;
        this.photoByte = null;
        this.photoPath = null;
        this.tempFile = null;
    }

    /**
     * 提交反馈
     *
     * @param requestData JSON 格式的反馈内容（contacts、phone、remarks、pic、address、issue_type）
     */
    public void submitFeedback(String requestData) {
        // Each callback dismisses the loading unless mView is already null. Only code 0 leads to
        // the success dialog. Other codes toast the server's msg, and both onFail variants toast
        // submit_fail without using the error details.
        mView.showLoading(R.string.submitting);
        mModel.submitFeedback(requestData, new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult result) {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(DISMISS_LOADING);
                SubmitFeedbackInvokeItem.SubmitFeedbacResult sf_Result = (SubmitFeedbackInvokeItem.SubmitFeedbacResult) result;
                if (sf_Result.getCode() == 0) {
                    handler.sendEmptyMessage(SUBMIT_SUCCESS);
                } else {
                    mView.showToast(R.mipmap.icon_mistaken, sf_Result.getMsg());
                }
            }

            @Override
            public void onFail() {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(DISMISS_LOADING);
                mView.showToast(R.mipmap.icon_mistaken, R.string.submit_fail);
            }

            @Override
            public void onProgress(long total, long current, float rate, long speed) {

            }

            @Override
            public void onFail(boolean isCallbackError, @Nullable String httpInfo, @Nullable Exception error) {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(DISMISS_LOADING);
                mView.showToast(R.mipmap.icon_mistaken, R.string.submit_fail);
            }
        });
    }

    /**
     * 提交
     */
    public void submit() {
        // Called first, before contactPhone, problemDesc and photoPath are read below.
        mView.getElementValue();
        // A non-zero result from verifyPhoneNumber stops the submit and is passed to showToast as
        // its message argument. verifyPhoneNumber is called a second time to get that value.
        if (VerifyInputContentUtil.verifyPhoneNumber(contactPhone) != 0) {
            mView.showToast(R.mipmap.icon_mistaken, VerifyInputContentUtil.verifyPhoneNumber(contactPhone));
            return;
        }
        // With no photoPath nothing is encoded here, and the request carries no picture.
        photoByte = null;
        if (!TextUtils.isEmpty(photoPath)) {
            //执行压缩
            String dir = Environment.getExternalStorageDirectory() + ImageUtil.getTempPath() + "compressPic.jpg";
            // The compressed copy is written to compressPic.jpg under the external storage temp
            // path, so each submit overwrites the previous copy. The 20 is passed straight to
            // ImageUtil.compressImage.
            String imagePath = ImageUtil.compressImage(photoPath, dir, 20);
            // If no compressed file exists at the returned path, the code falls back to decoding a
            // smaller Bitmap from the original photo. If that also returns null, photoByte stays
            // null and no pic is sent.
            if (new File(imagePath).exists()) {
                try {
                    photoByte = Base64Util.fileToBase64(imagePath);
                } catch (Exception e) {
                    // An encoding failure is only logged. The feedback is still submitted, without
                    // a picture.
                    e.printStackTrace();
                }
            } else {
                //执行压缩
                Bitmap bitmap = ImageUtil.getSmallBitmap(photoPath);
                if (bitmap != null) {
                    photoByte = Base64Util.bitmapToBase64(bitmap);
                }
            }
        }
        // getRequestData reads the fields as set above, so it has to run after the photo handling.
        submitFeedback(getRequestData());
    }

    /**
     * 获取请求参数
     */
    public String getRequestData() {
        // contacts is added only when myConfig exists and the nickname is non-empty. remarks and
        // pic are added only when non-empty. phone and address are put unconditionally, but a null
        // value leaves the key out, because JSONObject.put with null removes the name. issue_type
        // is the int problemType, 0 by default.
        JSONObject object = new JSONObject();
        try {
            if (MyApplication.myConfig != null && !TextUtils.isEmpty((String) MyApplication.myConfig.getVlaue("user_nickname", ""))) {
                object.put("contacts", (String) MyApplication.myConfig.getVlaue("user_nickname", ""));
            }
            object.put("phone", contactPhone);
            if (!TextUtils.isEmpty(problemDesc)) {
                object.put("remarks", problemDesc);
            }
            if (!TextUtils.isEmpty(photoByte)) {
                object.put("pic", photoByte);
            }
            object.put("address", address);
            object.put("issue_type", problemType);
        } catch (Exception e) {
            // If a put throws, the keys added so far are still returned as the body.
            e.printStackTrace();
        }
        return object.toString();
    }

    private static final int DISMISS_LOADING = 0;
    private static final int SUBMIT_SUCCESS = 1;
    private static final int MODIFY_PHOTO = 2;
    /**
     * Bound to the Looper of the constructing thread. View updates for the three codes run there
     * and are skipped once mView is null. MODIFY_PHOTO leads to mView.changePhoto().
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mView == null) {
                return;
            }
            if (msg.what == DISMISS_LOADING) {
                mView.dismisLoading();
            } else if (msg.what == SUBMIT_SUCCESS) {
                mView.showSubmitSuccessDialog();
            } else if (msg.what == MODIFY_PHOTO) {
                mView.changePhoto();
            }
        }
    };
}
