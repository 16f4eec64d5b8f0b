/*
 * Runs the personal settings screen, showing the app version, cache size, language and two
 * switches, and routing each tappable row through onClick to another screen, a presenter call or a
 * dialog. It shares state with SettingActivityPresenter by writing fields directly on mPresenter
 * (clearCacheFormat, curVersion, isFirstCheckVersion) and by reading the presenter's handler and
 * version. initView sets up the text and starts a version check, onResume registers a local
 * receiver once and refreshes version, cache and switch states on every return, and onDestroy
 * unregisters the receiver. Upgrading runs from getVersionSuccessHandle's dialog through a storage
 * permission request to accessPermissionResult, which starts the download.
 */
package com.miroren.charge.app.activity.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.common.ShareDialogActivity;
import com.miroren.charge.app.activity.login.LoginActivity;
import com.miroren.charge.app.activity.login.RegiestActivity;
import com.miroren.charge.app.activity.view.personal.SettingActivityView;
import com.miroren.charge.app.mvp.http.entities.Version;
import com.miroren.charge.app.mvp.presenter.personal.SettingActivityPresenter;
import com.miroren.charge.app.thirdPart.eventTrack.Manager;
import com.miroren.charge.app.utils.ApkUtils;
import com.miroren.charge.app.utils.ImageCatchUtil;
import com.miroren.charge.app.utils.LocalBroadcastUtils;
import com.miroren.charge.app.weight.MyDialog;
import com.miroren.charge.app.weight.UnregisterDialog;

import org.json.JSONObject;

public class SettingActivity extends BaseActivity<SettingActivityPresenter, SettingActivityView> implements SettingActivityView {

    @Bind(R.id.middle_text_tv)
    TextView middleTextTv;
    @Bind(R.id.topView)
    RelativeLayout topView;
    @Bind(R.id.common_use_address_layout)
    RelativeLayout commonUseAddressLayout;
    @Bind(R.id.setting_password_layout)
    RelativeLayout settingPasswordLayout;
    @Bind(R.id.about_layout)
    RelativeLayout aboutLayout;
    @Bind(R.id.cur_version_tv)
    TextView curVersionTv;
    @Bind(R.id.cur_version_layout)
    RelativeLayout curVersionLayout;
    @Bind(R.id.cache_tv)
    TextView cacheTv;
    @Bind(R.id.clear_cache_layout)
    RelativeLayout clearCacheLayout;
    @Bind(R.id.login_out_btn)
    Button loginOutBtn;
    @Bind(R.id.not_confirm_toggle_btn)
    ImageView notConfirmToggleBtn;
    @Bind(R.id.auto_scnner_toggle_btn)
    ImageView autoScnnerToggleBtn;
    @Bind(R.id.priority_use_integral_btn)
    ImageView priorityUseIntegralBtn;
    @Bind(R.id.have_new_version_tv)
    TextView haveNewVersionTv;
    @Bind(R.id.language_tv)
    TextView languageTv;

    /**
     * Null until the first onResume and again after onDestroy. Its non-null value also serves as
     * the flag that keeps the receiver registered only once per instance.
     */
    private MyReceiver myReceiver;

    @Override
    protected SettingActivityPresenter initPresenter() {
        // The tracking event is sent when the presenter is created, not on each resume.
        Manager.tracker().onEvent("UserGoSetClick");
        return new SettingActivityPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        // The localized had_clear_cache string is handed to the presenter here, before any
        // clear-cache tap can post messages to its handler.
        mPresenter.clearCacheFormat = getResources().getString(R.string.had_clear_cache);
        middleTextTv.setText(R.string.personal_setting);
        mPresenter.checkVersion();//检查更新
        // The new-version label starts hidden; in this class only getVersionSuccessHandle makes it
        // visible.
        haveNewVersionTv.setVisibility(View.GONE);
        setLanguage();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        hideKeyBoard();
        // onResume runs on every return to the screen, so the null check stops a second
        // registration of the receiver.
        if (myReceiver == null) {
            myReceiver = new MyReceiver();
            IntentFilter filter = new IntentFilter();
            // This action must match the string checked in MyReceiver.onReceive, or the broadcast
            // will never finish the screen.
            filter.addAction("com.miroren.charge.app.UPDATE_PASSWORD_SUCCESS");
            LocalBroadcastUtils.register(this, myReceiver, filter);
        }

        //显示当前版本
        mPresenter.curVersion = MyApplication.getCurVersion();
        // curVersion is refreshed on each resume and is what the about row passes on to
        // AboutActivity. With no version known, the label keeps whatever text the layout gave it.
        if (!TextUtils.isEmpty(mPresenter.curVersion)) {
            curVersionTv.setText("V " + mPresenter.curVersion);
        }
        //设置缓存大小
        if (cacheTv != null) {
            cacheTv.setText(ImageCatchUtil.getInstance().getCacheSize());
        }
        // Stored values are cast to int and default to 0, meaning off. Only 0 or 1 change a
        // switch, so a stored 2, for example, leaves it as it was.
        if (MyApplication.myConfig != null) {
            changeConfirmToggleBtnStatus((int) MyApplication.myConfig.getVlaue("user_confirm", 0));
            changeAutoScnnerToggleBtnStatus((int) MyApplication.myConfig.getVlaue("user_auto_call", 0));
        }

        // The top bar background is reset to fully opaque (alpha 255 of 255) on every resume.
        topView.getBackground().setAlpha(255);
    }

    /**
     * Picks the label from MyApplication.curLanguage: "en" shows the English name, while "zh",
     * null or any other value shows the Chinese one. The literal-first equals calls accept null.
     * This runs only from initView, not from onResume.
     */
    private void setLanguage() {
        int sid;
        if ("zh".equals(MyApplication.curLanguage)) {
            sid = R.string.language_zh;
        } else if ("en".equals(MyApplication.curLanguage)) {
            sid = R.string.language_en;
        } else {
            sid = R.string.language_zh;
        }
        languageTv.setText(sid);
    }

    @Override
    protected void onDestroy() {
        // The receiver is dropped in onDestroy rather than onPause, so a password-update broadcast
        // sent while this screen is paused behind another one still finishes it.
        super.onDestroy();
        if (myReceiver != null) {
            LocalBroadcastUtils.unregister(this, myReceiver);
            myReceiver = null;
        }
    }

    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent or an empty action is ignored; only the password-update action closes
            // the screen.
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if ("com.miroren.charge.app.UPDATE_PASSWORD_SUCCESS".equals(action)) {
                finish();
            }
        }
    }

    @OnClick({R.id.back_btn, R.id.common_use_address_layout, R.id.setting_password_layout,
            R.id.about_layout, R.id.cur_version_layout, R.id.clear_cache_layout, R.id.invite_friend_layout,
            R.id.login_out_btn, R.id.not_confirm_toggle_btn, R.id.auto_scnner_toggle_btn,
            R.id.priority_use_integral_btn, R.id.language_layout, R.id.tv_unregister})
    public void onClick(View v) {
        // Each id in the OnClick list above has a case here; any other id falls to default and
        // does nothing.
        switch (v.getId()) {
            case R.id.back_btn:
                back();
                break;
            case R.id.common_use_address_layout:
                openActivity(CommonUseAddressActivity.class);
                break;
            case R.id.setting_password_layout:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("type", 3);//设置密码
                openActivity(RegiestActivity.class, bundle2);
                break;
            case R.id.about_layout:
                Bundle bundle = new Bundle();
                bundle.putString("version", mPresenter.curVersion);
                openActivity(AboutActivity.class, bundle);
                break;
            case R.id.cur_version_layout:
                // While a download service is already working, the tap only shows a toast. The
                // return here ends onClick just as break would.
                if (MyApplication.DownNewApkServiceIsWork()) {
                    showToast(R.mipmap.icon_mistaken3, R.string.update_apk_running);
                    return;
                }
                // isFirstCheckVersion is cleared before this tapped check, whereas initView starts
                // its check without touching it.
                mPresenter.isFirstCheckVersion = false;
                mPresenter.checkVersion();
                break;
            case R.id.clear_cache_layout:
                // Message 2 is queued at once. Message 3 follows 1500 ms later, carrying the size
                // text read from cacheTv at tap time, which is the size shown before this tap.
                mPresenter.handler.sendEmptyMessage(2);
                Message msg = mPresenter.handler.obtainMessage();
                msg.what = 3;
                msg.obj = cacheTv.getText().toString().trim();
                mPresenter.handler.sendMessageDelayed(msg, 1500);
                break;
            case R.id.login_out_btn:
                showConfirmLogoutDialog();
                break;
            case R.id.not_confirm_toggle_btn:
                // The switch is flipped first and its new state is then sent; for example, turning
                // a selected switch off sends {"confirm":0}.
                if (notConfirmToggleBtn.isSelected()) {
                    notConfirmToggleBtn.setSelected(false);
                    mPresenter.updateUserInfo(getRequestData("confirm", 0));
                } else {
                    notConfirmToggleBtn.setSelected(true);
                    mPresenter.updateUserInfo(getRequestData("confirm", 1));
                }
                break;
            case R.id.auto_scnner_toggle_btn:
                // This follows the same pattern under the autocall key: turning the switch on
                // sends {"autocall":1}.
                if (autoScnnerToggleBtn.isSelected()) {
                    autoScnnerToggleBtn.setSelected(false);
                    mPresenter.updateUserInfo(getRequestData("autocall", 0));
                } else {
                    autoScnnerToggleBtn.setSelected(true);
                    mPresenter.updateUserInfo(getRequestData("autocall", 1));
                }
                break;
            case R.id.priority_use_integral_btn:
                if (priorityUseIntegralBtn.isSelected()) {
                    priorityUseIntegralBtn.setSelected(false);
                } else {
                    priorityUseIntegralBtn.setSelected(true);
                }
                break;
            case R.id.invite_friend_layout:
                toInviteFriendActivity();
                break;
            case R.id.language_layout:
                openActivity(ChoiceLanguageActivity.class);
                break;
            case R.id.tv_unregister:
                showConfirmUnregisterDialog();
                showUnregisterFailedDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 退出登录成功跳转到登陆界面
     */
    @Override
    public void toLoginActivity() {
        // The logout broadcast goes out before LoginActivity opens, and finish removes this screen
        // so back does not return to it.
        sendLogoutSuccessBroadcast();
        openActivity(LoginActivity.class);
        finish();
    }

    @Override
    public void toMainActivity() {
        // Unlike toLoginActivity, this path leaves the screen through back() instead of opening
        // the login screen.
        sendLogoutSuccessBroadcast();
        back();
    }

    /**
     * 退出登陆成功，发出广播
     */
    @Override
    public void sendLogoutSuccessBroadcast() {
        // The action string is the only link to listeners; any receiver must register for exactly
        // this text.
        Intent intent = new Intent();
        intent.setAction("com.miroren.charge.app.LOGOUT_SUCCESS_ACTION");
        LocalBroadcastUtils.send(this, intent);
    }


    @Override
    public void toSetPasswordActivity() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 3);
        openActivity(RegiestActivity.class, bundle);
    }

    /**
     * 退出登陆对话框
     */
    @Override
    public void showConfirmLogoutDialog() {
        MyDialog.Builder builder = new MyDialog.Builder(mContext, this.viewGroup);
        builder.setTitle(R.string.login_out);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The dialog is dismissed before doLogout starts, so it is not left open during
                // logout; the cancel button only dismisses.
                mPresenter.doLogout();
            }
        });
        builder.create().show();
    }


    /**
     * 注销账号
     */
    @Override
    public void showConfirmUnregisterDialog() {
        // The agree callback receives a checked flag. When unchecked it shows a reminder toast and
        // keeps the dialog open; when checked it calls mPresenter.unregister and then dismisses.
        // The disagree button only dismisses.
        new UnregisterDialog.Builder(this, R.layout.dialog_unregister)
                .setTitleId(R.id.tv_tittle)//标题ID
                .setTitle("注销说明")//标题
                .setContentId(R.id.tv_content)//内容控件ID
                .setContent(R.string.unregister_tips)//内容
                .setBtnId2(R.id.btn_agree)//确定控件ID
                .setBtn2(R.string.unregister_agree, (dialog, i, checked) -> {
                    if (!checked)
                        showToast(R.mipmap.icon_mistaken, R.string.unregister_agree_remind);
                    else {
                        mPresenter.unregister();
                        dialog.dismiss();
                    }
                    return null;
                })//确定事件处理
                .setBtnId(R.id.btn_disagree)//取消控件ID
                .setBtn(R.string.unregister_cancel, (dialog, which) -> dialog.dismiss())//取消事件处理
                .setOutsideId(R.id.dialog_outside)//空白处
                .create()
                .show();
    }

    /**
     * 注销账号失败弹窗
     */
    @Override
    public void showUnregisterFailedDialog() {

    }



    /**
     * 设置确认开关状态
     */
    @Override
    public void changeConfirmToggleBtnStatus(int confirm) {
        // Values other than 0 and 1 are ignored, leaving the switch in its current state.
        if (confirm == 0) {//关闭
            notConfirmToggleBtn.setSelected(false);
        } else if (confirm == 1) {//开启
            notConfirmToggleBtn.setSelected(true);
        }
    }

    /**
     * 设置自动扫描
     */
    @Override
    public void changeAutoScnnerToggleBtnStatus(int status) {
        if (status == 0) {//关闭
            autoScnnerToggleBtn.setSelected(false);
        } else if (status == 1) {//开启
            autoScnnerToggleBtn.setSelected(true);
        }
    }

    @Override
    public String getRequestData(String safeKey, int isOpenSafe) {
        // Builds a one-key JSON object; for example, ("autocall", 1) gives {"autocall":1}. If put
        // throws, the trace is printed and the empty object {} is returned.
        JSONObject json = new JSONObject();
        try {
            json.put(safeKey, isOpenSafe);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * 显示是否升级弹出框
     */
    @Override
    public void getVersionSuccessHandle(Version version) {
        // The label is made visible as soon as a version arrives, whatever the user then picks in
        // the dialog.
        haveNewVersionTv.setVisibility(View.VISIBLE);
        MyDialog.Builder builder = new MyDialog.Builder(mContext, viewGroup);
        builder.setTitle(R.string.update_apk_dialog_title);
        // The explanation is wrapped in HTML and parsed, but toString keeps only the text, so the
        // dialog gets plain text with any entities in the explanation decoded.
        String explanation = "<html><p color='#777777'>" + version.getExplanation() + "</p></html>";
        builder.setMessage(Html.fromHtml(explanation).toString());
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Storage permission is requested only when ApkUtils reports an SD card; otherwise
                // a toast is shown and nothing downloads.
                if (ApkUtils.hasSDCard()) {
                    accessStoragePerimission();
                } else {
                    showToast(R.mipmap.icon_mistaken, R.string.no_sdcard);
                }
            }
        });
        builder.create().show();
    }

    @Override
    protected void accessPermissionResult(int requestCode) {
        super.accessPermissionResult(requestCode);
        // Only request code 8 together with a Version held by the presenter starts the download,
        // which uses that version's url and name.
        if (requestCode == 8 && mPresenter.version != null) {
            //有sd卡读写的权限
            //下载更新APK
            MyApplication.getInstance().updateApk(mPresenter.version.getUrl(), mPresenter.version.getName());
        }
    }

    @Override
    protected void accessPermissionFailResult(int requestCode) {
        super.accessPermissionFailResult(requestCode);
        // A refusal for the same request code shows the permission dialog with the setting and
        // write-storage hint texts.
        if (requestCode == 8) {
            showOpenPermissionDialog(R.string.permission_setting_hint, R.string.permission_write_storage_hint);
        }
    }

    @Override
    public void toInviteFriendActivity() {
        Intent intent = new Intent(mContext, ShareDialogActivity.class);
        // NEW_TASK with CLEAR_TOP starts the share screen, and overridePendingTransition, called
        // right after startActivity, replaces the default animation with the alpha in/out pair.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }
}
