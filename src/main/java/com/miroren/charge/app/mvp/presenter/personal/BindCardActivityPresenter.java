/*
 * Binds a card number to the user's card package. bindCard shows a loading indicator and passes
 * the public cardNumber field to the model, so callers must set that field first. The outcome
 * comes back through a Handler. Every response path first sends message 0 to dismiss the
 * indicator. A failure then shows an error toast, while a zero result code sends message 1.
 */
package com.miroren.charge.app.mvp.presenter.personal;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.view.zxing.BindCardActivityView;
import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.invokeitems.personal.BindCardInvokeItem;
import com.miroren.charge.app.mvp.http.model.impl.BindCardModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.BindCardModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;

public class BindCardActivityPresenter extends BasePresenter<BindCardActivityView, BindCardModel> {

    public String cardNumber;

    public BindCardActivityPresenter(BindCardActivityView view) {
        super(view);
    }

    @Override
    public BindCardModel initModel() {
        return BindCardModelImpl.getInstance();
    }

    @Override
    public void destory() {
        super.destory();
        cardNumber = null;
    }

    /**
     * Created with the no-argument Handler constructor, so messages run on the Looper of the
     * thread that builds the presenter; what 0 dismisses the loading indicator and what 1 marks a
     * successful bind.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if(mView == null) return;

            if(msg.what == 0) {
                //取消加载提示
                mView.dismisLoading();
            }else if(msg.what == 1) {
                //绑卡成功

            }
        }
    };

    /**
     * 绑定卡包
     */
    public void bindCard() {
        mView.showLoading(R.string.binding);
        // The model gets whatever cardNumber holds at this moment; destory sets it to null, so a
        // call made after destory passes null.
        mModel.bindCard(cardNumber, new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult result) {
                if(mView == null) return;

                handler.sendEmptyMessage(0);
                BindCardInvokeItem.BindCardResult bindCardResult = (BindCardInvokeItem.BindCardResult) result;

                // Code 0 is the server's success value; any other code shows the server's own
                // message text rather than a fixed string.
                if(bindCardResult.getCode() == 0) {
                    //绑定卡包成功
                    handler.sendEmptyMessage(1);
                }else {
                    //绑定失败，显示错误原因
                    mView.showToast(R.mipmap.icon_mistaken, bindCardResult.getMsg());
                }
            }

            @Override
            public void onFail() {
                if(mView == null) return;

                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.bind_fail);
            }

            @Override
            public void onFail(boolean isRuntimeErr, @Nullable String result, @Nullable Exception e) {
                if(mView == null) return;

                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.bind_fail);
            }

            @Override
            public void onProgress(long currentSize, long totalSize, float progress, long networkSpeed) {}
        });
    }
}
