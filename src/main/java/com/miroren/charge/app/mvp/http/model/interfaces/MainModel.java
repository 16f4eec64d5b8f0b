package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

/**
 * getBaiduLocation takes latitude before longitude. Both are double, so the compiler will not
 * catch a swap. pay matches ChargingModel.pay, and getTactive takes only a device number.
 * getUserInfo, getRegion and getCommonAddress need only the listener.
 */
public interface MainModel extends BaseModel {
    /**
     * 初始化app
     * @param listener - OnRequestListener
     */
    void initApp(IHttpRequestListener listener);

    /**
     * 通知
     * @param type - 1白天、2黑夜
     * @param listener - OnRequestListener
     */
    void getBootNotify(int type, IHttpRequestListener listener);

    /**
     * 余额不足提示
     * @param listener - OnRequestListener
     */
    void getBalanceWarn(IHttpRequestListener listener);

    /**
     * 拉取用户信息
     * @param listener - OnRequestListener
     */
    void getUserInfo(IHttpRequestListener listener);

    /**
     * 搜索充电桩/停车场
     * @param requestData
     * @param listener
     */
    void searchStation(String requestData, IHttpRequestListener listener);

    /**
     * 获取常用地址
     * @param listener - OnRequestListener
     */
    void getCommonAddress(IHttpRequestListener listener);

    /**
     * 获取地区
     * @param listener
     */
    void getRegion(IHttpRequestListener listener);

    /**
     * 获取中畅token并更新
     * @param listener
     */
    void getZCToken(IHttpRequestListener listener);

    /**
     * 百度逆地址解析
     * @param lat
     * @param lng
     * @param listener
     */
    void getBaiduLocation(double lat, double lng, IHttpRequestListener listener);

    /**
     * 补缴
     * @param orderId
     * @param type
     * @param listener
     */
    void pay(String orderId, int type, IHttpRequestListener listener);

    /**
     * 拉取补缴单的交互参数
     * @param deviceNumber
     * @param listener
     */
    void getTactive(String deviceNumber, IHttpRequestListener listener);
}
