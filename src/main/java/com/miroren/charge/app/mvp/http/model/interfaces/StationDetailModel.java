/*
 * Declares requests for a station's details, its paged device list, collecting or uncollecting it,
 * and a device lookup.
 */
package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

public interface StationDetailModel extends BaseModel{

    void getStationDetail( int stationId, IHttpRequestListener listener);

    /*
    * 获取充电桩列表
    * */
    void getDeviceList(int page,int charge_station_id,IHttpRequestListener listener);

    void collectStation(int charge_station_id, IHttpRequestListener listener);

    void cancelCollectStation( int charge_station_id, IHttpRequestListener listener);

    /**
     * Takes a QR code string rather than a station id.
     */
    void getZCDeviceInfo(String qrcode,IHttpRequestListener listener);

}
