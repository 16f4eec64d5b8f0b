/*
 * Fetches the list of car types and passes it to the view. getCarTypes shows loading and requests
 * data from the model; on a zero result code it replaces mCarTypeParents with the response list.
 * handler then dismisses loading (message 0) and hands the view that list (message 1) on the
 * thread that built the presenter.
 */
package com.miroren.charge.app.mvp.presenter.personal.car_info;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.view.personal.car_info.CarTypeChooseView;
import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.CarType;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.invokeitems.personal.car_info.GetCarTypeInvokeItem;
import com.miroren.charge.app.mvp.http.model.impl.car_info.CarTypeModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.car_info.CarTypeModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;

import java.util.ArrayList;

public class CarTypeChoosePresenter extends BasePresenter<CarTypeChooseView, CarTypeModel> {
    /**
     * Points at whatever list the last successful response returned; it is replaced, not refilled.
     */
    public ArrayList<CarType> mCarTypeParents = new ArrayList<>();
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
               mView.getCarTypesSuccess(mCarTypeParents);
            }
        }
    };

    public CarTypeChoosePresenter(CarTypeChooseView mView) {
        super(mView);
    }

    @Override
    public CarTypeModel initModel() {
        return CarTypeModelImpl.getInstance();
    }

    @Override
    public void destory() {
        super.destory();
        mCarTypeParents = null;
    }

    /**
     * 获取车型列表
     */
    public void getCarTypes(){
        mView.showLoading(R.string.loading);
        mModel.getCarTypes(new IHttpRequestListener() {
            @Override
            public void onProgress(long length, long total, float percent, long tag) {

            }

            @Override
            public void onSuccess(HttpInvokeResult result) {
                if(mView == null){
                    return;
                }
                // Sent first so loading closes for every parsed response, including error codes.
                handler.sendEmptyMessage(0);
                GetCarTypeInvokeItem.GetCarTypeResult getCarTypeResult = (GetCarTypeInvokeItem.GetCarTypeResult)result;
                if(getCarTypeResult.getCode() == 0){
                    // With code 0 but null data, only the loading indicator is dismissed: no list
                    // is delivered and no toast is shown.
                    if(getCarTypeResult.getData() != null){
                        // clear() empties the list object given to the view on the previous
                        // success, and only then is the field switched to the response's own list.
                        mCarTypeParents.clear();
                        mCarTypeParents = getCarTypeResult.getData();
                        handler.sendEmptyMessage(1);
                    }
                }else{
                    mView.showToast(R.mipmap.icon_mistaken,getCarTypeResult.getMsg());
                }
            }

            @Override
            public void onFail() {
                if(mView == null){
                    return;
                }
                // The no-argument failure only closes the indicator; the other overload also
                // toasts the message, which may be null.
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
