/*
 * Loads a finished charge order for the payment-complete screen and reports share rewards. Both
 * requests answer through callbacks that hand their results to a Handler. The Handler checks that
 * the view still exists, then hides loading (0), fills the layout with the ChargeOrder (1) or
 * shows the earned score (2). Apart from orderNumber, which getOrderDetail reads, the public
 * fields are not used in this class; destory clears orderNumber and the formatted amount strings.
 */
package com.miroren.charge.app.mvp.presenter.charge_control;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.view.charge_control.PayCompleteActivityView;
import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.ChargeOrder;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.invokeitems.common.ShareCallbackInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.personal.GetChargeOrderDetailInvokeItem;
import com.miroren.charge.app.mvp.http.model.impl.PayCompleteModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.PayCompleteModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;

public class PayCompleteActivityPresenter extends BasePresenter<PayCompleteActivityView, PayCompleteModel>{

    public String orderNumber;  //充电订单id
    /**
     * Defaults to the string "0". destory resets neither this field nor pay_fee_type.
     */
    public String expense_reduced = "0";
    public String hadPayAmountFormat;  //已支付总额
    public int pay_fee_type = 1; //支付方式
    public String saveCarbonEmissionsFormat; //节能减排
    public String hadPayParkAmountFormat;  //停车费
    public String saveAmountFormat;  //为您节省

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies can arrive after destory, when the view is already gone.
            if(mView==null){
                return;
            }
            if(msg.what==0){
                mView.dismisLoading();
            }
            else if(msg.what==1){
                // getOrderDetail sets msg.obj to the ChargeOrder from the reply, and this cast
                // relies on that.
                ChargeOrder order = (ChargeOrder) msg.obj;
                mView.setLayoutInfo(order);
            }
            else if(msg.what==2){
                // arg1 is the score from shareCallback, which only sends it when the score is
                // above zero.
                mView.showShareSuccessToast(msg.arg1);
            }
        }
    };


    @Override
    public PayCompleteModel initModel() {
        return PayCompleteModelImpl.getInstance();
    }

    public PayCompleteActivityPresenter(PayCompleteActivityView mView) {
        super(mView);
    }

    @Override
    public void destory() {
        super.destory();
        hadPayParkAmountFormat=null;
        hadPayAmountFormat=null;
        saveAmountFormat=null;
        saveCarbonEmissionsFormat=null;
        orderNumber=null;
    }

    /**
     * orderNumber must be set first. An empty one returns before the loading indicator appears, so
     * there is nothing to dismiss.
     */
    public void getOrderDetail(){
        if(TextUtils.isEmpty(orderNumber)){
            return;
        }
        mView.showLoading(R.string.loading);
        mModel.getOrderDetail(orderNumber, new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult result) {
                if(mView==null)
                    return;
                // Loading is hidden on every reply path, success or error code, before the result
                // is checked.
                handler.sendEmptyMessage(0);
                GetChargeOrderDetailInvokeItem.GetChargeOrderDetailResult chargeOrderDetailResult= (GetChargeOrderDetailInvokeItem.GetChargeOrderDetailResult) result;
                if(chargeOrderDetailResult.getCode()==0){
                    // A code 0 reply without data hides loading and shows nothing else.
                    if(chargeOrderDetailResult.getData()!=null){
                        Message msg = handler.obtainMessage();
                        msg.what = 1;
                        msg.obj = chargeOrderDetailResult.getData();
                        handler.sendMessage(msg);
                    }
                }
                else{
                    // For a non-zero code, the server's own message is shown as the toast text.
                    mView.showToast(R.mipmap.icon_mistaken,chargeOrderDetailResult.getMsg());
                }
            }

            @Override
            public void onFail() {
                if(mView==null)
                    return;
                // Both failure overloads behave the same way: they hide loading and show the
                // generic load-failure toast.
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken,R.string.get_data_fail);
            }

            @Override
            public void onFail(boolean isResponseFail, @Nullable String content, @Nullable Exception e) {
                if(mView==null)
                    return;
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken,R.string.get_data_fail);
            }

            @Override
            public void onProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

            }
        });
    }

    /**
     * Reports a share for the given order, which is passed in rather than taken from the
     * orderNumber field. Only a code 0 reply with a positive score reaches the view; a zero score,
     * an error code or a failure is ignored silently.
     */
    public void shareCallback(int shareType, String orderNumber){
        mModel.shareCallBack(shareType, orderNumber, new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult result) {
                if(mView==null)
                    return;
                ShareCallbackInvokeItem.ShareCallbackResult shareCallbackResult = (ShareCallbackInvokeItem.ShareCallbackResult) result;
                if(shareCallbackResult.getCode()==0){
                    if(shareCallbackResult.getData()!=null){
                        if(shareCallbackResult.getData().getScore_rule()>0){
                            Message msg = handler.obtainMessage();
                            msg.arg1 = shareCallbackResult.getData().getScore_rule();
                            msg.what = 2;
                            handler.sendMessage(msg);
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
