/*
 * Shows the unlock screen for a charging device and mirrors its progress while
 * DeblockingActivityPresenter makes the requests. initView loads the device from the serializable
 * extra "device" into the presenter. Depending on the device status and who pre-occupies it,
 * initView starts the unlock, starts the presenter's timer or jumps to DeblockFailActivity. The
 * presenter drives the screen back through the DeblockingActivityView methods:
 * showDeblockingLayout steps the progress readout, showDeblockSuccessLayout shows the opened lock,
 * and the to... methods open the next activity and finish this one. The timer is closed on pause
 * and on leaving, and onResume restarts it only for an occupied device whose try_occupy_by is
 * "self".
 */
package com.miroren.charge.app.activity.charge_control;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.view.charge_control.DeblockingActivityView;
import com.miroren.charge.app.mvp.http.entities.Tactive;
import com.miroren.charge.app.mvp.presenter.charge_control.DeblockingActivityPresenter;
import com.miroren.charge.app.utils.DensityUtil;

public class DeblockingActivity extends BaseActivity<DeblockingActivityPresenter, DeblockingActivityView> implements
        DeblockingActivityView {

    @Bind(R.id.progress_tv)
    TextView progressTv;
    @Bind(R.id.close_lock_layout)
    RelativeLayout closeLockLayout;
    @Bind(R.id.deblock_status_tv)
    TextView deblockStatusTv;
    @Bind(R.id.middle_text_tv)
    TextView middleTextTv;
    @Bind(R.id.topView)
    RelativeLayout topView;
    @Bind(R.id.deblock_success_layout)
    LinearLayout deblockSuccessLayout;
    @Bind(R.id.lock_iv)
    ImageView lockIv;
    @Bind(R.id.progress_iv)
    ImageView progressIv;

    // 正在解锁时布局定位参照屏幕的百分比
    private double mLockingLayoutPercent = 0.22;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_deblocking;
    }

    @Override
    protected DeblockingActivityPresenter initPresenter() {
        return new DeblockingActivityPresenter(this);
    }

    @Override
    protected void initListener() {

    }


    @Override
    protected void initView() {
        // Without extras mPresenter.device is not assigned here; if it is null, the status switch
        // below is skipped and no unlock is requested.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mPresenter.device = (Tactive.DeviceBean) bundle.getSerializable("device");
        }

        middleTextTv.setText(R.string.deblock);
        deblockStatusTv.setText(R.string.deblocking);

        // The readout starts at "0%", which is the value showDeblockingLayout steps from on its
        // first call.
        setProgressValue("0%");
        setLockingLayoutPosition(mLockingLayoutPercent);

        if (mPresenter.device != null) {
            // The status is matched against the exact text of each case; a status matching none of
            // them leaves the screen at 0% with no request sent.
            switch (mPresenter.device.getStatus()) {
                case "空闲中":// 空闲中,开始解锁
                    mPresenter.deblock(mPresenter.device.getDevice_number());
                    break;

                case "占用中":// 占用中,按预占用者处理
                    // "none" and "self" start the unlock; "other" opens the fail screen,
                    // and any other value does nothing.
                    if ("none".equals(mPresenter.device.getTry_occupy_by())) {
                        mPresenter.deblock(mPresenter.device.getDevice_number());
                    } else if ("self".equals(mPresenter.device.getTry_occupy_by())) {
                        mPresenter.deblock(mPresenter.device.getDevice_number());
                    } else if ("other".equals(mPresenter.device.getTry_occupy_by())) {
                        toDeblockFailActivity(getResources().getString(R.string.occupied_by_others2));
                    }
                    break;

                // This status also starts the presenter's timer at 0 right after the unlock
                // request, which the idle case does not do.
                case "正在启动解锁":// 正在启动解锁,开始计时
                    mPresenter.deblock(mPresenter.device.getDevice_number());
                    mPresenter.startTime(0);
                    break;

            }
        }
    }

    /**
     * closeTime is called before back() so the presenter's timer is ended as the screen is left.
     */
    @OnClick(R.id.back_layout)
    public void onClick() {
        mPresenter.closeTime();
        back();
    }

    /**
     * Runs the default back handling first, then the same closeTime and back() steps as the
     * back_layout click.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        mPresenter.closeTime();
        back();
    }

    /**
     * Only the occupied status is rechecked here on every resume; for "self" it marks the
     * presenter as occupying and starts its timer at 0, and for "other" it opens the fail screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter.device != null) {
            switch (mPresenter.device.getStatus()) {

                case "占用中":// 占用中,自己预占用时开始计时,被他人占用时不能解锁
                    if ("self".equals(mPresenter.device.getTry_occupy_by())) {
                        mPresenter.isOccupy = true;
                        mPresenter.startTime(0);
                    } else if ("other".equals(mPresenter.device.getTry_occupy_by())) {
                        toDeblockFailActivity(getResources().getString(R.string.occupied_by_others2));
                    }
                    break;
            }
        }
    }

    /**
     * Because the timer is closed on every pause, after a resume it runs again only where onResume
     * restarts it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.closeTime();
    }

    /**
     * 改变正在解锁布局的位置
     *
     * @param percentage 比例
     */
    @Override
    public void setLockingLayoutPosition(double percentage) {

        // The cast requires closeLockLayout to sit inside a RelativeLayout; the left, right and
        // bottom margins are set to 0.
        RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) closeLockLayout.getLayoutParams();
        // Example: on a screen 2000 px tall with 0.22 the top margin is (int) 440.0 = 440 px, and
        // the success layout's 0.2 gives 400 px.
        layout.setMargins(0, (int) (DensityUtil.getScreenHeight(this) * percentage), 0, 0); //sets top margin
        closeLockLayout.setLayoutParams(layout);
    }


    /**
     * 设备空闲 (没有占用)
     */
    @Override
    public void showDeviceIsFreeLayout() {
        // Resets everything that showDeblockSuccessLayout changes, so the screen looks like the
        // start of an unlock attempt.
        setProgressValue("0%");
        deblockStatusTv.setText(R.string.deblocking);
        lockIv.setImageResource(R.mipmap.icon_close_the_lock);
        progressIv.setImageResource(R.mipmap.icon_deblock_0);
        deblockSuccessLayout.setVisibility(View.GONE);
        setLockingLayoutPosition(mLockingLayoutPercent);

    }

    /**
     * 解锁成功
     */
    @Override
    public void showDeblockSuccessLayout() {

        // The broadcast goes out before the views change; receivers must match this exact action
        // string.
        sendBroadCast("com.miroren.charge.app.DEBLOCK_SUCCESS_AND_OCCUPY");

        setProgressValue("100%");
        deblockStatusTv.setText(R.string.deblocked);
        lockIv.setImageResource(R.mipmap.icon_open_the_lock);
        progressIv.setImageResource(R.mipmap.icon_deblock_100);
        deblockSuccessLayout.setVisibility(View.VISIBLE);
        setLockingLayoutPosition(0.2);
    }

    /**
     * 正在解锁
     */
    @Override
    public void showDeblockingLayout() {
        // Each call moves the readout one step along 0, 10, 20, 30, 50, 70 and 80 percent, taking
        // the next value from the text currently shown; for example "30%" becomes "50%" with
        // icon_deblock_50.
        int progressLayout = 0;
        String progressValue = "";
        switch (progressTv.getText().toString().trim()) {
            case "0%":
                progressValue = "10%";
                progressLayout = R.mipmap.icon_deblock_10;
                break;
            case "10%":
                progressValue = "20%";
                progressLayout = R.mipmap.icon_deblock_20;
                break;
            case "20%":
                progressValue = "30%";
                progressLayout = R.mipmap.icon_deblock_30;
                break;
            case "30%":
                progressValue = "50%";
                progressLayout = R.mipmap.icon_deblock_50;
                break;
            case "50%":
                progressValue = "70%";
                progressLayout = R.mipmap.icon_deblock_70;
                break;
            case "70%":
                progressValue = "80%";
                progressLayout = R.mipmap.icon_deblock_80;
                break;
            // At "80%" the step holds, so repeated calls stay at 80% until
            // showDeblockSuccessLayout sets 100%.
            case "80%":
                progressValue = "80%";
                progressLayout = R.mipmap.icon_deblock_80;
                break;
            // Any other text, such as "100%" after success, restarts the readout at "0%".
            default:
                progressValue = "0%";
                progressLayout = R.mipmap.icon_deblock_0;
                break;

        }
        progressIv.setImageResource(progressLayout);
        setProgressValue(progressValue);
    }


    /**
     * valueStr must contain "%", since the span ends at its index and indexOf gives -1 without it;
     * for "30%" the index is 2, so "30" is drawn three times larger than "%".
     */
    private void setProgressValue(String valueStr) {
        int index = valueStr.indexOf("%");
        SpannableString ss = new SpannableString(valueStr);
        ss.setSpan(new RelativeSizeSpan(3f), 0, index, 33);
        progressTv.setText(ss);
        progressTv.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * 解锁失败
     */
    @Override
    public void toDeblockFailActivity(String status) {
        // The message travels as the "status" string extra, and finish() closes this screen so
        // going back from the fail screen does not return here.
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        openActivity(DeblockFailActivity.class, bundle);
        finish();
    }

    /**
     * 解锁失败
     */
    @Override
    public void toDeblockFailActivity(int resId) {
        // Same as the String overload once resId has been resolved to its text.
        Bundle bundle = new Bundle();
        bundle.putString("status", getResources().getString(resId));
        openActivity(DeblockFailActivity.class, bundle);
        finish();
    }


    /**
     * 解锁成功,跳转到充电界面
     */
    @Override
    public void toChargingActivity() {
        // Sends a second success action before opening ChargingActivity with the device number; it
        // reads mPresenter.device, so that must be set when the presenter calls this.
        sendBroadCast("com.miroren.charge.app.DEBLOCK_SUCCESS_AND_TO_CHARGING_ACTIVITY");

        Bundle bundle = new Bundle();
        bundle.putString("device_number", mPresenter.device.getDevice_number());
        openActivity(ChargingActivity.class, bundle);
        finish();
    }

    /**
     * isFinishing() is true once finish() has been called, as in each of the to... methods above.
     */
    @Override
    public boolean activityIsFinish() {
        return this.isFinishing();
    }

}
