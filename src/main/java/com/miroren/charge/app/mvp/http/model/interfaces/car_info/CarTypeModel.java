/*
 * Declares one unfiltered request for the car type list, reported to a listener.
 */
package com.miroren.charge.app.mvp.http.model.interfaces.car_info;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.model.interfaces.BaseModel;

public interface CarTypeModel extends BaseModel {
    void getCarTypes(IHttpRequestListener listener);
}
