/*
 * Shows one top-up order, either one that can still be refunded or one that already has a refund,
 * and lets the user request a refund for the first kind. A caller opens it through toMe, which
 * passes the order as a Serializable extra. initView reads that extra, fills the bound text views,
 * keeps the order number, amount and channel in member fields, and calls changeLayout to switch
 * between the two display modes. The refund button opens a confirmation dialog whose positive
 * button sends the stored values to the presenter. doRefundSuccess then reports result 1025 and
 * closes.
 */
package com.miroren.charge.app.activity.refund;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.view.personal.RefundOrderDetailView;
import com.miroren.charge.app.mvp.http.entities.CanRefundOrder;
import com.miroren.charge.app.mvp.http.entities.ICanRefundOrder;
import com.miroren.charge.app.mvp.http.entities.RefundedOrder;
import com.miroren.charge.app.mvp.presenter.refund.RefundOrderDetailPresenter;
import com.miroren.charge.app.thirdPart.eventTrack.Manager;
import com.miroren.charge.app.utils.StringUtil;
import com.miroren.charge.app.weight.MyDialog;

import java.io.Serializable;

// 可退款订单详情
public class RefundOrderDetailActivity extends BaseActivity<RefundOrderDetailPresenter,RefundOrderDetailView> implements RefundOrderDetailView {

    // 充值订单号
    private String mRechargeOrderId = "";
    // 退款订单号
    private String mRefundOrderId = "";
    // 可退款金额
    private int mRefundAmount = 0;
    // 退款渠道
    private String mChannel = "";



    /**
     * The same key is written by both toMe overloads and read back in initView, so all three must
     * use this constant.
     */
    private static final String ARG_RECHARGE_ORDER = "ARG_RECHARGE_ORDER";

    /**
     * Uses startActivity, so no result is delivered back. The 1025 set in doRefundSuccess only
     * reaches callers that came through the other overload.
     */
    public static void toMe(Context context, CanRefundOrder entity){
        Intent intent = new Intent(context,RefundOrderDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_RECHARGE_ORDER,entity);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Starts with request code 1024, and a successful refund returns result 1025 to the caller.
     * Any ICanRefundOrder is accepted here, but initView only fills the screen for CanRefundOrder
     * and RefundedOrder. Any other implementation leaves the default texts and layout in place and
     * does not finish.
     */
    public static void toMe(Activity context, ICanRefundOrder entity){
        Intent intent = new Intent(context,RefundOrderDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_RECHARGE_ORDER,entity);
        intent.putExtras(bundle);
        context.startActivityForResult(intent,1024);
    }





    @Override
    protected int setLayoutId() {
        return R.layout.activity_refund_order_detail;
    }

    @Override
    protected void initView() {
        // The title and bar colour are set before the extras are read, so they apply even when the
        // screen finishes for lack of data.
        middleTextTv.setText(R.string.refund_order_detail);
        prl_tittle_layout.setBackgroundColor(ContextCompat.getColor(this,R.color.colorTitleBarBg));
        Intent intent = getIntent();
        if (intent!=null){
            Serializable object = intent.getSerializableExtra(ARG_RECHARGE_ORDER);
            // A missing extra, or a missing intent below, closes the screen at once.
            if (object!=null){
                // 如果传过来的是CanRefundOrder
                if (object instanceof CanRefundOrder){
                    CanRefundOrder entity = (CanRefundOrder) object;

                    mRechargeOrderId = entity.getOrderNo();
                    mRefundOrderId = entity.getRefundOrderId();
                    mChannel = entity.getChannel();
                    mRefundAmount = entity.getRefundableAmount();
                    // The used amount is the recharged total minus what can still be refunded, in
                    // the units balanceFormat formats. For example, an amount of 5000 with 3000
                    // refundable shows 2000 as used.
                    int alreadyUseAmount = entity.getAmount() - mRefundAmount;

                    tv_recharge_order_id.setText(mRechargeOrderId);
                    tv_recharge_time.setText(entity.getRechargeTime());
                    tv_recharge_type.setText(mChannel);
                    // All three money texts go through the same money_format_yuan pattern, so a
                    // change to that string changes every amount on the screen.
                    tv_money_recharged.setText(String.format(getString(R.string.money_format_yuan),StringUtil.balanceFormat(entity.getAmount())));
                    tv_tittle_money_can_refund.setText(R.string.can_refund_money);
                    tv_money_can_refund.setText(String.format(getString(R.string.money_format_yuan),StringUtil.balanceFormat(mRefundAmount)));
                    tv_money_used.setText(String.format(getString(R.string.money_format_yuan),StringUtil.balanceFormat(alreadyUseAmount)));

                    // 隐藏不需要显示的控件
                    changeLayout(false);
                }else if(object instanceof RefundedOrder){
                    RefundedOrder entity = (RefundedOrder) object;
                    mRechargeOrderId = entity.getOrderNo();
                    mRefundOrderId = entity.getRefundOrderNo();
                    mChannel = entity.getChannel();
                    mRefundAmount = entity.getRefundAmount();
                    // Computed the same way as the other branch, but from the order amount and the
                    // refunded amount.
                    int  alreadyUseAmount = entity.getOrderAmount() - mRefundAmount;

                    tv_recharge_order_id.setText(mRechargeOrderId);
                    tv_recharge_time.setText(entity.getRechargeTime());
                    tv_recharge_type.setText(mChannel);
                    tv_money_recharged.setText(String.format(getString(R.string.money_format_yuan),StringUtil.balanceFormat(entity.getOrderAmount())));
                    // The amount row is relabelled from refundable to refunded for this case.
                    tv_tittle_money_can_refund.setText(R.string.refunded_money);
                    int refundStatus = entity.getRefundStatus();
                    // Only status 0 shows the refunded amount. Every other status shows the fixed
                    // "0.00元" text, even if a refund amount is set.
                    tv_money_can_refund.setText(refundStatus==0?String.format(getString(R.string.money_format_yuan),StringUtil.balanceFormat(mRefundAmount)):"0.00元");
                    tv_money_used.setText(String.format(getString(R.string.money_format_yuan),StringUtil.balanceFormat(alreadyUseAmount)));

                    tv_refund_order_id.setText(mRefundOrderId);
                    tv_refund_time.setText(entity.getRefundTime());
                    // Status 0 reads as refund succeeded, 3 as refund being applied for, and every
                    // other value as refund failed.
                    tv_refund_response.setText(refundStatus==0?"退款成功":refundStatus==3?"退款申请中":"退款失败");
                    String description = entity.getDescription();
                    // Keeps only the text after the first comma. For example, "a,b,c" becomes
                    // "b,c". Text that is empty or has no comma is shown unchanged, and a null
                    // description passes straight to setText.
                    if (!TextUtils.isEmpty(description)&&description.contains(",")){
                        description = description.substring(description.indexOf(",")+1,description.length());
                    }
                    tv_refund_desc.setText(description);

                    // 显示隐藏的控件
                    changeLayout(true);
                }
            }else {
                finish();
            }
        }else {
            finish();
        }
    }

    @OnClick({R.id.tv_titleBack,R.id.btn_refund})
    public void onClick(View view){
        // Both ids are bound to this handler by the generated binder. Any other view falls through
        // to default and does nothing.
        switch (view.getId()){
            // 返回
            case R.id.tv_titleBack:
                back();
                break;

            // 申请退款
            case R.id.btn_refund:
                // 弹出对话框让用户再次确认是否退款
                showRefundConfirmDialog();
                break;
            default:
                break;
        }
    }


    /**
     * Left empty because both click handlers are attached by the view binder.
     */
    @Override
    protected void initListener() {

    }

    @Override
    protected RefundOrderDetailPresenter initPresenter() {
        // The presenter receives this activity as its RefundOrderDetailView, which is how
        // doRefundSuccess gets called back.
        return new RefundOrderDetailPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * 执行退款后回调
     */
    @Override
    public void doRefundSuccess() {
        // 1025 is the result code the caller that used request code 1024 sees after a successful
        // refund.
        setResult(1025);
        finish();
    }



    /**
     * 显示再次确认的对话框
     */
    private void showRefundConfirmDialog() {
        //使用MyDialog.Builder方式
        MyDialog.Builder builder = new MyDialog.Builder(mContext,viewGroup);
        // The builder gets mContext and viewGroup from BaseActivity, so it must not be called
        // before the base class has set them.
        builder.setTitle(getString(R.string.refund_confirm));
        builder.setMessage(R.string.refund_money_will_back_to_ur_account);
        //设置取消按钮
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling only closes the dialog and sends no request.
                dialog.dismiss();
            }
        });
        //设置确定按钮
        builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The click is tracked before the request is sent, so it is recorded whether or
                // not the refund later succeeds.
                Manager.tracker().onEvent("RequestRefundClick");
                // Sends the values stored by initView. On the CanRefundOrder path these are the
                // order number, the refundable amount and the channel. The button is hidden on the
                // RefundedOrder path.
                mPresenter.doRefund(mRechargeOrderId,mRefundAmount,mChannel);
            }
        });
        builder.create().show();
    }



    /**
     * These fields are filled by the generated binder before they are used, and set back to null
     * by its unbind.
     */
    @Bind(R.id.prl_tittle_layout)
    PercentRelativeLayout prl_tittle_layout;
    //标题
    @Bind(2131231331)
    TextView middleTextTv;


    @Bind(R.id.tv_recharge_order_id)// 充值订单号
    TextView tv_recharge_order_id;
    @Bind(R.id.tv_recharge_time)// 充值时间
    TextView tv_recharge_time;
    @Bind(R.id.tv_recharge_type)// 充值方式
    TextView tv_recharge_type;
    @Bind(R.id.tv_money_recharged)// 已充值
    TextView tv_money_recharged;
    @Bind(R.id.tv_money_used)// 已使用
    TextView tv_money_used;
    @Bind(R.id.tv_tittle_money_can_refund)// 已退款/可退款
    TextView tv_tittle_money_can_refund;
    @Bind(R.id.tv_money_can_refund)// 可退款
    TextView tv_money_can_refund;


    @Bind(R.id.tv_refund_order_id)// 退款单号
    TextView tv_refund_order_id;
    @Bind(R.id.tv_refund_time)// 退款时间
    TextView tv_refund_time;
    @Bind(R.id.tv_refund_response)// 退款结果
    TextView tv_refund_response;
    @Bind(R.id.tv_refund_desc)// 退款说明
    TextView tv_refund_desc;


    @Bind(R.id.btn_refund)// 申请退款
    Button btn_refund;
    @Bind(R.id.refund_tip)// 退款提示
    TextView refund_tip;

    @Bind(R.id.rl_refund_order_id)// 退款单号布局
    RelativeLayout rl_refund_order_id;
    @Bind(R.id.rl_refund_time)// 退款时间布局
    RelativeLayout rl_refund_time;
    @Bind(R.id.rl_refund_response)// 退款结果布局
    RelativeLayout rl_refund_response;
    @Bind(R.id.rl_refund_desc)// 退款说明布局
    RelativeLayout rl_refund_desc;

    // 下划线
    @Bind(R.id.ll_line_refund_order_id)
    LinearLayout ll_line_refund_order_id;
    @Bind(R.id.ll_line_money_can_refund)
    LinearLayout ll_line_money_can_refund;
    @Bind(R.id.ll_line_refund_time)
    LinearLayout ll_line_refund_time;
    @Bind(R.id.ll_line_refund_response)
    LinearLayout ll_line_refund_response;



    /**
     *  根据状态改变布局
     *
     * @param isHaveRefundOrder true=已有退款订单
     */
    private void changeLayout(boolean isHaveRefundOrder) {
        // 退款单号显示隐藏
        rl_refund_order_id.setVisibility(isHaveRefundOrder?View.VISIBLE:View.GONE);
        // Each refund row is toggled together with its divider line, so the two stay in step. The
        // button and tip use the inverse flag, so exactly one of the two groups is visible in each
        // mode.
        ll_line_refund_order_id.setVisibility(isHaveRefundOrder?View.VISIBLE:View.GONE);
        // 退款时间
        rl_refund_time.setVisibility(isHaveRefundOrder?View.VISIBLE:View.GONE);
        ll_line_refund_time.setVisibility(isHaveRefundOrder?View.VISIBLE:View.GONE);
        // 退款结果
        rl_refund_response.setVisibility(isHaveRefundOrder?View.VISIBLE:View.GONE);
        // The divider under the money row is also hidden in refundable mode, because the refund
        // rows that would follow it are gone.
        ll_line_refund_response.setVisibility(isHaveRefundOrder?View.VISIBLE:View.GONE);
        // 可退款
        ll_line_money_can_refund.setVisibility(isHaveRefundOrder?View.VISIBLE:View.GONE);
        // 退款说明
        rl_refund_desc.setVisibility(isHaveRefundOrder?View.VISIBLE:View.GONE);
        // 申请退款按钮
        btn_refund.setVisibility(isHaveRefundOrder?View.GONE:View.VISIBLE);
        // 是否显示退款提示
        refund_tip.setVisibility(isHaveRefundOrder?View.GONE:View.VISIBLE);

    }


}
