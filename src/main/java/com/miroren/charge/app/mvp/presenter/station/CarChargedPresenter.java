/*
 * Binds a CarChargedView to the single CarTypeModelImpl instance and keeps a public list of
 * CarTypeCharged items that starts empty; it makes no requests of its own.
 */
package com.miroren.charge.app.mvp.presenter.station;

import com.miroren.charge.app.activity.view.station.CarChargedView;
import com.miroren.charge.app.mvp.http.entities.CarTypeCharged;
import com.miroren.charge.app.mvp.http.model.impl.car_info.CarTypeModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.car_info.CarTypeModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;

import java.util.ArrayList;

/**
 * 车充匹配界面的presenter
 */

public class CarChargedPresenter extends BasePresenter<CarChargedView, CarTypeModel> {
    public ArrayList<CarTypeCharged> mCarChargedList = new ArrayList<>();

    public CarChargedPresenter(CarChargedView view) {
        super(view);
    }

    @Override
    public CarTypeModel initModel() {
        return CarTypeModelImpl.getInstance();
    }

    @Override
    public void destory() {
        super.destory();
        // Cleared after the base cleanup, so any use of the list after destory throws a
        // NullPointerException instead of reading stale entries.
        mCarChargedList = null;
    }
}
