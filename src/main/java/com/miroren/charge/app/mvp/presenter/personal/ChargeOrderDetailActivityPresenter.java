/*
 * Loads one charging order's detail and a set of top banners, and reports a completed share, each
 * through the model. Each result is handed to a Handler that updates the view. getData shows a
 * loading indicator and stores the order in chargeOrder before signalling message 1. The banner
 * and share requests show no indicator and ignore failures. Message codes 0, 1, 2 and 5 select
 * dismissal, order display, share toast and banner layout.
 */
package com.miroren.charge.app.mvp.presenter.personal;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.view.personal.ChargeOrderDetailActivityView;
import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.ChargeOrder;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.invokeitems.common.ShareCallbackInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.community.GetArticleTopBannerInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.personal.GetChargeOrderDetailInvokeItem;
import com.miroren.charge.app.mvp.http.model.impl.ChargeOrderDetailModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.ChargeOrderDetailModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;

import java.util.ArrayList;

public class ChargeOrderDetailActivityPresenter extends BasePresenter<ChargeOrderDetailActivityView, ChargeOrderDetailModel> {

    public String addMovieDistanceGistFormat;
    public String saveCarbonEmissionsFormat;
    public String rmb;
    public String orderNumber;
    /**
     * Holds the latest order fetched by getData; the handler passes it to updatePageData on
     * message 1.
     */
    public ChargeOrder chargeOrder;

    public ChargeOrderDetailActivityPresenter(ChargeOrderDetailActivityView view) {
        super(view);
    }

    @Override
    public ChargeOrderDetailModel initModel() {
        return ChargeOrderDetailModelImpl.getInstance();
    }

    @Override
    public void destory() {
        super.destory();
        addMovieDistanceGistFormat = null;
        saveCarbonEmissionsFormat = null;
        rmb = null;
        orderNumber = null;
        chargeOrder = null;
    }

    /**
     * Built with the default Handler constructor, so messages are handled on the Looper of the
     * thread that creates the presenter; every branch returns early once mView is null.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if(mView == null) return;

            if(msg.what == 0) {
                //取消加载提示
                mView.dismisLoading();
            }else if(msg.what == 1) {
                //获取充电订单详情数据成功
                mView.updatePageData(chargeOrder);
            }else if(msg.what == 5) {
                //获取banner图数据成功
                ArrayList banners = (ArrayList) msg.obj;
                ((ChargeOrderDetailActivityView)mView).setBannerLayout(banners);
            }else if(msg.what == 2) {
                // arg1 holds the positive score count set by shareCallback; for example, a
                // score_rule of 5 reaches the view as 5.
                mView.showShareSuccessToast(msg.arg1);
            }
        }
    };

    //获取订单详情
    public void getData(final String orderNumber) {
        mView.showLoading(R.string.loading);

        // The argument is only sent to the model; the orderNumber field is not assigned here.
        mModel.getData(orderNumber, new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult result) {
                if(mView == null) return;

                handler.sendEmptyMessage(0);
                GetChargeOrderDetailInvokeItem.GetChargeOrderDetailResult detailResult = (GetChargeOrderDetailInvokeItem.GetChargeOrderDetailResult) result;

                if(detailResult.getCode() == 0) {
                    //更新页面数据
                    if(detailResult.getData() != null) {
                        // The order is stored before message 1 so the handler reads it from
                        // chargeOrder; a code 0 response with null data leaves the page unchanged.
                        chargeOrder = detailResult.getData();
                        handler.sendEmptyMessage(1);
                    }
                }else {
                    mView.showToast(R.mipmap.icon_mistaken, detailResult.getMsg());
                }
            }

            @Override
            public void onFail() {
                if(mView == null) return;

                // Transport failures only dismiss the loading indicator here, with no toast,
                // unlike the card presenters.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onFail(boolean isRuntimeErr, @Nullable String result, @Nullable Exception e) {
                if(mView == null) return;

                handler.sendEmptyMessage(0);
            }

            @Override
            public void onProgress(long currentSize, long totalSize, float progress, long networkSpeed) {}
        });
    }

    //获取banner图数据
    public void getTopBannnerData() {
        // No loading indicator is shown and mView is not checked in this callback; the handler
        // checks it when message 5 arrives.
        mModel.getTopBanner(new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult result) {
                GetArticleTopBannerInvokeItem.GetArticleTopBannerResult bannerResult = (GetArticleTopBannerInvokeItem.GetArticleTopBannerResult) result;
                //获取数据失败时不做处理
                if(bannerResult.getCode() == 0) {
                    // Only a code 0 response with a non-null list reaches the view; error codes
                    // and failures are dropped silently.
                    ArrayList banner = bannerResult.getData();
                    if(banner != null) {
                        Message message = handler.obtainMessage();
                        message.what = 5;
                        message.obj = bannerResult.getData();

                        handler.sendMessage(message);
                    }
                }
            }

            @Override
            public void onFail() {}

            @Override
            public void onFail(boolean isRuntimeErr, @Nullable String result, @Nullable Exception e) {}

            @Override
            public void onProgress(long currentSize, long totalSize, float progress, long networkSpeed) {}
        });
    }

    /**
     * 分享回调
     */
    public void shareCallback(int shareWay, String order) {
        // shareWay and order are forwarded unchanged; the reply matters only when it awards
        // points.
        mModel.shareCallback(shareWay, order, new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult result) {
                if(mView == null) return;

                // Nothing is shown unless the code is 0, data is present and score_rule is above
                // 0; for example, a score_rule of 0 sends no message at all.
                ShareCallbackInvokeItem.ShareCallbackResult callbackResult = (ShareCallbackInvokeItem.ShareCallbackResult) result;
                //分享回调失败时不做处理
                if(callbackResult.getCode() == 0) {
                    if(callbackResult.getData() != null) {
                        //分享回调成功，返回加几个积分，用于提示用户
                        if(callbackResult.getData().getScore_rule() > 0) {
                            Message message = handler.obtainMessage();
                            message.arg1 = callbackResult.getData().getScore_rule();
                            message.what = 2;

                            handler.sendMessage(message);
                        }
                    }
                }
            }

            @Override
            public void onFail() {}

            @Override
            public void onFail(boolean isRuntimeErr, @Nullable String result, @Nullable Exception e) {}

            @Override
            public void onProgress(long currentSize, long totalSize, float progress, long networkSpeed) {}
        });
    }
}
