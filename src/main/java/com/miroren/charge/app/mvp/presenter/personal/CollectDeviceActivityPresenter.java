/*
 * Drives the paged favourites list. getData requests a page starting at offset and cancelCollect
 * deletes one favourite. Each callback packs its result into a Message for the Handler, which
 * updates the shared adapter and the view. The caller must set the adapter before results arrive,
 * because the handler uses it without a null check. Message 0 ends loading and refresh, 1 delivers
 * a page, 2 means an empty response, and 3 removes a deleted entry.
 */
package com.miroren.charge.app.mvp.presenter.personal;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.view.personal.CollectDeviceActivityView;
import com.miroren.charge.app.adapter.CollectDeviceListAdapter;
import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.Station;
import com.miroren.charge.app.mvp.http.invokeitems.personal.GetFavoriteListInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.station.CancelCollectInvokeItem;
import com.miroren.charge.app.mvp.http.model.impl.CollectDeviceModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.CollectDeviceModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;

import java.util.ArrayList;

public class CollectDeviceActivityPresenter extends BasePresenter<CollectDeviceActivityView, CollectDeviceModel> {

    public String addMovieDistanceGistFormat;
    public String saveCarbonEmissionsFormat;
    public String rmb;
    public String orderNumber;
    /**
     * Owned by this presenter until destory, which empties it with setData(null) before dropping
     * the reference.
     */
    public CollectDeviceListAdapter<Station> adapter;

    public CollectDeviceActivityPresenter(CollectDeviceActivityView view) {
        super(view);
    }

    @Override
    public CollectDeviceModel initModel() {
        return CollectDeviceModelImpl.getInstance();
    }

    @Override
    public void destory() {
        super.destory();
        addMovieDistanceGistFormat = null;
        saveCarbonEmissionsFormat = null;
        orderNumber = null;

        if(adapter != null) {
            adapter.setData(null);
            adapter = null;
        }
    }

    /**
     * Handled on the Looper of the thread that created the presenter; nothing runs once mView is
     * null.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if(mView == null) return;

            if(msg.what == 0) {
                //取消加载提示
                mView.dismisLoading();
                //取消刷新
                mView.onRefreshComplete();
            }else if(msg.what == 1) {
                //获取收藏数据成功
                ArrayList<Station> stations = (ArrayList<Station>) msg.obj;
                // arg1 carries the request's offset. An offset of 0 marks the first page, whose
                // stations replace the list; any other offset appends them.
                if(msg.arg1 == 0) {
                    //获取第一页的数据，
                    adapter.setData(stations);
                }else {
                    //获取其他页的数据
                    adapter.addData(stations);
                }

                //恢复默认页面布局
                mView.initLayoutStatus();

                //设置是否还可以继续加载下一页面数据
                if(stations.size() < 10) {
                    // A page shorter than 10 is taken as the last one: 7 stations disables loading
                    // more, while exactly 10 leaves it enabled even if no further page exists.
                    mView.setPullRefreshLoadEnable(false);
                }else {
                    mView.setPullRefreshLoadEnable(true);
                }
            }else if(msg.what == 2) {
                //没有数据返回的情况，恢复默认布局
                mView.initLayoutStatus();
                //设置不能继续加载更多,
                mView.setPullRefreshLoadEnable(false);
            }else if(msg.what == 3) {
                //删除列表中的收藏数据,msg.arg1为取消收藏时传入的id
                int position = msg.arg1;
                // arg1 here is the id passed to cancelCollect, handed to removeData as is.
                adapter.removeData(position);
                mView.initLayoutStatus();
            }
        }
    };

    //获取收藏夹数据
    public void getData(final int offset) {

        // No loading indicator is shown before this request, yet every response path still sends
        // message 0, which also calls onRefreshComplete.
        mModel.getData(offset, new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult result) {
                if(mView == null) return;

                // Message 0 is queued before message 1 or 2, so the handler stops loading and
                // refresh before changing the list.
                handler.sendEmptyMessage(0);

                GetFavoriteListInvokeItem.GetFavoriteListResult listResult = (GetFavoriteListInvokeItem.GetFavoriteListResult) result;
                if(listResult.getCode() == 0) {
                    if(listResult.getData() != null) {
                        Message message = handler.obtainMessage();
                        message.what = 1;
                        message.obj = listResult.getData();
                        // offset travels in arg1 so the handler can tell a first page from a later
                        // one without a shared field.
                        message.arg1 = offset;

                        handler.sendMessage(message);
                    }else {
                        //设置不能加载更多,同时将中间内容布局改变为默认布局
                        handler.sendEmptyMessage(2);
                    }
                }else {
                    //获取数据失败，显示失败原因
                    mView.showToast(R.mipmap.icon_mistaken, listResult.getMsg());
                }
            }

            @Override
            public void onFail() {
                if(mView == null) return;

                // This no-argument failure only stops loading and refresh with no toast, while the
                // other failure also shows get_data_fail.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onFail(boolean isRuntimeErr, @Nullable String result, @Nullable Exception e) {
                if(mView == null) return;

                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.get_data_fail);
            }

            @Override
            public void onProgress(long currentSize, long totalSize, float progress, long networkSpeed) {}
        });
    }

    //取消收藏某一个
    public void cancelCollect(final int id) {
        // The list changes only after the server returns code 0, so a failed delete leaves the
        // entry in place.
        mView.showLoading(R.string.deleting);

        mModel.cancelCollect(id, new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult result) {
                if(mView == null) return;

                handler.sendEmptyMessage(0);
                CancelCollectInvokeItem.CancelCollectResult cancelCollectResult = (CancelCollectInvokeItem.CancelCollectResult) result;

                if(cancelCollectResult.getCode() == 0) {
                    //删除成功
                    Message message = handler.obtainMessage();
                    message.what = 3;
                    // The id is captured from the final parameter, so each reply removes the entry
                    // it was sent for.
                    message.arg1 = id;

                    handler.sendMessage(message);
                }else {
                    mView.showToast(R.mipmap.icon_mistaken, cancelCollectResult.getMsg());
                }
            }

            @Override
            public void onFail() {
                if(mView == null) return;

                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.delete_fail);
            }

            @Override
            public void onFail(boolean isRuntimeErr, @Nullable String result, @Nullable Exception e) {
                if(mView == null) return;

                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.delete_fail);
            }

            @Override
            public void onProgress(long currentSize, long totalSize, float progress, long networkSpeed) {}
        });
    }
}
