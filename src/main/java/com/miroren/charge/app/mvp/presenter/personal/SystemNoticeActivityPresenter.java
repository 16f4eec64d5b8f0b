/*
 * Loads the system notice list page by page for its screen. getData requests the page at an
 * offset; a successful reply first posts message 0 to stop the loading and refresh indicators,
 * then message 1 carrying the list in obj and the offset in arg1. The handler uses offset 0 to
 * replace the adapter contents and any other offset to append, then sets load-more from the page
 * size. Message 1 uses the adapter without a null check, so it has to be assigned before data
 * returns.
 */
package com.miroren.charge.app.mvp.presenter.personal;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.view.personal.SystemNoticeActivityView;
import com.miroren.charge.app.adapter.SystemNoticeListAdapter;
import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.SystemNotice;
import com.miroren.charge.app.mvp.http.invokeitems.personal.GetSystemNoticeListInvokeItem;
import com.miroren.charge.app.mvp.http.model.impl.SystemNoticeModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.SystemNoticeModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;

import java.util.ArrayList;

public class SystemNoticeActivityPresenter extends BasePresenter<SystemNoticeActivityView, SystemNoticeModel> {

    /**
     * Backs the notice list; destory clears its data and drops the reference.
     */
    public SystemNoticeListAdapter<SystemNotice> adapter;

    public SystemNoticeActivityPresenter(SystemNoticeActivityView view) {
        super(view);
    }

    @Override
    public SystemNoticeModel initModel() {
        return SystemNoticeModelImpl.getInstance();
    }

    @Override
    public void destory() {
        super.destory();
        // Guarded so destory works whether or not an adapter was ever set.
        if (adapter != null) {
            adapter.setData(null);
            adapter = null;
        }
    }

    /**
     * The offset travels with the reply in arg1, so each response is applied according to the
     * request that produced it.
     */
    public void getData(final int offest) {
        mModel.getData(offest, new IHttpRequestListener() {

            @Override
            public void onSuccess(HttpInvokeResult result) {
                if (mView == null) {
                    return;
                }
                handler.sendEmptyMessage(0);
                GetSystemNoticeListInvokeItem.GetSystemNoticeListResult dataResult = (GetSystemNoticeListInvokeItem.GetSystemNoticeListResult) result;
                // Any non-zero code or missing data just ends the indicators, without a toast.
                if (dataResult.getCode() == 0) {
                    // 处理结果
                    if (dataResult.getData() != null) {
                        Message message = handler.obtainMessage();
                        message.what = 1;
                        message.obj = dataResult.getData();
                        message.arg1 = offest;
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
                // Both failure variants show the same generic load-failed toast and ignore the
                // error details.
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
     * Handled on the looper of the thread that created the presenter; nothing happens once mView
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
                ArrayList<SystemNotice> list = (ArrayList<SystemNotice>) msg.obj;
                if (offest == 0) {
                    adapter.setData(list);
                } else {
                    adapter.addData(list);

                }
                // Pages hold up to 10 items: a page of 4 marks the last page and disables
                // load-more, while a full page of 10 keeps it enabled even if nothing follows.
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
