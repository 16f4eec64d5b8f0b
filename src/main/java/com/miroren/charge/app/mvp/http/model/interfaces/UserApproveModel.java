/*
 * Declares approval requests: posting approval data as one string, posting or fetching car type
 * authorisation, and fetching the approval.
 */
package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

public interface UserApproveModel extends BaseModel {
    void postApprove(String bizData, IHttpRequestListener listener);
    /**
     * Sends carModelId, plateNo and vehicleCertSeq with the given HTTP method.
     */
    void postCarTypeAuth(String method,int carModelId,String plateNo,String vehicleCertSeq,IHttpRequestListener listener);
    /**
     * Takes no arguments besides the listener.
     */
    void getCarTypeAuth(IHttpRequestListener listener);
    void getApprove(IHttpRequestListener listener);
}
