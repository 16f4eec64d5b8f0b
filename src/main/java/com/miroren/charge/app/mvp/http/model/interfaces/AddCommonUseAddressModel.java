package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

/**
 * saveAddress takes an int id along with the name and address.
 */
public interface AddCommonUseAddressModel extends BaseModel {
    /**
     * 保存
     * @param id
     * @param name
     * @param address
     * @param listener
     */
    void saveAddress(int id, String name, String address, IHttpRequestListener listener);
}
