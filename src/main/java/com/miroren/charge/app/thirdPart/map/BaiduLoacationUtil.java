/*
 * Wraps one Baidu LocationClient in a lazily built singleton that reports a location to a caller's
 * IGetLocationListener. A request call stores the listener, chooses whether results are converted
 * with BMapUtil.baiduToGaode, resets the retry budget and then starts or prompts the client. The
 * SDK calls MyLocationListener, which posts a message to handler, and handler turns it into
 * onSuccess, onFail or another request. These steps share getLocationListener, isGoogleLoc and
 * try_count, so only the latest request's listener and mode are in effect. stopLoacation releases
 * the client and clears the singleton, so the next getInstance builds a new one.
 */
package com.miroren.charge.app.thirdPart.map;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.miroren.charge.app.callback.IGetLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

public class BaiduLoacationUtil {
    /**
     * volatile, together with the double check in getInstance, keeps another thread from seeing a
     * partly built instance.
     */
    private static volatile BaiduLoacationUtil instance=null;
    private LocationClient mLocationClient = null;
    private MyLocationListener myListener = new MyLocationListener();
    private IGetLocationListener getLocationListener;
    /**
     * Reset to 3 by each request call, so per request two code-63 results are retried and the
     * third fails.
     */
    private int try_count=3;
    /**
     * MyLocationListener reads this when a location arrives, so it selects the conversion for
     * whichever request was made last.
     */
    private boolean isGoogleLoc=false;

    private BaiduLoacationUtil(Context context) throws Exception {
        //声明LocationClient类
        mLocationClient = new LocationClient(context);

        // These options are set once here for the life of the instance: bd09ll latitude and
        // longitude, requested again every 60000 ms while the client runs.
        LocationClientOption option = new LocationClientOption();
        //可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        option.setCoorType("bd09ll");
        //可选，设置发起定位请求的间隔，int类型，单位ms
        option.setScanSpan(1000*60*1);
        option.setIsNeedAddress(true);//需要地址信息
        option.setOpenGps(true);//设置GPS打开
        option.setAddrType("all");//需要地址信息
        option.setLocationNotify(false);//GPS有效时不按1S/1次频率输出结果
        option.setIsNeedLocationDescribe(false);//不需要位置语义化
        option.setIsNeedLocationPoiList(false);//不需要周边POI列表
        option.setIgnoreKillProcess(false);//stop时杀死定位进程
        option.SetIgnoreCacheException(false);//收集crash信息
        option.setEnableSimulateGps(false);//过滤GPS仿真结果

        // The listener is registered once per instance, and stopLoacation unregisters it.
        mLocationClient.registerLocationListener(myListener);    //注册监听函数
        mLocationClient.setLocOption(option);//设置定位参数

    }

    public static BaiduLoacationUtil getInstance(Context context){
        if (instance == null) {
            synchronized (BaiduLoacationUtil.class) {
                if (instance == null) {
                    try {
                        // If the constructor throws, the trace is printed and instance stays null,
                        // so getInstance returns null and the next call tries again.
                        instance =new BaiduLoacationUtil(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return instance;
    }

    /**
     * 百度获取位置
     * @param getLocationListener
     */
    public void getLoaction(IGetLocationListener getLocationListener) {
        // Resetting try_count here gives each new request its own retry budget, however the
        // previous request ended.
        isGoogleLoc=false;
        try_count=3;
        this.getLocationListener=getLocationListener;
        getLoaction();
    }

    /**
     * 在百度的基础上转换火星坐标系
     * @param getLocationListener
     */
    public void getGoogleLoaction(IGetLocationListener getLocationListener) {
        isGoogleLoc=true;
        try_count=3;
        this.getLocationListener=getLocationListener;
        getLoaction();
    }

    // what: 0 成功，2 失败，3 重新请求
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // handler comes from the no-argument Handler constructor, so it is bound to the Looper
            // of the thread that builds this instance and the listener's callbacks run there; that
            // thread needs a Looper.
            if (msg.what == 0) {
                if (getLocationListener != null) {
                    // A success message without a location object is dropped, so neither callback
                    // fires.
                    if (msg == null || msg.obj == null) {
                    }else
                        getLocationListener.onSuccess((BDLocation) msg.obj);
                }
            }else if(msg.what==2){
                if (getLocationListener != null) {
                    getLocationListener.onFail();
                }
            }else if(msg.what==3){//百度错误码为63时,再去请求一次
                // mLocationClient is null after stopLoacation, so a retry that was queued before
                // stopping is ignored.
                if (mLocationClient != null) {
                    getLoaction();
                }
            }
        }
    };

    private void getLoaction() {
        // A stopped client is started before the request, while a running one is only asked for a
        // new location.
        if(!mLocationClient.isStarted()){
            mLocationClient.start();
            mLocationClient.requestLocation();
        }else {
            mLocationClient.requestLocation();
        }
    }

    /**
     * 获取百度定位信息
     */
    public  class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location counts as a failure and is not retried.
            if (location == null) {
                handler.sendEmptyMessage(2);
                return;
            }
            if (location.getLocType() == 63) {//63	网络异常，没有成功向服务器发起请求，再请求一次
                try_count--;
                if (try_count > 0) {
                    handler.sendEmptyMessage(3);
                } else {
                    handler.sendEmptyMessage(2);
                }
            } else {
                double latitude = location.getLatitude();    //获取纬度信息
                double longitude = location.getLongitude();    //获取经度信息
                // A location at latitude 0 or longitude 0 is treated as no position and reported
                // as a failure.
                if (latitude != 0 && longitude != 0) {
                    // The converted values are written back into the BDLocation itself, so the
                    // listener receives the same object with shifted coordinates.
                    if (isGoogleLoc) {
                        double[] doubles = BMapUtil.baiduToGaode(latitude, longitude);
                        latitude=doubles[0];
                        longitude=doubles[1];
                        location.setLatitude(latitude);
                        location.setLongitude(longitude);
                    }
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = location;
                    handler.sendMessage(msg);
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        }
    }

    /**
     * 关闭定位服务
     */
    public void stopLoacation() {
        // After this call the old instance holds no client or listener and is no longer the
        // singleton, so callers must go through getInstance again instead of keeping the old
        // reference.
        mLocationClient.stop();
        mLocationClient.unRegisterLocationListener(myListener);
        mLocationClient=null;
        myListener=null;
        instance=null;
    }


    /**
     * 计算两个坐标点之间的距离
     *
     * @param latitude1   起点纬度
     * @param longitude1  起点经度
     * @param latitude2   终点纬度
     * @param longitude2  终点经度
     * @return  返回两点之间实际的距离
     */
    public static double getDistance(double latitude1, double longitude1, double latitude2, double longitude2) {
        // Returns the raw DistanceUtil result in metres, without the kilometre conversion and
        // rounding done by BMapUtil.getDistance.
        LatLng p1 = new LatLng(latitude1, longitude1);
        LatLng p2 = new LatLng(latitude2, longitude2);
        double distance = 0;
        distance = DistanceUtil.getDistance(p1, p2);

        return distance;
    }
}
