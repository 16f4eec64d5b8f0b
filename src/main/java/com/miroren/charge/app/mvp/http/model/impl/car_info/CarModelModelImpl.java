/*
 * Fetches the car models for one brand. getCarModels puts the brandId into a GetCarModelInvokeItem
 * and queues it as a text request on HttpRequestTaskFactory. It then turns the callback into
 * onSuccess, onProgress or onFail on the caller's listener. getInstance creates one instance on
 * first use and then reuses it.
 */
package com.miroren.charge.app.mvp.http.model.impl.car_info;

import android.support.annotation.Nullable;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.invokeitems.personal.car_info.GetCarModelInvokeItem;
import com.miroren.charge.app.mvp.http.model.interfaces.car_info.CarModelModel;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;

import okhttp3.Response;

public class CarModelModelImpl implements CarModelModel {
    private static CarModelModelImpl INSTANCE;

    private CarModelModelImpl(){

    }

    public static CarModelModelImpl getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CarModelModelImpl();
        }

        return INSTANCE;
    }

    @Override
    public void getCarModels(int brandId, final IHttpRequestListener listener) {
        // brandId is passed through unchecked, so any value, including zero or a negative number,
        // goes into the request as given.
        GetCarModelInvokeItem item = new GetCarModelInvokeItem(brandId);
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(item), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem item, boolean cacheData, String result) {
                GetCarModelInvokeItem.GetCarModelResult carModelResult = ((GetCarModelInvokeItem) item).getOutput();
                // Parsed output that is null counts as failure, so onSuccess always receives a
                // non-null GetCarModelResult.
                if (carModelResult != null) {
                    listener.onSuccess(carModelResult);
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
                // Only requestSuccess and the exception reach the caller, with an empty message
                // string.
                listener.onFail(requestSuccess, "", e);
            }
        });
    }
}
