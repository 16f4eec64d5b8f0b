/*
 * Base activity for presenter-backed screens. onCreate creates the presenter before the layout and
 * binds views with ButterKnife. It then registers the activity with the application and runs the
 * subclass hooks initView, initData and initListener in that order, followed by the custom toast
 * setup. onResume and onRestoreInstanceState recreate the presenter if it is null, and onDestroy
 * clears it along with the dialog and views. The class also provides shared helpers for animated
 * activity launches, toasts, the loading dialog, the soft keyboard, local broadcasts and
 * permission requests, whose grants are forwarded to accessPerimissionResult.
 */
package com.miroren.charge.app.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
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
import com.miroren.charge.app.mvp.presenter.BasePresenter;
import com.miroren.charge.app.utils.DensityUtil;
import com.miroren.charge.app.utils.LocalBroadcastUtils;
import com.miroren.charge.app.utils.NetworkUtil;
import com.miroren.charge.app.utils.PermissionUtils;
import com.miroren.charge.app.weight.LoadingDialog;
import com.miroren.charge.app.weight.toast.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * P is the presenter type that subclasses build in initPresenter and reach through mPresenter.
 */
public abstract class BaseFragmentActivity<P extends BasePresenter, V extends BaseView> extends FragmentActivity implements BaseView {

    /**
     * Null until onCreate fills it in.
     */
    public String TAG;
    protected Context mContext;
    protected LayoutInflater inflater;
    protected ViewGroup viewGroup;
    private LoadingDialog loadingDialog;
    protected P mPresenter;
    private View toastView;
    private TextView toastTv;
    private ImageView toastIv;
    protected int page = 0;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Package name plus the class name relative to it, e.g.
        // "com.miroren.charge.app::activity.MainActivity".
        TAG = String.format("%s::%s", getPackageName(), getLocalClassName());
        // The presenter is created before any subclass hook runs, so initView, initData and
        // initListener can already use mPresenter.
        mPresenter = initPresenter();
        // The layout must be set before ButterKnife.bind, because binding looks up views in the
        // content that is set here.
        setContentView(setLayoutId());
        mContext = this;
        MyApplication.addActivity(this);
        ButterKnife.bind(this);
        inflater = LayoutInflater.from(mContext);
        // The decor view is kept as the parent for inflating the toast layout, so that the
        // layout's root params are resolved.
        viewGroup = (ViewGroup) getWindow().getDecorView();
        // The dialog has to exist before init, because the hooks may call showLoading, and
        // closeLoading in onDestroy dereferences it.
        loadingDialog = new LoadingDialog(mContext);
        init();
    }

    private void init() {
        initView();
        initData();
        initListener();
        // showToast depends on the views set up here, so it must not be called from the earlier
        // hooks.
        initToastView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mPresenter is nulled only in onDestroy, so this check restores it if a subclass cleared
        // it and otherwise does nothing.
        if (mPresenter == null) {
            mPresenter = initPresenter();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    public void onBackPressed() {
        // After the default back handling, back() closes the loading dialog, finishes the activity
        // and plays the reverse slide animation.
        super.onBackPressed();
        hideKeyBoard();
        back();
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
        // After this cleanup, showLoading, dismisLoading and closeLoading would all dereference a
        // null dialog, so they must not be called once the activity is destroyed.
        destoryCommonProperty();
        ButterKnife.unbind(this);
        MyApplication.removeActivity(this);
    }

    /**
     * 拨打客服电话
     */
    protected void callCustomerServicePhone() {
        Intent intent = new Intent();
        // ACTION_CALL dials straight away rather than opening the dialer, so it needs the
        // CALL_PHONE permission at run time; accessCallPhonePerimission can request it.
        intent.setAction(Intent.ACTION_CALL);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("tel:4001234567"));
        openActivity(intent);
    }

    /**
     * 释放非局部变量
     */
    private void destoryCommonProperty() {
        // closeLoading must run before loadingDialog is nulled below, because it calls into the
        // dialog.
        closeLoading();
        mPresenter = null;
        inflater = null;
        viewGroup = null;
        loadingDialog = null;
        toastView = null;
        toastTv = null;
        toastIv = null;
    }

    /**
     * 获取上下文对象
     *
     * @return
     */
    protected Context getContext() {
        return this;
    }

    /**
     * 初始化布局文件
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected void initData() {
    }

    /**
     * 初始化点击监听对象
     */
    protected abstract void initListener();

    /**
     * 设置布局文件
     */
    protected abstract int setLayoutId();

    /**
     * 初始化Presenter对象
     *
     * @return
     */
    protected abstract P initPresenter();


    /**
     * 初始化 Toast view
     */
    private void initToastView() {
        // The layout is inflated against the decor view but not attached (false), so the root gets
        // layout params without being added to the window.
        toastView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.my_toast_dialog, viewGroup, false);
        toastTv = (TextView) toastView.findViewById(R.id.msg_tv);
        toastIv = (ImageView) toastView.findViewById(R.id.left_iv);
        // The cast requires msg_tv to sit directly inside a LinearLayout in my_toast_dialog.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) toastTv.getLayoutParams();
        // Example on a 1080x1920 screen: width is 1080 - 100 = 980 px and height is (int)(1920 *
        // 0.08) = 153 px.
        params.width = DensityUtil.getScreenWidth(this) - 100;
        params.height = (int) (DensityUtil.getScreenHeight(this) * 0.08);
        toastTv.setLayoutParams(params);
    }


    @Override
    public boolean activityIsFinish() {
        return isFinishing();
    }

    @Override
    public void back() {
        closeLoading();
        hideKeyBoard();
        finish();
        setActivityBackAnimation();
    }

    /**
     * 显示 Toast
     *
     * @param iconId
     * @param msg 消息
     */
    @Override
    public void showToast(int iconId, String msg) {
        // A null or empty message returns without showing anything.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // An icon id of 0 or below hides the icon.
        if (iconId > 0) {
            toastIv.setVisibility(View.VISIBLE);
            toastIv.setImageResource(iconId);
        } else {
            toastIv.setVisibility(View.GONE);
        }
        // Only the local toastTv switches to the no-network text. ToastUtil always receives the
        // icon id and the original msg.
        if (NetworkUtil.isNetworkConnected(this)) {
            toastTv.setText(msg);
        } else {
            toastTv.setText(R.string.no_network);
        }
        ToastUtil.showShortCheckTop(this, iconId, msg);
    }

    /**
     * 显示 Toast
     *
     * @param iconId
     * @param msgId 消息 Id
     */
    @Override
    public void showToast(int iconId, int msgId) {
        // A resource id of 0 is treated as no message.
        if (msgId == 0) {
            return;
        }
        if (iconId > 0) {
            toastIv.setVisibility(View.VISIBLE);
            toastIv.setImageResource(iconId);
        } else {
            toastIv.setVisibility(View.GONE);
        }
        if (NetworkUtil.isNetworkConnected(this)) {
            toastTv.setText(getResources().getString(msgId));
        } else {
            toastTv.setText(R.string.no_network);
        }
        ToastUtil.showShortCheckTop(this, iconId, getResources().getString(msgId));
    }

    /**
     * 设置跳转 Activity 的动画
     */
    protected void setStartActivityAnimation() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * 设置跳转 Activity 之后返回时候的动画
     */
    protected void setActivityBackAnimation() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * 打开软键盘
     */
    @Override
    public void openKeyBoard(int mDelayMills) {
        // The Timer runs the task on its own thread after mDelayMills ms, then cancels itself so
        // the timer thread ends after that single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard, showing it when it is hidden and hiding it
                // when it is shown.
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                timer.cancel();
            }
        }, mDelayMills);
    }

    /**
     * 关闭软键盘
     */
    @Override
    public void hideKeyBoard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            // Hiding needs the window token of the focused view, so nothing happens when no view
            // has focus.
            View v = getCurrentFocus();
            if (v != null) {
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }

    /**
     * 发送本地广播
     *
     * @param action 广播的行为
     */
    protected void sendBroadCast(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        // The broadcast carries only the action and no extras.
        LocalBroadcastUtils.send(this, intent);
    }

    /**
     * 打开Activity
     *
     * @param activityClass
     */
    protected void openActivity(Class<?> activityClass) {
        openActivity(activityClass, null);
    }

    /**
     * 打开activity
     *
     * @param context
     * @param activityClass
     */
    protected void openActivity(Context context, Class<?> activityClass) {
        openActivity(new Intent(context, activityClass));
    }

    /**
     * 打开 Activity 获取结果
     *
     * @param activityClass
     * @param bundle
     */
    protected void openActivityForResult(Class<?> activityClass, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, activityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // A null bundle starts the activity without extras.
        openActivityForResult(intent, requestCode);
    }

    /**
     * 打开 Activity 获取结果
     *
     * @param intent
     */
    protected void openActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        // overridePendingTransition has to follow startActivity directly to apply to this launch,
        // and the same holds in openActivity(Intent).
        setStartActivityAnimation();
    }


    /**
     * 打开Activity
     *
     * @param activityClass
     * @param bundle
     */
    protected void openActivity(Class<?> activityClass, Bundle bundle) {
        Intent intent = new Intent(this, activityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        openActivity(intent);
    }

    /**
     * 打开 Activity
     *
     * @param intent
     */
    protected void openActivity(Intent intent) {
        startActivity(intent);
        setStartActivityAnimation();
    }

    /**
     * 打开Activity
     *
     * @param action
     */
    protected void openActivity(String action) {
        openActivity(action, null);
    }

    /**
     * 打开 Activity
     *
     * @param action
     * @param bundle
     */
    protected void openActivity(String action, Bundle bundle) {
        // This implicit intent is resolved by action alone, and startActivity throws
        // ActivityNotFoundException if no activity handles it.
        Intent intent = new Intent(action);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        openActivity(intent);
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void showLoading(String str) {
        loadingDialog.show(str);
    }

    @Override
    public void showLoading(int strId) {
        loadingDialog.show(strId);
    }

    @Override
    public void dismisLoading() {
        loadingDialog.dismis();
    }

    /**
     * 销毁 Loading
     */
    public void closeLoading() {
        loadingDialog.close();
    }

    /**
     * This single callback serves all four permission requests. Grants are forwarded to
     * accessPerimissionResult with their request code, and refusals are ignored.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            accessPerimissionResult(requestCode);
        }

        @Override
        public void onPermissionUnGrant(int requestCode) {
        }
    };

    /**
     * 求请访问用户的定位权限
     */
    @Override
    public void accessLocaltionPerimission() {
        PermissionUtils.requestPermission(this, 5, mPermissionGrant);
    }

    /**
     * 求请访问用户的相机权限
     */
    @Override
    public void accessCameraPerimission() {
        PermissionUtils.requestPermission(this, 4, mPermissionGrant);
    }

    /**
     * 求请访问用户的拨打电话权限
     */
    @Override
    public void accessCallPhonePerimission() {
        PermissionUtils.requestPermission(this, 3, mPermissionGrant);
    }

    /**
     * 求请访问用户的储存权限
     */
    @Override
    public void accessStoragePerimission() {
        PermissionUtils.requestPermission(this, 8, mPermissionGrant);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The system result is handed back to PermissionUtils with the same callback, and that is
        // how grants reach accessPerimissionResult.
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, mPermissionGrant);
    }

    /**
     * Does nothing by default; subclasses override it to react to a granted request code.
     */
    protected void accessPerimissionResult(int requestCode) {
    }

    @Override
    public String getRequestData() {
        // Returns null unless a subclass overrides it.
        return null;
    }

    /**
     * An empty hook for subclasses.
     */
    protected void setTopViewBgAlpha(int alpha) {
    }

}
