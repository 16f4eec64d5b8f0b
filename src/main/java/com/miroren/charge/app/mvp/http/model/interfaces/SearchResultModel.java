package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

public interface SearchResultModel extends BaseModel {
    /**
     * city and the coordinates are passed as strings, not as numbers.
     */
    void search(String city, String keyword, String lng, String lat, IHttpRequestListener listener);
}
