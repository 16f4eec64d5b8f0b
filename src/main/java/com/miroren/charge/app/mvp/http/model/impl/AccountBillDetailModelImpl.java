/*
 * Fetches one page of account bill entries and reports the outcome to a listener supplied by the
 * caller. getInstance builds the single shared model the first time it is called. getData wraps a
 * bill-list invoke item in a text request, queues it on the shared task factory, and translates
 * the factory's success, progress and failure callbacks into IHttpRequestListener calls. Results
 * reach the caller only through that listener, never as a return value.
 */
package com.miroren.charge.app.mvp.http.model.impl;

import android.support.annotation.Nullable;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.invokeitems.personal.GetAccountBillListInvokeItem;
import com.miroren.charge.app.mvp.http.model.interfaces.AccountBillDetailModel;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;

import okhttp3.Response;

public class AccountBillDetailModelImpl implements AccountBillDetailModel {

    /**
     * Created on the first getInstance call and reused after that; the private constructor stops
     * other code from making more instances.
     */
    private static AccountBillDetailModelImpl INSTANCE;
    public static AccountBillDetailModelImpl getInstance(){
        if (INSTANCE == null){
            INSTANCE = new AccountBillDetailModelImpl();
        }
        return INSTANCE;
    }

    private AccountBillDetailModelImpl(){

    }

    @Override
    public void getData(int page, final IHttpRequestListener listener) {
        // The page size is fixed at 10, so a call with page 3 sends page 3 with a size of 10.
        GetAccountBillListInvokeItem item = new GetAccountBillListInvokeItem(page,10);
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(item), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean fromCache, String httpResult) {
                // Cached and fresh replies are handled the same way. A null parsed output becomes
                // the listener's no-argument failure instead of a success.
                GetAccountBillListInvokeItem.GetAccountBillListResult result = ((GetAccountBillListInvokeItem) invokeItem).getOutput();
                if (result != null){
                    listener.onSuccess(result);
                }else{
                    listener.onFail();
                }
            }

            @Override
            public void onProgress(long readSize, long totalSize, float progress, long networkSpeed) {
                // Progress figures are passed through unchanged.
                listener.onProgress(readSize, totalSize, progress, networkSpeed);
            }

            @Override
            public void onFail(boolean isNoneNetVisibility, @Nullable Response response, @Nullable Exception e) {
                // The raw Response is not forwarded and the message is always an empty string, so
                // only the no-network flag and the exception reach the caller.
                listener.onFail(isNoneNetVisibility, "", e);
            }
        });
    }
}
