/*
 * Declares a BaseView callback, getCarTypesSuccess, that receives a list of CarType entries.
 */
package com.miroren.charge.app.activity.view.personal.car_info;

import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.mvp.http.entities.CarType;

import java.util.List;

public interface CarTypeChooseView extends BaseView {
    void getCarTypesSuccess(List<CarType> list);

}
