/*
 * Drives the settings screen: logout, saving user preferences, checking for an app update and
 * deleting the account. Each request method calls the shared SettingModel with a listener, and the
 * listener turns the server reply into either an immediate toast or a numbered message posted to
 * handler, which does the view work. Message 0 dismisses loading, 1 and 7 sign the user out and
 * return to the main screen, 5 applies saved preferences, and 6 evaluates the version held in the
 * version field. Replies that arrive once mView is null are dropped.
 */
package com.miroren.charge.app.mvp.presenter.personal;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.view.personal.SettingActivityView;
import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.UnregisterRsp;
import com.miroren.charge.app.mvp.http.entities.UserEntity;
import com.miroren.charge.app.mvp.http.entities.Version;
import com.miroren.charge.app.mvp.http.invokeitems.login.UnregisterInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.personal.LoginOutInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.personal.UpdateUserInfoInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.personal.VersionGetInvokeItem;
import com.miroren.charge.app.mvp.http.model.impl.SettingModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.SettingModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;
import com.miroren.charge.app.utils.ApkUtils;
import com.miroren.charge.app.utils.L;

import java.text.MessageFormat;

public class SettingActivityPresenter extends BasePresenter<SettingActivityView, SettingModel> {

    /**
     * MessageFormat pattern for the cache-cleared toast; it has to be set before message 3 is
     * handled, and the cache size string from the message is passed as argument 0.
     */
    public String clearCacheFormat;
    public String curVersion;
    /**
     * Latest version returned by checkVersion; message 6 reads it from this field rather than from
     * the message, so it is assigned before that message is sent.
     */
    public Version version;
    public boolean notConfirmPay = false;// 充电是否需要确认
    public boolean autoSannner = true; // 自动呼叫设置
    /**
     * While true, a check that finds no newer version stays silent; once false, the same outcome
     * posts message 4 to show the up-to-date toast. Nothing in this class changes it.
     */
    public boolean isFirstCheckVersion = true;// 是否首次检查版本

    public SettingActivityPresenter(SettingActivityView view) {
        super(view);
    }

    @Override
    public SettingModel initModel() {
        return SettingModelImpl.getInstance();
    }

    @Override
    public void destory() {
        // Releases the base presenter state first, then drops the strings and the cached version
        // so they are not held after the screen goes away.
        super.destory();
        clearCacheFormat = null;
        curVersion = null;
        this.version = null;
    }

    public void doLogout() {
        // The loading dialog shown here is closed by message 0 from each callback.
        mView.showLoading(R.string.logouting);
        mModel.doLoginOut(new IHttpRequestListener() {

            @Override
            public void onSuccess(HttpInvokeResult result) {
                if (mView == null) {
                    return;
                }
                // Message 0 is queued ahead of message 1, so the dialog is dismissed before the
                // screen switches.
                handler.sendEmptyMessage(0);
                LoginOutInvokeItem.LoginOutResult loginOutResult = (LoginOutInvokeItem.LoginOutResult) result;
                // Code 0 means the server accepted the logout; any other code shows the server's
                // message and leaves the user logged in.
                if (loginOutResult.getCode() == 0) {
                    handler.sendEmptyMessage(1);
                } else {
                    mView.showToast(R.mipmap.icon_mistaken, loginOutResult.getMsg());
                }
            }

            @Override
            public void onFail(boolean isNetworkError, @Nullable String ErrorMsg,
                               @Nullable Exception Exception) {
                // Failures only close the loading dialog; no error toast is shown for a failed
                // logout.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onFail() {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onProgress(long countLength, long current, float progress,
                                   long speed) {

            }
        });
    }

    /**
     * Sends the given JSON text to the model; on success the returned UserEntity is posted as
     * message 5 so the stored settings and the toggles match what the server saved.
     */
    public void updateUserInfo(String jsonObject) {
        mView.showLoading(R.string.saving);
        mModel.updateUserInfo(jsonObject, new IHttpRequestListener() {

            @Override
            public void onSuccess(HttpInvokeResult result) {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(0);
                UpdateUserInfoInvokeItem.UpdateUserInfoResult updateResult = (UpdateUserInfoInvokeItem.UpdateUserInfoResult) result;
                // A success code with null data closes the dialog but changes nothing else.
                if (updateResult.getCode() == 0) {
                    // 处理结果
                    if (updateResult.getData() != null) {
                        Message message = handler.obtainMessage();
                        message.what = 5;
                        message.obj = updateResult.getData();
                        handler.sendMessage(message);
                    }
                } else {
                    mView.showToast(R.mipmap.icon_mistaken, updateResult.getMsg());
                }
            }

            @Override
            public void onFail() {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(0);
                // Both failure variants show the same save-failed toast and ignore the error
                // details.
                mView.showToast(R.mipmap.icon_mistaken, R.string.save_fail);
            }

            @Override
            public void onFail(boolean isNetworkError, @Nullable String ErrorMsg,
                               @Nullable Exception Exception) {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.save_fail);
            }

            @Override
            public void onProgress(long countLength, long current, float progress,
                                   long speed) {
            }
        });
    }

    /**
     * No loading dialog is shown for this request, yet each outcome still posts message 0.
     */
    public void checkVersion() {
        mModel.checkVersion(new IHttpRequestListener() {

            @Override
            public void onSuccess(HttpInvokeResult result) {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(0);
                VersionGetInvokeItem.VersionGetResult versionResult = (VersionGetInvokeItem.VersionGetResult) result;
                if (versionResult.getCode() == 0) {
                    // 处理结果
                    if (versionResult.getData() != null) {
                        version = versionResult.getData();
                        handler.sendEmptyMessage(6);
                    }
                } else {
                    mView.showToast(R.mipmap.icon_mistaken, versionResult.getMsg());
                }
            }

            @Override
            public void onFail(boolean isNetworkError, @Nullable String ErrorMsg,
                               @Nullable Exception Exception) {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.get_data_fail);
            }

            @Override
            public void onFail() {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.get_data_fail);
            }

            @Override
            public void onProgress(long countLength, long current, float progress,
                                   long speed) {
            }
        });
    }

    /**
     * 账号注销
     */
    public void unregister() {
        mView.showLoading(R.string.loading);
        mModel.unregister(new IHttpRequestListener() {

            @Override
            public void onSuccess(HttpInvokeResult result) {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(0); // 关闭对话框
                UnregisterInvokeItem.UnregisterResult unregisterResult = (UnregisterInvokeItem.UnregisterResult) result;
                L.e("result======onSuccess====>", unregisterResult);
                // Success needs three things in turn: code 0, non-null data and succStat 0; only
                // then is message 7 posted. For example, code 0 with succStat 1 and an empty
                // failReason shows the fixed fallback text, while a non-empty failReason is shown
                // as it is.
                if (unregisterResult.getCode() == 0) {
                    UnregisterRsp data = unregisterResult.getData();
                    L.e("data======onSuccess====>", data);
                    if (data != null) {
                        int succStat = data.getSuccStat();
                        String failReason = data.getFailReason();
                        if (succStat == 0) {// 注销成功
                            Message message = handler.obtainMessage();
                            message.what = 7;
                            handler.sendMessage(message);
                        } else { // 注销失败
                            mView.showToast(0, !TextUtils.isEmpty(failReason) ? failReason : "注销失败");
                        }
                    } else { // 注销失败
                        mView.showToast(0, R.string.unregister_failed);
                    }
                } else { // 注销失败
                    mView.showToast(0, unregisterResult.getMsg());
                }
            }

            @Override
            public void onFail() {
                if (mView == null) {
                    return;
                }
                // This failure variant only closes the dialog; the one with an error text also
                // shows that text.
                handler.sendEmptyMessage(0); // 关闭对话框
            }

            @Override
            public void onFail(boolean isNetworkError, @Nullable String ErrorMsg,
                               @Nullable Exception Exception) {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(0); // 关闭对话框
                mView.showToast(R.mipmap.icon_mistaken, ErrorMsg);
            }

            @Override
            public void onProgress(long countLength, long current, float progress,
                                   long speed) {
            }
        });
    }

    /**
     * Runs each message on the looper of the thread that constructed the presenter. It is public,
     * so other code can post messages such as 2 and 3, which no method of this class sends.
     */
    public Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (mView == null) {
                return;
            }
            if (msg.what == 0) {
                mView.dismisLoading();
            } else if (msg.what == 1) {
                // 清除Alias
                MyApplication.clearAlias();
                // The alias is cleared before the logout state is set, and the view navigates
                // last.
                MyApplication.setLoginOut();
                mView.showToast(0, R.string.login_out_success);
                mView.toMainActivity();
            } else if (msg.what == 2) {// 清除缓存
                mView.showLoading(R.string.clearing);
            } else if (msg.what == 3) {// 清除缓存完成
                String cacheSize = (String) msg.obj;
                // Posting message 0 instead of calling dismisLoading directly closes the dialog on
                // a later pass through the queue, after the toast below is requested.
                handler.sendEmptyMessage(0);
                // For example, a pattern "Cleared {0}" with obj "12MB" formats to "Cleared 12MB".
                mView.showToast(R.mipmap.icon_clean_up,
                        MessageFormat.format(clearCacheFormat, cacheSize));
            } else if (msg.what == 4) {// 已是最新版本
                mView.showToast(R.mipmap.icon_up_to_date, R.string.is_newest_version);
            } else if (msg.what == 5) {
                UserEntity userEntity = (UserEntity) msg.obj;
                // Settings are persisted only when the app config exists, but the toggles are
                // updated either way.
                if (MyApplication.myConfig != null) {
                    MyApplication.myConfig.putValue("user_confirm", userEntity.getConfirm());
                    MyApplication.myConfig.putValue("user_auto_call", userEntity.getAutocall());
                }
                mView.changeConfirmToggleBtnStatus(userEntity.getConfirm());
                mView.changeAutoScnnerToggleBtnStatus(userEntity.getAutocall());
            } else if (msg.what == 6) {
                // An empty version string ends the check with no toast, even when
                // isFirstCheckVersion is false.
                if (TextUtils.isEmpty(version.getVersion())) {
                    return;
                }
                // An update is offered only when ApkUtils reports the server version as newer and
                // a download URL is present; a newer version with an empty URL is handled like
                // being up to date.
                if (ApkUtils.hasNewVersion(MyApplication.getContext(), version.getVersion())
                        && !TextUtils.isEmpty(version.getUrl())) {
                    mView.getVersionSuccessHandle(version);
                } else {
                    if (!isFirstCheckVersion) {
                        handler.sendEmptyMessage(4);
                    }
                }

            } else if (msg.what == 7) { // 账号注销成功并退出
                // 清除Alias
                MyApplication.clearAlias();
                // Same sign-out steps as message 1, with the unregister-success toast instead.
                MyApplication.setLoginOut();
                mView.showToast(0, R.string.unregister_success);
                mView.toMainActivity();
            }
        }

        ;

    };
}
