package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

public interface SearchAddressModel extends BaseModel {
    /**
     * Saves the address of that id with its label; the result goes to listener.
     */
    void saveAddress( int id, String label, String address, IHttpRequestListener listener);
}
