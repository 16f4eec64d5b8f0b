/*
 * Fetches the list of car types. getCarTypes queues a GetCarTypeInvokeItem, which takes no
 * parameters, as a text request on HttpRequestTaskFactory and maps the callbacks onto the caller's
 * IHttpRequestListener. getInstance creates one instance on first use and then reuses it.
 */
package com.miroren.charge.app.mvp.http.model.impl.car_info;

import android.support.annotation.Nullable;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.invokeitems.personal.car_info.GetCarTypeInvokeItem;
import com.miroren.charge.app.mvp.http.model.interfaces.car_info.CarTypeModel;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;

import okhttp3.Response;

public class CarTypeModelImpl implements CarTypeModel {

    private static CarTypeModelImpl INSTANCE;

    private CarTypeModelImpl(){

    }

    public static CarTypeModelImpl getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CarTypeModelImpl();
        }

        return INSTANCE;
    }
    @Override
    public void getCarTypes(final IHttpRequestListener listener) {
        // Built with no arguments, so each call sends identical input.
        GetCarTypeInvokeItem item = new GetCarTypeInvokeItem();
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(item), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem item, boolean cacheData, String result) {
                // The result is read from the item given to this callback. A null GetCarTypeResult
                // goes to the no-argument onFail instead of onSuccess.
                GetCarTypeInvokeItem.GetCarTypeResult carTypeResult = ((GetCarTypeInvokeItem) item).getOutput();
                if (carTypeResult != null) {
                    listener.onSuccess(carTypeResult);
                }else {
                    listener.onFail();
                }
            }

            @Override
            public void onProgress(long totalSize, long currentSize, float percent, long speed) {
                listener.onProgress(totalSize, currentSize, percent, speed);
            }

            @Override
            public void onFail(boolean requestSuccess, @Nullable Response response, @Nullable Exception e) {
                // The okhttp Response is not passed on, and the message argument is an empty
                // string.
                listener.onFail(requestSuccess, "", e);
            }
        });
    }
}
