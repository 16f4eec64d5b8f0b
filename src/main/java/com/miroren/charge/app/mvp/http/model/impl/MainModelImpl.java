/*
 * Sends the main screen's service calls as background HTTP requests and reports each outcome to a
 * listener supplied by the caller. Each public method builds one invoke item from its arguments,
 * wraps it in an HttpTextRequest and queues it on the shared HttpRequestTaskFactory together with
 * an anonymous OnHttpRequestTextListener. On success that adapter casts the returned item back to
 * its concrete type and reads its output. It calls listener.onSuccess with that output, or the
 * argument-free listener.onFail() when the output is null. Failures and progress reach the same
 * listener, except in getBootNotify and getBalanceWarn, which leave some callbacks empty.
 */
package com.miroren.charge.app.mvp.http.model.impl;

import android.support.annotation.Nullable;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.invokeitems.charge_control.ChargeOrderPayInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.charge_control.GetActiveInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.common.GetBaiduLocationInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.main.GetBalanceWarnInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.main.GetBootNotifyInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.main.GetRegionInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.main.InitAppInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.main.SearchStationInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.personal.GetCommonUseAddressListInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.personal.GetUserInfoInvokeItem;
import com.miroren.charge.app.mvp.http.model.interfaces.MainModel;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;
import com.miroren.charge.app.zc.GetZCTokenInvokeItem;

import okhttp3.Response;

/**
 * Callers share one instance through getInstance. The class holds no per-request state, so each
 * call is independent, and the listener passed in is its only link back to the caller.
 */
public class MainModelImpl implements MainModel {
    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private MainModelImpl() {

    }

    /**
     * Null until the first getInstance call, then holds the single instance in a static field for
     * as long as the class stays loaded.
     */
    private static MainModelImpl INSTANCE;

    /**
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static MainModelImpl getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MainModelImpl();
        }
        return INSTANCE;
    }

    /**
     * requestData goes into SearchStationInvokeItem unchanged. The method returns nothing, and the
     * outcome reaches the caller only through the adapter's callbacks. Success delivers a
     * SearchStationResult.
     */
    @Override
    public void searchStation(String requestData, final IHttpRequestListener listener) {
        SearchStationInvokeItem itemTask = new SearchStationInvokeItem(requestData);
        // The factory receives the wrapper, but onSuccess gets an HttpInvokeItem, which is cast
        // back to the concrete item type before its output is read.
        HttpTextRequest request = new HttpTextRequest(itemTask);
        // The anonymous adapter captures listener, which is why the parameter is declared final.
        // It maps the factory's three callbacks onto IHttpRequestListener.
        HttpRequestTaskFactory.getInstance().addTask(request, new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean requestFromMemCache, String responseString) {
                // The cast assumes the item handed back has this request's type. Any other
                // HttpInvokeItem would throw ClassCastException here.
                SearchStationInvokeItem realTask = (SearchStationInvokeItem) invokeItem;
                SearchStationInvokeItem.SearchStationResult result = realTask.getOutput();
                // A completed request with a null output still counts as a failure and goes to the
                // argument-free onFail, so onSuccess never receives null from this method.
                if (result != null) {
                    listener.onSuccess(result);
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFail(boolean cancel, @Nullable Response response, @Nullable Exception e) {
                // Only the cancel flag and the exception are passed on. The okhttp Response is
                // dropped, so the listener cannot read a status code or body on this path.
                listener.onFail(cancel, "", e);
            }

            @Override
            public void onProgress(long hasWriteLen, long currentWriteLen, float percent, long total) {
                // The four progress values are passed through unchanged and in the same order.
                listener.onProgress(hasWriteLen, currentWriteLen, percent, total);
            }
        });
    }

    /**
     * Takes no arguments and follows the same pattern as searchStation. Success delivers a
     * GetRegionResult.
     */
    @Override
    public void getRegion(final IHttpRequestListener listener) {
        GetRegionInvokeItem itemTask = new GetRegionInvokeItem();
        HttpTextRequest request = new HttpTextRequest(itemTask);
        HttpRequestTaskFactory.getInstance().addTask(request, new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean requestFromMemCache, String responseString) {
                GetRegionInvokeItem realTask = (GetRegionInvokeItem) invokeItem;
                GetRegionInvokeItem.GetRegionResult result = realTask.getOutput();
                if (result != null) {
                    listener.onSuccess(result);
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFail(boolean cancel, @Nullable Response response, @Nullable Exception e) {
                listener.onFail(cancel, "", e);
            }

            @Override
            public void onProgress(long hasWriteLen, long currentWriteLen, float percent, long total) {
                listener.onProgress(hasWriteLen, currentWriteLen, percent, total);
            }
        });
    }

    /**
     * Success delivers a GetUserInfoResult. MemberCenterModelImpl and MyWalletModelImpl build the
     * same request with the same callback mapping.
     */
    @Override
    public void getUserInfo(final IHttpRequestListener listener) {
        GetUserInfoInvokeItem itemTask = new GetUserInfoInvokeItem();
        HttpTextRequest request = new HttpTextRequest(itemTask);
        HttpRequestTaskFactory.getInstance().addTask(request, new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean requestFromMemCache, String responseString) {
                GetUserInfoInvokeItem realTask = (GetUserInfoInvokeItem) invokeItem;
                GetUserInfoInvokeItem.GetUserInfoResult result = realTask.getOutput();
                if (result != null) {
                    listener.onSuccess(result);
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFail(boolean cancel, @Nullable Response response, @Nullable Exception e) {
                listener.onFail(cancel, "", e);
            }

            @Override
            public void onProgress(long hasWriteLen, long currentWriteLen, float percent, long total) {
                listener.onProgress(hasWriteLen, currentWriteLen, percent, total);
            }
        });
    }

    /**
     * Passes deviceNumber to GetActiveInvokeItem as given. Success delivers a GetActiveResult.
     */
    @Override
    public void getTactive(String deviceNumber, final IHttpRequestListener listener) {
        // deviceNumber is not checked here, so null or empty values reach the invoke item
        // unchanged.
        GetActiveInvokeItem itemTask = new GetActiveInvokeItem(deviceNumber);
        HttpTextRequest request = new HttpTextRequest(itemTask);
        HttpRequestTaskFactory.getInstance().addTask(request, new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean requestFromMemCache, String responseString) {
                GetActiveInvokeItem realTask = (GetActiveInvokeItem) invokeItem;
                GetActiveInvokeItem.GetActiveResult result = realTask.getOutput();
                if (result != null) {
                    listener.onSuccess(result);
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFail(boolean cancel, @Nullable Response response, @Nullable Exception e) {
                listener.onFail(cancel, "", e);
            }

            @Override
            public void onProgress(long hasWriteLen, long currentWriteLen, float percent, long total) {
                listener.onProgress(hasWriteLen, currentWriteLen, percent, total);
            }
        });
    }

    /**
     * Takes no arguments. Success delivers an InitAppResult, and a null output is reported through
     * onFail().
     */
    @Override
    public void initApp(final IHttpRequestListener listener) {
        InitAppInvokeItem itemTask = new InitAppInvokeItem();
        HttpTextRequest request = new HttpTextRequest(itemTask);
        HttpRequestTaskFactory.getInstance().addTask(request, new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean requestFromMemCache, String responseString) {
                InitAppInvokeItem realTask = (InitAppInvokeItem) invokeItem;
                InitAppInvokeItem.InitAppResult result = realTask.getOutput();
                if (result != null) {
                    listener.onSuccess(result);
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFail(boolean cancel, @Nullable Response response, @Nullable Exception e) {
                listener.onFail(cancel, "", e);
            }

            @Override
            public void onProgress(long hasWriteLen, long currentWriteLen, float percent, long total) {
                listener.onProgress(hasWriteLen, currentWriteLen, percent, total);
            }
        });
    }

    /**
     * orderNo and payType go into ChargeOrderPayInvokeItem as given, with no checks in this
     * method. Success delivers a ChargeOrderPayResult.
     */
    @Override
    public void pay(String orderNo, int payType, final IHttpRequestListener listener) {
        ChargeOrderPayInvokeItem itemTask = new ChargeOrderPayInvokeItem(orderNo, payType);
        HttpTextRequest request = new HttpTextRequest(itemTask);
        HttpRequestTaskFactory.getInstance().addTask(request, new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean requestFromMemCache, String responseString) {
                ChargeOrderPayInvokeItem realTask = (ChargeOrderPayInvokeItem) invokeItem;
                ChargeOrderPayInvokeItem.ChargeOrderPayResult result = realTask.getOutput();
                if (result != null) {
                    listener.onSuccess(result);
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFail(boolean cancel, @Nullable Response response, @Nullable Exception e) {
                listener.onFail(cancel, "", e);
            }

            @Override
            public void onProgress(long hasWriteLen, long currentWriteLen, float percent, long total) {
                listener.onProgress(hasWriteLen, currentWriteLen, percent, total);
            }
        });
    }

    /**
     * Takes no arguments. Success delivers a GetCommonUseAddressListResult, with the usual
     * null-output and failure mapping.
     */
    @Override
    public void getCommonAddress(final IHttpRequestListener listener) {
        GetCommonUseAddressListInvokeItem itemTask = new GetCommonUseAddressListInvokeItem();
        HttpTextRequest request = new HttpTextRequest(itemTask);
        HttpRequestTaskFactory.getInstance().addTask(request, new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean requestFromMemCache, String responseString) {
                GetCommonUseAddressListInvokeItem realTask = (GetCommonUseAddressListInvokeItem) invokeItem;
                GetCommonUseAddressListInvokeItem.GetCommonUseAddressListResult result = realTask.getOutput();
                if (result != null) {
                    listener.onSuccess(result);
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFail(boolean cancel, @Nullable Response response, @Nullable Exception e) {
                listener.onFail(cancel, "", e);
            }

            @Override
            public void onProgress(long hasWriteLen, long currentWriteLen, float percent, long total) {
                listener.onProgress(hasWriteLen, currentWriteLen, percent, total);
            }
        });
    }

    /**
     * type is passed to GetBootNotifyInvokeItem as given. Only a non-null result is reported. A
     * null output, a failure or a cancellation produces no callback at all, so the listener may
     * never hear back for this request.
     */
    @Override
    public void getBootNotify(int type, final IHttpRequestListener listener) {
        GetBootNotifyInvokeItem itemTask = new GetBootNotifyInvokeItem(type);
        HttpTextRequest request = new HttpTextRequest(itemTask);
        HttpRequestTaskFactory.getInstance().addTask(request, new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean requestFromMemCache, String responseString) {
                GetBootNotifyInvokeItem realTask = (GetBootNotifyInvokeItem) invokeItem;
                GetBootNotifyInvokeItem.GetBootNotifyResult result = realTask.getOutput();
                // There is no else branch, so a null output ends the request without any callback.
                if (result != null) {
                    listener.onSuccess(result);
                }
            }

            // Empty, so failures and cancellations of this request are not passed to the listener.
            @Override
            public void onFail(boolean cancel, @Nullable Response response, @Nullable Exception e) {

            }

            // Empty, so progress is not forwarded either.
            @Override
            public void onProgress(long hasWriteLen, long currentWriteLen, float percent, long total) {

            }
        });
    }

    /**
     * Success and transport failure reach the listener. A null output produces no callback, and
     * progress is not forwarded.
     */
    @Override
    public void getBalanceWarn(final IHttpRequestListener listener) {
        GetBalanceWarnInvokeItem itemTask = new GetBalanceWarnInvokeItem();
        HttpTextRequest request = new HttpTextRequest(itemTask);
        HttpRequestTaskFactory.getInstance().addTask(request, new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean requestFromMemCache, String responseString) {
                GetBalanceWarnInvokeItem realTask = (GetBalanceWarnInvokeItem) invokeItem;
                GetBalanceWarnInvokeItem.GetBalanceWarnResult result = realTask.getOutput();
                // Unlike most methods here, a null output does not call onFail.
                if (result != null) {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onFail(boolean cancel, @Nullable Response response, @Nullable Exception e) {
                listener.onFail(cancel, "", e);
            }

            // Empty, so the listener receives no progress updates for this request.
            @Override
            public void onProgress(long hasWriteLen, long currentWriteLen, float percent, long total) {

            }
        });
    }

    /**
     * latitude and longitude go to GetBaiduLocationInvokeItem in that order, so swapping the
     * arguments changes the request. Success delivers a GetBaiduLocationResult.
     */
    @Override
    public void getBaiduLocation(double latitude, double longitude, final IHttpRequestListener listener) {
        GetBaiduLocationInvokeItem itemTask = new GetBaiduLocationInvokeItem(latitude, longitude);
        HttpTextRequest request = new HttpTextRequest(itemTask);
        HttpRequestTaskFactory.getInstance().addTask(request, new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean requestFromMemCache, String responseString) {
                GetBaiduLocationInvokeItem realTask = (GetBaiduLocationInvokeItem) invokeItem;
                GetBaiduLocationInvokeItem.GetBaiduLocationResult result = realTask.getOutput();
                if (result != null) {
                    listener.onSuccess(result);
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFail(boolean cancel, @Nullable Response response, @Nullable Exception e) {
                listener.onFail(cancel, "", e);
            }

            @Override
            public void onProgress(long hasWriteLen, long currentWriteLen, float percent, long total) {
                listener.onProgress(hasWriteLen, currentWriteLen, percent, total);
            }
        });
    }

    /**
     * Takes no arguments. Success delivers a GetZCTokenResult, and a null output is reported
     * through onFail().
     */
    @Override
    public void getZCToken(final IHttpRequestListener listener) {
        GetZCTokenInvokeItem itemTask = new GetZCTokenInvokeItem();
        HttpTextRequest request = new HttpTextRequest(itemTask);
        HttpRequestTaskFactory.getInstance().addTask(request, new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean requestFromMemCache, String responseString) {
                GetZCTokenInvokeItem realTask = (GetZCTokenInvokeItem) invokeItem;
                GetZCTokenInvokeItem.GetZCTokenResult result = realTask.getOutput();
                if (result != null) {
                    listener.onSuccess(result);
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFail(boolean cancel, @Nullable Response response, @Nullable Exception e) {
                listener.onFail(cancel, "", e);
            }

            @Override
            public void onProgress(long hasWriteLen, long currentWriteLen, float percent, long total) {
                listener.onProgress(hasWriteLen, currentWriteLen, percent, total);
            }
        });
    }

}
