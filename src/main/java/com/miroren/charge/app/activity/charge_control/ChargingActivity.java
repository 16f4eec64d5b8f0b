/*
 * Runs the screen for a charging session that is in progress, and routes the user to payment once
 * charging ends. initView copies the device number and format strings into the presenter. onResume
 * asks the presenter for the active order and starts its timer, and onPause or back closes that
 * timer again. The presenter reports back through the view methods here: changeLayoutInfo fills in
 * fees, duration and energy, showChargeStopedLayout disables the main button, and the
 * to...Activity methods open payment or recharge screens. Presenter fields such as tactive,
 * scoreDeduction, deviceNumber and isPause hold the state that this activity and the presenter
 * share.
 */
package com.miroren.charge.app.activity.charge_control;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.miroren.charge.app.activity.common.DeviceNotConActivity;
import com.miroren.charge.app.activity.common.StutterStopActivity;
import com.miroren.charge.app.activity.view.charge_control.ChargingActivityView;
import com.miroren.charge.app.activity.webview.WebviewActivity;
import com.miroren.charge.app.common.CommonRequestCode;
import com.miroren.charge.app.mvp.http.entities.ChargeOrder;
import com.miroren.charge.app.mvp.http.entities.Tactive;
import com.miroren.charge.app.mvp.http.invokeitems.common.AdCountInvokeItem;
import com.miroren.charge.app.mvp.presenter.charge_control.ChargingActivityPresenter;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;
import com.miroren.charge.app.utils.CommonUtil;
import com.miroren.charge.app.utils.DateTimeUtil;
import com.miroren.charge.app.utils.GlideUtils;
import com.miroren.charge.app.utils.NumberFormatUtil;
import com.miroren.charge.app.utils.UserInfoUtil;
import com.miroren.charge.app.weight.MyDialog;
import com.miroren.charge.app.weight.PercentLinearLayout;
import com.miroren.charge.app.weight.bannerview.BannerItemListener;
import com.miroren.charge.app.weight.bannerview.BannerViewEntity;
import com.miroren.charge.app.weight.bannerview.BannerViewPager2;
import com.library.weight.waveview.WaveLoadingView;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;

import okhttp3.Response;

/**
 * Implements ChargingActivityView, so presenter callbacks land directly on these methods. Every
 * view field they use must already be bound when they run.
 */
public class ChargingActivity extends BaseActivity<ChargingActivityPresenter, ChargingActivityView> implements ChargingActivityView {

    /**
     * Starts this screen under REQUEST_TO_CHARGING. The bundle may be null, in which case no
     * device number reaches initView and no loading indicator or polling starts.
     */
    public static void toMeForResult(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, ChargingActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, CommonRequestCode.REQUEST_TO_CHARGING);
    }

    @Override
    protected ChargingActivityPresenter initPresenter() {
        // The presenter gets this activity as its view, and mPresenter is the instance used by
        // every later call.
        return new ChargingActivityPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_charging;
    }

    @Override
    protected void initView() {
        // Clears this application-wide flag each time the screen's views are set up.
        MyApplication.isStartNew = false;

        // Reads the device number from the extras once. onResume, stopCharging and the loading
        // check all rely on this value.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mPresenter.deviceNumber = bundle.getString("device_number");
        }

        // The format strings are handed to the presenter before any request is made, so that
        // presenter callbacks and this class can format text with them without reading resources
        // again.
        mPresenter.scoreDeductionFormat = getResources().getString(R.string.score_deduction_format);
        mPresenter.rmb = getResources().getString(R.string.rmb);
        mPresenter.startTimeFormat = getResources().getString(R.string.start_time_format);
        mPresenter.saveCarbonEmissionsFormat = getResources().getString(R.string.save_carbon_emissions);
        mPresenter.addMovieDistanceGistFormat = getResources().getString(R.string.add_movie_distance_gist);
        mPresenter.chargeQuantityFormat = getResources().getString(R.string.charge_quantity_format2);

        middleTextTv.setText(R.string.charging);
        rightIv.setImageResource(R.mipmap.icon_custome_service);
        handleBtn.setText(R.string.finish_charge);
        chargeFeeRightIv.setImageResource(R.mipmap.icon_right_more);
        // Fills in placeholder values so the screen shows zero energy and the base distance icon
        // until the first order update arrives.
        chargeQuantityTv.setText(MessageFormat.format(mPresenter.chargeQuantityFormat, "0.0"));
        addMovieDistanceGistTv.setText(MessageFormat.format(mPresenter.addMovieDistanceGistFormat, "E950"));
        setAddDistance("0");

        // The loading indicator is shown only when a device number exists, because only then does
        // onResume request the order that ends the loading.
        if (!TextUtils.isEmpty(mPresenter.deviceNumber)) {
            showLoading(R.string.loading);
        }

        mPresenter.getTopBannnerData();
    }

    @Override
    protected void initListener() {
        // Sets a plain listener in code, not through @OnClick, so the main button is not debounced
        // like the four views wired in the binder.
        handleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the presenter has flagged the device as occupied but not connected, this
                // check runs first and skips both stop and pay. The app is notified through the
                // broadcast, and the not-connected screen opens instead.
                if (mPresenter.isOccupyAndNotCon) {
                    sendBroadCast("com.miroren.charge.app.DEVICE_IS_OCCUPY_AND_NOT_CONNECTION");
                    openDeviceNotConActivity();
                    return;
                }

                // The button's current label decides the action. The finish-charge label set in
                // initView asks for confirmation to stop charging, and any other label starts the
                // payment routing. Changing the label text elsewhere therefore changes the
                // behaviour.
                if (getResources().getString(R.string.finish_charge).equals(handleBtn.getText().toString().trim())) {
                    showConfirmStopChargingDialog();
                } else {
                    toPayOrWaitRechargeActivity();
                }
            }
        });
    }

    //显示强制停止充电对话框
    private void showConfirmStopChargingDialog() {
        // The dialog is dismissed first on both buttons. Only the positive button goes on to
        // request the stop.
        MyDialog.Builder builder = new MyDialog.Builder(mContext, viewGroup);
        builder.setTitle(R.string.confirm_stop_charging);
        builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                stopCharging();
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

    //强制终止充电
    private void stopCharging() {
        // Uses the device number taken from the intent extras, which stays null when the screen
        // was opened without extras.
        mPresenter.stopCharge(mPresenter.deviceNumber);
    }

    @OnClick({R.id.charge_fee_layout, R.id.score_deduction_iv, R.id.back_layout, R.id.right_layout})
    public void onClick(View v) {
        // Only the four ids listed in @OnClick reach this switch. Any other id falls through and
        // does nothing.
        switch (v.getId()) {
            case R.id.back_layout:
                back();
                break;
            case R.id.charge_fee_layout:
                // The layout's selected flag records whether the fee breakdown is expanded.
                // Expanding hides the summary fee texts with INVISIBLE, which keeps their space so
                // the row does not shift. Collapsing shows them again.
                if (v.isSelected()) {
                    v.setSelected(false);
                    hideChargeFeeExpandLayout();
                    favorFeeTv.setVisibility(View.VISIBLE);
                    chargeFeeTv.setVisibility(View.VISIBLE);
                } else {
                    v.setSelected(true);
                    showChargeFeeExpandLayout();
                    favorFeeTv.setVisibility(View.INVISIBLE);
                    chargeFeeTv.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.score_deduction_iv:
                // Flips score deduction to the opposite of the icon's current selected state.
                // scoreDeductionSelectStatus sets that state again, and does nothing at all while
                // no order is loaded.
                if (v.isSelected()) {
                    scoreDeductionSelectStatus(false);
                } else {
                    scoreDeductionSelectStatus(true);
                }

                break;
            case R.id.right_layout:
                showConfirContactCustomeServiceDialog();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clears the pause flag before the request and timer start, so that presenter work started
        // now is not treated as paused.
        mPresenter.isPause = false;

        if (MyApplication.myConfig != null) {
            // The score line shows the usable score and score_pay divided by 100, formatted with
            // up to two decimals. For example, a score_pay of 1250 shows as 12.5. The line is only
            // written when the global config exists.
            scoreBalanceTv.setText(MessageFormat.format(mPresenter.scoreDeductionFormat, UserInfoUtil.getIntegerValue("score_usable"),
                    NumberFormatUtil.formatFloat(((double) UserInfoUtil.getIntegerValue("score_pay") / 100), "#.##")));
        }

        if (!TextUtils.isEmpty(mPresenter.deviceNumber) && !mPresenter.startAutoPay) {
            mPresenter.getActive(mPresenter.deviceNumber);
            // The timer runs only between resume and pause, only when a device number is known,
            // and not once autoPay has stopped it: a poll would replace the order being paid.
            // onPause and back both close it.
            mPresenter.initTimer();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marking the screen as paused and closing the timer stops periodic requests while the
        // screen is hidden. onResume restarts them.
        mPresenter.isPause = true;
        mPresenter.closeTime();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops the reference to the wave view after the base class has been destroyed.
        if (waveLoadingView != null) {
            waveLoadingView = null;
        }
    }

    @Override
    public void back() {
        // The timer is closed before leaving, so no callback reaches views of a screen that is
        // finishing.
        mPresenter.closeTime();
        super.back();
    }

    @Override
    public void showChargeFeeExpandLayout() {
        // The arrow's selected state and icon follow the expanded state of the breakdown.
        // hideChargeFeeExpandLayout reverses all four changes.
        chargeFeeRightIv.setSelected(true);
        chargeFeeExpandLayout.setVisibility(View.VISIBLE);
        chargeFeeExpandLayoutBottomLine.setVisibility(View.VISIBLE);
        chargeFeeRightIv.setImageResource(R.mipmap.icon_expand);
    }

    @Override
    public void hideChargeFeeExpandLayout() {
        chargeFeeRightIv.setSelected(false);
        chargeFeeExpandLayout.setVisibility(View.GONE);
        chargeFeeExpandLayoutBottomLine.setVisibility(View.GONE);
        chargeFeeRightIv.setImageResource(R.mipmap.icon_right_more);
    }

    @Override
    public boolean activityIsFinish() {
        // Lets the presenter skip view updates once this activity is finishing.
        return this.isFinishing();
    }

    @Override
    protected void accessPermissionResult(int requestCode) {
        super.accessPermissionResult(requestCode);

        // Only request code 3 is handled here, by placing the customer service call. Other codes
        // go only to the base class.
        if (requestCode == 3) {
            callCustomerServicePhone();
        }
    }

    @Override
    protected void accessPermissionFailResult(int requestCode) {
        super.accessPermissionFailResult(requestCode);

        // When request code 3 is refused, a dialog points the user to the permission settings, and
        // no call is made.
        if (requestCode == 3) {
            showOpenPermissionDialog(R.string.permission_setting_hint, R.string.permission_call_phone_hint);
        }
    }

    @Override
    public void setAddDistance(String distance) {
        addDistanceTv.setText(distance);

        // The icon step is the distance divided by 31.5, rounded half up. For example, "100" gives
        // 3.17, which becomes icon_add_distance3. Text that is not numeric throws
        // NumberFormatException, and null throws NullPointerException.
        double d = Double.valueOf(distance) / 31.5;
        BigDecimal b = new BigDecimal(d);
        int value = Integer.valueOf(b.setScale(0, BigDecimal.ROUND_HALF_UP).toString());
        // Steps above 18 are clamped to 18, so long distances reuse the last icon.
        if (value > 18) value = 18;
        String path = "icon_add_distance" + value;
        // The mipmap is looked up by name at runtime, and getIdentifier returns 0 when no resource
        // has that name.
        int assessID = getResources().getIdentifier(path, "mipmap", getPackageName());
        addDistanceIv.setImageResource(assessID);
    }

    @Override
    public void changeLayoutInfo(Tactive tactive) {
        // Each order update turns the main button back on, undoing the disable in
        // showChargeStopedLayout.
        handleBtn.setEnabled(true);

        // The device's number is written first. A non-empty number on the order then replaces it,
        // so the order's number wins when both exist.
        if (tactive.getDevice() != null) {
            deviceNumberTv.setText(tactive.getDevice().getDevice_number());
        }

        if (tactive.getOrder() != null) {
            ChargeOrder order = tactive.getOrder();

            if (!TextUtils.isEmpty(order.getDevice_number())) {
                deviceNumberTv.setText(order.getDevice_number());
            }

            // favor_fee_format comes from the binder, so this method must run after bind.
            favorFeeTv.setText(MessageFormat.format(favor_fee_format, order.getReduceCost()));
            chargeDurationTv.setText(getChargeDuaration(order.getDuration()));
            chargeQuantityTv.setText(MessageFormat.format(mPresenter.chargeQuantityFormat, order.getElecQuantity3()));
            chargeStartTimeTv.setText(MessageFormat.format(mPresenter.startTimeFormat,
                    DateTimeUtil.getDateTimeString(order.getStarted_at(), "HH:mm")));
            chargeTypeFeeTv.setText(MessageFormat.format(mPresenter.rmb, order.getElecCost2()));
            serviceFeeTv.setText(MessageFormat.format(mPresenter.rmb, order.getServiceCost()));
            // The reduction is shown as a negative amount by putting a minus sign in front of the
            // formatted cost.
            chargeFeeFavorTv.setText(MessageFormat.format(mPresenter.rmb, "-" + order.getReduceCost()));
            chargeFeeTv.setText(MessageFormat.format(mPresenter.rmb, order.getRealPayment()));
            forecastRealPayTv.setText(MessageFormat.format(mPresenter.rmb, order.getRealPayment()));

            // Applies the current score deduction choice again. When it is on, the fee texts just
            // set to the real payment are replaced by the payment minus the score, so the user's
            // toggle survives each refresh.
            scoreDeductionSelectStatus(mPresenter.scoreDeduction);
            setAddDistance(order.getAddMovieDistance());
        }
    }

    @Override
    public void showChargeStopedLayout() {
        // The button is disabled even when no order is known. Only the favor fee text needs an
        // order.
        handleBtn.setEnabled(false);

        if (mPresenter.tactive == null) {
            return;
        }

        if (mPresenter.tactive.getOrder() == null) {
            return;
        }

        favorFeeTv.setText(MessageFormat.format(favor_fee_format, mPresenter.tactive.getOrder().getReduceCost()));
    }

    private String getChargeDuaration(int totalSeconds) {
        // Splits the seconds into hours, minutes and seconds. For example, 3725 gives 1, 2 and 5.
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds % 3600) / 60;
        int seconds = totalSeconds % 60;

        String duration = "";
        // Chinese shows hours and minutes with unit words and drops the seconds, and leaves out
        // hours when they are zero. Other languages show all three parts joined by colons.
        if ("zh".equals(MyApplication.curLanguage)) {
            if (hours > 0) {
                duration = hours + MyApplication.getStrById(R.string.hour) + minutes + MyApplication.getStrById(R.string.minute);
            } else {
                duration = minutes + MyApplication.getStrById(R.string.minute);
            }
        } else {
            duration = CommonUtil.padLeftZero(hours) + ":" + CommonUtil.padLeftZero(minutes) + ":" + CommonUtil.padLeftZero(seconds);
        }
        return duration;
    }

    @Override
    public void toPayOrWaitRechargeActivity() {
        if (mPresenter.tactive == null) {
            return;
        }

        if (mPresenter.tactive.getOrder() == null) {
            return;
        }

        // Pays directly when the balance covers the payment. Otherwise the score can bridge the
        // gap, but only when deduction is on. For example, a payment of 500, a balance of 300 and
        // a score_pay of 250 go to WaitPay, because 500 is not more than 550. With deduction off,
        // the same numbers open WaitRecharge.
        if (mPresenter.tactive.getOrder().getPayment() > UserInfoUtil.getUserBalance()) {
            Bundle bundle = new Bundle();

            if (mPresenter.scoreDeduction) {
                if (mPresenter.tactive.getOrder().getPayment() > (UserInfoUtil.getUserBalance() + UserInfoUtil.getIntegerValue("score_pay"))) {
                    bundle.putInt("wait_pay", mPresenter.tactive.getOrder().getPayment());
                    openActivity(WaitRechargeActivity.class, bundle);
                } else {
                    toWaitPayActivity(mPresenter.tactive.getOrder());
                }
            } else {
                bundle.putInt("wait_pay", mPresenter.tactive.getOrder().getPayment());
                openActivity(WaitRechargeActivity.class, bundle);
            }
        } else {
            toWaitPayActivity(mPresenter.tactive.getOrder());
        }
    }

    @Override
    public void toWaitPayActivity(ChargeOrder order) {
        // Hands the order, the parking flag and the deduction choice to the payment screen, then
        // finishes this screen.
        Bundle bundle = new Bundle();
        bundle.putSerializable("order", order);
        bundle.putInt("is_paypark", mPresenter.tactive.getIs_paypark());
        bundle.putBoolean("score_deduction", mPresenter.scoreDeduction);
        openActivity(WaitPayActivity.class, bundle);
        // finish() here also sets RESULT_FROM_CHARGING for whoever started this screen.
        finish();
    }

    @Override
    public void toPayCompleteActivity() {
        if (mPresenter.tactive == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("order_number", mPresenter.tactive.getOrder().getOrder_number());

        // is_paypark equal to 1 sends the user on to parking fee payment as fee type 2, with the
        // deduction choice. Any other value goes to the completion screen as fee type 1.
        if (mPresenter.tactive.getIs_paypark() == 1) {
            bundle.putInt("pay_fee_type", 2);
            bundle.putBoolean("score_deduction", mPresenter.scoreDeduction);
            openActivity(WaitPayParkFeeActivity.class, bundle);
        } else {
            bundle.putInt("pay_fee_type", 1);
            openActivity(PayCompleteActivity.class, bundle);
        }

        finish();
    }

    @Override
    public void toWaitRechargeActivity(ChargeOrder order) {
        Bundle bundle = new Bundle();
        bundle.putInt("wait_pay", order.getPayment());
        // Opened for a result under REQUEST_RECHARGE so that onActivityResult can retry payment
        // once the recharge returns.
        openActivityForResult(WaitRechargeActivity.class, CommonRequestCode.REQUEST_RECHARGE, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored, so a cancelled recharge does not start
        // automatic payment.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case CommonRequestCode.REQUEST_RECHARGE:
                mPresenter.autoPay();
                break;
        }
    }

    @Override
    public void openStutterStopActivity() {
        Intent intent = new Intent(this, StutterStopActivity.class);
        // These flags start the activity in a new task when needed and clear any activities above
        // an existing instance of it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void showConfirContactCustomeServiceDialog() {
        // Only the positive button goes on to the call-permission request. Cancel just dismisses
        // the dialog.
        MyDialog.Builder builder = new MyDialog.Builder(mContext, viewGroup);
        builder.setTitle(R.string.customer_phonenumber);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.call_out, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                accessCallPhonePerimission();
            }
        });
        builder.create().show();
    }

    @Override
    public void openDeviceNotConActivity() {
        Intent intent = new Intent(this, DeviceNotConActivity.class);
        Bundle bundle = new Bundle();
        // Passing false through show_dismiss_iv tells the not-connected screen how to show its
        // dismiss icon.
        bundle.putBoolean("show_dismiss_iv", false);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void mFinish() {
        // Marks the screen as paused before back() closes the timer and leaves.
        mPresenter.isPause = true;
        back();
    }

    @Override
    public void scoreDeductionSelectStatus(boolean isSelect) {
        // With no active order, neither the flag nor the icon changes.
        if (mPresenter.tactive == null) {
            return;
        }

        if (mPresenter.tactive.getOrder() == null) {
            return;
        }

        ChargeOrder order = mPresenter.tactive.getOrder();

        mPresenter.scoreDeduction = isSelect;
        scoreDeductionIv.setSelected(isSelect);

        // With deduction on, the score is subtracted from the payment and the result is clamped at
        // zero. A payment of 500 and a score of 200 show getRealMoney(300), and a score larger
        // than the payment shows 0. With deduction off, the real payment is shown.
        if (isSelect) {
            int score = UserInfoUtil.getIntegerValue("score_pay");

            if (order.getPayment() < score) {
                chargeFeeTv.setText(MessageFormat.format(mPresenter.rmb, CommonUtil.getRealMoney(0)));
                forecastRealPayTv.setText(MessageFormat.format(mPresenter.rmb, CommonUtil.getRealMoney(0)));
            } else {
                chargeFeeTv.setText(MessageFormat.format(mPresenter.rmb, CommonUtil.getRealMoney(order.getPayment() - score)));
                forecastRealPayTv.setText(MessageFormat.format(mPresenter.rmb, CommonUtil.getRealMoney(order.getPayment() - score)));
            }
        } else {
            chargeFeeTv.setText(MessageFormat.format(mPresenter.rmb, order.getRealPayment()));
            forecastRealPayTv.setText(MessageFormat.format(mPresenter.rmb, order.getRealPayment()));
        }
    }

    //设置banner图片列表
    @Override
    public void setBannerLayout(ArrayList<BannerViewEntity> bannerList) {
        // A null or empty list leaves the placeholder image untouched.
        if ((bannerList == null) || (bannerList.size() <= 0)) {
            return;
        }

        // A single entry is shown as a static image, and it only gets a click listener when its
        // link is non-empty. Unlike the pager path, the link is not checked with getUrl.
        if (bannerList.size() == 1) {
            //只显示第一个图片
            final BannerViewEntity entity = bannerList.get(0);
            if (entity != null) {
                if (!CommonUtil.isEmpty(entity.getThumbnail())) {
                    GlideUtils.loadImgCenterCrop(mContext, entity.getThumbnail(), photoIv);
                }

                if (!CommonUtil.isEmpty(entity.getLink())) {
                    photoIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            adCount(entity.getId());
                            toWebviewActivity(entity.getId(), "", entity.getIntro(), entity.getLink());
                        }
                    });
                }
            }
            return;
        }

        // Two or more entries replace the layout's content with a new pager. The pager is kept in
        // a field, and the layout's old views are removed first so the pagers do not stack.
        photoLayout.removeAllViews();
        bannerViewPager = new BannerViewPager2(this, bannerList, R.color.transparent, new BannerItemListener() {
            @Override
            public void onClicked(BannerViewEntity viewEntity, int flag) {
                if (TextUtils.isEmpty(viewEntity.getLink())) {
                    return;
                }

                // Entries with an empty link, or a link that getUrl rejects, ignore clicks and
                // record no ad count.
                if (!CommonUtil.getUrl(viewEntity.getLink())) {
                    return;
                }

                adCount(viewEntity.getId());
                toWebviewActivity(viewEntity.getId(), "", viewEntity.getIntro(), viewEntity.getLink());
            }
        });

        if (photoLayout != null && bannerViewPager.getView() != null) {
            photoLayout.addView(bannerViewPager.getView());
        }
    }

    @Override
    public void toWebviewActivity(int id, String title, String desc, String url) {
        // The title is always empty here, and the right-hand action of the web view screen is
        // hidden.
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("title", title);
        bundle.putString("desc", desc);
        bundle.putString("url", url);
        bundle.putBoolean("show_right", false);
        openActivity(WebviewActivity.class, bundle);
    }

    //广告点击统计
    private void adCount(int id) {
        // Sends the click count in the background without waiting for it. The response is read but
        // not used, and failures are ignored.
        AdCountInvokeItem item = new AdCountInvokeItem(id);
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(item), new OnHttpRequestTextListener() {
            @Override
            public void onProgress(long totalSize, long finishSize, float percent, long speed) {

            }

            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean isOk, String response) {
                ((AdCountInvokeItem) invokeItem).getOutput();
            }

            @Override
            public void onFail(boolean hasConnect, @Nullable Response response, @Nullable Exception e) {
            }
        });
    }

    @Override
    public void finish() {
        // Every path that finishes this screen sets RESULT_FROM_CHARGING, so the caller of
        // toMeForResult sees the same result code each time.
        setResult(CommonRequestCode.RESULT_FROM_CHARGING);
        super.finish();
    }

    /**
     * These fields are package-private because the binder in the same package assigns them
     * directly. They are null before bind and after unbind.
     */
    @Bind(R.id.charge_progress_layout)
    RelativeLayout chargeProgressLayout;

    @Bind(R.id.waveLoadingView)
    WaveLoadingView waveLoadingView;

    @Bind(R.id.charge_quantity_layout)
    LinearLayout chargeQuantityLayout;

    @Bind(R.id.add_movie_distance_gist_tv)
    TextView addMovieDistanceGistTv;

    @Bind(R.id.handle_btn)
    Button handleBtn;

    @Bind(R.id.charge_duration_tv)
    TextView chargeDurationTv;

    @Bind(R.id.charge_start_time_tv)
    TextView chargeStartTimeTv;

    @Bind(R.id.charge_fee_tv)
    TextView chargeFeeTv;

    @Bind(R.id.favor_fee_tv)
    TextView favorFeeTv;

    /**
     * Pattern used by changeLayoutInfo and showChargeStopedLayout to format the reduction amount.
     */
    @BindString(R.string.favor_fee_format)
    String favor_fee_format;

    @Bind(R.id.charge_type_tv)
    TextView chargeTypeTv;

    @Bind(R.id.charge_type_fee_tv)
    TextView chargeTypeFeeTv;

    @Bind(R.id.service_fee_tv)
    TextView serviceFeeTv;

    @Bind(R.id.charge_fee_favor_tv)
    TextView chargeFeeFavorTv;

    @Bind(R.id.score_deduction_iv)
    ImageView scoreDeductionIv;

    @Bind(R.id.forecast_real_pay_tv)
    TextView forecastRealPayTv;

    @Bind(R.id.score_balance_tv)
    TextView scoreBalanceTv;

    @Bind(R.id.charge_fee_expand_layout)
    PercentLinearLayout chargeFeeExpandLayout;

    @Bind(R.id.device_number_tv)
    TextView deviceNumberTv;

    @Bind(R.id.photo_layout)
    LinearLayout photoLayout;

    @Bind(R.id.photo_iv)
    ImageView photoIv;

    @Bind(R.id.middle_text_tv)
    TextView middleTextTv;

    @Bind(R.id.right_iv)
    ImageView rightIv;

    @Bind(R.id.topView)
    RelativeLayout topView;

    @Bind(R.id.charge_fee_right_iv)
    ImageView chargeFeeRightIv;

    @Bind(R.id.back_layout)
    LinearLayout backLayout;

    @Bind(R.id.middle_right_text_tv)
    TextView middleRightTextTv;

    @Bind(R.id.right_tv)
    TextView rightTv;

    @Bind(R.id.right_layout)
    LinearLayout rightLayout;

    @Bind(R.id.charge_fee_layout)
    PercentRelativeLayout chargeFeeLayout;

    @Bind(R.id.charge_fee_expand_layout_bottom_line)
    LinearLayout chargeFeeExpandLayoutBottomLine;

    @Bind(R.id.charge_quantity_tv)
    TextView chargeQuantityTv;

    @Bind(R.id.add_distance_tv)
    TextView addDistanceTv;

    @Bind(R.id.add_distance_iv)
    ImageView addDistanceIv;

    /**
     * Holds the pager created for multi-entry banners. It stays null when the list has zero or one
     * entry.
     */
    private BannerViewPager2 bannerViewPager;
}
