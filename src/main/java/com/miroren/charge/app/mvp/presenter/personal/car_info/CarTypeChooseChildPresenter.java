/*
 * Loads the car models for one car type and hands the view a single flat list of child entries.
 * getCarModels shows a loading indicator and asks the model for data. On success it copies every
 * child of every returned model into mCarTypeChildren, tagging each child with its parent's short
 * name. Results reach the view through handler: message 0 dismisses loading and message 1 passes
 * the flattened list, so both run on the thread that created the presenter.
 */
package com.miroren.charge.app.mvp.presenter.personal.car_info;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.view.personal.car_info.CarTypeChooseChildView;
import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.CarModel;
import com.miroren.charge.app.mvp.http.entities.CarTypeChild;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.invokeitems.personal.car_info.GetCarModelInvokeItem;
import com.miroren.charge.app.mvp.http.model.impl.car_info.CarModelModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.car_info.CarModelModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;

import java.util.ArrayList;

public class CarTypeChooseChildPresenter extends BasePresenter<CarTypeChooseChildView, CarModelModel> {
    /**
     * Flattened result reused across calls: it is cleared and refilled on each non-empty success,
     * and this same object is what message 1 hands to the view.
     */
    public ArrayList<CarTypeChild> mCarTypeChildren = new ArrayList<>();
    public ArrayList<CarModel> mCarModels = new ArrayList<>();
    /**
     * Bound to the Looper of the creating thread; what 0 dismisses the loading indicator, what 1
     * delivers mCarTypeChildren, and any other value is ignored.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if(mView == null){
                return;
            }

            if(msg.what == 0){
                mView.dismisLoading();
            }else if(msg.what == 1){
               mView.getCarTypesSuccess(mCarTypeChildren);
            }
        }
    };

    public CarTypeChooseChildPresenter(CarTypeChooseChildView mView) {
        super(mView);
    }

    @Override
    public CarModelModel initModel() {
        return CarModelModelImpl.getInstance();
    }

    @Override
    public void destory() {
        super.destory();
        mCarTypeChildren = null;
    }

    /**
     * 获取车型列表
     */
    public void getCarModels(int car_type_id){
        mView.showLoading(R.string.loading);
        mModel.getCarModels(car_type_id, new IHttpRequestListener() {
            @Override
            public void onProgress(long length, long total, float percent, long tag) {

            }

            @Override
            public void onSuccess(HttpInvokeResult result) {
                if(mView == null){
                    return;
                }
                // Queued before any parsing so the indicator closes whatever the result code is,
                // and queued ahead of message 1 so loading is dismissed before the list arrives.
                handler.sendEmptyMessage(0);
                GetCarModelInvokeItem.GetCarModelResult getCarModelResult = (GetCarModelInvokeItem.GetCarModelResult)result;
                if(getCarModelResult.getCode() == 0){
                    ArrayList<CarModel> carModels = getCarModelResult.getData();
                    // Example: model X with children a and b, plus model Y with null children,
                    // gives the list [a(X), b(X)]; Y adds nothing, and no toast is shown because
                    // the outer list was non-empty.
                    if(carModels != null && carModels.size() > 0){
                        mCarTypeChildren.clear();
                        for (CarModel model:carModels) {
                            ArrayList<CarTypeChild> carTypeChildren = model.getModels();
                            if(carTypeChildren != null && carTypeChildren.size() > 0){
                                for(CarTypeChild carTypeChild:carTypeChildren){
                                    carTypeChild.setGroup(model.getShortName());//赋值
                                    mCarTypeChildren.add(carTypeChild);
                                }
                            }
                        }
                        handler.sendEmptyMessage(1);
                    }else{
                        mView.showToast(R.mipmap.icon_mistaken,"暂无车型");
                    }
                }else{
                    mView.showToast(R.mipmap.icon_mistaken,getCarModelResult.getMsg());
                }
            }

            @Override
            public void onFail() {
                if(mView == null){
                    return;
                }
                // This failure overload only closes the loading indicator and does not tell the
                // user anything.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onFail(boolean success, @Nullable String msg, @Nullable Exception exception) {
                if(mView == null){
                    return;
                }
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken,msg);
            }
        });
    }

}
