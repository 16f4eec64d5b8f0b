/*
 * Runs the driver-approval screen: it loads the saved approval record and the car-type
 * certification, and it submits the two licence photos. Submitting goes doSubmit, then
 * verifyEmpty, then a worker thread that fills drivingLicenceByte and travelLicenceByte, then a
 * message 5 back to the handler, then compressSuccess, then postApprove. Network callbacks and the
 * worker thread never touch the view directly for their main results: they store data in public
 * fields and post numbered messages to handler. Handler runs them on the Looper of the thread that
 * built the presenter, in the order they were sent. requestApiCount is the shared counter that
 * decides when the loading dialog closes.
 */
package com.miroren.charge.app.mvp.presenter.personal;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.view.personal.UserApproveActvityView;
import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.ApproveInfo;
import com.miroren.charge.app.mvp.http.entities.GetCarTypeAuthBean;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.PostCarTypeAuthBean;
import com.miroren.charge.app.mvp.http.invokeitems.personal.GetApproveInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.personal.PostApproveInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.personal.car_info.GetCarTypeAuthInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.personal.car_info.PostCarTypeAuthInvokeItem;
import com.miroren.charge.app.mvp.http.model.impl.UserApproveModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.UserApproveModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;
import com.miroren.charge.app.utils.Base64Util;
import com.miroren.charge.app.utils.FileUtil;
import com.miroren.charge.app.utils.ImageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UserApproveActivityPresenter extends BasePresenter<UserApproveActvityView, UserApproveModel> {

    public int showLayoutType = 1;

    public int selectPhotoType = 1;
    public String drivingLicencePhotoPath;
    public String travelLicencePhotoPath;
    public String drivingLicenceByte;
    public String travelLicenceByte;

    /**
     * Counts responses still awaited. Each what-0 message decrements it, and loading is dismissed
     * only when it reaches exactly 0, so starting at 1 means a single response closes the dialog.
     */
    public int requestApiCount = 1;
    public File tempFile;
    public ApproveInfo approveInfo;
    /**
     * postCarTypeAuth has a parameter with the same name that shadows this field, so inside that
     * method only the argument decides POST or PUT.
     */
    public String vehicleCertSeq = "";

    public UserApproveActivityPresenter(UserApproveActvityView view) {
        super(view);
    }

    @Override
    public UserApproveModel initModel() {
        return UserApproveModelImpl.getInstance();
    }

    /**
     * Drops the cached paths, Base64 strings and approval record after the base cleanup runs.
     */
    @Override
    public void destory() {
        super.destory();
        drivingLicencePhotoPath = null;
        travelLicencePhotoPath = null;
        drivingLicenceByte = null;
        travelLicenceByte = null;
        tempFile = null;
        approveInfo = null;
    }

    /**
     * Message codes: 0 is a response finished, 1 refreshes the licence images, 2 means the submit
     * succeeded, 3 fills the fail layout, 4 shows the submit spinner, 5 means compression is done,
     * 6 shows car-type data and 7 means car-type data was saved.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages queued before the view went away can still be delivered; returning here
            // avoids calling into a null view.
            if(mView == null) return;
            if(msg.what == 0){
                requestApiCount--;
                // With the initial count of 1, the first what-0 message takes it to 0 and hides
                // loading, and any later one takes it negative without hiding loading again.
                if(requestApiCount == 0)mView.dismisLoading();
            }else if(msg.what == 1){
                mView.setLicenceImg();
            }else if(msg.what == 2){
                mView.showToast(R.mipmap.icon_submit, R.string.submit_approve_success);
                mView.setSubmitBtnEnable(false);
                mView.showApprovingLayout();
                // Caches the in-progress status string under user_approve_status so other screens
                // can read it without a new request.
                MyApplication.myConfig.putValue("user_approve_status", "认证中");
                mView.submitSuccessHandle();
            }else if(msg.what == 3){
                mView.updateFailLayoutData(approveInfo);
            }else if(msg.what == 4){ //显示提交进度条
                mView.showLoading(R.string.submitting);
            }
            else if(msg.what == 5){
                // The worker thread in doSubmit posts this once both images are encoded, so the
                // upload starts back on the handler's thread.
                compressSuccess();
            }
            else if(msg.what == 6){
                mView.setCarTypeInfo();
            }
            else if(msg.what == 7){//补全车型信息
                int certStatus = postCarTypeAuthBean.getCertificationStatus();
                    // onSuccess always sends what 0 before what 7, and the queue keeps that order,
                    // so the counter has already been decremented when this check runs.
                    if(requestApiCount == 0) {
                        mView.saveCarTypeInfoSuccess();
                    }
            }
        };
    };

    /**
     * Builds the approval body by joining the two Base64 strings with a comma inside braces; for
     * example "AAA" and "BBB" give "{AAA,BBB}".
     */
    private void compressSuccess() {
        StringBuilder sb = new StringBuilder();
        sb.append(drivingLicenceByte);
        sb.append(",");
        sb.append(travelLicenceByte);

        if(sb.toString().length() > 0) {
            String s = "{" + sb.toString() + "}";
            postApprove(s);
        }
    }

    /**
     * Posts what 4 first so the submitting dialog is shown through the same queue that later
     * closes it. Every callback path sends what 0, and a server code of 0 additionally sends what
     * 2.
     */
    public void postApprove(String bizData) {
        handler.sendEmptyMessage(4);
        mModel.postApprove(bizData, new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult httpHandle) {
                if(mView == null) return;
                handler.sendEmptyMessage(0);

                PostApproveInvokeItem.PostApproveResult result = (PostApproveInvokeItem.PostApproveResult) httpHandle;
                if(result.getCode() == 0){
                    handler.sendEmptyMessage(2);
                }else {
                    mView.showToast(R.mipmap.icon_mistaken3, result.getMsg());
                }
            }

            @Override
            public void onProgress(long count, long current, float rate, long speed) {
            }

            @Override
            public void onFail() {
                if(mView == null) return;
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onFail(boolean isNetError, @Nullable String errorMsg, @Nullable Exception error) {
                if(mView == null) return;
                handler.sendEmptyMessage(0);
                // Concatenating with "" turns a null errorMsg into the text "null" instead of
                // passing null to showToast.
                mView.showToast(R.mipmap.icon_mistaken, "" + errorMsg);
            }
        });
    }

    /**
     * Shows loading directly instead of through what 4. On success with data present, it stores
     * approveInfo before sending what 3, because the handler reads that field.
     */
    public void getApprove() {
        mView.showLoading(R.string.loading);
        mModel.getApprove(new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult httpHandle) {
                if(mView == null) return;
                handler.sendEmptyMessage(0);

                GetApproveInvokeItem.GetApproveResult result = (GetApproveInvokeItem.GetApproveResult) httpHandle;
                if(result.getCode() == 0){
                    if(result.getData() != null){
                        approveInfo = result.getData();
                        handler.sendEmptyMessage(3);
                    }
                }else {
                    mView.showToast(R.mipmap.icon_mistaken, result.getMsg());
                }
            }

            @Override
            public void onProgress(long count, long current, float rate, long speed) {
            }

            @Override
            public void onFail() {
                if(mView == null) return;
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onFail(boolean isNetError, @Nullable String errorMsg, @Nullable Exception error) {
                if(mView == null) return;
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, errorMsg);
            }
        });
    }

    /**
     * Filled by getCarTypeAuth right before what 6 is sent, which calls setCarTypeInfo on the
     * view.
     */
    public GetCarTypeAuthBean getCarTypeAuthBean;
    public void getCarTypeAuth() {
        mView.showLoading(R.string.loading);
        mModel.getCarTypeAuth(new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult httpHandle) {
                if(mView == null) return;
                handler.sendEmptyMessage(0);

                GetCarTypeAuthInvokeItem.GetCarTypeAuthResult result = (GetCarTypeAuthInvokeItem.GetCarTypeAuthResult) httpHandle;
                if(result.getCode() == 0){
                    if(result.getData() != null){
                        getCarTypeAuthBean = result.getData();
                        handler.sendEmptyMessage(6);
                    }
                }else {
                    mView.showToast(R.mipmap.icon_mistaken, result.getMsg());
                }
            }

            @Override
            public void onProgress(long count, long current, float rate, long speed) {
            }

            @Override
            public void onFail() {
                if(mView == null) return;
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onFail(boolean isNetError, @Nullable String errorMsg, @Nullable Exception error) {
                if(mView == null) return;
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, errorMsg);
            }
        });
    }

    public PostCarTypeAuthBean postCarTypeAuthBean;
    /**
     * Sends the car type and plate number. The request method depends only on the vehicleCertSeq
     * argument, and the result is kept in postCarTypeAuthBean before what 7 is posted.
     */
    public void postCarTypeAuth(int carTypeId,
                                String carNumber,
                                String vehicleCertSeq) {
        mView.showLoading(R.string.loading);
        String method = "POST";
        // TextUtils.isEmpty treats both null and "" as empty, so either one sends a POST, and any
        // other value sends a PUT.
        if(!TextUtils.isEmpty(vehicleCertSeq)){
            method = "PUT";
        }
        mModel.postCarTypeAuth(method, carTypeId, carNumber, vehicleCertSeq, new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult httpHandle) {
                if(mView == null) return;
                handler.sendEmptyMessage(0);

                PostCarTypeAuthInvokeItem.PostCarTypeAuthResult result = (PostCarTypeAuthInvokeItem.PostCarTypeAuthResult) httpHandle;
                if(result.getCode() == 0){
                    if(result.getData() != null){
                        postCarTypeAuthBean = result.getData();
                        handler.sendEmptyMessage(7);
                    }
                }else {
                    mView.showToast(R.mipmap.icon_mistaken, result.getMsg());
                }
            }

            @Override
            public void onProgress(long count, long current, float rate, long speed) {
            }

            @Override
            public void onFail() {
                if(mView == null) return;
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onFail(boolean isNetError, @Nullable String errorMsg, @Nullable Exception error) {
                if(mView == null) return;
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, errorMsg);
            }
        });
    }

    /**
     * On a missing photo, verifyEmpty has already shown a toast, and what 0 is still sent so the
     * loading counter advances as if a request had finished.
     */
    public void doSubmit(){
        if(!verifyEmpty()){
            handler.sendEmptyMessage(0);
            return;
        }

        final List<String> pathList = new ArrayList<>();
        StringBuilder byteSb = new StringBuilder();

        // A path starting with "https" also starts with "http", so the first test alone decides.
        // Remote images are replaced by a placeholder so that index 0 stays the driving licence
        // and index 1 the travel licence.
        if(drivingLicencePhotoPath.startsWith("http") || drivingLicencePhotoPath.startsWith("https")){
            pathList.add("aaa");
        }else {
            pathList.add(drivingLicencePhotoPath);
        }

        if(travelLicencePhotoPath.startsWith("http") || travelLicencePhotoPath.startsWith("https")){
            pathList.add("bbb");
        }else {
            pathList.add(travelLicencePhotoPath);
        }

        if(pathList.size() == 0) return;

        handler.sendEmptyMessage(4);
        // Compression and file reading run off the handler's thread. Results go into the shared
        // fields, and only what 5 hands control back.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0, len = pathList.size(); i < len; i++){
                    String imgBase64 = "";
                    String url = pathList.get(i);
                    // Remote and placeholder entries are skipped, so the matching Base64 field
                    // keeps whatever value it already held.
                    if(url.startsWith("http") || url.startsWith("https") || url.equals("aaa") || url.equals("bbb")){
                        continue;
                    }
                    // Both images compress at quality 50 to the same temp file name. This works
                    // because the loop runs in order and reads each file before the next one
                    // overwrites it.
                    String imgPath = ImageUtil.compressImage(url, ImageUtil.getTempImgPath() + "compressPic.jpg", 50);
                    File f = new File(imgPath);
                    // If the compressed file is missing, the original file at url is encoded
                    // instead.
                    if(f == null || !f.exists()){
                        f = new File(url);
                    }
                    imgBase64 = FileUtil.fileToBase64(f);
                    // When file encoding yields nothing, it falls back to a downscaled bitmap from
                    // the original path. Both index branches call the same method.
                    if(TextUtils.isEmpty(imgBase64)){
                        Bitmap bitmap = null;
                        if(i == 0){
                            bitmap = ImageUtil.getSmallBitmap(url);
                        }else if(i == 1){
                            bitmap = ImageUtil.getSmallBitmap(url);
                        }
                        if(bitmap != null){
                            imgBase64 = Base64Util.bitmapToBase64(bitmap);
                        }
                    }

                    // Any index other than 0 writes the travel licence, matching the two-entry
                    // order built above.
                    if(i == 0) {
                        drivingLicenceByte = imgBase64;
                    }else {
                        travelLicenceByte = imgBase64;
                    }
                }
                handler.sendEmptyMessage(5);
            }
        }).start();

    }

    /**
     * Checks the driving licence first and stops at the first gap, so at most one toast is shown
     * per call.
     */
    public boolean verifyEmpty(){
        if(TextUtils.isEmpty(drivingLicencePhotoPath)){
            mView.showToast(R.mipmap.icon_mistaken, R.string.please_upload_your_driving_licence);
            return false;
        }
        if(TextUtils.isEmpty(travelLicencePhotoPath)){
            mView.showToast(R.mipmap.icon_mistaken, R.string.please_upload_your_travel_licence);
            return false;
        }
        return true;
    }

    /**
     * Same emptiness test as verifyEmpty, but without showing any toast, so callers can query the
     * state silently.
     */
    public boolean checkPhotoPathEmpty(){
        if(TextUtils.isEmpty(drivingLicencePhotoPath) ||
                TextUtils.isEmpty(travelLicencePhotoPath)){
            return true;
        }
        return false;
    }
}
