/*
 * Fetches the current user's profile through the wallet model and passes it to the wallet screen.
 * getUserInfo starts the request. Its callback posts message 0 to hide the loading indicator and,
 * when the response code is 0, also posts message 1 carrying the UserEntity. The handler, bound to
 * the looper of the thread that built the presenter, then makes the view calls. Every callback and
 * the handler return early once mView is null.
 */
package com.miroren.charge.app.mvp.presenter.personal;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.miroren.charge.app.activity.view.personal.MyWalletActivityView;
import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.UserEntity;
import com.miroren.charge.app.mvp.http.invokeitems.personal.GetUserInfoInvokeItem;
import com.miroren.charge.app.mvp.http.model.impl.MyWalletModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.MyWalletModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;

public class MyWalletActivityPresenter extends BasePresenter<MyWalletActivityView, MyWalletModel> {

    public MyWalletActivityPresenter(MyWalletActivityView mView) {
        super(mView);
    }

    @Override
    public MyWalletModel initModel() {
        // The model comes from a shared getInstance singleton, so each wallet presenter issues its
        // requests through the same instance.
        return MyWalletModelImpl.getInstance();
    }

    @Override
    public void destory() {
        super.destory();
    }

    public void getUserInfo() {
        mModel.getUserInfo(new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult result) {
                if(mView == null) {
                    return;
                }
                // Loading is hidden on every success before the code is checked, so a nonzero code
                // ends with only the loader dismissed.
                handler.sendEmptyMessage(0);
                GetUserInfoInvokeItem.GetUserInfoResult rsp = (GetUserInfoInvokeItem.GetUserInfoResult) result;
                if (rsp.getCode() == 0) {
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = rsp.getData();
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFail() {
                if(mView == null) {
                    return;
                }
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onFail(boolean result, @Nullable String errors, @Nullable Exception ex) {
                if(mView == null) {
                    return;
                }
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onProgress(long arg1, long arg2, float arg3, long arg4) {
            }
        });
    }

    public Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Messages can still be queued after the view is gone, so the null check is repeated
            // here as well as in the callbacks.
            if(mView == null) {
                return;
            }
            // Message codes: 0 hides the loading indicator, 1 delivers the UserEntity in msg.obj
            // to getUserInfoSuccess.
            if (msg.what == 0) {
                mView.dismisLoading();
            } else if (msg.what == 1) {
                UserEntity entity = (UserEntity) msg.obj;
                mView.getUserInfoSuccess(entity);
            }
        }
    };
}
