package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

public interface SearchAddressModel extends BaseModel {
    /**
     * Saves address with cityId and lat; the result goes to listener.
     */
    void saveAddress( int cityId, String address, String lat, IHttpRequestListener listener);
}
