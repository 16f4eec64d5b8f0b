/*
 * Loads and saves the signed-in user's profile through the user-info model and keeps a copy of it.
 * Both requests show a loading dialog and, on a successful response, store the returned UserEntity
 * in userEntity. They then post message 1, whose handler writes the phone, names, avatar, unread
 * count and approval status into MyApplication.myConfig and passes the entity to the view. Every
 * completion first posts message 0 to close the dialog, and because the handler processes messages
 * in order, the dialog closes before the view is refreshed.
 */
package com.miroren.charge.app.mvp.presenter.personal;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.view.personal.UserInfoActivityView;
import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.UserEntity;
import com.miroren.charge.app.mvp.http.invokeitems.personal.GetUserInfoInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.personal.UpdateUserInfoInvokeItem;
import com.miroren.charge.app.mvp.http.model.impl.UserInfoModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.UserInfoModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;

public class UserInfoActivityPresenter extends BasePresenter<UserInfoActivityView, UserInfoModel> {

    public int getPhotoType = 1;
    /**
     * Written by the network callback before message 1 is sent, so the handler reads the freshly
     * returned profile; destory clears it.
     */
    public UserEntity userEntity;

    public UserInfoActivityPresenter(UserInfoActivityView view) {
        super(view);
    }

    @Override
    public UserInfoModel initModel() {
        return UserInfoModelImpl.getInstance();
    }

    @Override
    public void destory() {
        super.destory();
        userEntity = null;
    }

    /**
     * Message 0 hides loading, and message 1 caches userEntity and shows it. There is no counter
     * here, so every what-0 message dismisses the dialog.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(mView == null) return;
            if(msg.what == 0){
                mView.dismisLoading();
            }else if(msg.what == 1){
                // When the config store is absent the cache writes are skipped, but the view is
                // still updated below.
                if(MyApplication.myConfig != null) {
                    MyApplication.myConfig.putValue("user_phone", userEntity.getPhone());
                    MyApplication.myConfig.putValue("user_nickname", userEntity.getName());
                    MyApplication.myConfig.putValue("user_realname", userEntity.getRealname());
                    MyApplication.myConfig.putValue("user_avatar", userEntity.getFace());
                    MyApplication.myConfig.putValue("user_unread_msg_count", userEntity.getUnread_cnt());
                    MyApplication.myConfig.putValue("user_approve_status", userEntity.getApprove_status());
                }
                mView.setUserInfo(userEntity);
            }
        };
    };

    /**
     * Both failure callbacks show the same generic get_data_fail text and ignore errorMsg and
     * isNetError. A success whose data is null closes the dialog and changes nothing else.
     */
    public void getData() {
        mView.showLoading(R.string.loading);
        mModel.getUserInfo(new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult httpHandle) {
                if(mView == null) return;
                handler.sendEmptyMessage(0);

                GetUserInfoInvokeItem.GetUserInfoResult result = (GetUserInfoInvokeItem.GetUserInfoResult) httpHandle;
                if (result.getCode() == 0) {
                    if(result.getData() != null){
                        userEntity = result.getData();
                        handler.sendEmptyMessage(1);
                    }
                }else {
                    mView.showToast(R.mipmap.icon_mistaken, result.getMsg());
                }
            }

            @Override
            public void onProgress(long count, long current, float rate, long speed) {
            }

            @Override
            public void onFail() {
                if(mView == null) return;
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.get_data_fail);
            }

            @Override
            public void onFail(boolean isNetError, @Nullable String errorMsg, @Nullable Exception error) {
                if(mView == null) return;
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.get_data_fail);
            }
        });
    }

    /**
     * bizData is passed to the model unchanged. The server's returned profile replaces userEntity
     * and refreshes the cache exactly as getData does.
     */
    public void updateUserInfo(String bizData) {
        mView.showLoading(R.string.saving);
        mModel.updateUserInfo(bizData, new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult httpHandle) {
                if(mView == null) return;
                handler.sendEmptyMessage(0);
                UpdateUserInfoInvokeItem.UpdateUserInfoResult result = (UpdateUserInfoInvokeItem.UpdateUserInfoResult) httpHandle;
                if(result.getCode() == 0){
                    if(result.getData() != null){
                        userEntity = result.getData();
                        handler.sendEmptyMessage(1);
                    }
                }else {
                    mView.showToast(R.mipmap.icon_mistaken, result.getMsg());
                }
            }

            @Override
            public void onProgress(long count, long current, float rate, long speed) {
            }

            @Override
            public void onFail() {
                // Failures close the saving dialog and show the save failure text.
                if(mView == null) return;
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.save_fail);
            }

            @Override
            public void onFail(boolean isNetError, @Nullable String errorMsg, @Nullable Exception error) {
                if(mView == null) return;
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.save_fail);
            }
        });
    }
}
