package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

public interface SearchResultModel extends BaseModel {
    /**
     * cityId and the coordinates are passed as strings, not as numbers.
     */
    void search(String keyword, String cityId, String lat, String lng, IHttpRequestListener listener);
}
