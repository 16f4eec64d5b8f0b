/*
 * Drives the member center screen: the user's phone, avatar, approval status, score, balance,
 * carbon-reduction tree and a row for the user's Bluetooth charger. onResume fills the profile
 * first from stored user config, and the presenter then refreshes it by calling back into
 * setUserInfo, setSignInSuccess and getFinalShareSuccess. initBle sets up the Bluetooth row from
 * the stored binding and the BleManager connection state; after that the row follows the scan,
 * connect and notify events on RxBus that initEventsObs subscribes to. Tapping the row runs
 * Bluetooth, location-permission and GPS checks before it opens either the QR scanner or the
 * device screen, whose results return through onActivityResult. Local broadcasts adjust the score
 * and balance or close the screen, and onDestroy releases the receiver, the RxBus subscriptions,
 * any running scan and the service binding.
 */
package com.miroren.charge.app.activity.personal;

import android.bluetooth.BluetoothGatt;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.OnClick;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.bluetooth.MyBTDeviceActivity;
import com.miroren.charge.app.activity.personal.integral.UserIntegralActivity;
import com.miroren.charge.app.activity.view.personal.MemberCenterActivityView;
import com.miroren.charge.app.activity.webview.WebviewActivity;
import com.miroren.charge.app.activity.zxing.BlueToothScannerActivity;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.event.bt.BTConnectEvent;
import com.miroren.charge.app.event.bt.BTConnectFailEvent;
import com.miroren.charge.app.event.bt.BTConnectStartEvent;
import com.miroren.charge.app.event.bt.BTConnectSuccessEvent;
import com.miroren.charge.app.event.bt.BTDisConnectedEvent;
import com.miroren.charge.app.event.bt.BTDoConnectEvent;
import com.miroren.charge.app.event.bt.BTNotifyEvent;
import com.miroren.charge.app.event.bt.BTScanEvent;
import com.miroren.charge.app.event.bt.BTScanFinishEvent;
import com.miroren.charge.app.event.bt.BTScanStartEvent;
import com.miroren.charge.app.event.bt.BTScanningEvent;
import com.miroren.charge.app.event.bt.IBTConnect;
import com.miroren.charge.app.event.bt.IBTScan;
import com.miroren.charge.app.event.pay.PayCompleteEvent;
import com.miroren.charge.app.mvp.http.entities.FinalShare;
import com.miroren.charge.app.mvp.http.entities.SignIn;
import com.miroren.charge.app.mvp.http.entities.UserEntity;
import com.miroren.charge.app.mvp.presenter.personal.MemberCenterActivityPresenter;
import com.miroren.charge.app.service.BTService;
import com.miroren.charge.app.thirdPart.eventTrack.Manager;
import com.miroren.charge.app.utils.CommonUtil;
import com.miroren.charge.app.utils.DoubleClickUtil;
import com.miroren.charge.app.utils.GlideUtils;
import com.miroren.charge.app.utils.L;
import com.miroren.charge.app.utils.LocalBroadcastUtils;
import com.miroren.charge.app.utils.NumberFormatUtil;
import com.miroren.charge.app.utils.StringUtil;
import com.miroren.charge.app.utils.UserInfoUtil;
import com.miroren.charge.app.utils.ViewUtilsKt;
import com.miroren.charge.app.utils.rx.RxBus;
import com.miroren.charge.app.weight.MyDialog;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.clj.fastble.utils.HexUtil;
import com.library.weight.image.RoundImageView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.MessageFormat;
import java.util.List;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

/**
 * Implements MemberCenterActivityView so that the presenter created in initPresenter can push
 * profile, sign-in and share results back into this screen.
 */
public class MemberCenterActivity extends BaseActivity<MemberCenterActivityPresenter, MemberCenterActivityView> implements MemberCenterActivityView {

    /**
     * Running score total. initView sets it from the stored value, setUserInfo and
     * setSignInSuccess from the server value; each score-discount broadcast then adds its delta to it.
     */
    private int           curScore   = 0;
    /**
     * Balance in the units returned by UserInfoUtil.getUserBalance. The recharge broadcast adds
     * its extra to this value, and the display divides it by 100.
     */
    private int           curBalance;

    //View injector
    @Bind(R.id.total_score_tv)         TextView           totalScoreTv;
    @Bind(R.id.user_avatar_iv)         RoundImageView     userAvatarIv;
    @Bind(R.id.user_phone_tv)          TextView           userPhoneTv;
    @Bind(R.id.user_car_approve_statu_tv) TextView        userCarApproveStatuTv;
    @Bind(R.id.order_manager_layout)    LinearLayout      orderManagerLayout;
    @Bind(R.id.user_wallet_and_order_maager_layout) LinearLayout userWalletAndOrderMaagerLayout;
    @Bind(R.id.right_layout)           LinearLayout       rightLayout;
    @Bind(R.id.topView2)               RelativeLayout     topView2;
    @Bind(R.id.user_balamce_tv)        TextView           userBalamceTv;
    @Bind(R.id.right_iv)               ImageView          rightIv;
    @Bind(R.id.icon_tree_iv)           ImageView          iconTreeIv;
    @Bind(R.id.user_car_approve_waring_iv) ImageView      userCarApproveWaringIv;
    @Bind(R.id.charge_get_integral_toast_layout) LinearLayout chargeGetIntegralToastLayout;
    @Bind(R.id.sign_in_toast)          RelativeLayout     signInToast;
    @Bind(R.id.final_share_layout)     RelativeLayout     final_share_layout;
    @Bind(R.id.final_share_red_iv)     ImageView          final_share_red_iv;
    @Bind(R.id.line7)                  RelativeLayout     line7;
    @Bind(R.id.unReadCntReIv)          ImageView          unReadCntReIv;
    /**
     * Injected once at bind time from the string resource. It is used as the web view title when
     * the annual share page opens.
     */
    @BindString(R.string.final_share)  String             final_share;
    @Bind(R.id.tv_my_device)           TextView           tv_my_device;
    @Bind(R.id.view_line1_bt)          View               view_line1_bt;
    @Bind(R.id.rl_bt_device)           RelativeLayout     rl_bt_device;
    @Bind(R.id.iv_icon_bt_device)      ImageView          iv_icon_bt_device;
    @Bind(R.id.tv_tittle_bt_device)    TextView           tv_tittle_bt_device;
    @Bind(R.id.tv_status_bt_device)    TextView           tv_status_bt_device;

    /**
     * Only ever passed to changeBleLayout in initView. Because it is true here, the device
     * heading, its divider and the row are shown.
     */
    private boolean isShowBtLayout       = true;

    //Data
    private MyReceiver                       myReceiver;
    /**
     * Set when a scan reports a found device (event type 8). The scan-finished handler consumes it
     * and resets it, so each new scan starts from false.
     */
    private boolean scanHasBtDevice         = false;
    /**
     * Filled with the stored device name as a side effect of checkBoundBTDeviceName, and cleared
     * by changeToAddNewDevice. The row labels and the BTService extras read it.
     */
    private String  mBtDeviceName           = "";
    /**
     * MAC of the bound device. It is reloaded from UserInfoUtil before each connection check and
     * is passed to BTService together with the name.
     */
    private String mBtDeviceMac           = "";
    /**
     * Set when a connect-start event arrives. While it is true, a scan that finishes without a hit
     * leaves the row as it is.
     */
    private boolean isStartConnect    =  false;
    private boolean isScanning        =  false;
    /**
     * Handles for the RxBus subscriptions made in initEventsObs. onDestroy releases them all in
     * one call.
     */
    private Disposable mDisposable0;
    private Disposable mDisposable1;
    private Disposable mDisposable2;
    private Disposable mDisposable3;
    /**
     * The service UUID filters BLE scans in initBle. Together with mWriteUUID it also addresses
     * the command write in searchDeviceChargingState.
     */
    public static String mServiceUUID ="0000fff0-0000-1000-8000-00805f9b34fb";
    public static String mNotifyUUID = "0000fff4-0000-1000-8000-00805f9b34fb";
    public static String mWriteUUID = "0000fff3-0000-1000-8000-00805f9b34fb";

    private BluetoothGatt                          mGatt;
    //保存连接成功的BleDevice
    private BleDevice                              mConnectedBleDevice;

    /**
     * Last known charging state reported by device notifications. The toasts in the notify handler
     * appear only when this flag changes, not on every repeated report.
     */
    public boolean isCharging  = false;

    @Override
    protected MemberCenterActivityPresenter initPresenter() {
        // The presenter receives this activity as its view, so its results come back through the
        // MemberCenterActivityView methods below.
        return new MemberCenterActivityPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        L.e("mybluetooth","MemberCenterActivity setLayoutId");
        return R.layout.activity_member_center;
    }

    @Override
    protected void initView() {

        L.e("mybluetooth","MemberCenterActivity initView");

        rightIv.setImageResource(R.mipmap.icon_news);

        // The format strings are handed to the presenter before any text is set, because every
        // score and balance line formats through mPresenter.scoreFormat and mPresenter.rmbFormat.
        mPresenter.scoreFormat = getResources().getString(R.string.total_score);
        mPresenter.rmbFormat = getResources().getString(R.string.rmb);

        totalScoreTv.setVisibility(View.VISIBLE);
        signInToast.setVisibility(View.VISIBLE);
        // Stored values are shown right away, and setUserInfo replaces them once the presenter
        // responds. The score format takes the score as argument 0 and the presenter's current
        // carbonRedece text as argument 1.
        curScore = UserInfoUtil.getUserScore();
        curBalance = UserInfoUtil.getUserBalance();
        totalScoreTv.setText(MessageFormat.format(mPresenter.scoreFormat,curScore, mPresenter.carbonRedece));
        userBalamceTv.setText(MessageFormat.format(mPresenter.rmbFormat, UserInfoUtil.getUserBalanceFormat2()));

        changeBleLayout(isShowBtLayout);

        // initBle runs after the row has been made visible, because it sets the row's title,
        // status and icon.
        initBle();
    }

    private void initBle() {
        // The FastBle singleton is initialised with the application object rather than the
        // activity. The settings allow up to 10 reconnects 1000 ms apart, 20000 ms for a connect
        // and 5000 ms for each operation.
        BleManager.getInstance().init(getApplication());
        BleManager.getInstance()
                .enableLog(true)
                .setReConnectCount(10, 1000)
                .setConnectOverTime(20000)
                .setOperateTimeout(5000);

        //扫描条件
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setServiceUuids(new UUID[]{UUID.fromString(mServiceUUID)})
                .setAutoConnect(true)
                .setScanTimeOut(-1)              // 扫描超时时间
                .build();
        // Scans are limited to devices that advertise mServiceUUID, and auto-connect is turned on.
        BleManager.getInstance().initScanRule(scanRuleConfig);

        // checkBoundBTDeviceName also loads mBtDeviceName, which the connected and disconnected
        // labels below display.
        boolean boundBTDeviceName = checkBoundBTDeviceName();
        // There are three row states. With no stored name the row offers to add a device. With a
        // bound MAC that BleManager reports as connected, it shows the name as connected.
        // Otherwise every connection is dropped, the row shows disconnected and BTService is
        // started.
        if (!boundBTDeviceName) {
            //未绑定
            changeToAddNewDevice();
        } else {
            //已绑定
            mBtDeviceMac = UserInfoUtil.getBTDeviceMac();
            if(BleManager.getInstance().isConnected(mBtDeviceMac)){
                //已连接
                changeToConnected(mBtDeviceName);

                // Recovers the BleDevice object for the bound MAC so that doRealConnBt can hand it
                // to the device screen. If no connected device matches, mConnectedBleDevice keeps
                // its previous value.
                List<BleDevice> bleDevices = BleManager.getInstance().getAllConnectedDevice();
              for(BleDevice device:bleDevices){
                  if(mBtDeviceMac.equals(device.getMac())){
                      mConnectedBleDevice = device;
                  }
              }

            }else {
                //未连接
                BleManager.getInstance().disconnectAllDevice();
                // Every connection was dropped just above, so BTService starts with no device
                // attached, using the current name and MAC.
                changeToUnConnect(mBtDeviceName);

                //启动蓝牙服务
                startBTService();
            }
        }
    }

    @Override
    protected void initListener() {
            // BLE needs API 18, so the Bluetooth event subscriptions are made only from that level
            // up. The pay-complete listener is set up on every level.
            if (Build.VERSION.SDK_INT >= 18) {
                initEventsObs();
            }
        initPayCompleteListener();
    }

    @OnClick({
            R.id.user_collect_device_layout, R.id.apply_build_device_layout,
            R.id.my_wallet_layout,R.id.help_and_feedback_layout,R.id.setting_layout,R.id.left_layout,
            R.id.user_info_layout,R.id.total_score_tv,R.id.order_manager_layout,R.id.right_layout,R.id.sign_in_toast,
            R.id.final_share_layout,R.id.rl_bt_device,R.id.user_wallet_and_order_maager_layout,
            })
    public void onClick(View view) {

        // Every bound click from the generated binder lands here and is told apart by view id.
        // Most cases log a tracker event and then open a screen.
        switch (view.getId()) {
            case R.id.user_info_layout: //个人信息
                Manager.tracker().onEvent("UserDetailInfoClick");
                openActivity(UserInfoActivity.class);
                break;

            case R.id.total_score_tv:  //积分
                openActivity(UserIntegralActivity.class);
                break;
            case R.id.final_share_layout:  //年度环保报告
                // The presenter's answer arrives in getFinalShareSuccess, which opens the report
                // page.
                mPresenter.getFinalShare();
                break;
            case R.id.user_collect_device_layout://收藏桩列表
                Manager.tracker().onEvent("GoCollectClick");
                openActivity(CollectDeviceActivity.class);
                break;
            case R.id.apply_build_device_layout: //充电桩申请建设
                Manager.tracker().onEvent("RequestPileClick");
                openActivity(ApplyBuildDeviceActivity.class);
                break;
            case R.id.my_wallet_layout://我的钱包item点击
                Manager.tracker().onEvent("WalletClick");
                openActivity(MyWalletActivity.class);
                break;
            case R.id.help_and_feedback_layout://点击我的界面的帮助或反馈item
                Manager.tracker().onEvent("HelpAndFeedbackClick");
                openActivity(HelpAndFeedbackActivity.class);
                break;
            case R.id.setting_layout://点击我的界面的设置item
                openActivity(SettingActivity.class);
                break;
            case R.id.right_layout://消息列表界面
                openActivity(MessageCenterActivity.class);
                break;
            case R.id.sign_in_toast:  //签到
                //签到点击事件
                Manager.tracker().onEvent("UserCheckInClick");
                // The presenter reports back through setSignInSuccess, which hides this entry on
                // success.
                mPresenter.signIn();
                break;
            case R.id.order_manager_layout: //订单管理
                //订单列表点击事件
                Manager.tracker().onEvent("UserOrderClick");
                openActivity(OrderManageActivity.class);
                break;
            case R.id.left_layout: //返回
                back();
                break;
            case R.id.rl_bt_device://蓝牙桩列表界面
                // When checkButton returns false, the tap is dropped before any Bluetooth,
                // permission or dialog step starts.
                if (!DoubleClickUtil.checkButton()) return;
                Manager.tracker().onEvent("AddBluetoothConnectionClick");
                doBluetoothConn();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The receiver is registered only once per instance, on the first resume, and is
        // unregistered only in onDestroy. Broadcasts therefore still arrive while the screen is
        // paused.
        if (myReceiver == null) {
            myReceiver = new MyReceiver();
            IntentFilter mi = new IntentFilter();
            mi.addAction("com.miroren.charge.app.LOGOUT_SUCCESS_ACTION");
            mi.addAction("com.miroren.charge.app.UPDATE_PASSWORD_SUCCESS");
            mi.addAction("com.miroren.charge.app.SCORE_DISCOUNT_SUCCESS");
            mi.addAction("com.miroren.charge.app.RECHARGE_SUCCESS");
            mi.addAction("com.miroren.charge.app.SUBMIT_APPROVE_INFO_SUCCESS");

            LocalBroadcastUtils.register(this, myReceiver, mi);
        }

        // The red dot stays until getFinalShareSuccess stores false under finalShow. A missing key
        // counts as true, so the dot shows by default.
        if((Boolean) MyApplication.getVlaue("finalShow",true))
            final_share_red_iv.setVisibility(View.VISIBLE);
        else final_share_red_iv.setVisibility(View.GONE);

        // When myConfig is null, nothing in this block runs, including the getUserInfo refresh at
        // the end.
        if (MyApplication.myConfig != null) { //不去写UserEntity对象了，直接从配置中取用户信息
            if (!TextUtils.isEmpty(UserInfoUtil.getStringValue("user_avatar"))) { //判断用户头像是否为空
                GlideUtils.loadImgCenterCrop(MemberCenterActivity.this.mContext,UserInfoUtil.getStringValue("user_avatar"),R.mipmap.icon_default_avatar, userAvatarIv);//头像显示
            }
            userPhoneTv.setText(StringUtil.getStar((String) MyApplication.getVlaue("user_phone",""),3,6));//显示电话号码

            //用户认证状态重新赋值
            if ("已认证".equals(UserInfoUtil.getStringValue("user_approve_status"))) {
                // A verified status hides both the status text and the warning icon.
                userCarApproveStatuTv.setVisibility(View.GONE);
                userCarApproveWaringIv.setVisibility(View.GONE);
            } else {
                // Any other status first shows its raw text. Unverified or empty values then
                // switch to the unverified string with the warning icon, and the in-progress and
                // failed values are swapped for their string resources. Any other value stays as
                // stored.
                userCarApproveStatuTv.setVisibility(View.VISIBLE);
                userCarApproveStatuTv.setText(UserInfoUtil.getStringValue("user_approve_status"));
                userCarApproveWaringIv.setVisibility(View.GONE);
                if ("未认证".equals(UserInfoUtil.getStringValue("user_approve_status")) ||
                        TextUtils.isEmpty(UserInfoUtil.getStringValue("user_approve_status"))) {
                    userCarApproveWaringIv.setVisibility(View.VISIBLE);
                    userCarApproveStatuTv.setText(R.string.unverified);
                }

                if (!CommonUtil.isEmpty(UserInfoUtil.getStringValue("user_approve_status"))) {
                    switch (UserInfoUtil.getStringValue("user_approve_status")) {
                        case "认证中":
                            userCarApproveStatuTv.setText(R.string.approving);
                            break;
                        case "认证失败":
                            userCarApproveStatuTv.setText(R.string.approve_fail);
                            break;
                    }
                }
            }
            // The fresh profile comes back through setUserInfo, so returning from any screen
            // opened here updates the header.
            mPresenter.getUserInfo();//每次执行到onResume时，就去获取用户信息，如果在此页面进入其他界面，返回时可以通知更新UI
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The receiver and the pay listener are released before super.onDestroy. After that, a
        // scan still running is cancelled, the service is unbound if a binding delivered it, and
        // the Bluetooth subscriptions are disposed.
        if (myReceiver != null) {
            LocalBroadcastUtils.unregister(this, myReceiver);
        }

        RxBus.unsubscribe(mPayCompleteDisposable);

        super.onDestroy();
        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan();
        }
        // mBTService is set only by mServiceConnection, so a non-null value means a binding is
        // active. The field is cleared afterwards.
        if (mBTService != null) {
            unbindService(mServiceConnection);
        }
        RxBus.unsubscribe(mDisposable0, mDisposable1, mDisposable2, mDisposable3);
        mBTService = null;
    }

    @Override
    public void setUserInfo(UserEntity userEntity) {
        // Unlike onResume, this uses the server's entity. The avatar is loaded from the face URL
        // with the default avatar as placeholder.
        userPhoneTv.setText(StringUtil.getStar(userEntity.getPhone(),3,6));//显示电话号码

        //用户认证状态重新赋值
        if ("已认证".equals(userEntity.getApprove_status())) {
            userCarApproveStatuTv.setVisibility(View.GONE);
            userCarApproveWaringIv.setVisibility(View.GONE);
        } else {
            // Non-verified statuses show the text view. Only the unverified value brings back the
            // warning icon, and a value that matches none of the three keeps whatever text the
            // view already had.
            userCarApproveStatuTv.setVisibility(View.VISIBLE);
            userCarApproveWaringIv.setVisibility(View.GONE);
            if ("认证中".equals(userEntity.getApprove_status())) {
                userCarApproveStatuTv.setText(R.string.approving);
            } else if ("认证失败".equals(userEntity.getApprove_status())) {
                userCarApproveStatuTv.setText(R.string.approve_fail);
            } else if ("未认证".equals(userEntity.getApprove_status())) {
                userCarApproveStatuTv.setText(R.string.unverified);
                userCarApproveWaringIv.setVisibility(View.VISIBLE);
            }
        }

        //头像显示

        GlideUtils.loadImgCenterCrop(MemberCenterActivity.this.mContext,userEntity.getFace(),R.mipmap.icon_default_avatar, userAvatarIv);

        //减碳量
        if(userEntity.getCarbon_reduced()<1f)
            mPresenter.carbonRedece  = NumberFormatUtil.formatFloat(userEntity.getCarbon_reduced() * 1000, "#.##") + "g";
        else if(userEntity.getCarbon_reduced()<1000f)
            mPresenter.carbonRedece  = NumberFormatUtil.formatFloat(userEntity.getCarbon_reduced() / 1, "#.##") + "kg";
        else mPresenter.carbonRedece  = NumberFormatUtil.formatFloat(userEntity.getCarbon_reduced() / 1000, "#.##") + MyApplication.getStrById(R.string.ton);

        // carbonRedece, computed just above, chooses its unit from the value. Below 1 it is
        // multiplied into grams (0.35 gives 350g), below 1000 it stays in kg, and otherwise it is
        // divided by 1000 (1500 gives 1.5) and given the ton string. curScore takes the server
        // total so that later score-discount broadcasts add to it.
        curScore = userEntity.getScore();
        // The balance is reloaded from stored user info rather than from userEntity. It is shown
        // with getUserBalanceFormat1, whereas initView uses getUserBalanceFormat2.
        curBalance = UserInfoUtil.getUserBalance();
        totalScoreTv.setText(MessageFormat.format(mPresenter.scoreFormat,userEntity.getScore(), mPresenter.carbonRedece));
        userBalamceTv.setText(MessageFormat.format(mPresenter.rmbFormat, UserInfoUtil.getUserBalanceFormat1()));
        //每增加500换一种树图片，一共5种，超过2500后循环
        double carbonReduced = userEntity.getCarbon_reduced();
        // Tree images cycle every 2500. For example, 3200 becomes 3200 - 1*2500 = 700 and shows
        // tree 2. Exactly 2500 is not reduced and shows tree 5, while 5000 reduces to 0 and shows
        // tree 1.
        if(userEntity.getCarbon_reduced() > 2500){
            int carbonInt = (int)(userEntity.getCarbon_reduced()/2500);
            carbonReduced = userEntity.getCarbon_reduced() -carbonInt * 2500;
        }
        // Each band is 500 wide and includes its upper edge: 500 still shows tree 1, while 500.5
        // shows tree 2.
        if (carbonReduced <=  500) {
            iconTreeIv.setImageResource(R.mipmap.icon_tree1);
        } else if (carbonReduced <=  1000) {
            iconTreeIv.setImageResource(R.mipmap.icon_tree2);
        } else if (carbonReduced <=  1500) {
            iconTreeIv.setImageResource(R.mipmap.icon_tree3);
        } else if (carbonReduced <=  2000) {
            iconTreeIv.setImageResource(R.mipmap.icon_tree4);
        } else if (carbonReduced <=  2500) {
            iconTreeIv.setImageResource(R.mipmap.icon_tree5);
        }

        // The unread-message dot reads a count from config that defaults to 0. Any positive count
        // shows the dot.
        if ((int)MyApplication.myConfig.getVlaue("user_unread_msg_count",0) > 0) {
            unReadCntReIv.setVisibility(View.VISIBLE);
        } else {
            unReadCntReIv.setVisibility(View.GONE);
        }

    }

    @Override
    public void setSignInSuccess(SignIn signIn) {

        // A null result changes nothing, so the sign-in entry stays visible for another try.
        if (signIn == null) return;
        String message =   MessageFormat.format(getResources().getString(R.string.login_sign_in_get_integral_format), signIn.getScore_rule());
        showMyToast(R.mipmap.icon_integral_toast, message);
        signInToast.setVisibility(View.GONE);
        // After sign-in, the score is set to the server's total rather than adding the rule's
        // points. This keeps curScore in step for later broadcast deltas.
        curScore = signIn.getScore();
        totalScoreTv.setText(MessageFormat.format(mPresenter.scoreFormat,signIn.getScore(), mPresenter.carbonRedece));
    }

    @Override
    public void getFinalShareSuccess(FinalShare finalShare) {

        // An empty URL stops here before anything is recorded, so the red dot and the read flag
        // stay as they were.
        if(TextUtils.isEmpty(finalShare.getUrl()))
            return;
        if(MyApplication.myConfig!=null)
            MyApplication.myConfig.putValue("share_read",1);

        // MessageFormat fills the template's indexed placeholders in argument order. The getter
        // order here must therefore match {0}, {1} and so on in the template returned by
        // getApiFinalShareUrl.
        String http = MessageFormat.format(ApiUrlConfig.getApiFinalShareUrl(finalShare.getUrl()),
                finalShare.getFavsite(),finalShare.getFavtime(),finalShare.getAvgchartime(),
                finalShare.getTotalcnt(),finalShare.getBeats(),finalShare.getQuantity(),
                finalShare.getMileage(),finalShare.getCarbon(),finalShare.getTree(),finalShare.getPetrol(),
                finalShare.getEcon(),finalShare.getBucks(),finalShare.getCity(),finalShare.getNo(),
                finalShare.getRegtime(),finalShare.getDuration(),finalShare.getTotalchartime(),
                finalShare.getMaxdate(),finalShare.getMaxquantity(),finalShare.getMaxchartime(),
                finalShare.getJan(),finalShare.getFeb(),finalShare.getMar(),finalShare.getApr(),
                finalShare.getMay(),finalShare.getJun(),finalShare.getJul(),finalShare.getAug(),
                finalShare.getSep(),finalShare.getOct(),finalShare.getNov(),finalShare.getDec(),
                finalShare.getKeyword()
                );  //带参数的url
        Bundle bundle = new Bundle();
        bundle.putString("url", http);
        bundle.putString("title", final_share);
        bundle.putBoolean("show_right", true);
        // Storing false under finalShow hides the red dot the next time onResume runs.
        MyApplication.putValue("finalShow",false);
        openActivity(WebviewActivity.class, bundle);
    }

    /**
     * 弹出提示对话框
     */
    private void showJustSupportRWDialog() {
        // Both buttons continue to the QR scanner. The negative button also stores the
        // never-remind flag, which judgeToScanQrOrConnect checks to skip this dialog on later
        // taps.
        MyDialog.Builder builder = new MyDialog.Builder(mContext,viewGroup);
        builder.setTitle(R.string.dialog_title);
        builder.setMessage(R.string.just_support_rongwei_connect);
        builder.setNegativeButton(R.string.never_remind, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                UserInfoUtil.putNeverRemindRW(true);
                goToScanAct();
            }
        });
        builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                goToScanAct();
            }
        });
        builder.create().show();
    }

    private void doBluetoothConn() {
        // Below API 18 BLE is unavailable, so the tap ends with a toast.
        if (Build.VERSION.SDK_INT >= 18) {
            checkPermissions();
        } else {
            showToast(R.mipmap.icon_mistaken3, getString(R.string.can_not_support_ble));
        }

    }

    private boolean checkBoundBTDeviceName() {
        // Returns false for a null or empty stored name and then leaves mBtDeviceName untouched.
        // Otherwise it copies the name into mBtDeviceName, so callers can read it right after the
        // call.
        String btDeviceName = UserInfoUtil.getBTDeviceName();
        if (TextUtils.isEmpty(btDeviceName)) {
            return false;
        }
        mBtDeviceName = btDeviceName;
        return true;
    }

    /**
     * The unbound state shows the add prompt, no status line and the add icon, and it clears the
     * cached name.
     */
    private void changeToAddNewDevice() {
        setBTTittleTxt(getString(R.string.add_new_ble_device));
        ViewUtilsKt.setVisibility(tv_status_bt_device,false);
        mBtDeviceName = "";
        if (iv_icon_bt_device != null) {
            iv_icon_bt_device.setImageResource(R.mipmap.icon_bt_add);
        }
    }

    /**
     * The connecting state keeps the add icon and hides the status line, so only the connecting
     * title shows.
     */
    private void changeToConnecting() {
        setBTTittleTxt(getString(R.string.device_connecting));
        ViewUtilsKt.setVisibility(tv_status_bt_device,false);
        if (iv_icon_bt_device != null) {
            iv_icon_bt_device.setImageResource(R.mipmap.icon_bt_add);
        }
    }
    /**
     * The connected and disconnected states differ only in the status string, and both use the
     * added-device icon.
     */
    private void changeToConnected(String deviceName) {
        setBTTittleTxt(deviceName);
        setBTStatusTxt(R.string.connected);
        if (iv_icon_bt_device != null) {
            iv_icon_bt_device.setImageResource(R.mipmap.icon_bt_added);
        }
    }

    private void changeToUnConnect(String deviceName) {
        setBTTittleTxt(deviceName);
        setBTStatusTxt(R.string.disconnect);
        if (iv_icon_bt_device != null) {
            iv_icon_bt_device.setImageResource(R.mipmap.icon_bt_added);
        }
    }

    /**
     * 跳转到扫描页面
     */
    private void goToScanAct() {
        // Request 1018 is answered in onActivityResult, where result 1019 carries the chosen
        // device name.
        Intent intent = new Intent(this, BlueToothScannerActivity.class);
        startActivityForResult(intent, 1018);
    }

    private void setBTTittleTxt(String txt) {
        ViewUtilsKt.setVisibility(tv_tittle_bt_device, true);
        if (tv_tittle_bt_device != null) {
            tv_tittle_bt_device.setText(txt);
        }
    }

    private void setBTStatusTxt(int resId) {
        ViewUtilsKt.setVisibility(tv_status_bt_device, true);
        if (tv_status_bt_device != null) {
            tv_status_bt_device.setText(getString(resId));
        }
    }

    /**
     * Shows or hides the heading, the divider and the row together.
     */
    public void changeBleLayout(boolean isShow) {
        ViewUtilsKt.setVisibility(tv_my_device, isShow);
        ViewUtilsKt.setVisibility(view_line1_bt, isShow);
        ViewUtilsKt.setVisibility(rl_bt_device, isShow);
    }

    private BTService mBTService;

    /**
     * mBTService is filled only here, when a binding to BTService connects, and it is cleared when
     * the service disconnects. startBTService itself only starts the service.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mBTService = ((BTService.LocalBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mBTService = null;
        }
    };

    /**
     * The current name and MAC are sent to BTService as extras, so callers update both fields
     * before starting it.
     */
    private void startBTService() {
        //启动蓝牙服务
        Intent intent = new Intent(this, BTService.class);
        intent.putExtra("deviceName", mBtDeviceName);
        intent.putExtra("deviceMac", mBtDeviceMac);
        startService(intent);
    }

    /**
     * 查询充电状态
     */
    @RequiresApi(api =18)
    private void searchDeviceChargingState(final BleDevice bleDevice){
        // The command string is converted to bytes and written to mWriteUUID under mServiceUUID. A
        // successful write is only logged, and a failed write opens MyBTDeviceActivity for result.
        String hexStrCommand = "68B5000001000000ff";

        final byte[] dataCommand = HexUtil.hexStringToBytes(hexStrCommand);
        BleManager.getInstance().write(
                bleDevice,
                mServiceUUID,
                mWriteUUID,
                dataCommand,
                new BleWriteCallback() {

                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        L.e("mybluetooth-", "justWrite : "+ HexUtil.formatHexString(justWrite, true));
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        MyBTDeviceActivity.Companion.toMeForResult(MemberCenterActivity.this,false);
                    }
                }
        );
    }

    /**************************************** 权限检查 **********************************************************************/
    private void checkPermissions() {

        // With Bluetooth off, the flow stops here with a prompt. Otherwise the location permission
        // request follows, and its outcome continues in the accessPermissionResult and
        // accessPermissionFailResult overrides below.
        if (!BleManager.getInstance().isBlueEnable()) { //无法使用蓝牙
            showMyToast(R.mipmap.icon_mistaken3, getString(R.string.please_open_blue));
            return;
        }
        accessLocaltionPerimission();

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    protected void accessPermissionResult(int requestCode) {
        // A granted permission moves on to the GPS check and then the connection flow.
        super.accessPermissionResult(requestCode);
        onPermissionGrantedSuccess();
    }

    @Override
    protected void accessPermissionFailResult(int requestCode) {
        super.accessPermissionFailResult(requestCode);
        onPermissionGrantedFailed();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void onPermissionGrantedSuccess() {

        // From Android M, BLE scan results need location services turned on. If GPS is off, the
        // user is sent to settings, and request 1016 resumes the flow in onActivityResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!checkGPSIsOpen()) {
                showLocationPermissionDialog();
            } else {
                doRealConnBt();
            }
        } else {
            doRealConnBt();
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void doRealConnBt(){

        // Re-reads the stored binding on every tap rather than relying on the cached fields.
        boolean boundBTDeviceName = checkBoundBTDeviceName();
       if (!boundBTDeviceName) {
            //未绑定时判断是扫码还是连接
            judgeToScanQrOrConnect();
        } else {
            mBtDeviceMac = UserInfoUtil.getBTDeviceMac();
            //是否已连接
            if(BleManager.getInstance().isConnected(mBtDeviceMac)) {
                // For a connected device with a known BleDevice object, the device screen opens
                // with that object and isLayoutClicked marks the tap. If the object is missing,
                // every connection is dropped and the screen opens without one, the same as in the
                // not-connected case.
                if(mConnectedBleDevice != null){
                    isLayoutClicked = true;
                    MyBTDeviceActivity.Companion.toMeForResult(this,false,mConnectedBleDevice);
                }else{
                    BleManager.getInstance().disconnectAllDevice();
                    MyBTDeviceActivity.Companion.toMeForResult(this,false);
                }
            }else {
                //未连接
                MyBTDeviceActivity.Companion.toMeForResult(this,false);
            }
        }
    }

    //权限获取失败，判断给予提示
    private void onPermissionGrantedFailed() {

        // Below M, a denial shows nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            showOpenPermissionDialog(R.string.permission_setting_hint, R.string.permission_access_fine_location_hint);
        }
    }

    //判断是否需要跳转到扫二维码界面
    private void judgeToScanQrOrConnect() {
        // Checks the binding again. A bound device only restarts BTService. An unbound one goes to
        // the scanner, first through showJustSupportRWDialog unless the never-remind flag has been
        // stored.
        if (checkBoundBTDeviceName()) {
            //启动蓝牙服务
            startBTService();
        } else {
            if (UserInfoUtil.isNeverRemindRW()) {
                goToScanAct();
            } else {
                showJustSupportRWDialog();
            }
        }
    }

    //跳转到设置页面
    private void showLocationPermissionDialog() {
        MyDialog.Builder builder = new MyDialog.Builder(mContext,viewGroup);
        builder.setTitle(R.string.dialog_title);
        builder.setMessage(R.string.gpsNotifyMsg);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.go_setting, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // Opens the system location settings. Result 1016 rechecks GPS in onActivityResult
                // before continuing.
                Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, 1016);
            }
        });

        builder.create().show();
    }

    //检测GPS是否打开
    private boolean checkGPSIsOpen() {
        boolean isOpen;
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as GPS off.
        if (locationManager == null) {
            return false;
        }
        isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return isOpen;
    }


    /**************************************** 请求结果 **********************************************************************/
    private boolean isLayoutClicked = false;
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Back from the location settings: the flow continues only if GPS is now on; otherwise the
        // tap simply ends.
        if (requestCode == 1016) {
            if (checkGPSIsOpen()) {
                doRealConnBt();
            }
        } else if (requestCode == 1018) {
            //只当选择连接或取消连接时才会有回传
            if (resultCode == 1019) {
                // The name comes from the scanner's extra and falls back to the stored binding. If
                // both are empty, the user is told to retry and nothing starts; otherwise the row
                // shows connecting and BTService starts.
                if (data != null) {
                    mBtDeviceName = data.getStringExtra("ble_device_name");
                    if (TextUtils.isEmpty(mBtDeviceName)) {
                        mBtDeviceName = UserInfoUtil.getBTDeviceName();
                        if (TextUtils.isEmpty(mBtDeviceName)) {
                            showMyToast(R.mipmap.icon_mistaken3, getString(R.string.device_name_get_failed_plz_retry));
                            return;
                        }
                    }
                    //正在连接中
                    changeToConnecting();
                    //启动蓝牙服务
                    startBTService();
                }
            }

        } else if (requestCode == 1020) {
            // Result 1021 on request 1020 resets the row to the add state and clears both the
            // cached name and the MAC.
            if (resultCode == 1021) {
                changeToAddNewDevice();
                mBtDeviceName = "";
                mBtDeviceMac = "";
            }
        }

    }

    @RequiresApi(api = 18)
    private void initEventsObs() {

        // Each subscription keeps its Disposable from onSubscribe so that onDestroy can release
        // it. Events arrive with a type code, and the payload is cast only after an instanceof
        // check, so a payload of another class is ignored.
        RxBus.get().toObservable(BTScanEvent.class)
                .subscribe(new Observer<BTScanEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable0 = d;
                    }

                    @Override
                    public void onNext(BTScanEvent btEvent) {
                        IBTScan ibtScan = btEvent.getIBTScan();
                        int type = btEvent.getType();
                        switch (type) {

                            case 4: //开始扫描
                                if (ibtScan instanceof BTScanStartEvent) {
                                    BTScanStartEvent btScanStartEvent = (BTScanStartEvent) ibtScan;
                                    isScanning = btScanStartEvent.isSuccess();
                                    L.e("mybluetooth-", "STATE_SCAN_START,isScanning:" + isScanning);
                                }
                                break;
                            case 6: //扫描中
                                if (ibtScan instanceof BTScanningEvent) {
                                    BTScanningEvent btScanningEvent = (BTScanningEvent) ibtScan;
                                    BleDevice bleDevice = btScanningEvent.getBleDevice();
                                    L.e("mybluetooth-", "STATE_SCANNING,bleDevice:" + bleDevice.getName());
                                }
                                break;
                            case 8: //扫描到设备
                                if (ibtScan instanceof BTScanningEvent) {
                                    BleDevice scannedDevice = ((BTScanningEvent) ibtScan).getBleDevice();
                                    if (scannedDevice != null) {
                                        scanHasBtDevice = true;
                                    }
                                }
                                break;
                            case 5: //扫描结束
                                // When a scan finishes with nothing found and no connect started,
                                // the row falls back to the add or disconnected state, depending
                                // on the stored binding. Otherwise the found flag is reset for the
                                // next scan. isScanning is cleared in both cases.
                                if (ibtScan instanceof BTScanFinishEvent) {
                                    BTScanFinishEvent btScanFinishEvent = (BTScanFinishEvent) ibtScan;
                                    if (!scanHasBtDevice && !isStartConnect) {
                                        L.e("mybluetooth-", "onScanFinished: !scanHasBtDevice," + mBtDeviceName + "," + scanHasBtDevice);
                                        boolean boundBTDeviceName = checkBoundBTDeviceName();
                                        if (!boundBTDeviceName) {
                                            //未绑定
                                            changeToAddNewDevice();
                                        } else {
                                            //已绑定,未连接
                                            changeToUnConnect(mBtDeviceName);
                                        }
                                    } else {
                                        scanHasBtDevice = false;
                                    }
                                    isScanning = false;
                                }
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Under RxJava rules an error ends this subscription, so no further scan
                        // events arrive after it. The error is only logged.
                        L.e("mybluetooth-", "BTConnectionEvent : e" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        RxBus.get().toObservable(BTConnectEvent.class)
                .subscribe(new Observer<BTConnectEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable1 = d;
                    }

                    @Override
                    public void onNext(BTConnectEvent btEvent) {

                        IBTConnect ibtConnect = btEvent.getIbtConnect();
                        int type = btEvent.getType();

                        switch (type) {
                            case 0: //连接失败
                                if (ibtConnect instanceof BTConnectFailEvent) {
                                    BTConnectFailEvent btConnectFailEvent = (BTConnectFailEvent) ibtConnect;

                                    // On a connect failure, the row follows the real connection
                                    // state rather than the event, re-reading the bound MAC. Bound
                                    // and not connected shows disconnected, connected shows
                                    // connected, and unbound shows the add state. Exception code
                                    // 102 gets the open-Bluetooth prompt, any other code gets the
                                    // generic failure toast, and a null exception gets no toast.
                                    mBtDeviceMac = UserInfoUtil.getBTDeviceMac();
                                    boolean isConnected = BleManager.getInstance().isConnected(mBtDeviceMac);
                                    boolean boundBTDeviceName = checkBoundBTDeviceName();
                                    if (boundBTDeviceName && !isConnected) {
                                        changeToUnConnect(mBtDeviceName);
                                    } else if (isConnected) {
                                        changeToConnected(mBtDeviceName);
                                    } else {
                                        if (!boundBTDeviceName) {
                                            changeToAddNewDevice();
                                        }
                                    }
                                    BleException bleException = btConnectFailEvent.getException();
                                    if (bleException != null) {
                                        if (102 == bleException.getCode()) {
                                            showMyToast(R.mipmap.icon_mistaken3, getString(R.string.please_open_blue));
                                        } else {
                                            showMyToast(R.mipmap.icon_mistaken3, getString(R.string.connect_failed));
                                        }
                                    }
                                    L.e("mybluetooth-", "onConnectFail," + scanHasBtDevice + "\n" + String.valueOf(bleException));
                                }
                                break;
                            case 3: //连接成功
                                if (ibtConnect instanceof BTConnectSuccessEvent) {
                                    BTConnectSuccessEvent btConnectSuccessEvent = (BTConnectSuccessEvent) ibtConnect;
                                    BleDevice bleDevice = btConnectSuccessEvent.getBleDevice();
                                    // On success the device is kept for the device screen, any
                                    // running scan is stopped, and doBindConnDevice saves the
                                    // connected MAC to the user's binding.
                                    if (bleDevice != null) {
                                        //保存当前的蓝牙
                                        mConnectedBleDevice = bleDevice;
                                        changeToConnected(mBtDeviceName);
                                        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
                                            BleManager.getInstance().cancelScan();
                                        }
                                        showMyToast(0, getString(R.string.connect_success));
                                        doBindConnDevice(bleDevice);
                                        L.e("mybluetooth-", "onConnectSuccess," + scanHasBtDevice);
                                    }
                                }


                                break;
                            case 2: //开始连接
                                if (ibtConnect instanceof BTConnectStartEvent) {
                                    BTConnectStartEvent btConnectStartEvent = (BTConnectStartEvent) ibtConnect;
                                    // The row shows connecting, and isStartConnect stops an empty
                                    // scan-finished event from overwriting that state.
                                    changeToConnecting();
                                    isStartConnect = true;
                                    L.e("mybluetooth-", "onStartConnect," + scanHasBtDevice);
                                }
                                break;

                            case 1: //断开连接
                                if (ibtConnect instanceof BTDisConnectedEvent) {
                                    BTDisConnectedEvent btDisConnectedEvent = (BTDisConnectedEvent) ibtConnect;
                                    // On a disconnect, the row reverts according to the binding,
                                    // and the toast distinguishes an active disconnect from a lost
                                    // link. A BTDoConnectEvent is then posted to start scanning
                                    // and connecting again.
                                    if (checkBoundBTDeviceName()) {
                                        changeToUnConnect(mBtDeviceName);
                                    } else {
                                        changeToAddNewDevice();
                                    }

                                    L.e("mybluetooth-", "onDisConnected");
                                    L.e("mybluetooth-", "BTConnectionEvent : " + btDisConnectedEvent.toString());
                                    if (btDisConnectedEvent.isActiveDisConnected()) {
                                        showMyToast(R.mipmap.icon_mistaken3, getString(R.string.active_disconnected));
                                    } else {
                                        showMyToast(R.mipmap.icon_mistaken3, getString(R.string.disconnected));
                                    }
                                    //重新启动扫描和连接
                                    RxBus.get().post(new BTDoConnectEvent(10));
                                }
                                break;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the connect subscription as well, so the row stops
                        // following connection events until the activity is recreated.
                        L.e("mybluetooth-", "BTConnectionEvent : e" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        //设备通知事件
        RxBus.get().toObservable(BTNotifyEvent.class)
                .subscribe(new Observer<BTNotifyEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable3 = d;
                    }

                    @Override
                    public void onNext(BTNotifyEvent btEvent) {
                        L.e("mybluetooth-", "btNotifyEvent : " + btEvent.toString());
                        // Only notify type 2 is handled. BTService.parseBTValue decodes its
                        // payload and reports through the callback methods below.
                        switch (btEvent.getNotifyType()) {
                            case 2:
                                BTService.Companion.parseBTValue(btEvent.getValue(), new MyBTDeviceActivity.NotifyCallback() {
                                    @Override
                                    public void onStatusSearchCallBack(int status) {
                                        // Each charging status clears isLayoutClicked. Charging
                                        // and fault toast only when isCharging flips, while the
                                        // full status updates the flag silently.
                                        switch (status) {
                                            case 0://充电中
                                                if(!isCharging)
                                                showMyToast(0, "充电中");
                                                isCharging = true;
                                                if(isLayoutClicked){
                                                    isLayoutClicked = false;
                                                }
                                                break;
                                            case 1://充电故障中
                                                if(isCharging)
                                                showMyToast(0, "充电故障中");
                                                isCharging = false;
                                                if(isLayoutClicked){
                                                    isLayoutClicked = false;
                                                }
                                                break;
                                            case 2://充满
                                                boolean lastStatus1 = isCharging;
                                                isCharging = false;
                                                if(isLayoutClicked){
                                                    isLayoutClicked = false;
                                                }
                                                break;

                                        }
                                    }

                                    @Override
                                    public void onAlarmCallBack(int type) {

                                        switch (type) {
                                        }
                                    }

                                    @Override
                                    public void onChargeCallBack(int type) {
                                        // Charge responses follow the same rule: -1 and 1 toast
                                        // only if charging was on, 0 toasts only if it was off,
                                        // and each one sets isCharging to match.
                                        switch (type) {
                                            case -1:
                                                if(isCharging)
                                                showMyToast(0, "充电结束");
                                                isCharging = false;
                                                break;
                                            case 0:
                                                if(!isCharging)
                                                showMyToast(0, "授权成功");
                                                isCharging = true;
                                                break;
                                            case 1:
                                                if(isCharging)
                                                showMyToast(0, "请先插枪后重新开启");
                                                isCharging = false;
                                                break;
                                        }

                                    }

                                    @Override
                                    public void onTimeUpdateCallBack(int hours, @NotNull String minutes) {

                                    }

                                    @Override
                                    public void onVoiceCallBack(int type) {
                                        switch (type) {
                                        }
                                    }
                                });
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors here are logged, and the subscription then ends, so later
                        // notifications are no longer parsed.
                        L.e("mybluetooth-", "btNotifyEvent :e" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //绑定当前连接成功的蓝牙到用户
    private void doBindConnDevice(BleDevice bleDevice) {
        // A user who is already bound keeps the stored name, and only the MAC is updated. An
        // unbound user gets both the name and the MAC from the connected device.
        String address = bleDevice.getMac();
        String bleDeviceName = bleDevice.getName();
        boolean boundBTDeviceName = checkBoundBTDeviceName();
        if (boundBTDeviceName) { //已绑定过
            UserInfoUtil.bindBTDeviceMac(address);
        } else {
            UserInfoUtil.bindBTDevice(bleDeviceName, address);
        }
    }

    public void showMyToast(int resId, String text) {
        // Toasts are dropped while the activity is paused, so Bluetooth events that arrive in the
        // background stay silent.
        if (mIsPause) return;
        showToast(resId, text);
    }

    private Disposable mPayCompleteDisposable;
    private void initPayCompleteListener() {
        // Any PayCompleteEvent closes this screen. The subscription is released in onDestroy.
        RxBus.get().toObservable(PayCompleteEvent.class)
                .subscribe(new Observer<PayCompleteEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mPayCompleteDisposable = d;
                    }

                    @Override
                    public void onNext(PayCompleteEvent payCompleteEvent) {
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }



    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Intents without an action are ignored. Logout and password change both close the
            // screen.
            if (intent == null) return;

            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) return;

            if ("com.miroren.charge.app.LOGOUT_SUCCESS_ACTION".equals(action)) {
                finish();
            } else if ("com.miroren.charge.app.UPDATE_PASSWORD_SUCCESS".equals(action)) { //修改密码成功
                finish();
            } else if ("com.miroren.charge.app.SCORE_DISCOUNT_SUCCESS".equals(action)) { //积分抵扣成功后
                // The score extra is a delta that defaults to 0 and is added to curScore: 120 plus
                // -20 shows 100.
                int score = intent.getIntExtra("score", 0);
                curScore += score;
                totalScoreTv.setText(MessageFormat.format(mPresenter.scoreFormat,curScore, mPresenter.carbonRedece));
            } else if ("com.miroren.charge.app.RECHARGE_SUCCESS".equals(action)) { //充值成功后
                int balance = intent.getIntExtra("balance", 0);
                curBalance += balance;
                // The balance extra is in hundredths: 1250 plus 250 gives 1500, shown as 15 with
                // #.##.
                userBalamceTv.setText(MessageFormat.format(mPresenter.rmbFormat, NumberFormatUtil.formatFloat(curBalance / 100d, "#.##")));
            } else if ("com.miroren.charge.app.SUBMIT_APPROVE_INFO_SUCCESS".equals(action)) {
            }
        }

    }

    @Override
    protected boolean isRegisterBT() {
        return true;
    }
}
