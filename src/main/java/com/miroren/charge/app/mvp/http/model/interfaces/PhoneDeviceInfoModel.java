package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

/**
 * All three values are sent as strings, including the app version.
 */
public interface PhoneDeviceInfoModel extends BaseModel {
    /**
     * 上传设备信息
     * @param deviceId
     * @param brand - 经销商编码
     * @param version - App的版本号
     * @param listener
     */
    void putDeviceInfo(String deviceId, String brand, String version, IHttpRequestListener listener);
}
