/*
 * Base class for the app's fragments. The first onCreateView with a nonzero layout id inflates and
 * binds the layout, creates the presenter and loading dialog, then runs initToastView, initView,
 * initData and initListener in that order. Later calls reuse the same view after detaching it from
 * its old parent. The class also provides BaseView helpers: the loading dialog, a custom top
 * toast, keyboard control, activity launches with slide animations, local broadcasts and
 * permission requests. Permission results come back by request code through
 * accessPerimissionResult or accessPerimissionFailResult. onDestroy cuts the presenter's links to
 * its view and model and drops the shared fields.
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

/**
 * P is the presenter type that initPresenter returns; the fragment itself acts as the BaseView.
 */
public abstract class BaseFragement<P extends BasePresenter, V extends BaseView> extends Fragment implements BaseView {
    // --------------------------------------------------------成员变量
    protected LayoutInflater inflater;
    /**
     * Kept across onCreateView calls, so the layout is inflated and bound once per instance.
     */
    private View view;
    protected Context mContext;
    private LoadingDialog loadingDialog;
    /**
     * Not assigned in this class, so inflations here pass a null parent unless a subclass sets it.
     */
    protected ViewGroup viewGroup;
    protected P mPresenter;
    /**
     * Starts at 0 for subclasses that page their data.
     */
    protected int page=0;
    private MyToast toast;//用于替换系统toast
    private View toastView;
    private TextView toastTv;
    private ImageView toastIv;
    // --------------------------------------------------------初始化
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mContext, inflater and the loading dialog must be set before init, because the toast
        // setup and the subclass hooks use them.
        if (view == null && setLayoutId() != 0) {
            view = inflater.inflate(setLayoutId(), container, false);
            mContext = getContext();
            this.inflater=inflater;
            ButterKnife.bind(this,view);
            mPresenter = initPresenter();
            loadingDialog=new LoadingDialog(mContext);
            init();
        }
        // A reused view may still sit in the previous container; it is detached so it can be
        // returned without having two parents.
        ViewGroup vp = (ViewGroup) view.getParent();
        if (vp != null) {
            vp.removeView(view);
        }
        return view;
    }

    /**
     * initToastView comes first, so toasts work inside every later hook.
     */
    private void init() {
        initToastView();
        initView();
        initData();
        initListener();
    }
    protected abstract int setLayoutId();//返回Activity、Fragement视图id
    protected abstract P initPresenter();//初始化mPresenter
    protected void initData(){}
    protected abstract void initView();//初始化控件
    protected abstract void initListener();//初始化控件监听

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Dropping the presenter's view and model references means a presenter that outlives this
        // fragment no longer reaches it.
        if(mPresenter!=null){
            mPresenter.mView=null;
            mPresenter.mModel=null;
        }
        destoryCommonProperty();
        ButterKnife.unbind(this);
    }
    public void onDestroyView(){
        super.onDestroyView();
    }
    // --------------------------------------------------------通用操作
    /**
     * 关闭加载提示框
     */
    public void closeLoading(){
        // Must run before onDestroy, which nulls loadingDialog.
        loadingDialog.close();
    }
    /**
     * 拨打客服电话
     */
    protected void callCustomerServicePhone(){
        Intent intent=new Intent();
        // ACTION_CALL dials at once and needs the call-phone permission, which
        // accessCallPhonePerimission requests with code 3.
        intent.setAction(Intent.ACTION_CALL);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("tel:4001234567"));//手机号码
        openActivity(intent);
    }
    @Override
    public boolean checkPermission(String p){
        return PermissionUtils.checkPermission(getActivity(),p);
    }
    //----------------------------------------------------内部调用
    /**
     * 释放公共属性
     */
    private void destoryCommonProperty(){
        // An open dialog is closed before its reference is dropped.
        if(loadingDialog!=null){
            loadingDialog.close();
        }
        inflater=null;
        viewGroup=null;
        loadingDialog=null;
        toast=null;
        toastView=null;
        toastTv=null;
        toastIv=null;
    }
    /**
     * 初始化Toast提示弹窗
     */
    private void initToastView(){
        // One toast is built with empty text and a 1500 duration argument; showToast later
        // supplies the view and text.
        toast=MyToast.makeText(mContext,"",1500);
        toast.setGravity(Gravity.TOP, 0, 0);
        toastView=inflater.inflate(R.layout.my_toast_dialog,viewGroup,false);
        toastTv=(TextView)toastView.findViewById(R.id.msg_tv);
        toastIv=(ImageView)toastView.findViewById(R.id.left_iv);
        if(toastTv!=null){
            // The cast needs msg_tv's parent to be a LinearLayout. The text is stretched to the
            // screen width so the top toast spans the screen.
            LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)toastTv.getLayoutParams();
            layoutParams.width=DensityUtil.getScreenWidth(getActivity());
            toastTv.setLayoutParams(layoutParams);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passing mPermissionGrant routes the outcome to the two overridable hooks below.
        PermissionUtils.requestPermissionsResult(getActivity(),requestCode, permissions, grantResults,mPermissionGrant);
    }
    /**
     * One callback serves every request from this fragment and passes on only the request code, so
     * subclasses tell requests apart by code.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant=new PermissionUtils.PermissionGrant(){
        @Override
        public void onPermissionGranted(int requestCode) {
            accessPerimissionResult(requestCode);
        }
        @Override
        public void onPermissionUnGrant(int requestCode){
            accessPerimissionFailResult(requestCode);
        }
    };
    // --------------------------------------------------------外部接口
    /**
     * 在子类重写，用于权限请求失败后响应
     */
    protected void accessPerimissionFailResult(int code){

    }
    /**
     * 在子类重写，用于权限请求成功后响应
     */
    protected void accessPerimissionResult(int code){

    }
    @Override
    public boolean activityIsFinish(){
        return getActivity().isFinishing();
    }
    @Override
    public void back(){
        // overridePendingTransition must follow finish directly to apply to the closing
        // transition.
        closeLoading();
        hideKeyBoard();
        getActivity().finish();
        setActivityBackAnimation();
    }
    @Override
    public void showToast(int imgResId,String message){
        if(this==null){
            return;
        }
        // A null or empty message shows nothing.
        if(TextUtils.isEmpty(message)){
            return;
        }
        toastIv.setImageResource(imgResId);
        // When offline, the no-network text replaces the message, but the given icon still shows.
        if(NetworkUtil.isNetworkConnected(getActivity())){
            toastTv.setText(message);
        }else{
            toastTv.setText(R.string.no_network);
        }
        // The same toast and view serve every call, so a new call replaces the previous icon and
        // text.
        toast.setView(toastView);
        toast.show();
    }
    @Override
    public void showToast(int imgResId,int message) {
        if (this == null) {
            return;
        }
        // 0 means no resource, and nothing is shown.
        if(message==0){
            return;
        }
        toastIv.setImageResource(imgResId);
        if (NetworkUtil.isNetworkConnected(getActivity())) {
            toastTv.setText(this.getResources().getString(message));
        } else {
            toastTv.setText(R.string.no_network);
        }
        toast.setView(toastView);
        toast.show();
    }
    protected void setStartActivityAnimation(){
        getActivity().overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }
    protected void setActivityBackAnimation(){
        getActivity().overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
    }
    /**
     * 软福键盘显示
     */
    @Override
    public void openKeyBoard(int delay){
        // A one-shot Timer cancels itself when it fires, which ends its thread after the single
        // run; delay is in milliseconds.
        final Timer timeTask=new Timer();
        TimerTask task=new TimerTask() {
            @Override
            public void run() {
                timeTask.cancel();
                Context activity=getActivity();
                // If the fragment was detached during the delay, nothing happens.
                if(activity==null){
                    return;
                }
                InputMethodManager inputMethodManager=(InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard state, so it opens the keyboard only if it
                // was hidden.
                inputMethodManager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
            }
        };
        timeTask.schedule(task,delay);
    }
    /**
     * 软福键盘隐藏
     */
    @Override
    public void hideKeyBoard(){
        InputMethodManager imm=(InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm!=null){
            // The decor view's token is used, so the keyboard hides whichever view has focus.
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(),0);
        }
    }
    protected void sendBroadCast(String action) {
        // The intent carries only the action, with no extras.
        Intent intent = new Intent();
        intent.setAction(action);
        LocalBroadcastUtils.send(getActivity(), intent);
    }
    protected void openActivity(Class<?> cl) {
        // Passes a null bundle, so no extras are added.
        openActivity(cl, null);
    }
    protected void openActivity(Context ct,Class<?> cl) {
        openActivity(new Intent(ct,cl));
    }
    protected void openActivityForResult(Class<?> cl,int code,Bundle b){
        Intent intent=new Intent(getActivity(),cl);
        if(b!=null){
            intent.putExtras(b);
        }
        openActivityForResult(intent,code);
    }
    protected void openActivityForResult(Intent intent, int code) {
        // The slide animation is set right after starting, which is when overridePendingTransition
        // takes effect.
        startActivityForResult(intent, code);
        setStartActivityAnimation();
    }
    protected void openActivity(Class<?> cl,Bundle b){
        Intent intent=new Intent(getActivity(),cl);
        if(b!=null){
            intent.putExtras(b);
        }
        openActivity(intent);
    }
    protected void openActivity(Intent intent){
        startActivity(intent);
        setStartActivityAnimation();
    }
    protected void openActivity(String action){
        openActivity(action,null);
    }
    protected void openActivity(String action,Bundle b){
        Intent intent=new Intent(action);
        if(b!=null){
            intent.putExtras(b);
        }
        openActivity(intent);
    }
    @Override
    public void showLoading(){
        loadingDialog.show();
    }
    @Override
    public void showLoading(String message){
        loadingDialog.show(message);
    }
    @Override
    public void showLoading(int txtId){
        loadingDialog.show(txtId);
    }
    @Override
    public void dismisLoading(){
        loadingDialog.dismis();
    }
    @Override
    public void showOpenPermissionDialog(int notice,int permissionContent){

    }
    @Override
    public void accessLocaltionPerimission() {
        // Each permission kind has a fixed request code: 5 for location, 4 for camera, 3 for call
        // phone and 8 for storage. The grant hooks receive the same code back.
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
}
