/*
 * Fetches one page of system notices and hands the outcome to an IHttpRequestListener. getData
 * wraps a GetSystemNoticeListInvokeItem in an HttpTextRequest, queues it on the shared
 * HttpRequestTaskFactory and returns without waiting. The anonymous callback passes a non-null
 * parsed result to onSuccess and a null one to the no-argument onFail. It forwards progress
 * unchanged and reports transport failures with an empty message and the original exception.
 */
package com.miroren.charge.app.mvp.http.model.impl;

import android.support.annotation.Nullable;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.invokeitems.personal.GetSystemNoticeListInvokeItem;
import com.miroren.charge.app.mvp.http.model.interfaces.SystemNoticeModel;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;

import okhttp3.Response;

public class SystemNoticeModelImpl implements SystemNoticeModel{

    /**
     * Built lazily by getInstance and reused; it holds no per-request fields.
     */
    private static SystemNoticeModelImpl INSTANCE = null;

    private SystemNoticeModelImpl() {
    }

    public static SystemNoticeModelImpl getInstance() {
        if (INSTANCE == null)
            INSTANCE = new SystemNoticeModelImpl();
        return INSTANCE;
    }

    @Override
    public void getData(int pageNum, final IHttpRequestListener listener) {
        GetSystemNoticeListInvokeItem invokeItem = new GetSystemNoticeListInvokeItem(pageNum);
        HttpRequestTaskFactory.getInstance().addTask(
                new HttpTextRequest(invokeItem),
                new OnHttpRequestTextListener() {
                    @Override
                    public void onSuccess(HttpInvokeItem invokeItem, boolean isPartial, String
                            result) {
                        // The cast relies on the callback returning the notice item queued above;
                        // the raw result string is ignored in favour of the item's parsed output.
                        GetSystemNoticeListInvokeItem.GetSystemNoticeListResult getSystemNoticeListResult = ((GetSystemNoticeListInvokeItem) invokeItem).getOutput();
                        if (getSystemNoticeListResult != null)
                            listener.onSuccess(getSystemNoticeListResult);
                        else
                            listener.onFail();
                    }

                    @Override
                    public void onProgress(long current, long total, float percent, long
                            speed) {
                        listener.onProgress(current, total, percent, speed);
                    }

                    @Override
                    public void onFail(boolean isNetworkFail, @Nullable Response response, @Nullable Exception exception) {
                        listener.onFail(isNetworkFail, "", exception);
                    }
                });
    }
}
