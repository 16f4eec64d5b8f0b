/*
 * Fetches the newest message and activity summary for the message centre and hands each part to
 * MessageCenterActivityView. getData shows loading. Its callback posts DISMISS_LOADING to the
 * Handler and, on success, a Message carrying the LastMsgAndActive. The Handler then fills the
 * message and activity layouts.
 */
package com.miroren.charge.app.mvp.presenter.personal;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.view.personal.MessageCenterActivityView;
import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.LastMsgAndActive;
import com.miroren.charge.app.mvp.http.invokeitems.personal.GetLastMessageAndActiveInvokeItem;
import com.miroren.charge.app.mvp.http.model.impl.MessageCenterModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.MessageCenterModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;

/**
 * 消息中心界面
 */
public class MessageCenterActivityPresenter extends BasePresenter<MessageCenterActivityView, MessageCenterModel> {

    public MessageCenterActivityPresenter(MessageCenterActivityView mView) {
        super(mView);
    }

    @Override
    public MessageCenterModel initModel() {
        return MessageCenterModelImpl.getInstance();
    }

    /**
     * Only code 0 with non-null data reaches the view. Any other code, or null data, just
     * dismisses the loading and shows no toast. Both onFail variants toast get_data_fail.
     */
    public void getData() {
        mView.showLoading(R.string.loading);
        mModel.getData(new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult result) {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(DISMISS_LOADING);
                GetLastMessageAndActiveInvokeItem.GetLastMessageAndActiveResult glmaa_Result = (GetLastMessageAndActiveInvokeItem.GetLastMessageAndActiveResult) result;
                if (glmaa_Result.getCode() == 0) {
                    if (glmaa_Result.getData() != null) {
                        Message m = handler.obtainMessage();
                        m.what = GET_DATA_SUCCESS;
                        m.obj = glmaa_Result.getData();
                        handler.sendMessage(m);
                    }
                }
            }

            @Override
            public void onFail() {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(DISMISS_LOADING);
                mView.showToast(R.mipmap.icon_mistaken,R.string.get_data_fail);
            }

            @Override
            public void onProgress(long total, long current, float rate, long speed) {

            }

            @Override
            public void onFail(boolean isCallbackError, @Nullable String httpInfo, @Nullable Exception error) {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(DISMISS_LOADING);
                mView.showToast(R.mipmap.icon_mistaken,R.string.get_data_fail);
            }
        });
    }

    private static final int DISMISS_LOADING = 0;
    private static final int GET_DATA_SUCCESS = 1;
    /**
     * Bound to the Looper of the thread that builds the presenter, and does nothing once mView is
     * null.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mView == null) {
                return;
            }
            if (msg.what == DISMISS_LOADING) {
                mView.dismisLoading();
            } else if (msg.what == GET_DATA_SUCCESS) {
                LastMsgAndActive active = (LastMsgAndActive) msg.obj;
                // Each part is applied only when present. A response with a message but no
                // activity calls setMessgeLayout and never calls setActiveLayout.
                if(active.getMessage() != null) {
                    mView.setMessgeLayout(active.getMessage());
                }
                if(active.getActivity() != null){
                    mView.setActiveLayout(active.getActivity());
                }
            }
        }
    };
}
