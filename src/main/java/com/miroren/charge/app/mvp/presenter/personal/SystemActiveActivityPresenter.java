/*
 * Loads the system activity list page by page for its screen. getData asks the model for the page
 * at a given offset and, on a successful reply, posts the list to handler as message 1 with the
 * offset in arg1, after message 0 has ended the loading and refresh indicators. The handler
 * replaces the adapter contents for offset 0 and appends for any other offset, then turns
 * load-more on or off by page size. The adapter field has to be assigned before the first reply
 * arrives, since message 1 uses it without a null check.
 */
package com.miroren.charge.app.mvp.presenter.personal;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.view.personal.SystemActiveActivityView;
import com.miroren.charge.app.adapter.SystemActiveListAdapter;
import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.SystemActive;
import com.miroren.charge.app.mvp.http.invokeitems.personal.GetSystemActiveListInvokeItem;
import com.miroren.charge.app.mvp.http.model.impl.SystemActiveModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.SystemActiveModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;

import java.util.ArrayList;

public class SystemActiveActivityPresenter extends BasePresenter<SystemActiveActivityView, SystemActiveModel> {

    /**
     * Backs the list view; destory empties it and releases it.
     */
    public SystemActiveListAdapter<SystemActive> adapter;

    public SystemActiveActivityPresenter(SystemActiveActivityView view) {
        super(view);
    }

    @Override
    public SystemActiveModel initModel() {
        return SystemActiveModelImpl.getInstance();
    }

    @Override
    public void destory() {
        super.destory();
        // The check lets destory run even when no adapter was ever assigned.
        if (adapter != null) {
            adapter.setData(null);
            adapter = null;
        }
    }

    /**
     * offest is final so the listener can copy it into the message, where it decides whether the
     * reply replaces or extends the list.
     */
    public void getData(final int offest) {
        mModel.getData(offest, new IHttpRequestListener() {

            @Override
            public void onSuccess(HttpInvokeResult result) {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(0);
                GetSystemActiveListInvokeItem.GetSystemActiveListResult dataResult = (GetSystemActiveListInvokeItem.GetSystemActiveListResult) result;
                // A non-zero code or null data only ends the indicators, with no toast.
                if (dataResult.getCode() == 0) {
                    // 处理结果
                    if (dataResult.getData() != null) {
                        Message message = handler.obtainMessage();
                        message.what = 1;
                        message.arg1 = offest;
                        message.obj = dataResult.getData();
                        handler.sendMessage(message);
                    }
                }
            }

            @Override
            public void onFail() {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.get_data_fail);
            }

            @Override
            public void onFail(boolean isNetworkError, @Nullable String ErrorMsg,
                               @Nullable Exception Exception) {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.get_data_fail);
            }

            @Override
            public void onProgress(long countLength, long current, float progress,
                                   long speed) {

            }
        });
    }

    /**
     * Messages run on the looper of the thread that built the presenter and are ignored once mView
     * is null.
     */
    public Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (mView == null) {
                return;
            }
            if (msg.what == 0) {
                mView.dismisLoading();
                mView.onRereshComplete();
            } else if (msg.what == 1) {
                int offest = msg.arg1;
                ArrayList<SystemActive> list = (ArrayList<SystemActive>) msg.obj;
                if (offest == 0) {
                    adapter.setData(list);
                } else {
                    adapter.addData(list);
                }
                // A short page means no more data: 7 items turn load-more off, while exactly 10
                // leave it on, so the next request may return 0 items and turn it off then.
                if (list.size() < 10) { // 已经是最后一页
                    mView.setPullRecycleViewLoadMode(false);
                } else {
                    mView.setPullRecycleViewLoadMode(true);
                }

            }
        }

        ;

    };
}
