/*
 * Gives a station screen five asynchronous server calls: station detail, one page of its devices,
 * collect, uncollect, and device info looked up by serial. Each method builds a request item from
 * its arguments and wraps it in an HttpTextRequest. It queues that on the shared
 * HttpRequestTaskFactory and returns at once, so results reach the caller only through the
 * IHttpRequestListener it passed. The anonymous callback reads the parsed output from the item and
 * passes progress through as is. It maps transport failures to the listener's three-argument
 * onFail with an empty message. The object keeps no per-request state, so calls may overlap
 * without sharing anything in this class.
 */
package com.miroren.charge.app.mvp.http.model.impl;

import android.support.annotation.Nullable;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.invokeitems.device.GetDeviceListInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.station.CancelCollectInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.station.CollectInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.station.GetStationDetailInvokeItem;
import com.miroren.charge.app.mvp.http.model.interfaces.StationDetailModel;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;
import com.miroren.charge.app.zc.GetZCDeviceInfoInvokeItem;

import okhttp3.Response;

public class StationDetailModelImpl implements StationDetailModel {

    /**
     * Single shared instance, created by the first getInstance call and reused afterwards; it
     * holds no fields of its own.
     */
    private static StationDetailModelImpl INSTANCE = null;

    /**
     * Private so that getInstance is the only way to obtain the object.
     */
    private StationDetailModelImpl() {
    }

    /**
     * The first call creates the instance and every later call returns that same object.
     */
    public static StationDetailModelImpl getInstance() {
        if (INSTANCE == null)
            INSTANCE = new StationDetailModelImpl();
        return INSTANCE;
    }

    /**
     * Queues the detail request for stationId and returns before any response arrives. The
     * listener later receives either the parsed result or one of its two onFail forms.
     */
    @Override
    public void getStationDetail(int stationId, final IHttpRequestListener listener) {
        GetStationDetailInvokeItem invokeItem = new GetStationDetailInvokeItem(stationId);
        HttpRequestTaskFactory.getInstance().addTask(
                new HttpTextRequest(invokeItem),
                new OnHttpRequestTextListener() {
                    @Override
                    public void onSuccess(HttpInvokeItem invokeItem, boolean isPartial, String
                            result) {
                        // The callback's invokeItem parameter shadows the local one. The cast
                        // relies on the factory handing back the item built above; any other type
                        // would throw ClassCastException. isPartial and result are not read,
                        // because the parsed output is taken from the item instead.
                        GetStationDetailInvokeItem.GetStationDetailResult getStationDetailResult = ((GetStationDetailInvokeItem) invokeItem).getOutput();
                        // A null output means a response arrived but yielded no result, so the
                        // listener gets the no-argument onFail rather than the transport-failure
                        // form.
                        if (getStationDetailResult != null)
                            listener.onSuccess(getStationDetailResult);
                        else
                            listener.onFail();
                    }

                    @Override
                    public void onProgress(long current, long total, float percent, long
                            speed) {
                        // Progress figures are forwarded unchanged, with no scaling or filtering.
                        listener.onProgress(current, total, percent, speed);
                    }

                    @Override
                    public void onFail(boolean isNetworkFail, @Nullable Response response, @Nullable Exception exception) {
                        // The okhttp Response is dropped and the message is always an empty
                        // string, so listeners can only use isNetworkFail and the exception to
                        // tell failures apart.
                        listener.onFail(isNetworkFail, "", exception);
                    }
                });
    }

    /**
     * Fetches one page of devices for a station, following the same queue-then-callback path as
     * getStationDetail.
     */
    @Override
    public void getDeviceList(int page, int stationId, final IHttpRequestListener listener) {
        // page and stationId reach the invoke item as given, with no range check here.
        GetDeviceListInvokeItem invokeItem = new GetDeviceListInvokeItem(page, stationId);
        HttpRequestTaskFactory.getInstance().addTask(
                new HttpTextRequest(invokeItem),
                new OnHttpRequestTextListener() {
                    @Override
                    public void onSuccess(HttpInvokeItem invokeItem, boolean isPartial, String
                            result) {
                        // Same cast and null check as in getStationDetail, typed for the device
                        // list result.
                        GetDeviceListInvokeItem.GetDeviceListResult getDeviceListResult =
                                ((GetDeviceListInvokeItem) invokeItem).getOutput();
                        if (getDeviceListResult != null)
                            listener.onSuccess(getDeviceListResult);
                        else
                            listener.onFail();
                    }

                    @Override
                    public void onProgress(long current, long total, float percent, long
                            speed) {
                        listener.onProgress(current, total, percent, speed);
                    }

                    @Override
                    public void onFail(boolean isNetworkFail, @Nullable Response response, @Nullable Exception exception) {
                        listener.onFail(isNetworkFail, "", exception);
                    }
                });
    }

    /**
     * Marks the station as collected on the server. Success here means only that a non-null
     * CollectResult was parsed; its contents are not inspected.
     */
    @Override
    public void collectStation(int stationId, final IHttpRequestListener listener) {
        CollectInvokeItem invokeItem = new CollectInvokeItem(stationId);
        HttpRequestTaskFactory.getInstance().addTask(
                new HttpTextRequest(invokeItem),
                new OnHttpRequestTextListener() {
                    @Override
                    public void onSuccess(HttpInvokeItem invokeItem, boolean isPartial, String
                            result) {
                        // The local is named after the detail call but holds a CollectResult.
                        CollectInvokeItem.CollectResult getStationDetailResult = ((CollectInvokeItem) invokeItem).getOutput();
                        if (getStationDetailResult != null)
                            listener.onSuccess(getStationDetailResult);
                        else
                            listener.onFail();
                    }

                    @Override
                    public void onProgress(long current, long total, float percent, long
                            speed) {
                        listener.onProgress(current, total, percent, speed);
                    }

                    @Override
                    public void onFail(boolean isNetworkFail, @Nullable Response response, @Nullable Exception exception) {
                        listener.onFail(isNetworkFail, "", exception);
                    }
                });
    }

    /**
     * Undoes collectStation for a stationId. The two calls are independent requests, so if both
     * are issued back to back, nothing in this class orders their completion.
     */
    @Override
    public void cancelCollectStation(int stationId, final IHttpRequestListener listener) {
        CancelCollectInvokeItem invokeItem = new CancelCollectInvokeItem(stationId);
        HttpRequestTaskFactory.getInstance().addTask(
                new HttpTextRequest(invokeItem),
                new OnHttpRequestTextListener() {
                    @Override
                    public void onSuccess(HttpInvokeItem invokeItem, boolean isPartial, String
                            result) {
                        CancelCollectInvokeItem.CancelCollectResult getStationDetailResult = ((CancelCollectInvokeItem) invokeItem).getOutput();
                        if (getStationDetailResult != null)
                            listener.onSuccess(getStationDetailResult);
                        else
                            listener.onFail();
                    }

                    @Override
                    public void onProgress(long current, long total, float percent, long
                            speed) {
                        listener.onProgress(current, total, percent, speed);
                    }

                    @Override
                    public void onFail(boolean isNetworkFail, @Nullable Response response, @Nullable Exception exception) {
                        listener.onFail(isNetworkFail, "", exception);
                    }
                });
    }

    /**
     * Looks a device up by its serial string rather than a numeric id; deviceSerial reaches
     * GetZCDeviceInfoInvokeItem without a null or empty check.
     */
    @Override
    public void getZCDeviceInfo(String deviceSerial, final IHttpRequestListener listener) {
        GetZCDeviceInfoInvokeItem invokeItem = new GetZCDeviceInfoInvokeItem(deviceSerial);
        HttpRequestTaskFactory.getInstance().addTask(
                new HttpTextRequest(invokeItem),
                new OnHttpRequestTextListener() {
                    @Override
                    public void onSuccess(HttpInvokeItem invokeItem, boolean isPartial, String
                            result) {
                        // As in the other methods, only a null output leads to failure; a non-null
                        // GetZCDeviceInfoResult goes to onSuccess whatever it holds.
                        GetZCDeviceInfoInvokeItem.GetZCDeviceInfoResult output = ((GetZCDeviceInfoInvokeItem) invokeItem).getOutput();
                        if (output != null)
                            listener.onSuccess(output);
                        else
                            listener.onFail();
                    }

                    @Override
                    public void onProgress(long current, long total, float percent, long
                            speed) {
                        listener.onProgress(current, total, percent, speed);
                    }

                    @Override
                    public void onFail(boolean isNetworkFail, @Nullable Response response, @Nullable Exception exception) {
                        listener.onFail(isNetworkFail, "", exception);
                    }
                });
    }
}
