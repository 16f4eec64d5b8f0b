/*
 * Lets the user pick or type a recharge amount, choose Alipay or WeChat Pay, and start payment
 * through a RechargeActivityPresenter, for which this activity is also the view. Amount chips, the
 * amount field and the two payment rows all funnel into setSubmitBtnEnable. That method copies the
 * trimmed amount into the presenter and enables the pay button only when an amount and a payment
 * type are both present. The pay button calls presenter.submit. The view methods for Alipay and
 * WeChat start each payment SDK; Alipay results go to the presenter's handler from a worker
 * thread, while RechargeCompleteEvent codes from RxBus are mapped to presenter success, failure or
 * cancel calls. back() reports RESULT_OK to the caller once the presenter has recorded success.
 */
package com.miroren.charge.app.activity.personal;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.view.personal.RechargeActivityView;
import com.miroren.charge.app.activity.webview.WebviewActivity;
import com.miroren.charge.app.common.CommonRequestCode;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.event.wallet.RechargeCompleteEvent;
import com.miroren.charge.app.mvp.http.entities.WechatAppPayRequest;
import com.miroren.charge.app.mvp.presenter.personal.RechargeActivityPresenter;
import com.miroren.charge.app.thirdPart.eventTrack.Manager;
import com.miroren.charge.app.utils.InstalledUtil;
import com.miroren.charge.app.utils.L;
import com.miroren.charge.app.utils.LocalBroadcastUtils;
import com.miroren.charge.app.utils.rx.RxBus;
import com.miroren.charge.app.weight.ClearEditText;
import com.miroren.charge.app.weight.MyDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class RechargeActivity extends BaseActivity<RechargeActivityPresenter, RechargeActivityView> implements RechargeActivityView {

    //初始化跳转本Activity方法
    public static void toMeForResult(Activity activity) {
        // Started for a result with REQUEST_RECHARGE so the caller can learn in onActivityResult
        // whether a recharge succeeded; see back().
        activity.startActivityForResult(new Intent(activity, RechargeActivity.class), CommonRequestCode.REQUEST_RECHARGE);
    }

    // 提交按钮
    @Bind(R.id.go_pay_btn)
    Button goPayBtn;
    // 充值金额
    @Bind(R.id.recharge_account_edit)
    ClearEditText rechargeAccountEdit;
    // 支付方式图片, 微信-支付宝
    @Bind(R.id.pay_type_iv)
    ImageView payTypeIv;
    // 返回
    @Bind(R.id.back_layout)
    LinearLayout backLayout;
    // 充值标题
    @Bind(R.id.middle_text_tv)
    TextView middleTextTv;
    // 右手边的TextView
    @Bind(R.id.middle_right_text_tv)
    TextView middleRightTextTv;
    // 支付类型-微信
    @Bind(R.id.pay_type_select_iv_wechat)
    ImageView payTypeSelectIvWechat;
    @Bind(R.id.recharge_account_tv1)
    TextView rechargeAccountTv1;
    @Bind(R.id.recharge_account_tv2)
    TextView rechargeAccountTv2;
    @Bind(R.id.recharge_account_tv3)
    TextView rechargeAccountTv3;
    @Bind(R.id.recharge_account_tv4)
    TextView rechargeAccountTv4;
    @Bind(R.id.recharge_account_tv5)
    TextView rechargeAccountTv5;
    @Bind(R.id.recharge_account_tv6)
    TextView rechargeAccountTv6;
    // 支付类型-支付宝
    @Bind(R.id.pay_type_select_iv)
    ImageView payTypeSelectIv;
    @Bind(R.id.right_iv)
    ImageView rightIv;
    @Bind(R.id.topView)
    RelativeLayout topView;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.rightLayout)
    LinearLayout rightLayout;
    @Bind(R.id.recharge_protocol_tv)
    TextView rechargeProtocolTv;

    /**
     * Shared by the six amount chips. Tapping a selected chip deselects it and clears the amount.
     * Tapping any other chip selects it and copies its hint into the amount field. The switch then
     * deselects the other five, so at most one chip stays selected. For example, with chip 1
     * selected, tapping chip 3 selects 3, fills the field with chip 3's hint and clears chip 1.
     */
    View.OnClickListener rechargeAccountItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.isSelected()) {
                v.setSelected(false);
                rechargeAccountEdit.setText("");
            } else {
                v.setSelected(true);
                TextView tv = (TextView) v;
                if (null != tv) {
                    // The amount comes from the chip's hint, not its text, so the hint is what
                    // ends up in rechargeAccount. Setting the text also fires the TextWatcher
                    // registered in initListener.
                    rechargeAccountEdit.setText(tv.getHint());
                }
            }
            switch (v.getId()) {
                case R.id.recharge_account_tv1:
                    setViewSelectFalse(rechargeAccountTv2, rechargeAccountTv3, rechargeAccountTv4, rechargeAccountTv5, rechargeAccountTv6);
                    break;
                case R.id.recharge_account_tv2:
                    setViewSelectFalse(rechargeAccountTv1, rechargeAccountTv3, rechargeAccountTv4, rechargeAccountTv5, rechargeAccountTv6);
                    break;
                case R.id.recharge_account_tv3:
                    setViewSelectFalse(rechargeAccountTv1, rechargeAccountTv2, rechargeAccountTv4, rechargeAccountTv5, rechargeAccountTv6);
                    break;
                case R.id.recharge_account_tv4:
                    setViewSelectFalse(rechargeAccountTv1, rechargeAccountTv2, rechargeAccountTv3, rechargeAccountTv5, rechargeAccountTv6);
                    break;
                case R.id.recharge_account_tv5:
                    setViewSelectFalse(rechargeAccountTv1, rechargeAccountTv2, rechargeAccountTv3, rechargeAccountTv4, rechargeAccountTv6);
                    break;
                case R.id.recharge_account_tv6:
                    setViewSelectFalse(rechargeAccountTv1, rechargeAccountTv2, rechargeAccountTv3, rechargeAccountTv4, rechargeAccountTv5);
                    break;
            }
            // Re-checks the pay button after the amount changed; when setText has already
            // triggered the TextWatcher, this repeats the same check with the same inputs.
            setSubmitBtnEnable();
        }
    };


    @Override
    protected int setLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected RechargeActivityPresenter initPresenter() {
        return new RechargeActivityPresenter(this);
    }

    @Override
    protected void initView() {
        middleTextTv.setText(R.string.recharge);
        // 初始化提交按钮按钮不可点击
        setSubmitBtnEnable(false);

        // 支付宝为默认选中
        payTypeSelectIv.setSelected(true);
        // 255 is full opacity, so the header background is drawn without transparency on this
        // screen.
        topView.getBackground().setAlpha(255);

        // Only for English UI, the protocol text gets a 10-pixel left margin; setMargins takes
        // pixels, not dp.
        if ("en".equals(MyApplication.curLanguage)) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rechargeProtocolTv.getLayoutParams();
            params.setMargins(10, 0, 0, 0);
            rechargeProtocolTv.setLayoutParams(params);
        }

    }

    @Override
    protected void initListener() {
        rechargeAccountTv1.setOnClickListener(rechargeAccountItemClickListener);
        rechargeAccountTv2.setOnClickListener(rechargeAccountItemClickListener);
        rechargeAccountTv3.setOnClickListener(rechargeAccountItemClickListener);
        rechargeAccountTv4.setOnClickListener(rechargeAccountItemClickListener);
        rechargeAccountTv5.setOnClickListener(rechargeAccountItemClickListener);
        rechargeAccountTv6.setOnClickListener(rechargeAccountItemClickListener);
        // Watches the amount field, so typed input, chip fills and clears all re-run the button
        // check.
        rechargeAccountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Moves the cursor to the end of the text, so that after a chip fills the field,
                // further typing appends to the amount.
                rechargeAccountEdit.setSelection(rechargeAccountEdit.getText().toString().length());
                setSubmitBtnEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Subscribes to recharge results here; onDestroy disposes of the subscription captured in
        // onSubscribe.
        initRechargeCompleteListener();
    }

    private Disposable mRechargeCompleteDisposable;

    private void initRechargeCompleteListener() {
        RxBus.get()
                .toObservable(RechargeCompleteEvent.class)
                .subscribe(new Observer<RechargeCompleteEvent>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mRechargeCompleteDisposable = disposable;

                    }

                    @Override
                    public void onNext(RechargeCompleteEvent rechargeCompleteEvent) {
                        // Code 0 means success and -2 means cancellation; any other value falls to
                        // default and is treated as failure. default sits before case -2, but Java
                        // matches labels by value, so -2 still reaches rechargeCanceled.
                        int errCode = rechargeCompleteEvent.getCode();
                        switch (errCode) {
                            case 0:
                                mPresenter.rechargeSucc();
                                L.e("WXPayEntryActivity", "onPayFinish,  " + "成功");
                                break;
                            default:
                                mPresenter.rechargeFailed();
                                L.e("WXPayEntryActivity", "onPayFinish,  " + "失败");
                                break;
                            case -2:
                                mPresenter.rechargeCanceled();
                                L.e("WXPayEntryActivity", "onPayFinish,  " + "用户取消");
                                break;
                        }
                    }

                    // Bus errors are ignored; under Rx rules an error ends the stream, so no later
                    // results would reach this observer.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void back() {
        // setResult runs before super.back so the result is already set if that call finishes the
        // activity. Without a success, the caller gets whatever result was set before, which in
        // Android defaults to canceled.
        if (mPresenter.rechargeSuccess) {
            setResult(RESULT_OK);
        }
        super.back();
    }

    @Override
    public void showSuccessDialog() {
        MyDialog.Builder myDialog = new MyDialog.Builder(mContext, viewGroup);
        myDialog.setTitle(R.string.recharge_success);
        myDialog.setMessage("实际到账时间可能存在延迟, 请查看充\n值记录");
        myDialog.setNeutralButton(R.string.get_it, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                back();
            }
        });
        // The dialog cannot be cancelled by back or an outside touch. Its only button dismisses it
        // and calls back(), so after a success the user leaves through the path that sets
        // RESULT_OK.
        myDialog.setCancelable(false);
        myDialog.create().show();
    }

    /**
     * 根据充值金额和选择的支付平台来判断按钮是否可以点击
     */
    @Override
    public void setSubmitBtnEnable() {
        // Writes the trimmed amount into the presenter on every check, and whitespace-only input
        // counts as empty. For example, "  50 " with a payment type selected enables the button
        // and leaves rechargeAccount as "50".
        mPresenter.rechargeAccount = rechargeAccountEdit.getText().toString().trim();

        if (!TextUtils.isEmpty(mPresenter.rechargeAccount) && (payTypeSelectIv.isSelected() || payTypeSelectIvWechat.isSelected())) {
            setSubmitBtnEnable(true);
        } else {
            setSubmitBtnEnable(false);
        }
    }

    @Override
    public void setSubmitBtnEnable(boolean enable) {
        // enabled blocks or allows clicks, while selected drives the button's selected-state look;
        // the two are always set together.
        goPayBtn.setEnabled(enable);
        goPayBtn.setSelected(enable);
    }

    @OnClick({R.id.back_layout, R.id.go_pay_btn, R.id.recharge_protocol_tv, R.id.prl_type_alipay, R.id.prl_type_wechat})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                back();
                break;
            case R.id.go_pay_btn:
                Manager.tracker().onEvent("GoPayClick");
                // 提交充值信息
                mPresenter.rechargeAccount = rechargeAccountEdit.getText().toString().trim();
                // Hides the keyboard before submitting so it is out of the way of the loading
                // state and any dialog that follows.
                hideKeyBoard();
                // 这里如果payTypeSelectIv选中,则是支付宝->0,  否则是微信->1
                int payType = !payTypeSelectIv.isSelected() ? 1 : 0;
                mPresenter.submit(payType);
                break;
            case R.id.recharge_protocol_tv:
                // 跳转用户协议
                toWebViewActivity(getResources().getString(R.string.user_use_protocol2), ApiUrlConfig.URL_PRIVACY);
                break;
            case R.id.prl_type_alipay:
                // 支付宝支付方式被点击
                if (!payTypeSelectIv.isSelected()) {
                    // Selecting one payment row deselects the other. Re-tapping the row that is
                    // already selected changes nothing but still re-checks the button.
                    payTypeSelectIv.setSelected(true);
                    payTypeSelectIvWechat.setSelected(false);
                }
                setSubmitBtnEnable();
                break;
            case R.id.prl_type_wechat:
                //微信支付方式被点击
                if (!payTypeSelectIvWechat.isSelected()) {
                    payTypeSelectIvWechat.setSelected(true);
                    payTypeSelectIv.setSelected(false);
                }
                setSubmitBtnEnable();
                break;
        }
    }

    @Override
    public void toWebViewActivity(String title, String url) {
        // Passes the page title and address in a Bundle under the keys title and url.
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        openActivity(WebviewActivity.class, bundle);
    }

    @Override
    public void setViewSelectFalse(View view1, View view2, View view3, View view4, View view5) {
        view1.setSelected(false);
        view2.setSelected(false);
        view3.setSelected(false);
        view4.setSelected(false);
        view5.setSelected(false);
    }

    @Override
    public void getAlipayRechargeResultSuccess(final String orderInfo) {
        // 进入得充值状态
        showLoading(R.string.paying);
        // payV2 waits for the user to finish the Alipay flow and then returns its result map, so
        // it runs on a new thread. The map is handed back as message 2 through the presenter's
        // handler, which processes it on that handler's own thread. showLoading, called before the
        // thread starts, keeps the screen busy in the meantime.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(RechargeActivity.this);

                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = mPresenter.handler.obtainMessage();
                msg.what = 2;
                msg.obj = result;
                mPresenter.handler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void getWechatRechargeResultSuccess(WechatAppPayRequest orderInfo) {
        // 进入得充值状态
        showLoading(R.string.paying);
        // Builds a PayReq field by field from the server's order and hands it to the WeChat API;
        // sendReq does not return the payment outcome.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        PayReq req = new PayReq();
        req.appId = orderInfo.getAppid();
        req.partnerId = orderInfo.getPartnerid();
        req.prepayId = orderInfo.getPrepayid();
        req.nonceStr = orderInfo.getNoncestr();
        req.timeStamp = orderInfo.getTimestamp();
        req.packageValue = orderInfo.getPackageStr();
        req.sign = orderInfo.getSign();
        msgApi.sendReq(req);
    }

    @Override
    public void sendBroadCast(double rechargeBalance) {
        Intent intent = new Intent();
        intent.setAction("com.miroren.charge.app.RECHARGE_SUCCESS");
        // The balance is cast to int, which drops the fraction: 99.9 becomes 99.
        intent.putExtra("balance", (int) rechargeBalance);
        LocalBroadcastUtils.send(RechargeActivity.this, intent);
    }

    @Override
    protected void onDestroy() {
        // Disposes of the RxBus subscription so that events arriving after destruction no longer
        // reach this activity or its presenter.
        RxBus.unsubscribe(mRechargeCompleteDisposable);
        super.onDestroy();
    }

    @Override
    public void checkWeChatInstalled() {
        // A WeChat order is requested only when WeChat is installed; otherwise the presenter is
        // told so instead.
        if (InstalledUtil.isWeChatInstalled(this)) {
            mPresenter.getWechatOrderInfo();
        } else {
            mPresenter.wechatNotInstalled();
        }
    }
}
