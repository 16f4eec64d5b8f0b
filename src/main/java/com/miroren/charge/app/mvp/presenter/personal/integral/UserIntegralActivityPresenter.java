/*
 * Loads the user's points record and shows it on the view. getData shows loading and calls the
 * model; on a zero code the response data travels as the obj of message 1. handler, on the thread
 * that created the presenter, stores that data in integral before calling setIntegralLayout.
 * Message 0 dismisses loading and is sent for every outcome, while any failure shows the generic
 * get_data_fail text.
 */
package com.miroren.charge.app.mvp.presenter.personal.integral;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.view.personal.integral.UserIntegralActivityView;
import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.Integral;
import com.miroren.charge.app.mvp.http.invokeitems.personal.UserScoreSearchInvokeItem;
import com.miroren.charge.app.mvp.http.model.impl.UserIntegralModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.UserIntegralModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;

/**
 * 我的积分
 */

public class UserIntegralActivityPresenter extends BasePresenter<UserIntegralActivityView, UserIntegralModel>{
    public String had_plant_trees_count_format;
    public String save_amount_with_gasoline_format;
    /**
     * Last record delivered through message 1; it stays null until the first successful response
     * has been handled.
     */
    public Integral integral;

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
                // The object comes straight from getData() of the response and may be null; it is
                // stored and passed on as is.
                Integral integral = (Integral)msg.obj;
                UserIntegralActivityPresenter.this.integral = integral;
                mView.setIntegralLayout(integral);
            }
        }
    };

    public UserIntegralActivityPresenter(UserIntegralActivityView mView) {
        super(mView);
    }
    @Override
    public UserIntegralModel initModel() {
        return UserIntegralModelImpl.getInstance();
    }
    @Override
    public void destory() {
        super.destory();
    }




    /**
     * 获取数据
     */
    public void getData(){
        mView.showLoading(R.string.loading);
        mModel.getData(new IHttpRequestListener() {
            @Override
            public void onProgress(long length, long total, float percent, long tag) {

            }
            @Override
            public void onSuccess(HttpInvokeResult result) {
                if(mView == null){
                    return;
                }
                // Queued before the data message, so loading closes first and also closes on a
                // non-zero code.
                handler.sendEmptyMessage(0);
                UserScoreSearchInvokeItem.UserScoreSearchResult searchUserScoreResult = (UserScoreSearchInvokeItem.UserScoreSearchResult)result;
                if(searchUserScoreResult.getCode() == 0){
                    // obtainMessage returns a pooled Message already targeted at this handler, so
                    // sendMessage delivers it to handleMessage above.
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = searchUserScoreResult.getData();
                    handler.sendMessage(msg);
                }else{
                    mView.showToast(R.mipmap.icon_mistaken,searchUserScoreResult.getMsg());
                }
            }

            @Override
            public void onFail() {
                if(mView == null){
                    return;
                }
                handler.sendEmptyMessage(0);
                // Both failure overloads show the same generic string resource, so any server
                // message or exception detail is not displayed.
                mView.showToast(R.mipmap.icon_mistaken,R.string.get_data_fail);
            }

            @Override
            public void onFail(boolean success, @Nullable String msg, @Nullable Exception exception) {
                if(mView == null){
                    return;
                }
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken,R.string.get_data_fail);
            }
        });
    }
}
