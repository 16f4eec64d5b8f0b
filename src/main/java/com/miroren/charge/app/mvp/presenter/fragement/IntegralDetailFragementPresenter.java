/*
 * Loads pages of integral detail records for a fragment and passes them to an adapter through a
 * Handler, so adapter and view calls happen on the thread that built the presenter. getData hands
 * the page size and offset to the model. Every callback posts message 0 to end loading and
 * refresh, and a code 0 response with data also posts message 1 with the list and its offset. The
 * adapter field has to be assigned before results arrive.
 */
package com.miroren.charge.app.mvp.presenter.fragement;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.miroren.charge.app.activity.view.fragement.IntegralDetailFragmentView;
import com.miroren.charge.app.adapter.IntegralDetailListAdapter;
import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.IntegralDetail;
import com.miroren.charge.app.mvp.http.invokeitems.personal.GetIntegralDetailListInvokeItem;
import com.miroren.charge.app.mvp.http.model.impl.IntegralDetailModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.IntegralDetailModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;

import java.util.ArrayList;

public class IntegralDetailFragementPresenter extends BasePresenter<IntegralDetailFragmentView, IntegralDetailModel> {
    /**
     * Assigned from outside this class; handler case 1 writes into it.
     */
    public IntegralDetailListAdapter<IntegralDetail> adapter;

    public IntegralDetailFragementPresenter(IntegralDetailFragmentView view) {
        super(view);
    }

    @Override
    public IntegralDetailModel initModel() {
        return IntegralDetailModelImpl.getInstance();
    }

    @Override
    public void destory() {
        super.destory();
    }

    /**
     * pageSize only goes to the model, while offset is also carried in msg.arg1 to choose between
     * replacing and appending.
     */
    public void getData(final int pageSize, final int offset) {
        mModel.getData(pageSize, offset, new IHttpRequestListener() {
            @Override
            public void onProgress(long current, long total, float progress, long speed) {

            }

            @Override
            public void onSuccess(HttpInvokeResult result) {
                if (IntegralDetailFragementPresenter.this.mView == null) {
                    return;
                }
                // Sent first so the indicators stop even when the response has an error code or no
                // data, in which case nothing else happens.
                handler.sendEmptyMessage(0);
                GetIntegralDetailListInvokeItem.GetIntegralDetailListResult getIntegralDetailListResult = (GetIntegralDetailListInvokeItem.GetIntegralDetailListResult) result;
                int code = getIntegralDetailListResult.getCode();
                if (code == 0 && getIntegralDetailListResult.getData() != null) {
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = getIntegralDetailListResult.getData();
                    msg.arg1 = offset;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFail() {
                if (IntegralDetailFragementPresenter.this.mView == null) {
                    return;
                }
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onFail(boolean isOnCallback, @Nullable String msg, @Nullable Exception e) {
                // Posts without checking the view; the handler's own view check drops the message
                // if the view is gone.
                handler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * No-argument Handler bound to the constructing thread's Looper; messages 0 and 1 are handled
     * in the order they were posted.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (IntegralDetailFragementPresenter.this.mView == null) {
                return;
            }
            if (msg.what == 0) {
                mView.dismisLoading();
                mView.onOnrefreshComplete();
            } else if (msg.what == 1) {
                int offset = msg.arg1;
                ArrayList<IntegralDetail> news = (ArrayList<IntegralDetail>) msg.obj;
                // Offset 0 is a refresh that replaces the rows, while offset 20, for example,
                // appends the new rows after those already shown.
                if (offset == 0) {
                    adapter.setData(news);
                } else {
                    adapter.addData(news);
                }
            }
        }
    };
}
