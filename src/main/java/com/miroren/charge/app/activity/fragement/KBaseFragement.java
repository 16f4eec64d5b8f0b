/*
 * Base for MVP fragments: it inflates the subclass's layout once, binds its views, creates its
 * presenter and loading dialog, and keeps that view for reuse when the fragment's view is
 * recreated. On the first onActivityCreated it builds a shared top toast and calls the subclass
 * hooks in a fixed order. It also supplies the BaseView operations that subclasses and presenters
 * rely on: toasts, the loading dialog, the keyboard, activity launching with slide animations,
 * local broadcasts and permission requests routed through PermissionUtils. onDestroy detaches the
 * presenter and drops these helpers.
 */
package com.miroren.charge.app.activity.fragement;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.mvp.presenter.BasePresenter;
import com.miroren.charge.app.utils.DensityUtil;
import com.miroren.charge.app.utils.LocalBroadcastUtils;
import com.miroren.charge.app.utils.NetworkUtil;
import com.miroren.charge.app.utils.PermissionUtils;
import com.miroren.charge.app.weight.LoadingDialog;
import com.miroren.charge.app.weight.toast.MyToast;

import java.util.Timer;
import java.util.TimerTask;

public abstract class KBaseFragement<P extends BasePresenter, V extends BaseView> extends Fragment implements BaseView {
    protected Context mContext;
    protected P mPresenter;
    /**
     * Page index for paged requests; it starts at 0 and subclasses read and change it.
     */
    protected int page = 0;
    protected LayoutInflater inflater;
    protected ViewGroup viewGroup;
    private LoadingDialog loadingDialog;
    private MyToast toast;
    private View toastView;
    private TextView toastTv;
    private ImageView toastIv;
    /**
     * Guards init so the hooks run once per fragment instance, not once per view creation.
     */
    protected boolean isFirst = true;
    /**
     * Inflated layout kept across onCreateView calls, so a recreated view keeps its state and
     * bindings.
     */
    private View view;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates, binds, and builds the presenter and dialog; later calls
        // return the same view.
        if (view == null && setLayoutId() != 0) {
            view = inflater.inflate(setLayoutId(), container, false);
            mContext = getContext();
            this.inflater = inflater;
            ButterKnife.bind(this, view);
            mPresenter = initPresenter();
            loadingDialog = new LoadingDialog(mContext);
        }
        // A View may have only one parent, so the cached view is detached from its previous
        // container before the framework adds it again, which would otherwise throw.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 当第一次创建fragment的时候调用该方法
        if (isFirst) {
            init();
            isFirst = false;
        }
    }


    private void init() {
        // The toast view comes first because it needs the inflater saved in onCreateView;
        // subclasses then set up views, then data, then listeners.
        initToastView();
        initView();
        initData();
        initListener();
    }

    protected abstract int setLayoutId();

    protected abstract P initPresenter();

    protected abstract void initView();

    protected abstract void initListener();

    protected void initData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the presenter's view and model references keeps late presenter callbacks from
        // reaching this destroyed fragment.
        if (mPresenter != null) {
            mPresenter.mView = null;
            mPresenter.mModel = null;
        }
        destoryCommonProperty();
        // Views stay bound until here rather than being unbound in onDestroyView, matching the
        // cached view that outlives each view destruction.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    protected void callCustomerServicePhone() {
        Intent intent = new Intent();
        // ACTION_CALL places the call directly, which Android permits only while the CALL_PHONE
        // permission is held.
        intent.setAction(Intent.ACTION_CALL);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("tel:4000000000"));
        openActivity(intent);
    }

    @Override
    public boolean checkPermission(String permission) {
        return PermissionUtils.checkPermission(getActivity(), permission);
    }

    private void destoryCommonProperty() {
        if (loadingDialog != null) {
            // The dialog is closed before its reference is dropped so it is not left showing.
            loadingDialog.close();
        }
        inflater = null;
        viewGroup = null;
        loadingDialog = null;
        toast = null;
        toastView = null;
        toastTv = null;
        toastIv = null;
    }

    private void initToastView() {
        // One toast instance and view is reused for every showToast call; only its icon and text
        // change.
        toast = MyToast.makeText(mContext, "", 1500);
        toast.setGravity(Gravity.TOP, 0, 0);
        toastView = inflater.inflate(R.layout.my_toast_dialog, viewGroup, false);
        toastTv = (TextView) toastView.findViewById(R.id.msg_tv);
        toastIv = (ImageView) toastView.findViewById(R.id.left_iv);
        if (toastTv != null) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) toastTv.getLayoutParams();
            // Stretches the message to the full screen width; the cast requires msg_tv to sit
            // inside a LinearLayout.
            linearParams.width = DensityUtil.getScreenWidth(getActivity());
            toastTv.setLayoutParams(linearParams);
        }
    }

    @Override
    public boolean activityIsFinish() {
        return getActivity().isFinishing();
    }

    @Override
    public void back() {
        closeLoading();
        hideKeyBoard();
        // overridePendingTransition takes effect only when called right after finish, so the back
        // animation follows it.
        getActivity().finish();
        setActivityBackAnimation();
    }


    @Override
    public void showToast(int icon, String message) {
        if (this == null) {
            return;
        }
        // An empty or null message shows nothing.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        toastIv.setImageResource(icon);
        // Without a network connection the message is replaced by the no_network text, so every
        // toast reports that instead.
        if (NetworkUtil.isNetworkConnected(getActivity())) {
            toastTv.setText(message);
        } else {
            toastTv.setText(R.string.no_network);
        }
        toast.setView(toastView);
        toast.show();
    }

    @Override
    public void showToast(int icon, int message) {
        if (this == null) {
            return;
        }
        // A zero resource id counts as no message and shows nothing.
        if (message == 0) {
            return;
        }
        toastIv.setImageResource(icon);
        if (NetworkUtil.isNetworkConnected(getActivity())) {
            toastTv.setText(getResources().getString(message));
        } else {
            toastTv.setText(R.string.no_network);
        }
        toast.setView(toastView);
        toast.show();
    }

    protected void setStartActivityAnimation() {
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    protected void setActivityBackAnimation() {
        getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    @Override
    public void openKeyBoard(int tiem) {
        // Waits tiem milliseconds on a Timer thread; the timer cancels itself in run, so its
        // thread ends after this single task.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                Context activity = getActivity();
                // The fragment may have been detached during the delay, leaving no activity.
                if (activity == null) {
                    return;
                }
                InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput toggles, so it hides the keyboard if it is already showing.
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, tiem);

    }

    @Override
    public void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The decor view's token hides the keyboard for the whole window, whatever view has
            // focus.
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    protected void sendBroadCast(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        LocalBroadcastUtils.send(getActivity(), intent);
    }

    /**
     * Every openActivity overload ends in openActivity(Intent), which starts the activity and
     * applies the slide-in transition; a null bundle adds no extras.
     */
    protected void openActivity(Class<?> target) {
        openActivity(target, null);
    }


    protected void openActivity(Context context, Class<?> target) {
        openActivity(new Intent(context, target));
    }

    protected void openActivityForResult(Class<?> target, int requestCode,
                                         Bundle bundle) {
        Intent intent = new Intent(getActivity(), target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        openActivityForResult(intent, requestCode);
    }

    /**
     * The forward transition is applied right after starting, as overridePendingTransition
     * requires.
     */
    protected void openActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        setStartActivityAnimation();
    }

    protected void openActivity(Class<?> target, Bundle bundle) {
        Intent intent = new Intent(getActivity(), target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        openActivity(intent);
    }

    protected void openActivity(Intent intent) {
        startActivity(intent);
        setStartActivityAnimation();
    }

    protected void openActivity(String action) {
        openActivity(action, null);
    }

    protected void openActivity(String action, Bundle bundle) {
        // An implicit intent: the system picks the target by its action.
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
    public void showLoading(String msg) {
        loadingDialog.show(msg);
    }


    @Override
    public void showLoading(int msg) {
        loadingDialog.show(msg);
    }

    @Override
    public void dismisLoading() {
        loadingDialog.dismis();
    }

    public void closeLoading() {
        loadingDialog.close();
    }

    @Override
    public void showOpenPermissionDialog(int requestCode, int msg) {


    }

    @Override
    public void accessLocaltionPerimission() {
        // Each access method passes its own request code to PermissionUtils; the outcome comes
        // back through mPermissionGrant.
        PermissionUtils.requestPermission(getActivity(), 5, mPermissionGrant);
    }

    @Override
    public void accessLocaltionPerimission2() {

    }

    @Override
    public void accessCameraPerimission() {
        PermissionUtils.requestPermission(getActivity(), 4, mPermissionGrant);
    }

    @Override
    public void accessCallPhonePerimission() {
        PermissionUtils.requestPermission(getActivity(), 3, mPermissionGrant);
    }

    @Override
    public void accessStoragePerimission() {
        PermissionUtils.requestPermission(getActivity(), 8, mPermissionGrant);
    }

    @Override
    public void accessReadStoragePerimission() {

    }

    @Override
    public String getRequestData() {
        return null;
    }


    /**
     * Maps PermissionUtils outcomes to the two overridable hooks below, which do nothing unless a
     * subclass overrides them.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            accessPerimissionResult(requestCode);
        }

        @Override
        public void onPermissionUnGrant(int requestCode) {
            accessPerimissionFailResult(requestCode);
        }
    };

    protected void accessPerimissionFailResult(int requestCode) {

    }

    protected void accessPerimissionResult(int requestCode) {

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the system result with the same listener, so the hooks above receive it.
        PermissionUtils.requestPermissionsResult(getActivity(), requestCode, permissions, grantResults, mPermissionGrant);
    }
}
