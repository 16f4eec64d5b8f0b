/*
 * Handles the login screen's server steps: fetching an image code, sending a verification code and
 * logging in. Network callbacks post to one Handler so view work happens on the thread that built
 * the presenter: message 0 ends loading, 1 carries the login data and 3 marks the verification
 * code as sent. After a successful login the handler stores the session, records the phone and
 * device, then either asks for privacy consent or routes by toActivity. phoneNum and toActivity
 * are read there, so they need to be set before doLogin completes.
 */
package com.miroren.charge.app.mvp.presenter.login;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.view.login.LoginActivityView;
import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.ImgCodeEntity;
import com.miroren.charge.app.mvp.http.entities.Login;
import com.miroren.charge.app.mvp.http.invokeitems.login.GetImgCodeInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.login.LoginInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.login.SendVerifyCodeInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.personal.PhoneDeviceInfoInvokeItem;
import com.miroren.charge.app.mvp.http.model.impl.LoginModelImpl;
import com.miroren.charge.app.mvp.http.model.impl.PhoneDeviceInfoModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.LoginModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;
import com.miroren.charge.app.utils.L;
import com.miroren.charge.app.utils.SystemUtil;

/**
 * 登录Presenter，通过LoginModel操作数据
 * 并通过LoginActivityView进行数据回传
 */
public class LoginActivityPresenter extends BasePresenter<LoginActivityView, LoginModel> {

    /**
     * Destination code read by judgeActivity: 0 and 3 go back, 1 opens member center, 2 opens
     * capture, 4 sets an OK result, 5 opens main; any other value does nothing.
     */
    public int toActivity;
    public String verifyCode;
    public String password;
    /**
     * Read by the login handler instead of doLogin's phoneNumber argument; it is saved under
     * "user_phone" and sent with the device info.
     */
    public String phoneNum;
    public String secondFormat;
    public int loginType = 1;
    /**
     * Becomes true only after the server confirms a verification code was sent.
     */
    public boolean hadSendVerifyCode = false;
    public String imgCode;
    /**
     * Holds the code returned with the image by getImgCode.
     */
    public String uCode;

    public LoginActivityPresenter(LoginActivityView view) {
        super(view);
    }

    @Override
    public LoginModel initModel() {
        return LoginModelImpl.getInstance();
    }

    @Override
    public void destory() {
        // Clears the cached credentials; imgCode, uCode and the flags keep their values.
        super.destory();
        verifyCode = null;
        password = null;
        phoneNum = null;
        secondFormat = null;
    }

    /**
     * The loginType argument goes straight to the model and the loginType field is not read here.
     * A loading indicator is shown first, and message 0 hides it on every outcome.
     */
    public void doLogin(String phoneNumber, String password, String verifyCode, String uCode, String imgCode, final int loginType) {
        L.e("mPresenter.imgCode", imgCode);
        mView.showLoading(R.string.loging);
        mModel.doLogin(phoneNumber, password, verifyCode, uCode, imgCode, loginType, new IHttpRequestListener() {
            @Override
            public void onProgress(long current, long total, float progress, long speed) {

            }

            @Override
            public void onSuccess(HttpInvokeResult result) {
                if (LoginActivityPresenter.this.mView == null) {
                    return;
                }
                handler.sendEmptyMessage(0);
                LoginInvokeItem.LoginResult loginResult = (LoginInvokeItem.LoginResult) result;
                // A non-zero code reports the server's message through loginFailed directly, while
                // code 0 hands the Login data to message 1.
                if (loginResult.getCode() == 0) {
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = loginResult.getData();
                    handler.sendMessage(msg);
                } else {
                    mView.loginFailed(loginResult.getMsg());
                }
            }

            @Override
            public void onFail() {
                // Message 0 is posted before the view check, and the handler drops it if the view
                // is gone; the failure text is shown only while the view exists.
                handler.sendEmptyMessage(0);
                if (mView != null) {
                    mView.loginFailed(R.string.login_fail);
                }
            }

            @Override
            public void onFail(boolean isOnCallback, @Nullable String msg, @Nullable Exception e) {
                handler.sendEmptyMessage(0);
                if (mView != null) {
                    mView.loginFailed(R.string.login_fail);
                }
            }
        });
    }

    /**
     * On code 0, message 3 follows message 0, so loading is dismissed before the sent toast and
     * the countdown timer start.
     */
    public void sendVerifyCode(String phoneNumber, String uCode, String imgCode) {
        L.e("mPresenter.imgCode", imgCode);
        mView.showLoading(R.string.sending);
        mModel.sendVerifyCode(phoneNumber, uCode, imgCode, new IHttpRequestListener() {
            @Override
            public void onProgress(long current, long total, float progress, long speed) {

            }

            @Override
            public void onSuccess(HttpInvokeResult result) {
                if (LoginActivityPresenter.this.mView == null) {
                    return;
                }
                handler.sendEmptyMessage(0);
                SendVerifyCodeInvokeItem.SendVerifyCodeResult sendVerifyCodeResult = (SendVerifyCodeInvokeItem.SendVerifyCodeResult) result;
                if (sendVerifyCodeResult.getCode() == 0) {
                    handler.sendEmptyMessage(3);
                } else {
                    // A server-side refusal shows its own message, while the transport failures
                    // below only dismiss the loading indicator.
                    mView.showToast(R.mipmap.icon_phone, sendVerifyCodeResult.getMsg());
                }
            }

            @Override
            public void onFail() {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onFail(boolean isOnCallback, @Nullable String msg, @Nullable Exception e) {
                handler.sendEmptyMessage(0);
            }
        });
    }

    public Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (LoginActivityPresenter.this.mView == null) {
                return;
            }
            if (msg.what == 0) {
                mView.dismisLoading();
            } else if (msg.what == 1) {//登录
                Login loginInfo = (Login) msg.obj;
                int userId = loginInfo.getUserId();
                // The user id and session are stored, the user-info request started and the phone
                // saved before the -1 check, so they happen for every successful login.
                MyApplication.setLoginInfo(userId, loginInfo.getSessionId());
                getUserInfo();
                MyApplication.putValue("user_phone", phoneNum);
                // A user id of -1 stops here: login info and phone are already stored, but no
                // device info is sent and no navigation happens.
                if (-1 == userId) return;
                String model = SystemUtil.getSystemModel();
                putDeviceInfo(String.valueOf(userId), phoneNum, model);
                // judgeActivity runs only when consent was already given; otherwise the privacy
                // dialog is shown instead.
                if (!MyApplication.getIsPrivacyConfirm()) {
                    mView.showPrivacyDialog();
                } else {
                    judgeActivity();
                }

            } else if (msg.what == 3) {
                hadSendVerifyCode = true;
                mView.showToast(0, R.string.verification_code_send);
                mView.startTimer();
            }
        }
    };

    /**
     * Maps toActivity to exactly one view action; unmatched values such as 6 leave the screen as
     * it is.
     */
    public void judgeActivity() {
        if (toActivity == 1) {
            mView.toMemberCenterActivity();
        } else if (toActivity == 2) {
            mView.toCaptureActivity();
        } else if (toActivity == 3) {
            mView.back();
        } else if (toActivity == 4) {
            mView.setResultOk();
        } else if (toActivity == 0) {
            //返回到登录至此页面的页面
            mView.back();

        } else if (toActivity == 5) {
            mView.toMainActivity();
        }
    }

    public boolean agreeProtocol = false;

    public void getUserInfo() {
        mModel.getUserInfo(new IHttpRequestListener() {
            @Override
            public void onProgress(long current, long total, float progress, long speed) {

            }

            @Override
            public void onSuccess(HttpInvokeResult result) {

            }

            @Override
            public void onFail() {

            }

            @Override
            public void onFail(boolean isOnCallback, @Nullable String msg, @Nullable Exception e) {

            }
        });
    }

    /**
     * Goes through PhoneDeviceInfoModelImpl rather than mModel, sending the user id, login phone
     * and device model string.
     */
    public void putDeviceInfo(String user_id, String login_phone, String phone_type) {
        PhoneDeviceInfoModelImpl.getInstance().putDeviceInfo(user_id, login_phone, phone_type, new IHttpRequestListener() {
            @Override
            public void onProgress(long current, long total, float progress, long speed) {

            }

            @Override
            public void onSuccess(HttpInvokeResult result) {
                if (LoginActivityPresenter.this.mView == null) {
                    return;
                }
                PhoneDeviceInfoInvokeItem.PhoneDeviceInfoResult phoneDeviceInfoResult = (PhoneDeviceInfoInvokeItem.PhoneDeviceInfoResult) result;

            }



            @Override
            public void onFail() {

            }

            @Override
            public void onFail(boolean isOnCallback, @Nullable String msg, @Nullable Exception e) {

            }
        });
    }


    /**
     * Shows loading, then on code 0 with an entity resizes the bitmap, stores its code in uCode
     * and passes the image to the view. A non-zero code, a missing entity or a transport failure
     * only dismisses loading through message 0.
     */
    public void getImgCode() {
        mView.showLoading(R.string.loading);
        mModel.getImgCode(new IHttpRequestListener() {
            @Override
            public void onProgress(long current, long total, float progress, long speed) {

            }

            @Override
            public void onSuccess(HttpInvokeResult result) {
                if (LoginActivityPresenter.this.mView == null) {
                    return;
                }
                GetImgCodeInvokeItem.GetImgCodeResult imgCodeBitmap = (GetImgCodeInvokeItem.GetImgCodeResult) result;
                ImgCodeEntity imgCodeEntity = imgCodeBitmap.getData();
                if (imgCodeBitmap.getCode() != 0 || imgCodeEntity == null) {
                    handler.sendEmptyMessage(0);
                    return;
                }
                L.e("ImgCodeEntity==>", imgCodeEntity.getImgBitmap());
                Bitmap newBitmap = changeBitmapSize(imgCodeEntity.getImgBitmap());
                uCode = imgCodeEntity.getCode();
                mView.setImgCode(newBitmap);
            }

            @Override
            public void onFail() {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onFail(boolean isOnCallback, @Nullable String msg, @Nullable Exception e) {
                handler.sendEmptyMessage(0);
            }
        });
    }

    //动态设置图片的高宽
    private Bitmap changeBitmapSize(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        L.e("width", "width:" + width);
        L.e("height", "height:" + height);
        // The target is fixed at 265 by 100 pixels whatever the source ratio: a 530x150 image
        // scales by 0.5 horizontally and about 0.667 vertically, giving 265x100.
        int newWidth = 265;
        int newHeight = 100;
        // 缩放图片的尺寸
        float scaleWidth = (float) newWidth / width;
        float scaleHeight = (float) newHeight / height;
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                width, height, matrix, true);
        // Reads back the size of the scaled bitmap, used only for the log lines that follow.
        newWidth = resizedBitmap.getWidth();
        newHeight = resizedBitmap.getHeight();
        L.e("newWidth", "newWidth" + newWidth);
        L.e("newHeight", "newHeight" + newHeight);
        return resizedBitmap;
    }


}
