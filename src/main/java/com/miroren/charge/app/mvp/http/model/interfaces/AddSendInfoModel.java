package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

/**
 * submit and update take one params string, while getData looks the record up by an int deviceId.
 */
public interface AddSendInfoModel extends BaseModel {
    /**
     * 提交
     * @param params
     * @param listener
     */
    void submit(String params, IHttpRequestListener listener);

    /**
     * 刷新
     * @param deviceId
     * @param listener
     */
    void getData(int deviceId, IHttpRequestListener listener);

    /**
     * 更新地址和联系人
     * @param params
     * @param listener
     */
    void update(String params, IHttpRequestListener listener);
}
