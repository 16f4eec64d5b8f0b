package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

public interface UserApproveModel extends BaseModel {
    void postApprove(String name, IHttpRequestListener listener);
    /**
     * Posts the car model name together with its id, plateNo and vin.
     */
    void postCarTypeAuth(String carModel,int carModelId,String plateNo,String vin,IHttpRequestListener listener);
    void getCarTypeAuth(IHttpRequestListener listener);
    void getApprove(IHttpRequestListener listener);
}
