/*
 * Declares a BaseView callback, getCarTypesSuccess, that receives a list of CarTypeChild entries.
 */
package com.miroren.charge.app.activity.view.personal.car_info;

import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.mvp.http.entities.CarTypeChild;

import java.util.List;

public interface CarTypeChooseChildView extends BaseView{
    void getCarTypesSuccess(List<CarTypeChild> list);
}
