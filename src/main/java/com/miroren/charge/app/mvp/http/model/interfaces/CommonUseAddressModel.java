package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

/**
 * deleteData needs both an id and a type, while getData needs only the listener.
 */
public interface CommonUseAddressModel extends BaseModel {
    /**
     * 刷新
     * @param listener
     */
    void getData(IHttpRequestListener listener);

    /**
     * 删除
     * @param id - 前台地区使用 id 传 0，后台地区使用 id 不为 0
     * @param type - 常用地址 1，设备地址 2，联系人地址 3
     * @param listener
     */
    void deleteData(int id, int type, IHttpRequestListener listener);
}
