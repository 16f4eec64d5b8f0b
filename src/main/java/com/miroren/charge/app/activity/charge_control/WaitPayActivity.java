/*
 * Shows the amount due on a charging order and lets the user toggle paying part of it with points
 * before paying or being sent to recharge. The presenter holds the shared state: the order, the
 * park-fee flag, the deduction flag and the two format strings. initView fills that state from the
 * launching extras. onResume refreshes the balance, decides whether the deduction row may show,
 * redraws the order figures and asks the presenter to reload the order. The pay click compares the
 * payment against the balance, plus score_pay when deduction is on, and either opens recharge or
 * calls presenter.pay. The screen closes itself on a PayCompleteEvent or a logout broadcast.
 */
package com.miroren.charge.app.activity.charge_control;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.personal.ChargeOrderDetailActivity;
import com.miroren.charge.app.activity.personal.SettingActivity;
import com.miroren.charge.app.activity.view.charge_control.WaitPayActivityView;
import com.miroren.charge.app.event.pay.PayCompleteEvent;
import com.miroren.charge.app.mvp.http.entities.ChargeOrder;
import com.miroren.charge.app.mvp.presenter.charge_control.WaitPayActivityPresenter;
import com.miroren.charge.app.utils.CommonUtil;
import com.miroren.charge.app.utils.LocalBroadcastUtils;
import com.miroren.charge.app.utils.UserInfoUtil;
import com.miroren.charge.app.utils.rx.RxBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.MessageFormat;

/**
 * 等待支付
 */
public class WaitPayActivity
      extends BaseActivity<WaitPayActivityPresenter,WaitPayActivityView>
      implements WaitPayActivityView{
    //订单金额提示
    @Bind(R.id.wait_pay_amount_tv)
    TextView waitPayAmountTv;
    //总费用
    @Bind(R.id.total_fee_tv)
    TextView totalFeeTv;
    //优惠费用
    @Bind(R.id.reduce_fee_tv)
    TextView reduceFeeTv;
    //充电电量
    @Bind(R.id.charge_quantity_tv)
    TextView chargeQuantityTv;
    //积分抵扣选择按钮
    @Bind(R.id.score_deduction_iv)
    ImageView scoreDeductionIv;
    //积分抵扣金额
    @Bind(R.id.score_deduction_tv)
    TextView scoreDeductionTv;
    //支付按钮
    @Bind(R.id.pay_btn)
    Button payBtn;
    //余额
    @Bind(R.id.balance_tv)
    TextView balanceTv;
    //标题
    @Bind(R.id.middle_text_tv)
    TextView middleTextTv;
    //标题栏
    @Bind(R.id.topView)
    RelativeLayout topView;
    //返回
    @Bind(R.id.back_layout)
    LinearLayout backLayout;
    //积分抵扣区域
    @Bind(R.id.score_deduction_layout)
    LinearLayout scoreDeductionLayout;

    //支付成功事件监听
    private Disposable mPayCompleteDisposable;
    //广播接收者
    private MyReceiver myReceiver;

    /**
     * 进入等待支付
     */
    public static void toMe(Activity activity,Bundle bundle){
        // A null bundle starts the screen with no extras, so initView leaves every presenter field
        // at its default.
        Intent intent = new Intent(activity,WaitPayActivity.class);
        if(bundle != null){
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }
    /**
     * Packs the order and the park-fee flag under the keys initView reads; score_deduction is not
     * set, so it reads as false.
     */
    public static void toMe(Context context, ChargeOrder order,int is_paypark){
        Intent intent = new Intent(context,WaitPayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("order",order);
        bundle.putInt("is_paypark",is_paypark);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_wait_pay;
    }

    @Override
    protected WaitPayActivityPresenter initPresenter() {
        return new WaitPayActivityPresenter(this);
    }

    @Override
    protected void initView() {
        // The formats are stored on the presenter before any text is built. Every later
        // MessageFormat call in this class reads them from there, so this depends on initPresenter
        // having already created mPresenter.
        mPresenter.scoreDeductionFormat = getResources().getString(R.string.score_deduction_format);
        mPresenter.rmbFormat = getResources().getString(R.string.rmb);
        //获取传递过来的数据
        Bundle bundle = getIntent().getExtras();
        // Without extras the order stays unset; the pay and order-detail clicks, and
        // scoreDeductionSelectStatus, then return without doing anything.
        if(bundle != null){
            mPresenter.order = (ChargeOrder) bundle.getSerializable("order");
            mPresenter.isPaypark = bundle.getInt("is_paypark",0);
            mPresenter.scoreDeduction = bundle.getBoolean("score_deduction",false);
        }
        middleTextTv.setText(R.string.wait_pay);
        // The back row is hidden. It still has a listener, but onClick has no branch for
        // back_layout, so a click on it would do nothing.
        backLayout.setVisibility(View.GONE);
        payBtn.setEnabled(true);
        payBtn.setSelected(true);
        //未支付前订单金额提示
        waitPayAmountTv.setText(MessageFormat.format(mPresenter.rmbFormat,"0.00"));
    }

    @Override
    protected void initListener() {
        //支付完成监听
        initPayCompleteListener();
    }

    /**
     * 支付完成监听
     */
    private void initPayCompleteListener(){
        // The subscription is kept in mPayCompleteDisposable so onDestroy can dispose it. Any
        // PayCompleteEvent on the bus closes this screen, whichever order it concerns.
        RxBus.get().toObservable(PayCompleteEvent.class)
                .subscribe(new Observer<PayCompleteEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mPayCompleteDisposable = d;
                    }

                    @Override
                    public void onNext(PayCompleteEvent event) {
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

    @Override
    protected void onResume() {
        super.onResume();
        // The null check keeps repeated onResume calls from registering a second receiver;
        // onDestroy unregisters it and resets the field.
        if(myReceiver == null){
            myReceiver = new MyReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.miroren.charge.app.LOGOUT_SUCCESS_ACTION");
            LocalBroadcastUtils.register(this,myReceiver,intentFilter);
        }
        // When the config is null, none of the balance, visibility or order refreshing below
        // happens.
        if(MyApplication.myConfig != null){
            //更新余额
            balanceTv.setText(MessageFormat.format(mPresenter.rmbFormat, CommonUtil.getUserBalance()));
            //判断是否要积分抵扣
            if(UserInfoUtil.getIntegerValue("score_usable") > 0){
                scoreDeductionLayout.setVisibility(View.VISIBLE);
            }else{
                scoreDeductionLayout.setVisibility(View.INVISIBLE);
                //不使用积分抵扣
                mPresenter.scoreDeduction = false;
            }
            if(mPresenter.order != null){
                if(mPresenter.order.getPayment() == 0){
                    //无需支付,不需要积分抵扣
                    scoreDeductionLayout.setVisibility(View.INVISIBLE);
                    //不使用积分抵扣
                    mPresenter.scoreDeduction = false;
                }
                //设置积分抵扣的数据
                scoreDeductionTv.setText(MessageFormat.format(mPresenter.scoreDeductionFormat,
                        UserInfoUtil.getIntegerValue("score_usable"),
                        (double)UserInfoUtil.getIntegerValue("score_pay") / 100));

                //更新界面数据
                updateLayoutInfo(mPresenter.order);
                //重新获取订单数据
                mPresenter.getOrderDetail(mPresenter.order.getOrder_number());
            }
            if(UserInfoUtil.getUserBalance() < 0){
                //已欠费
                mPresenter.scoreDeduction = false;
                scoreDeductionLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if(myReceiver != null){
            LocalBroadcastUtils.unregister(this,myReceiver);
            myReceiver = null;
        }
        RxBus.unsubscribe(mPayCompleteDisposable);
        super.onDestroy();
    }

    @OnClick({R.id.go_order_detail_tv,
            R.id.pay_btn,
            R.id.set_not_confirm_pay_tv,
            R.id.score_deduction_iv,
            R.id.back_layout})
    public void onClick(View view){
        switch (view.getId()){
            //前去支付
            case R.id.pay_btn:
                // Example: payment 1000, balance 600, score_pay 500. With deduction on, 1000 >
                // 1100 is false, so the presenter pays. With deduction off, 1000 > 600 is true, so
                // recharge opens with the full 1000 rather than the shortfall.
                if(mPresenter.order == null){
                    return;
                }
                if(mPresenter.scoreDeduction){
                    if(mPresenter.order.getPayment() > (UserInfoUtil.getUserBalance() +
                            UserInfoUtil.getIntegerValue("score_pay"))){
                        //去充值
                        toWaitRechargeActivity(mPresenter.order.getPayment());
                        return;
                    }
                }else{
                    if(mPresenter.order.getPayment() > UserInfoUtil.getUserBalance()){
                        //去充值
                        toWaitRechargeActivity(mPresenter.order.getPayment());
                        return;
                    }
                }
                // The deduction choice is sent to the server as 1 or 0.
                mPresenter.pay(mPresenter.order.getOrder_number(),
                        mPresenter.scoreDeduction ? 1 : 0);
                break;
            //前往订单详情
            case R.id.go_order_detail_tv:
                if(mPresenter.order == null){
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("order_number",mPresenter.order.getOrder_number());
                // The detail screen is opened by order number, with no_park_fee set to true.
                bundle.putBoolean("no_park_fee",true);
                openActivity(ChargeOrderDetailActivity.class,bundle);
                break;
            //设置不确认支付
            case R.id.set_not_confirm_pay_tv:
                openActivity(SettingActivity.class);
                break;
            //积分抵扣
            case R.id.score_deduction_iv:
                // The icon's selected state is the current choice, so each click inverts it.
                // scoreDeductionSelectStatus then updates the flag, the icon and both amount
                // texts.
                if(view.isSelected()){
                    scoreDeductionSelectStatus(false);
                }else{
                    scoreDeductionSelectStatus(true);
                }
                break;
        }
    }

    @Override
    public void showStutterStopDialog() {
        final Dialog dialog = new Dialog(this,R.style.Dialog_Fullscreen);
        View view = inflater.inflate(R.layout.stutter_stop_layout, viewGroup,false);
        ImageView customerServiceIv = (ImageView) view.findViewById(R.id.custome_service_iv);
        ImageView dismissDialogIv = (ImageView) view.findViewById(R.id.dismiss_dialog_iv);
        dismissDialogIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        customerServiceIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拨打客服电话
                accessCallPhonePerimission();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    protected void accessPermissionResult(int requestCode) {
        super.accessPermissionResult(requestCode);
        // Request code 3 is the call-phone case; a grant dials customer service, and other codes
        // are left to the base class.
        switch (requestCode){
            //打电话
            case 3:
                callCustomerServicePhone();
                break;
        }
    }

    @Override
    protected void accessPermissionFailResult(int requestCode) {
        super.accessPermissionFailResult(requestCode);
        switch (requestCode){
            //打电话
            case 3:
                // A refused call-phone permission shows a dialog that explains the permission
                // hint.
                showOpenPermissionDialog(R.string.permission_setting_hint,R.string.permission_call_phone_hint);
                break;
        }
    }

    @Override
    public void toPayCompleteActivity() {
        Bundle bundle = new Bundle();
        // Reads the order without a null check, so it expects mPresenter.order to be set. An
        // isPaypark of 1 continues to the park-fee screen with pay_fee_type 2; any other value
        // opens the completion screen with pay_fee_type 1.
        bundle.putString("order_number",mPresenter.order.getOrder_number());
        if(mPresenter.isPaypark == 1){
            //支付停车费
            bundle.putInt("pay_fee_type",2);
            openActivity(WaitPayParkFeeActivity.class,bundle);
        }else{
            //支付充电费
            bundle.putInt("pay_fee_type",1);
            openActivity(PayCompleteActivity.class,bundle);
        }
        // This screen finishes once the next screen is opened, so back does not return to the paid
        // order.
        this.finish();
    }

    @Override
    public void updateLayoutInfo(ChargeOrder order) {
        //金额
        waitPayAmountTv.setText(MessageFormat.format(getResources().getString(R.string.wait_pay_amount),
                order.getRealPayment()));
        //订单总费用
        totalFeeTv.setText(MessageFormat.format(mPresenter.rmbFormat, order.getTotalCost()));
        //优惠费用
        reduceFeeTv.setText(MessageFormat.format(mPresenter.rmbFormat, order.getReduceCost()));
        //充电电量
        chargeQuantityTv.setText(MessageFormat.format(getResources().getString(R.string.charge_quantity_format),order.getElecQuantity()));
        //积分抵扣信息
        scoreDeductionSelectStatus(mPresenter.scoreDeduction);
    }

    @Override
    public void scoreDeductionSelectStatus(boolean status) {
        if(mPresenter.order == null){
            return;
        }
        mPresenter.scoreDeduction = status;
        scoreDeductionIv.setSelected(status);
        ChargeOrder order = mPresenter.order;
        //积分抵多少元
        int score_pay = UserInfoUtil.getIntegerValue("score_pay");
        // When the total is strictly below score_pay, only the points needed are shown. For
        // example, a total of 300, score_pay 500 and score_rule 2.0 give ceil(300 / 2.0) = 150
        // points, and the amount due becomes 0 when deduction is selected.
        if(order.getTotalPayment() < score_pay){
            //订单金额小于积分可抵扣金额,按抵扣规则计算所需积分
            float score_rule = (Float) MyApplication.myConfig.getVlaue("score_rule",1.0f);
            //向上取整
            int score = (int) Math.ceil(order.getTotalPayment() / score_rule);
            //更新积分抵扣文字
            scoreDeductionTv.setText(MessageFormat.format(mPresenter.scoreDeductionFormat,
                    score,
                    CommonUtil.getRealMoney(order.getTotalPayment())));
            if(status){
                waitPayAmountTv.setText(MessageFormat.format(getResources().getString(R.string.wait_pay_amount),
                        CommonUtil.getRealMoney(0)));
            }else{
                waitPayAmountTv.setText(MessageFormat.format(getResources().getString(R.string.wait_pay_amount),
                        CommonUtil.getRealMoney(order.getTotalPayment())));
            }
        }else{
            //更新积分抵扣文字
            scoreDeductionTv.setText(MessageFormat.format(mPresenter.scoreDeductionFormat,
                    UserInfoUtil.getIntegerValue("score_usable"),
                    (double)UserInfoUtil.getIntegerValue("score_pay") / 100));
            if(status){
                waitPayAmountTv.setText(MessageFormat.format(getResources().getString(R.string.wait_pay_amount),
                        CommonUtil.getRealMoney(order.getTotalPayment() - score_pay)));
            }else{
                waitPayAmountTv.setText(MessageFormat.format(getResources().getString(R.string.wait_pay_amount),
                        CommonUtil.getRealMoney(order.getTotalPayment())));
            }
        }
    }

    @Override
    public void toWaitRechargeActivity(int wait_pay) {
        // The full payment amount is passed on under wait_pay.
        Bundle bundle = new Bundle();
        bundle.putInt("wait_pay",wait_pay);
        openActivity(WaitRechargeActivity.class,bundle);
    }

    /**
     * Closes the screen when the local logout broadcast arrives. A null intent or action is
     * ignored rather than dereferenced.
     */
    class MyReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent == null){
                return;
            }
            String action = intent.getAction();
            if(action == null){
                return;
            }
            if("com.miroren.charge.app.LOGOUT_SUCCESS_ACTION".equals(action)){
                //退出登录
                finish();
            }
        }
    }

}
