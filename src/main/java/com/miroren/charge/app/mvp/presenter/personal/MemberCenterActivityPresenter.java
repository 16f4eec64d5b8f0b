/*
 * Drives the member centre screen: it fetches the user's profile, performs a sign-in and fetches
 * share content, each through MemberCenterModelImpl. Every request shows a loading indicator. Its
 * callback posts DISMISS_LOADING to the Handler and, on success, a result code, and the Handler
 * passes the data on to MemberCenterActivityView. The profile is kept in the userEntity field and
 * read from there by the handler, while sign-in and share results travel inside the Message
 * itself. getUserBalance turns a balance in fen into a display string.
 */
package com.miroren.charge.app.mvp.presenter.personal;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.view.personal.MemberCenterActivityView;
import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.FinalShare;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.SignIn;
import com.miroren.charge.app.mvp.http.entities.UserEntity;
import com.miroren.charge.app.mvp.http.invokeitems.personal.FinalShareInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.personal.GetUserInfoInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.personal.SignInInvokeItem;
import com.miroren.charge.app.mvp.http.model.impl.MemberCenterModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.MemberCenterModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;
import com.miroren.charge.app.utils.NumberFormatUtil;

/**
 * 会员中心界面
 */
public class MemberCenterActivityPresenter extends BasePresenter<MemberCenterActivityView, MemberCenterModel> {

    //用户拥有的金额
    public String rmbFormat;
    //用户拥有的积分
    public String scoreFormat;
    //碳减排
    public String carbonRedece = "0.00g";

    /**
     * Profile from the last getUserInfo response with code 0 and non-null data. The handler passes
     * this field, not msg.obj, to setUserInfo. destory sets it to null.
     */
    public UserEntity userEntity;

    public MemberCenterActivityPresenter(MemberCenterActivityView mView) {
        super(mView);
    }

    @Override
    public MemberCenterModel initModel() {
        return MemberCenterModelImpl.getInstance();
    }

    @Override
    public void destory() {
        super.destory();
        this.rmbFormat = null;
        this.scoreFormat = null;
        this.userEntity = null;
    }

    /**
     * 根据用户余额返回格式化的金额
     * @param userBalance 金额 （单位 分）
     */
    public String getUserBalance(int userBalance){
        // Dividing by 100.0 keeps the fraction: 12345 fen gives 123.45, whereas integer division
        // 12345 / 100 would give 123. The result is then formatted with the pattern #.##.
        return NumberFormatUtil.formatFloat(userBalance / 100.0, "#.##");
    }

    /**
     * 获取用户基本信息
     */
    public void getUserInfo() {
        // Failures here only dismiss the loading and show no toast. A non-zero code toasts the
        // server msg, and code 0 with null data does nothing beyond dismissing the loading.
        mView.showLoading(R.string.loading);
        mModel.getUserInfo(new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult result) {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(DISMISS_LOADING);
                GetUserInfoInvokeItem.GetUserInfoResult gui_Result = (GetUserInfoInvokeItem.GetUserInfoResult) result;
                if (gui_Result.getCode() == 0) {
                    if (gui_Result.getData() != null) {
                        userEntity = gui_Result.getData();
                        handler.sendEmptyMessage(GET_INFO_SUCCESS);
                    }
                } else {
                    mView.showToast(R.mipmap.icon_mistaken, gui_Result.getMsg());
                }
            }

            @Override
            public void onFail() {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(DISMISS_LOADING);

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
            }
        });
    }

    /**
     * 签到
     */
    public void signIn() {
        // The SignIn from getData() goes into msg.obj without a null check, so setSignInSuccess
        // can receive null.
        mView.showLoading(R.string.signing);
        mModel.signIn(new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult result) {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(DISMISS_LOADING);
                SignInInvokeItem.SignInResult si_Result = (SignInInvokeItem.SignInResult) result;
                if (si_Result.getCode() == 0) {
                    Message m = handler.obtainMessage();
                    m.what = SIGN_SUCCESS;
                    m.obj = si_Result.getData();
                    handler.sendMessage(m);
                } else {
                    // The server's error text is shown with 0 as the icon argument instead of
                    // icon_mistaken.
                    mView.showToast(0,si_Result.getMsg());
                }
            }

            @Override
            public void onFail() {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(DISMISS_LOADING);
                mView.showToast(R.mipmap.icon_mistaken,R.string.sign_fail);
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
                mView.showToast(R.mipmap.icon_mistaken,R.string.sign_fail);
            }
        });
    }

    /**
     * 每日分享
     */
    public void getFinalShare() {
        // Uses the no-argument showLoading, so no loading text resource is passed.
        mView.showLoading();
        mModel.getFinalShare(new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult result) {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(DISMISS_LOADING);
                FinalShareInvokeItem.FinalShareResult fs_Result = (FinalShareInvokeItem.FinalShareResult) result;
                // There are three failure paths: a null result or null data toasts get_data_fail,
                // and a non-zero code toasts the server msg. Only code 0 with data posts
                // GET_FINAL_SHARE_SUCCESS, carrying the FinalShare in obj.
                if (fs_Result != null) {
                    if (fs_Result.getCode() == 0) {
                        if (fs_Result.getData() != null) {
                            Message m = handler.obtainMessage();
                            m.what = GET_FINAL_SHARE_SUCCESS;
                            m.obj = fs_Result.getData();
                            handler.sendMessage(m);
                        } else {
                            mView.showToast(R.mipmap.icon_mistaken, R.string.get_data_fail);
                        }
                    } else {
                        mView.showToast(R.mipmap.icon_mistaken, fs_Result.getMsg());
                    }
                } else {
                    mView.showToast(R.mipmap.icon_mistaken, R.string.get_data_fail);
                }
            }

            @Override
            public void onFail() {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(DISMISS_LOADING);
                mView.showToast(R.mipmap.icon_mistaken, R.string.get_data_fail);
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
                mView.showToast(R.mipmap.icon_mistaken, R.string.get_data_fail);
            }
        });
    }

    private static final int DISMISS_LOADING = 0;
    private static final int GET_INFO_SUCCESS = 1;
    private static final int SIGN_SUCCESS = 2;
    private static final int GET_FINAL_SHARE_SUCCESS = 3;
    /**
     * Bound to the Looper of the constructing thread and skipped once mView is null. The casts of
     * msg.obj to SignIn and FinalShare depend on each code matching what signIn and getFinalShare
     * put into obj.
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
            } else if (msg.what == GET_INFO_SUCCESS) {
                mView.setUserInfo(userEntity);
            } else if (msg.what == SIGN_SUCCESS) {
                SignIn si = (SignIn) msg.obj;
                mView.setSignInSuccess(si);
            } else if (msg.what == GET_FINAL_SHARE_SUCCESS) {
                FinalShare fs = (FinalShare) msg.obj;
                mView.getFinalShareSuccess(fs);
            }
        }
    };
}
