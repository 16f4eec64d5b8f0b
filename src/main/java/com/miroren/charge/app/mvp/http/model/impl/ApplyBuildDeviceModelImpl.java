/*
 * Submits a device-build application and loads the region list that the application can refer to,
 * both through the shared HTTP task factory. Each method builds an invoke item, wraps it in a text
 * request and queues it with an anonymous callback. The callback sends a non-null parsed output to
 * the listener's onSuccess and a null output to the no-argument onFail. It forwards progress
 * unchanged and passes transport failures on with an empty message. getInstance supplies the
 * single shared instance.
 */
package com.miroren.charge.app.mvp.http.model.impl;

import android.support.annotation.Nullable;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.invokeitems.main.GetRegionInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.personal.SubmitApplyBuildDeviceInvokeItem;
import com.miroren.charge.app.mvp.http.model.interfaces.ApplyBuildDeviceModel;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;

import okhttp3.Response;

public class ApplyBuildDeviceModelImpl implements ApplyBuildDeviceModel {

    /**
     * Set on the first getInstance call; later calls reuse it.
     */
    private static ApplyBuildDeviceModelImpl INSTANCE;
    public static ApplyBuildDeviceModelImpl getInstance(){
        if (INSTANCE == null){
            INSTANCE = new ApplyBuildDeviceModelImpl();
        }
        return INSTANCE;
    }

    private ApplyBuildDeviceModelImpl(){

    }

    @Override
    public void submitApply(String data, final IHttpRequestListener listener) {
        // The application data arrives as one prepared string and is passed on unchanged.
        SubmitApplyBuildDeviceInvokeItem item = new SubmitApplyBuildDeviceInvokeItem(data);
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(item), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean fromCache, String httpResult) {
                // The base-typed item is cast back to read its typed output. A null output is
                // reported as a failure.
                SubmitApplyBuildDeviceInvokeItem.SubmitApplyBuildDeviceResult result = ((SubmitApplyBuildDeviceInvokeItem) invokeItem).getOutput();
                if (result != null){
                    listener.onSuccess(result);
                }else{
                    listener.onFail();
                }
            }

            @Override
            public void onProgress(long readSize, long totalSize, float progress, long networkSpeed) {
                listener.onProgress(readSize, totalSize, progress, networkSpeed);
            }

            @Override
            public void onFail(boolean isNoneNetVisibility, @Nullable Response response, @Nullable Exception e) {
                // The HTTP Response is not forwarded; only the no-network flag and the exception
                // are.
                listener.onFail(isNoneNetVisibility, "", e);
            }
        });
    }

    @Override
    public void getRegion(final IHttpRequestListener listener) {
        // The region request takes no parameters, so every call asks for the same list.
        GetRegionInvokeItem item = new GetRegionInvokeItem();
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(item), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean fromCache, String httpResult) {
                // A cached region list is handled exactly like a fresh one, because fromCache is
                // not checked.
                GetRegionInvokeItem.GetRegionResult result = ((GetRegionInvokeItem) invokeItem).getOutput();
                if (result != null){
                    listener.onSuccess(result);
                }else{
                    listener.onFail();
                }
            }

            @Override
            public void onProgress(long readSize, long totalSize, float progress, long networkSpeed) {
                listener.onProgress(readSize, totalSize, progress, networkSpeed);
            }

            @Override
            public void onFail(boolean isNoneNetVisibility, @Nullable Response response, @Nullable Exception e) {
                // The caller receives an empty message along with the exception.
                listener.onFail(isNoneNetVisibility, "", e);
            }
        });
    }
}
