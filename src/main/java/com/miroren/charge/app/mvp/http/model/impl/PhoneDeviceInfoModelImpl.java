/*
 * Uploads the device number, system model and system version, and tells the caller how it went.
 * putDeviceInfo packs the three strings into a PhoneDeviceInfo, wraps that in an invoke item
 * queued on HttpRequestTaskFactory, and maps the callbacks onto IHttpRequestListener. A null typed
 * output counts as failure.
 */
package com.miroren.charge.app.mvp.http.model.impl;

import android.support.annotation.Nullable;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.PhoneDeviceInfo;
import com.miroren.charge.app.mvp.http.invokeitems.personal.PhoneDeviceInfoInvokeItem;
import com.miroren.charge.app.mvp.http.model.interfaces.PhoneDeviceInfoModel;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;

import okhttp3.Response;

public class PhoneDeviceInfoModelImpl implements PhoneDeviceInfoModel {

    private static PhoneDeviceInfoModelImpl INSTANCE;

    private PhoneDeviceInfoModelImpl(){}

    /**
     * Creates the single instance on the first call and keeps returning it after that.
     */
    public static PhoneDeviceInfoModelImpl getInstance(){
        if (INSTANCE == null)
            INSTANCE = new PhoneDeviceInfoModelImpl();
        return INSTANCE;
    }

    @Override
    public void putDeviceInfo(String deviceNo, String systemModel, String systemVersion, final IHttpRequestListener listener) {
        // Argument order matters: deviceNo, systemModel and systemVersion go to PhoneDeviceInfo in
        // that same order, and because all three are plain Strings, swapping two would still
        // compile.
        PhoneDeviceInfo phoneDeviceInfo = new PhoneDeviceInfo(deviceNo, systemModel, systemVersion);
        PhoneDeviceInfoInvokeItem invokeItem = new PhoneDeviceInfoInvokeItem(phoneDeviceInfo);
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(invokeItem), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean success, String data) {
                // Success is judged only by a non-null PhoneDeviceInfoResult, not by the success
                // flag.
                PhoneDeviceInfoInvokeItem.PhoneDeviceInfoResult result = ((PhoneDeviceInfoInvokeItem)invokeItem).getOutput();
                if (result != null){
                    listener.onSuccess(result);
                }else {
                    listener.onFail();
                }
            }

            @Override
            public void onProgress(long nowSize, long totalSize, float fileSpeed, long progressTime) {
                listener.onProgress(nowSize, totalSize, fileSpeed, progressTime);
            }

            @Override
            public void onFail(boolean networkError, @Nullable Response response, @Nullable Exception e) {
                // Transport failures keep the network flag and exception but lose the Response.
                listener.onFail(networkError, "", e);
            }
        });
    }


}
