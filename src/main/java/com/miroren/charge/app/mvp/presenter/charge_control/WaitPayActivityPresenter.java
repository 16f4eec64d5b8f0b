/*
 * Pays a pending charge order and moves to the payment-complete screen once the order is known to
 * be paid. pay and getOrderDetail both end in Handler messages. Message 0 hides loading. Messages
 * 1 (paid now) and 2 (already paid) both lower the stored balance by the order payment, call
 * MyApplication.getUserInfo and navigate away. order and scoreDeduction must be set before a paid
 * result arrives, because the handler reads them.
 */
package com.miroren.charge.app.mvp.presenter.charge_control;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.view.charge_control.WaitPayActivityView;
import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.ChargeOrder;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.invokeitems.charge_control.ChargeOrderPayInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.personal.GetChargeOrderDetailInvokeItem;
import com.miroren.charge.app.mvp.http.model.impl.WaitPayModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.WaitPayModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;
import com.miroren.charge.app.utils.UserInfoUtil;

public class WaitPayActivityPresenter extends BasePresenter<WaitPayActivityView, WaitPayModel>{

    /**
     * The handler reads this for the payment amount; destory clears it.
     */
    public ChargeOrder order;
    public int isPaypark;
    /**
     * When true, the balance update adds back the stored score_pay value.
     */
    public boolean scoreDeduction;
    public String scoreDeductionFormat;

    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies that land after destory are dropped here.
            if(mView==null){
                return;
            }
            if(msg.what==0){
                mView.dismisLoading();
            }
            else if(msg.what==1){
                // Worked example: with balance 100, payment 30 and score_pay 5, scoreDeduction
                // gives 100 - 30 + 5 = 75, and without it 100 - 30 = 70.
                if(scoreDeduction){
                    MyApplication.myConfig.putValue("user_balance", UserInfoUtil.getUserBalance()-order.getPayment()+ UserInfoUtil.getIntegerValue("score_pay"));
                }
                else{
                    MyApplication.myConfig.putValue("user_balance", UserInfoUtil.getUserBalance()-order.getPayment());
                }
                // Runs after the new balance is written and before the screen changes.
                MyApplication.getUserInfo();
                mView.toPayCompleteActivity();

            }
            else if(msg.what==2){
                // Same balance update as message 1, for an order the server already reports as
                // paid.
                if(scoreDeduction){
                    MyApplication.myConfig.putValue("user_balance", UserInfoUtil.getUserBalance()-order.getPayment()+ UserInfoUtil.getIntegerValue("score_pay")
                    );
                }
                else{
                    MyApplication.myConfig.putValue("user_balance", UserInfoUtil.getUserBalance()-order.getPayment());
                }
                MyApplication.getUserInfo();
                mView.toPayCompleteActivity();
            }
        }
    };

    @Override
    public WaitPayModel initModel() {
        return WaitPayModelImpl.getInstance();
    }

    public WaitPayActivityPresenter(WaitPayActivityView mView) {
        super(mView);
    }

    @Override
    public void destory() {
        super.destory();
        scoreDeductionFormat=null;
        order=null;
    }

    //支付
    public void pay(String orderId,int pay_fee_type){
        // Every reply path below sends 0, so the loading indicator shown here is dismissed
        // whatever the outcome.
        mView.showLoading(R.string.paying);
        mModel.pay(orderId,pay_fee_type,new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult result) {
                if(mView==null)
                    return;
                handler.sendEmptyMessage(0);
                ChargeOrderPayInvokeItem.ChargeOrderPayResult chargeOrderPayResult= (ChargeOrderPayInvokeItem.ChargeOrderPayResult) result;
                // There are three outcomes. Code 0 is a fresh payment. The already-paid message is
                // also treated as success. Any other reply shows the server text and stays on this
                // screen.
                if (chargeOrderPayResult.getCode()==0){
                    handler.sendEmptyMessage(1);
                }

                else if("充电账单已支付".equals(chargeOrderPayResult.getMsg())){
                    handler.sendEmptyMessage(2);
                }

                else{
                    mView.showToast(R.mipmap.icon_mistaken, chargeOrderPayResult.getMsg());
                }
            }

            @Override
            public void onFail() {
                if(mView==null)
                    return;
                handler.sendEmptyMessage(0);
                // Both failure overloads show the same generic payment-failure toast.
                mView.showToast(R.mipmap.icon_mistaken, R.string.pay_fail);
            }

            @Override
            public void onFail(boolean isResponseFail, @Nullable String content, @Nullable Exception e) {
                if(mView==null)
                    return;
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.pay_fail);
            }

            @Override
            public void onProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

            }
        });
    }

    /**
     * Checks the status without a loading indicator. Only an order whose status is the paid string
     * triggers message 2; every other reply and every failure is ignored.
     */
    public void getOrderDetail(String orderNumber){
        mModel.getOrderDetail(orderNumber, new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult result) {
                if(mView==null)
                    return;
                GetChargeOrderDetailInvokeItem.GetChargeOrderDetailResult getChargeOrderDetailResult = (GetChargeOrderDetailInvokeItem.GetChargeOrderDetailResult) result;
                if(getChargeOrderDetailResult.getCode()==0){
                    if(getChargeOrderDetailResult.getData()!=null){
                        if("已支付".equals(getChargeOrderDetailResult.getData().getStatus())){
                            handler.sendEmptyMessage(2);
                        }
                    }
                }
            }

            @Override
            public void onFail() {

            }

            @Override
            public void onFail(boolean isResponseFail, @Nullable String content, @Nullable Exception e) {

            }

            @Override
            public void onProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

            }
        });
    }

}
