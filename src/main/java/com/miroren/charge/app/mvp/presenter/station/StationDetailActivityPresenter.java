/*
 * Loads one charging station's details and a paged device list through StationDetailModel, adds or
 * removes the station as a favourite, and fetches live status for each device whose
 * device_type_manf is 1 and that has a unique id. The network callbacks do not touch the view for
 * data. They post integer codes to the handler, which calls the view: 0 ends loading and pull
 * refresh, 1 shows the station, 3 shows photos, 4 shows devices, 5 and 6 set the favourite flag,
 * and 7 updates one device's status. The station field is shared between getStationDetail's
 * callback and the handler.
 */
package com.miroren.charge.app.mvp.presenter.station;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.view.station.StationDetailActivityView;
import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.CarTypeCharged;
import com.miroren.charge.app.mvp.http.entities.Device;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.Station;
import com.miroren.charge.app.mvp.http.invokeitems.device.GetDeviceListInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.station.CancelCollectInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.station.CollectInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.station.GetStationDetailInvokeItem;
import com.miroren.charge.app.mvp.http.model.impl.StationDetailModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.StationDetailModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;
import com.miroren.charge.app.zc.GetZCDeviceInfoInvokeItem;
import com.miroren.charge.app.zc.ZCDevice;

import java.util.ArrayList;

/**
 * 充电站详情界面的presenter
 */
public class StationDetailActivityPresenter extends BasePresenter<StationDetailActivityView, StationDetailModel> {
    public int stationId = -1;
    public int type = 0;
    public int photoLayoutHeight = 0;
    public double bgAlphaStep = 0;
    public int scrollDy = 0;
    public String deviceCountFormat;
    public String charge_fee_unit;// 计费单位
    /**
     * Written by getStationDetail's success callback just before code 1 is posted, and read or
     * changed by the handler for codes 1, 5 and 6; destory sets it to null.
     */
    public Station station;
    public String mAddress;
    public ArrayList<CarTypeCharged> mCarTypeChargedList = new ArrayList<>();
    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * creates the presenter, and handleMessage runs there whichever thread the callbacks post
     * from.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any message that arrives while mView is null is dropped here, so late replies cannot
            // reach a detached view.
            if (mView == null) return;
            if (msg.what == 0) {
                if (mView != null) {
                    mView.dismisLoading();
                    mView.onPullRecycleRefreshComplete();
                }
            } else if (msg.what == 1) {
                mView.setStationData(station);
            } else if (msg.what == 3) {
                // Code 3 carries an untyped list of photos in msg.obj and hands it to the view
                // unchanged.
                ArrayList photoList = (ArrayList) msg.obj;
                mView.setStationPhotoLayout(photoList);
            } else if (msg.what == 4) {
                ArrayList<Device> deviceList = (ArrayList<Device>) msg.obj;
                mView.setDeviceListData(deviceList);
                // Ten is the page size this check assumes. A page of 7 devices turns load-more
                // off, and a full page of 10 leaves it on.
                if (deviceList.size() < 10)
                    mView.onPullRecycleViewCanLoad(false);
                else
                    mView.onPullRecycleViewCanLoad(true);

                // Each qualifying device starts its own getZCDeviceInfo request, and each result
                // comes back later as code 7. For example, a page of 10 such devices makes 10
                // extra requests.
                for (Device device : deviceList) {
                    if (device.getDevice_type_manf() == 1 && !TextUtils.isEmpty(device.getDevice_uniqueId())) {
                        getZCDeviceInfo(device.getDevice_uniqueId());
                    }

                }
            } else if (msg.what == 5) {
                // Codes 5 and 6 update both the cached station and the view, so the favourite flag
                // on the model object matches the button.
                station.setFavored(true);
                mView.setCollectStatu(true);
            } else if (msg.what == 6) {
                station.setFavored(false);
                mView.setCollectStatu(false);
            } else if (msg.what == 7) {
                // The ZCDevice already carries the uniqueId stamped in getZCDeviceInfo, so the
                // view can match it to the row it belongs to.
                ZCDevice responseData = (ZCDevice) msg.obj;
                mView.updateDeviceStatus(responseData);
            }
        }
    };

    public StationDetailActivityPresenter(StationDetailActivityView view) {
        super(view);
    }

    @Override
    public StationDetailModelImpl initModel() {
        return StationDetailModelImpl.getInstance();
    }

    @Override
    public void destory() {
        // The base cleanup runs first, and then the cached strings and the station are dropped;
        // mCarTypeChargedList is left as it is.
        super.destory();
        charge_fee_unit = null;
        deviceCountFormat = null;
        mAddress = null;
        station = null;
    }

    /**
     * Code 0 is posted on every outcome, so loading always ends. Code 1 is posted only when the
     * reply has code 0 and non-null data. The station is assigned before code 1 is sent, so the
     * handler reads the new value. If mView is already null, no message is posted at all.
     */
    public void getStationDetail(int stationId) {
        mModel.getStationDetail(stationId, new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult response) {
                if (null == mView)
                    return;
                handler.sendEmptyMessage(0);
                GetStationDetailInvokeItem.GetStationDetailResult responseData = (GetStationDetailInvokeItem.GetStationDetailResult) response;
                if (responseData.getCode() == 0 && responseData.getData() != null) {
                    station = responseData.getData();
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onProgress(long total, long current, float progress, long speed) {
            }

            @Override
            public void onFail() {
                if (null == mView)
                    return;
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onFail(boolean iCanceled, @Nullable String msg, @Nullable Exception error) {
                if (null == mView)
                    return;
                handler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Unlike getStationDetail, these callbacks do not check mView; they rely on the handler's own
     * check to drop messages once the view is gone. pageIndex goes to the model unchanged.
     */
    public void getDeviceList(int pageIndex, int stationId) {
        mModel.getDeviceList(pageIndex, stationId, new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult response) {
                handler.sendEmptyMessage(0);
                GetDeviceListInvokeItem.GetDeviceListResult result = (GetDeviceListInvokeItem.GetDeviceListResult) response;
                if (result.getCode() == 0 && result.getData() != null) {
                    // obtainMessage takes a pooled Message with this handler already set as its
                    // target, so sendMessage delivers it to handleMessage under code 4.
                    Message message = handler.obtainMessage();
                    message.what = 4;
                    message.obj = result.getData();
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFail() {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onFail(boolean iCanceled, @Nullable String msg, @Nullable Exception error) {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onProgress(long total, long current, float progress, long speed) {

            }
        });
    }

    /**
     * mView is used here without a null check, so this must only be called while the view is
     * attached. A reply with code 0 becomes message 5. Any other code shows the server's msg
     * straight from the callback, not through the handler.
     */
    public void collectStation(int station_id) {
        mView.showLoading(R.string.collecting);
        mModel.collectStation(station_id, new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult response) {
                handler.sendEmptyMessage(0);
                CollectInvokeItem.CollectResult result = (CollectInvokeItem.CollectResult) response;
                if (result.getCode() == 0) {
                    handler.sendEmptyMessage(5);
                } else if (mView != null) {
                    mView.showToast(R.mipmap.icon_mistaken, result.getMsg());
                }
            }

            @Override
            public void onFail() {
                handler.sendEmptyMessage(0);
                if (mView != null)
                    mView.showToast(R.mipmap.icon_mistaken, R.string.collect_fail);
            }

            @Override
            public void onFail(boolean iCanceled, @Nullable String msg, @Nullable Exception error) {
                handler.sendEmptyMessage(0);
                if (mView != null)
                    mView.showToast(R.mipmap.icon_mistaken, R.string.collect_fail);
            }

            @Override
            public void onProgress(long total, long current, float progress, long speed) {

            }
        });
    }

    /**
     * Mirrors collectStation. Success posts code 6, which clears the favourite flag. Failures show
     * cancel_fail, and a non-zero reply code shows the server's msg.
     */
    public void cancelCollectStation(int station_id) {
        mView.showLoading(R.string.cancelling);
        mModel.cancelCollectStation(station_id, new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult response) {
                handler.sendEmptyMessage(0);
                CancelCollectInvokeItem.CancelCollectResult result = (CancelCollectInvokeItem.CancelCollectResult) response;
                if (result.getCode() == 0) {
                    handler.sendEmptyMessage(6);
                } else if (mView != null) {
                    mView.showToast(R.mipmap.icon_mistaken, result.getMsg());
                }
            }

            @Override
            public void onFail() {
                handler.sendEmptyMessage(0);
                if (mView != null)
                    mView.showToast(R.mipmap.icon_mistaken, R.string.cancel_fail);
            }

            @Override
            public void onFail(boolean iCanceled, @Nullable String msg, @Nullable Exception error) {
                handler.sendEmptyMessage(0);
                if (mView != null)
                    mView.showToast(R.mipmap.icon_mistaken, R.string.cancel_fail);
            }

            @Override
            public void onProgress(long total, long current, float progress, long speed) {

            }
        });
    }

    /**
     * The id is final so the callback can stamp it onto the returned device. Only a non-null data
     * field is checked, not the reply code. Both failure paths post nothing, so the view gets no
     * update for that device and no toast.
     */
    public void getZCDeviceInfo(final String id) {
        mModel.getZCDeviceInfo(id, new IHttpRequestListener() {
            @Override
            public void onSuccess(HttpInvokeResult response) {
                GetZCDeviceInfoInvokeItem.GetZCDeviceInfoResult result = (GetZCDeviceInfoInvokeItem.GetZCDeviceInfoResult) response;
                if (result.getData() != null) {
                    result.getData().setUniqueId(id);
                    Message message = handler.obtainMessage();
                    message.what = 7;
                    message.obj = result.getData();
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onProgress(long total, long current, float progress, long speed) {

            }

            @Override
            public void onFail() {

            }

            @Override
            public void onFail(boolean iCanceled, @Nullable String msg, @Nullable Exception error) {

            }
        });
    }

}
