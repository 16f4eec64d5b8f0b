/*
 * Wraps one shared Baidu LocationClient and reports a single position fix per request to the
 * caller's IGetLocationListener. A public request resets the retry budget and coordinate mode,
 * stores the listener, then starts or re-polls the client. MyLocationListenner turns each SDK fix
 * into a handler message, and the handler stops the client and reports, or polls again. These are
 * shared fields, so a new request overwrites those of a pending one.
 */
package com.miroren.charge.app.map.baidu;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.miroren.charge.app.callback.IGetLocationListener;
import com.miroren.charge.app.utils.BMapUtil;
import com.miroren.charge.app.utils.NumberFormatUtil;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

/**
 * 获取baidu定位信息的单例类
 * 
 */
public class BaiduLoacationUtil {
	
	private static volatile BaiduLoacationUtil instance;
	LocationClient mLocClient;
	private IGetLocationListener getLocationListener;
	private MyLocationListenner myListener = new MyLocationListenner();
	
	// 百度定位失败时，尝试的次数，可尝试3次
	private int try_count=3;
	private boolean isGoogleLoc=false;
	
	private BaiduLoacationUtil(Context context){
		
		mLocClient = new LocationClient(context.getApplicationContext());
	
		LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps  
        // bd09ll is Baidu's own latitude/longitude system, which getGoogleLoaction converts from
        // after each fix arrives.
        option.setCoorType("bd09ll");// 设置坐标类型  
        option.setScanSpan(10000);  
        option.setAddrType("all");  
        option.setIsNeedAddress(true);  
		
		// The listener is registered once, so every fix from this client passes through
		// myListener.
		mLocClient.registerLocationListener(myListener);  
		mLocClient.setLocOption(option);
		
	}
	
	/**
	 * Only the first context's application is kept; later calls return the same instance whatever
	 * c is.
	 */
	public static BaiduLoacationUtil getInstance(Context c) {
		
		if (instance == null) {
			synchronized (BaiduLoacationUtil.class) {

				if (instance == null) {
					instance = new BaiduLoacationUtil(c);
				}
			}
		}
		return instance;
	}
	
	public void getLoaction(IGetLocationListener getLocationListener) {
		
		isGoogleLoc=false;
		try_count=3;
		this.getLocationListener=getLocationListener;
		getLoaction();
	}
	
	/**
	 * 获取google地图的坐标
	 * @param getLocationListener
	 */
	public void getGoogleLoaction(IGetLocationListener getLocationListener) {
		
		isGoogleLoc=true;
		try_count=3;
		this.getLocationListener=getLocationListener;
		getLoaction();
	}
	
	private void getLoaction(){
		
		// Both branches request a fix. Starting first is needed only when the handler has stopped
		// the client or it was never started.
		if(!mLocClient.isStarted()){
			mLocClient.start();
			mLocClient.requestLocation();
		}else{
			mLocClient.requestLocation();
		}
	}
	
	
	public class MyLocationListenner implements BDLocationListener {
	
		@Override
		public void onReceiveLocation(BDLocation location) {
			
			if (location == null) {
				handler.sendEmptyMessage(2);
				return;
			}
			
			// Each such result spends one try. Starting from 3, the first two re-request and the
			// third reports failure.
			if(location.getLocType()==63){//表示网络不好，重新定位的结果
				
				try_count--;
				
				if(try_count>0){
					
					handler.sendEmptyMessage(3);
				}else{
					handler.sendEmptyMessage(2);
				}
				return;
			}else{
				
				// 获取经纬度
				double lLatitude = location.getLatitude();
				double lLongitude = location.getLongitude();
				
				// A zero latitude or longitude is treated as a failed fix rather than a real
				// position.
				if(lLatitude==0 ||lLongitude==0){
					
					handler.sendEmptyMessage(2);
					return;
				}
				
				if(isGoogleLoc){
					
				// The converted values replace those on the BDLocation itself, index 0 as latitude
				// and index 1 as longitude, so onSuccess receives them.
				double[] lat_lng=	BMapUtil.baiduToGaode(lLatitude, lLongitude);
					lLatitude=lat_lng[0];
					lLongitude=lat_lng[1];
					location.setLatitude(lLatitude);
					location.setLongitude(lLongitude);
				}
				
				Message msg=new Message();
				msg.what=0;
				msg.obj=location;
				handler.sendMessage(msg);
			}
		}

	}
	
	/**
	 * what 0 is success with the location in obj, 2 is failure, 3 re-requests; listener calls run
	 * on the thread whose looper created this handler. A result or failure stops the client until
	 * the next request starts it.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			
			if(msg.what!=3){
				mLocClient.stop();
			}
			if(msg.what==0){
				if(getLocationListener!=null&&msg!=null&&msg.obj!=null){
					
					getLocationListener.onSuccess((BDLocation) msg.obj);
				}
			}else if(msg.what==2){
				if(getLocationListener!=null){
					
					getLocationListener.onFail();
				}
			}else if(msg.what==3){
				// A retry leaves the client running, so getLoaction only requests again.
				getLoaction();
			}
		};
	};

	
	/**
	 * 根据两点经纬度求两点之间的距离(单位：千米)
	 * 最终精确到小数点后2位
	 * @param sta_lat 起始位置的纬度
	 * @param sta_long 起始位置的经度
	 * @param end_lat 终点位置的纬度
	 * @param end_long 终点位置的经度
	 * @return
	 */
	public static double getDistance(double sta_lat,double sta_long,double end_lat,double end_long){
		double res=0;
		
		LatLng start_point=new LatLng(sta_lat, sta_long);
		LatLng end_point=new LatLng(end_lat, end_long);
		
		double result=DistanceUtil.getDistance(start_point, end_point);
		// DistanceUtil returns metres. For example, 1234.5 m becomes 1.2345 km, which is then
		// formatted with "#.##" and parsed back to a double.
		res=result/1000;
		res=Double.valueOf(NumberFormatUtil.formatFloat(res, "#.##"));
		
		return res;
	}
}
