/*
 * Fetches one page of the system activity list for a caller. getData builds a
 * GetSystemActiveListInvokeItem for the page, queues it through the shared HttpRequestTaskFactory
 * and returns immediately. The anonymous callback then reports to the IHttpRequestListener: a
 * non-null parsed result goes to onSuccess and a null one to the no-argument onFail. Progress
 * passes straight through, and transport failures reach the three-argument onFail with an empty
 * message.
 */
package com.miroren.charge.app.mvp.http.model.impl;

import android.support.annotation.Nullable;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.invokeitems.personal.GetSystemActiveListInvokeItem;
import com.miroren.charge.app.mvp.http.model.interfaces.SystemActiveModel;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;

import okhttp3.Response;

public class SystemActiveModelImpl implements SystemActiveModel {

    /**
     * Created lazily on the first getInstance call; it carries no request state.
     */
    private static SystemActiveModelImpl INSTANCE = null;

    private SystemActiveModelImpl() {
    }

    public static SystemActiveModelImpl getInstance() {
        if (INSTANCE == null)
            INSTANCE = new SystemActiveModelImpl();
        return INSTANCE;
    }

    @Override
    public void getData(int pageNum, final IHttpRequestListener listener) {
        GetSystemActiveListInvokeItem invokeItem = new GetSystemActiveListInvokeItem(pageNum);
        HttpRequestTaskFactory.getInstance().addTask(
                new HttpTextRequest(invokeItem),
                new OnHttpRequestTextListener() {
                    @Override
                    public void onSuccess(HttpInvokeItem invokeItem, boolean isPartial, String
                            result) {
                        // pageNum is not checked here. Whatever page is requested, a null parse
                        // result is reported as a failure, not as an empty page.
                        GetSystemActiveListInvokeItem.GetSystemActiveListResult getSystemActiveListResult = ((GetSystemActiveListInvokeItem) invokeItem).getOutput();
                        if (getSystemActiveListResult != null)
                            listener.onSuccess(getSystemActiveListResult);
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
