/*
 * Base for the app's screens: onCreate creates the presenter, sets the layout, binds views and
 * builds a loading dialog, then calls the subclass hooks initView, initData and initListener in
 * that order. Lifecycle callbacks keep mIsPause in step with visibility, report resume and pause
 * to the event tracker, hold an optional Bluetooth receiver only between resume and pause, and
 * send a wake request when the app comes back from background while logged in. Because it
 * implements BaseView, presenters drive toasts, loading, keyboard and permission dialogs through
 * it. Permission results pass through PermissionUtils into mPermissionGrant and then to two
 * overridable hooks. Navigation helpers wrap startActivity with slide transitions.
 */
package com.miroren.charge.app.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.mvp.http.invokeitems.common.AppWakeInvokeItem;
import com.miroren.charge.app.mvp.presenter.BasePresenter;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;
import com.miroren.charge.app.receiver.BluetoothReceiver;
import com.miroren.charge.app.thirdPart.eventTrack.Manager;
import com.miroren.charge.app.utils.DensityUtil;
import com.miroren.charge.app.utils.HomeListener;
import com.miroren.charge.app.utils.L;
import com.miroren.charge.app.utils.LocalBroadcastUtils;
import com.miroren.charge.app.utils.NetworkUtil;
import com.miroren.charge.app.utils.PermissionUtils;
import com.miroren.charge.app.weight.LoadingDialog;
import com.miroren.charge.app.weight.MyDialog;
import com.miroren.charge.app.weight.toast.ToastUtil;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Response;

/**
 * Subclasses supply the layout id, the presenter and the init hooks. The activity implements
 * BaseView itself, so it can act as the presenter's view.
 */
public abstract class BaseActivity<P extends BasePresenter, V extends BaseView> extends
        AppCompatActivity implements BaseView {
    /**
     * Cached from isRegisterBT() once at the end of onCreate. onResume and onPause read only this
     * copy, so an override must give its answer by that point.
     */
    private boolean isRegisterBT;
    private BluetoothReceiver mBluetoothReceiver;
    protected Context mContext;
    protected LayoutInflater inflater;
    protected ViewGroup viewGroup;
    /**
     * The toast widgets are inflated by initToastView during onCreate and set to null again in
     * destoryCommonProperty.
     */
    private TextView toastTv;
    private ImageView toastIv;
    private View toastView;
    /**
     * Created in onCreate and set to null on destroy. Every loading method returns early when it
     * is null, so calls made after destroy do nothing.
     */
    private LoadingDialog loadingDialog;
    //负责分页的字段
    protected int page = 0;
    protected P mPresenter;
    /**
     * Starts true, so showToast drops messages until onStart has run. It is set true again in
     * onPause.
     */
    protected boolean mIsPause=true;
    private HomeListener mHomeWatcher;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The presenter is created before setContentView and init(), so initView, initData and
        // initListener can already use mPresenter.
        mPresenter = initPresenter();
        // A layout id of 0 skips setContentView. ButterKnife still binds afterwards, so it can
        // only find views once a layout has been set.
        if (setLayoutId() != 0) {
            setContentView(setLayoutId());
        }

        MyApplication.addActivity(this);
        ButterKnife.bind(this);

        // inflater and viewGroup must be ready before init(), because initToastView inflates with
        // them and the dialog builders take viewGroup.
        inflater = LayoutInflater.from(mContext);
        viewGroup = (ViewGroup) this.getWindow().getDecorView();
        loadingDialog = new LoadingDialog(mContext);

        init();

        //注册 home 键监听
        registerHomeListener();

        // Read after init(), so state that a subclass sets in initView or initData can decide
        // whether Bluetooth broadcasts are received.
        isRegisterBT=isRegisterBT();
    }

    /**
     * A home press sets MyApplication.isActive to false, and the next onResume then treats the
     * return as a wake from background. onDestroy stops the watcher.
     */
    private void registerHomeListener() {
        mHomeWatcher = new HomeListener(this);
        mHomeWatcher.setOnHomePressedListener(new HomeListener.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                MyApplication.isActive = false;
            }

            @Override
            public void onHomeLongPressed() {

            }
        });
        mHomeWatcher.startWatch();
    }

    private static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 if the system has no dimension with this name, and
        // getDimensionPixelSize then throws Resources.NotFoundException.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }


    /**
     * 初始化toast、View、数据和事件
     */

    private void init() {
        // The toast view is built first. The three hooks run afterwards in a fixed order: views,
        // then data, then listeners.
        initToastView();
        initView();
        initData();
        initListener();
    }


    @Override
    protected void onStart() {
        super.onStart();
        mIsPause = false;
        L.e("BaseActivity#onStart","onStart:");

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mIsPause = false;
        L.e("BaseActivity#onRestart","onRestart:");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume here is paired with Manager.tracker().onPause in onPause.
        Manager.tracker().onResume(this);
        //取最新的语言
        MyApplication.getInstance().setLanguage();
        // The wake request goes out only on the first resume after isActive was cleared, and only
        // when the stored "is_login_out" value is false. The lookup default is true, so an absent
        // value counts as logged out. Example: a logged-in user presses home and returns, and one
        // request is sent; isActive is then true, so later resumes send nothing.
        if (!MyApplication.isActive) {
            MyApplication.isActive = true;
            boolean is_login_out = (Boolean) MyApplication.getVlaue("is_login_out", true);
            if (!is_login_out) {
                appWake();
            }
        }
        // Recreates the presenter if it is null by now. onRestoreInstanceState applies the same
        // guard.
        if (mPresenter == null) {
            mPresenter = initPresenter();
        }
        //注册蓝牙广播接收器
        if(isRegisterBT) {
            // A new receiver is made and registered on every resume, and onPause unregisters it,
            // so each resume/pause cycle uses its own instance.
            mBluetoothReceiver=new BluetoothReceiver();
            mBluetoothReceiver.registerMe(this);
        }
        mIsPause = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Manager.tracker().onPause(this);
        //取消注册蓝牙广播接收器
        if(isRegisterBT) {
            if(mBluetoothReceiver!=null)
            mBluetoothReceiver.unregisterMe(this);
        }

        // From here until the next start or resume, showToast calls are ignored. Code that must
        // report while paused uses showToastNoPause.
        mIsPause = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // After super.onBackPressed, back() also closes the loading dialog and applies the
        // backward slide animation.
        super.onBackPressed();
        hideKeyBoard();
        back();
    }

    /**
     * app是否处于前台唤醒状态
     *
     * @return
     */
    public boolean isAppOnForeground() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        /**
         * 获取Android设备中所有正在运行的进程
         */
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (mPresenter == null) {
            mPresenter = initPresenter();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Clearing the presenter's view and model means any later presenter callbacks no
            // longer reach this destroyed activity.
            mPresenter.mView = null;
            mPresenter.mModel = null;
        }
        // mHomeWatcher is always set in onCreate, so it is not null here.
        mHomeWatcher.stopWatch();
        destoryCommonProperty();
        ButterKnife.unbind(this);
        MyApplication.removeActivity(this);
    }

    /**
     * 拨打客服电话的方法
     */
    protected void callCustomerServicePhone() {
        // ACTION_CALL dials at once and needs the CALL_PHONE permission, which
        // accessCallPhonePerimission can request beforehand. Going through openActivity adds the
        // forward slide animation.
        Intent call = new Intent();
        call.setAction(Intent.ACTION_CALL);
        call.addCategory(Intent.CATEGORY_DEFAULT);
        String phone = "4001234567";
        call.setData(Uri.parse("tel:" + phone));
        openActivity(call);
    }

    /**
     * Same as callCustomerServicePhone, but with the number the caller passes. The number is put
     * into the tel: URI without any check.
     */
    protected void callPhone(String phone) {
        Intent call = new Intent();
        call.setAction(Intent.ACTION_CALL);
        call.addCategory(Intent.CATEGORY_DEFAULT);
        call.setData(Uri.parse("tel:" + phone));
        openActivity(call);
    }

    /**
     * 检查是否已授予权限
     *
     * @param permission
     * @return
     */
    @Override
    public boolean checkPermission(String permission) {
        return PermissionUtils.checkPermission(this, permission);
    }


    /**
     * 销毁公共属性
     */
    private void destoryCommonProperty() {
        closeLoading();
        inflater = null;
        viewGroup = null;
        loadingDialog = null;

        toastView = null;
        toastTv = null;
        toastIv = null;
    }

    private void initToastView() {
        // Inflated against the decor view so layout params are resolved, but not attached; it
        // serves only as a template for the toast views.
        toastView = inflater.inflate(R.layout.my_toast_dialog, viewGroup, false);
        toastTv = (TextView) toastView.findViewById(R.id.msg_tv);
        toastIv = (ImageView) toastView.findViewById(R.id.left_iv);
        if (toastTv != null) {
            // The cast requires msg_tv to sit inside a LinearLayout. Width is the screen width
            // minus 100 px and height is 8% of the screen height. On a 1080x1920 screen that gives
            // a width of 980 and a height of (int) 153.6 = 153.
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) toastTv.getLayoutParams();
            int mScreenWidth = DensityUtil.getScreenWidth(this);
            param.width = mScreenWidth - 100;
            int mScreenHeight = DensityUtil.getScreenHeight(this);
            param.height = (int) (mScreenHeight * 0.08);
            toastTv.setLayoutParams(param);
        }
    }


    /**
     * 权限申请返回结果,成功回调此方法
     */
    protected void accessPermissionResult(int requestCode) {
    }

    /**
     * 权限申请返回结果,失败回调此方法
     */

    protected void accessPermissionFailResult(int requestCode) {
    }


    /**
     * 弹出授权dialog
     *
     * @param messageId
     * @param requestCode
     */
    protected void showSetPermissionDialog(int messageId, final int requestCode) {
        // Opens this app's system details page through startActivityForResult with the caller's
        // requestCode, so the return shows up in onActivityResult under that code.
        MyDialog.Builder builder = new MyDialog.Builder(mContext, viewGroup);
        builder.setTitle(R.string.permission_setting_hint);
        builder.setMessage(messageId);
        builder.setPositiveButton(R.string.go_setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                BaseActivity.this.startActivityForResult(intent, requestCode);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    /**
     * 用来获取用来返回参数
     *
     * @return
     */
    @Override
    public String getRequestData() {
        // Null by default; subclasses that have data to return override this.
        return null;
    }

    /**
     * 验证Activity是否结束
     */
    @Override
    public boolean activityIsFinish() {
        return isFinishing();
    }

    /**
     * 用来点击返回按钮
     */
    @Override
    public void back() {
        // Closes the loading dialog and hides the keyboard before finishing. The back slide is set
        // right after finish() so that it applies to this exit.
        closeLoading();
        hideKeyBoard();
        finish();
        //加载切屏动画
        setActivityBackAnimation();
    }

    /**
     * 用来显示提示 图片形式
     *
     * @param msgRes 资源文件Id
     * @param errStr 具体提示
     */
    @Override
    public void showToast(int msgRes, String errStr) {
        // Guards run in order: paused, finishing, then empty text, and each logs why it stopped. A
        // null or empty errStr shows nothing.
        if (BaseActivity.this == null) {
            L.e("BaseActivity#showToast","this == null");
            return;
        }
        if (mIsPause) {
            L.e("BaseActivity#showToast","mIsPause,"+mIsPause);
            return;
        }
        if (BaseActivity.this.isFinishing()) {
            L.e("BaseActivity#showToast","isFinishing,"+isFinishing());
            return;
        }
        if (TextUtils.isEmpty(errStr)) {
            L.e("BaseActivity#showToast","isEmpty,"+TextUtils.isEmpty(errStr));
            return;
        }
        // A positive msgRes shows the icon and shortens the text width by 100 px. Otherwise the
        // icon is hidden and the text takes the full screen width.
        if (msgRes > 0) {
            setToastTvWidth(100);
            toastIv.setVisibility(View.VISIBLE);
            toastIv.setImageResource(msgRes);
        } else {
            setToastTvWidth(0);
            toastIv.setVisibility(View.GONE);
        }
        // When offline, the inline text view shows no_network. ToastUtil is still given the
        // original errStr and icon id.
        if (NetworkUtil.isNetworkConnected(BaseActivity.this))
            toastTv.setText(errStr);
        else
            toastTv.setText(R.string.no_network);
        ToastUtil.showShortCheckTop(this, msgRes, errStr);
        L.e("BaseActivity#showToast","showToast:" + errStr);
    }

    /**
     * 按屏幕宽度减去给定值设置提示文字的宽度
     *
     * @param width
     */
    private void setToastTvWidth(int width) {
        if (toastTv != null) {
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) toastTv.getLayoutParams();
            int mScreenWidth = DensityUtil.getScreenWidth(this);
            param.width = mScreenWidth - width;
            toastTv.setLayoutParams(param);
        }
    }

    /**
     * 用来显示提示 图片形式
     *
     * @param msgRes 资源文件Id
     * @param errRes 具体提示
     */
    @Override
    public void showToast(int msgRes, int errRes) {
        // Works like the String overload, but a resource id of 0 is the "nothing to show" case,
        // and the guards log nothing. The string is looked up again for ToastUtil.
        if (BaseActivity.this == null)
            return;
        if (mIsPause)
            return;
        if (isFinishing())
            return;
        if (errRes == 0)
            return;
        if (msgRes > 0) {
            setToastTvWidth(100);
            toastIv.setVisibility(View.VISIBLE);
            toastIv.setImageResource(msgRes);
        } else {
            setToastTvWidth(0);
            toastIv.setVisibility(View.GONE);
        }
        if (NetworkUtil.isNetworkConnected(BaseActivity.this))
            toastTv.setText(getResources().getString(errRes));
        else
            toastTv.setText(R.string.no_network);
        ToastUtil.showShortCheckTop(this, msgRes, getResources().getString(errRes));
    }

    /**
     * 与 showToast(int msgRes, int errRes) 功能相同，但在页面暂停时也会显示。
     *
     * @param msgRes 资源文件Id
     * @param errRes 具体提示
     */
    public void showToastNoPause(int msgRes, int errRes) {
        // Skips the mIsPause check, so a message can still appear while the activity is paused,
        // for example from a callback that finishes after onPause.
        if (BaseActivity.this == null)
            return;
        if (isFinishing())
            return;
        if (errRes == 0)
            return;
        if (msgRes > 0) {
            setToastTvWidth(100);
            toastIv.setVisibility(View.VISIBLE);
            toastIv.setImageResource(msgRes);
        } else {
            setToastTvWidth(0);
            toastIv.setVisibility(View.GONE);
        }
        if (NetworkUtil.isNetworkConnected(BaseActivity.this))
            toastTv.setText(getResources().getString(errRes));
        else
            toastTv.setText(R.string.no_network);
        ToastUtil.showShortCheckTop(this, msgRes, getResources().getString(errRes));
    }

    /**
     * 与 showToast(int msgRes, String errStr) 功能相同，但在页面暂停时也会显示。
     *
     * @param msgRes 资源文件Id
     * @param errStr 具体提示
     */
    @SuppressLint("LongLogTag")
    public void showToastNoPause(int msgRes, String errStr) {
        // String version of the toast that ignores mIsPause. It keeps the finishing and empty-text
        // guards and their log lines.
        if (BaseActivity.this == null) {
            L.e("BaseActivity#showToastNoPause","this == null");
            return;
        }
        if (isFinishing()) {
            L.e("BaseActivity#showToastNoPause","isFinishing,"+isFinishing());
            return;
        }
        if (TextUtils.isEmpty(errStr)) {
            L.e("BaseActivity#showToastNoPause","isEmpty,"+TextUtils.isEmpty(errStr));
            return;
        }
        if (msgRes > 0) {
            setToastTvWidth(100);
            toastIv.setVisibility(View.VISIBLE);
            toastIv.setImageResource(msgRes);
        } else {
            setToastTvWidth(0);
            toastIv.setVisibility(View.GONE);
        }
        if (NetworkUtil.isNetworkConnected(BaseActivity.this))
            toastTv.setText(errStr);
        else
            toastTv.setText(R.string.no_network);
        ToastUtil.showShortCheckTop(this, msgRes, errStr);
        L.e("BaseActivity#showToastNoPause","showToast:" + errStr);
    }

    /**
     * 用来加载布局，返回布局id；为0时不设置布局
     */
    protected abstract int setLayoutId();

    /**
     * 加入activity切屏动画
     */
    protected void setStartActivityAnimation() {
        // overridePendingTransition only takes effect when called right after startActivity or
        // finish, which is why the open helpers and back() call it at once.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    protected void setActivityBackAnimation() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * 用来初始化view
     */
    protected abstract void initView();

    /**
     * 用来初始化数据
     */
    protected void initData() {
    }

    /**
     * 用来初始化事件
     */
    protected abstract void initListener();

    /**
     * 用来初始化presenter
     *
     * @return
     */
    protected abstract P initPresenter();

    /**
     * Returns the activity itself, the same object held in mContext.
     */
    protected Context getContext() {
        return this;
    }

    /**
     * @param alpha
     */
    protected void setTopViewBgAlpha(int alpha) {
    }

    /**
     * 百度地图导航
     *
     * @param startLat  起始位置纬度
     * @param startLng  起始位置经度
     * @param endLat    终点位置纬度
     * @param endLng    终点位置经度
     * @param startName 起点描述文字
     * @param endName   终点描述文字
     */
    protected void startBaiduNavi(double startLat, double startLng,
                                  double endLat, double endLng,
                                  String startName, String endName) {
        // Passes the two points and their labels to the Baidu map SDK, which starts navigation
        // from this activity.
        LatLng startPt = new LatLng(startLat, startLng);// 起点坐标
        LatLng endPt = new LatLng(endLat, endLng);// 终点坐标

        NaviParaOption para = new NaviParaOption().startPoint(startPt).endPoint(
                endPt).startName(startName).endName(endName);

        BaiduMapNavigation.openBaiduMapNavi(para, this);
    }

    /**
     * 延时弹出软键盘
     *
     * @param delayTime 弹出时间
     */
    @Override
    public void openKeyBoard(int delayTime) {
        // The TimerTask runs on the Timer's own thread after delayTime ms, and cancel() then ends
        // that thread. toggleSoftInput switches the current state, so a keyboard that is already
        // open gets closed.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                timer.cancel();
            }
        }, delayTime);
    }

    /**
     * 隐藏键盘
     */
    @Override
    public void hideKeyBoard() {

        // The keyboard can only be hidden through a focused view's window token. When nothing has
        // focus, the call does nothing.
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) BaseActivity.this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            View currentFocus = BaseActivity.this.getCurrentFocus();
            if (currentFocus != null) {
                imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
    }

    /**
     * 发送广播
     *
     * @param action 消息动作
     */
    protected void sendBroadCast(String action) {
        // The Intent carries only the action. It goes through LocalBroadcastUtils and is not sent
        // as a system-wide broadcast.
        Intent intent = new Intent();
        intent.setAction(action);
        LocalBroadcastUtils.send(this, intent);
    }


    /**
     * 打开Activity
     *
     * @param classz 目标Activity
     */
    protected void openActivity(Class<?> classz) {
        // Every openActivity overload ends in openActivity(Intent), and the for-result variants
        // end in openActivityForResult(Intent, int), so each one gets the forward slide.
        openActivity(classz, null);
    }

    protected void openActivity(Context context, Class<?> classz) {
        // Builds the component from the Context passed in rather than from this activity.
        Intent intent = new Intent(context, classz);
        openActivity(intent);
    }

    protected void openActivityForResult(Class<?> classz, int requestCode, Bundle bundle) {
        // Extras are added only for a non-null bundle. The caller's requestCode is returned to
        // onActivityResult.
        Intent intent = new Intent(this, classz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        openActivityForResult(intent, requestCode);
    }

    protected void openActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        setStartActivityAnimation();
    }

    /**
     * 打开Activity
     *
     * @param classz 目标Activity
     * @param bundle Activity间传递的数据
     */
    protected void openActivity(Class<?> classz, Bundle bundle) {
        Intent intent = new Intent(this, classz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        openActivity(intent);
    }

    protected void openActivity(Intent intent) {
        startActivity(intent);
        setStartActivityAnimation();
    }

    /**
     * 打开Activity
     *
     * @param activityAction 目标Activity行为描述
     */
    protected void openActivity(String activityAction) {
        openActivity(activityAction, null);
    }

    /**
     * 打开Activity
     *
     * @param activityAction 目标Activity行为描述
     * @param bundle         Activity间传递的数据
     */
    protected void openActivity(String activityAction, Bundle bundle) {
        // An implicit intent resolved by action. startActivity throws ActivityNotFoundException if
        // no activity handles it.
        Intent intent = new Intent(activityAction);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        openActivity(intent);
    }

    /**
     * 用来展示Loadding
     */
    @Override
    public void showLoading() {
        // show, show(String) and show(int) all skip when the dialog has already been released by
        // onDestroy.
        if (loadingDialog == null)
            return;
        loadingDialog.show();
    }

    /**
     * 用来展示Loadding
     *
     * @param msg
     */
    @Override
    public void showLoading(String msg) {
        if (loadingDialog == null)
            return;
        loadingDialog.show(msg);
    }

    /**
     * 用来展示Loadding
     *
     * @param errRes
     */
    @Override
    public void showLoading(int errRes) {
        if (loadingDialog == null)
            return;
        loadingDialog.show(errRes);
    }

    /**
     * 用来隐藏loadding
     */
    @Override
    public void dismisLoading() {
        if (loadingDialog == null)
            return;
        // dismis() is the normal hide. closeLoading uses close() and is the version called from
        // back() and during destroy.
        loadingDialog.dismis();
    }

    /**
     * 销毁Loadding
     */
    public void closeLoading() {
        if (loadingDialog == null)
            return;
        loadingDialog.close();
    }

    /**
     * Empty by default; a subclass may override it.
     */
    @Override
    public void accessLocaltionPerimission2() {
    }

    /**
     * 用来请求地理位置权限
     */
    @Override
    public void accessLocaltionPerimission() {
        // Each request passes a fixed code (here 5). The same code comes back through
        // mPermissionGrant, so accessPermissionResult and accessPermissionFailResult overrides
        // must switch on these numbers.
        PermissionUtils.requestPermission(this, 5, mPermissionGrant);
    }

    /**
     * 用来请求相机权限
     */
    @Override
    public void accessCameraPerimission() {
        PermissionUtils.requestPermission(this, 4, mPermissionGrant);
    }

    /**
     * 用来请求拨打电话权限
     */
    @Override
    public void accessCallPhonePerimission() {
        PermissionUtils.requestPermission(this, 3, mPermissionGrant);
    }

    @Override
    public void accessStoragePerimission() {
        // Uses code 8; the read-only storage request below uses 7.
        PermissionUtils.requestPermission(this, 8, mPermissionGrant);
    }

    @Override
    public void accessReadStoragePerimission() {
        PermissionUtils.requestPermission(this, 7, mPermissionGrant);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the system result to PermissionUtils, which decides the outcome and calls
        // mPermissionGrant with the original requestCode.
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, mPermissionGrant);
    }

    /**
     * 权限申请结果回调
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {

        // Success forwards to accessPermissionResult, whose base body is empty, so a screen reacts
        // only if it overrides it.
        @Override
        public void onPermissionGranted(int requestCode) {
            accessPermissionResult(requestCode);
        }

        // Denial forwards to accessPermissionFailResult, which is also empty unless overridden.
        @Override
        public void onPermissionUnGrant(int requestCode) {
            accessPermissionFailResult(requestCode);
        }
    };

    @Override
    public void showOpenPermissionDialog(int titleRes, int textRes) {
        MyDialog.Builder builder = new MyDialog.Builder(mContext, viewGroup);
        builder.setTitle(titleRes);
        builder.setMessage(textRes);
        builder.setPositiveButton(R.string.go_open, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is dismissed before the settings screen starts.
                // FLAG_ACTIVITY_NEW_TASK opens that screen as its own task.
                dialog.dismiss();
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                /**打开本应用的系统设置页面 */
                if (Build.VERSION.SDK_INT >= 9) {
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", BaseActivity.this.getPackageName(), null));
                } else if (Build.VERSION.SDK_INT <= 8) {
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                    intent.putExtra("com.android.settings.ApplicationPkgName", BaseActivity.this.getPackageName());
                }
                startActivity(intent);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 是否要注册蓝牙广播接收器
     * @return
     */
    protected boolean isRegisterBT() {
        // Returns false by default. Subclasses that need Bluetooth broadcasts override this to
        // return true.
        return false;
    }

    /**
     * app从后台唤醒时发起唤醒请求
     */
    private void appWake() {
        // The request is queued with HttpRequestTaskFactory. On success the handler only reads the
        // item's output, and the progress and failure callbacks are empty, so a failed wake
        // request leads to no retry and no message.
        AppWakeInvokeItem item = new AppWakeInvokeItem();
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(item), new OnHttpRequestTextListener() {

            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean flag, String text) {
                ((AppWakeInvokeItem) invokeItem).getOutput();
            }

            @Override
            public void onProgress(long current, long total, float percent, long speed) {

            }

            @Override
            public void onFail(boolean flag, @Nullable Response response, @Nullable Exception e) {

            }
        });
    }
}
