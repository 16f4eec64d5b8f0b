/*
 * Submits a promotion code through the model and shows a success layout with the points it earned.
 * submit opens a loading dialog. The callback posts message 0 to hide it, then either message 2
 * with score_add in arg1 when the response carries data, or message 1 when it does not. The
 * handler turns both of these into showHandleSuccessLayout calls. Error codes and request failures
 * are shown as toasts straight from the callback.
 */
package com.miroren.charge.app.mvp.presenter.personal;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.view.personal.PromotionCodeActivityView;
import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.invokeitems.personal.ScoreDispositInvokeItem;
import com.miroren.charge.app.mvp.http.model.impl.PromotionCodeModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.PromotionCodeModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;

public class PromotionCodeActivityPresenter extends BasePresenter<PromotionCodeActivityView, PromotionCodeModel> {

    public boolean hadComplete = false;

    public PromotionCodeActivityPresenter(PromotionCodeActivityView mView) {
        super(mView);
    }

    @Override
    public PromotionCodeModel initModel() {
        return PromotionCodeModelImpl.getInstance();
    }

    @Override
    public void destory() {
        super.destory();
    }

    /**
     * The code is forwarded to the model unchanged; only the response code decides success or an
     * error toast.
     */
    public void submit(final String code) {
        mView.showLoading(R.string.submitting);
        mModel.submit(code, new IHttpRequestListener() {

            @Override
            public void onSuccess(HttpInvokeResult result) {
                if(mView == null) {
                    return;
                }
                // Loading is dismissed first on every success path, before the code and data are
                // inspected.
                handler.sendEmptyMessage(0);
                ScoreDispositInvokeItem.ScoreDispositResult rsp = (ScoreDispositInvokeItem.ScoreDispositResult) result;
                if(rsp.getCode() == 0) {
                    if(rsp.getData() != null) {
                        Message msg = handler.obtainMessage();
                        // The point amount travels in msg.arg1, so the message needs no object.
                        msg.arg1 = rsp.getData().getScore_add();
                        msg.what = 2;
                        handler.sendMessage(msg);
                    }else {
                        // A successful response without data still counts as success; the handler
                        // then uses the fixed value 1000.
                        handler.sendEmptyMessage(1);
                    }
                }else {
                    mView.showToast(R.mipmap.icon_mistaken3, rsp.getMsg());
                }
            }

            @Override
            public void onFail() {
                if(mView == null) {
                    return;
                }
                handler.sendEmptyMessage(0);
                // The two failure variants differ only in the icon shown with the submit-failed
                // text.
                mView.showToast(R.mipmap.icon_mistaken3, R.string.submit_fail);
            }

            @Override
            public void onFail(boolean result, @Nullable String strResult, @Nullable Exception ex) {
                if(mView == null) {
                    return;
                }
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.submit_fail);
            }

            @Override
            public void onProgress(long arg1, long arg2, float arg3, long arg4) {
            }
        });
    }

    public Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if(mView == null) {
                return;
            }
            // Message codes: 0 hides loading, 1 shows success with 1000, and 2 shows success with
            // the amount from arg1.
            if (msg.what == 0) {
                mView.dismisLoading();
            }else if(msg.what == 1) {
                mView.showHandleSuccessLayout(1000);
            }else if(msg.what == 2) {
                int scoreAdd = msg.arg1;
                mView.showHandleSuccessLayout(scoreAdd);
            }
        }
    };
}
