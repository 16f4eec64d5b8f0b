/*
 * Declares fetching the car models that belong to one car type id.
 */
package com.miroren.charge.app.mvp.http.model.interfaces.car_info;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.model.interfaces.BaseModel;

public interface CarModelModel extends BaseModel {
    void getCarModels(int carTypeId, IHttpRequestListener listener);
}
