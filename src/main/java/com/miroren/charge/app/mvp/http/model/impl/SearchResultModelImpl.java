/*
 * Runs a station search through the shared HTTP task queue and passes the result to an
 * IHttpRequestListener. search builds a QueryStationInvokeItem from the city, keyword and
 * coordinates, then queues it as an HttpTextRequest. The anonymous callback sends a parsed result
 * to onSuccess, a missing one to the no-argument onFail, and transport failures to the
 * three-argument onFail. Progress passes through unchanged.
 */
package com.miroren.charge.app.mvp.http.model.impl;

import android.support.annotation.Nullable;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.invokeitems.main.QueryStationInvokeItem;
import com.miroren.charge.app.mvp.http.model.interfaces.SearchResultModel;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;

import okhttp3.Response;

public class SearchResultModelImpl implements SearchResultModel {

    /**
     * Lazily created by the first getInstance call and shared by every later caller.
     */
    private static SearchResultModelImpl INSTANCE;

    private SearchResultModelImpl() {

    }

    public static SearchResultModelImpl getInstance(){
        if(INSTANCE == null){
            INSTANCE = new SearchResultModelImpl();
        }

        return INSTANCE;
    }

    @Override
    public void search(String city, String keyword, String longitude, String latitude, final IHttpRequestListener listener) {
        // city, keyword, longitude and latitude go into the query as given, with no null or empty
        // checks here. Any narrowing by region is left to the caller.
        final QueryStationInvokeItem invokeItem = new QueryStationInvokeItem(city, keyword, longitude, latitude);


        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(invokeItem), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean b, String s) {
                // The callback's invokeItem parameter shadows the outer local, and the cast to
                // QueryStationInvokeItem assumes the queue hands back the item it was given.
                QueryStationInvokeItem.QueryStationResult result = ((QueryStationInvokeItem)invokeItem).getOutput();
                if(result != null){
                    listener.onSuccess(result);
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onProgress(long bytesWritten, long contentLength, float progress, long networkSpeed) {
                listener.onProgress(bytesWritten, contentLength, progress, networkSpeed);
            }

            @Override
            public void onFail(boolean b, @Nullable Response response, @Nullable Exception e) {
                // Only the boolean and the exception reach the listener; the Response is not
                // forwarded and the message is an empty string.
                listener.onFail(b, "", e);
            }
        });
    }
}
