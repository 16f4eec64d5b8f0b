/*
 * Drives the main map screen. Each public method starts a request through the model (or the
 * device-info singleton), and its callbacks turn results into integer message codes posted to one
 * Handler. That Handler reads and updates the public state fields and calls the view. Fields such
 * as stations, tempStations, the charging flags and the zoom and filter values are shared by the
 * callbacks, the Handler and the view, which reads them directly. Device polling runs as a loop:
 * startTime schedules getActive(""), and each result posts code 14 to reschedule and code 4 to
 * apply the device state. destory drops most references, after which the lists and strings are
 * null.
 */
package com.miroren.charge.app.mvp.presenter.main;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.charge_control.timer.GetActiveTimer;
import com.miroren.charge.app.activity.view.main.MainActivityView;
import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.AppInfo;
import com.miroren.charge.app.mvp.http.entities.BaiduLocation;
import com.miroren.charge.app.mvp.http.entities.BalanceWarn;
import com.miroren.charge.app.mvp.http.entities.ChargeOrder;
import com.miroren.charge.app.mvp.http.entities.CombineStation;
import com.miroren.charge.app.mvp.http.entities.CurMarker;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.Region;
import com.miroren.charge.app.mvp.http.entities.Splash;
import com.miroren.charge.app.mvp.http.entities.Station;
import com.miroren.charge.app.mvp.http.entities.Tactive;
import com.miroren.charge.app.mvp.http.invokeitems.charge_control.ChargeOrderPayInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.charge_control.GetActiveInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.common.GetBaiduLocationInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.main.GetBalanceWarnInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.main.GetBootNotifyInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.main.GetRegionInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.main.InitAppInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.main.SearchStationInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.personal.GetUserInfoInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.personal.PhoneDeviceInfoInvokeItem;
import com.miroren.charge.app.mvp.http.model.impl.MainModelImpl;
import com.miroren.charge.app.mvp.http.model.impl.PhoneDeviceInfoModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.MainModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;
import com.miroren.charge.app.utils.ApkUtils;
import com.miroren.charge.app.utils.CombineStationUtil;
import com.miroren.charge.app.utils.CommonUtil;
import com.miroren.charge.app.utils.ServiceUtils;
import com.miroren.charge.app.utils.comparators.ComparatorStation;
import com.miroren.charge.app.zc.GetZCTokenInvokeItem;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainActivityPresenter extends BasePresenter<MainActivityView, MainModel> {

	public MainActivityPresenter(MainActivityView view) {
		super(view);
	}

	public String deviceCountFormat;

	/**
	 * 地址信息
	 */
	public String mAddress;
	/**
	 * 当前充电中的设备编号
	 */
	public String curDeivceNumber = "";
	/**
	 * 所有的站点
	 */
	public ArrayList<Station> stations = null;
	/**
	 * 百度合并站点使用
	 */
	public ArrayList<Station> tempStations = new ArrayList<>();

	/**
	 * 可筛选的区域列表
	 */
	public ArrayList<Region> regions;
	/**
	 * 是否手动获取当前的位置信息
	 */
	public boolean isClickGetLoacation = false;

	public boolean stationPopIsShowing = false;

	/**
	 * Parsed from an ARGB string whose alpha is zero, so any overlay border drawn with this colour
	 * is fully transparent.
	 */
	public int mBorderColor = Color.parseColor("#00000000");

	/**
	 * 百度覆盖物的边框宽度
	 */
	public int mBorderWidth = 0;

	public List<LatLng> latLngs = new ArrayList<>();

	public MarkerOptions tempoOtion = null;

	/**
	 * 當先選中的marker
	 */
	public CurMarker curMarker = new CurMarker();

	/**
	 * Copied from MyApplication once, when the presenter is built. Being primitives, later changes
	 * to the application values are not seen here, which is why code 16 reads MyApplication
	 * directly.
	 */
	public double mLatitude = MyApplication.mLatitude;
	public double mLongitude = MyApplication.mLongitude;
	public double tLatitude = 0;
	public double tLongitude = 0;

	public String mCity = "上海市";
	public String mDistrict = "虹口区";

	/**
	 * Start as copies of mCity and mDistrict. Code 18 later overwrites mDistrict and
	 * filterDistrict together with the reverse-geocoded district.
	 */
	public String filterCity = mCity;
	public String filterDistrict = mDistrict;
	public double filterLatitude = 0;
	public double filterLongitude = 0;

	public boolean isFirstLocation = true;
	public boolean hadShowHomeToast = false;
	public boolean hadShowCompanyToast = false;


	// 真正的是否是第一个加载
	public boolean isFirst = true;

	/**
	 * true：显示免费站点数据
	 */
	public boolean onlyShowFreeStation = true;
	/**
	 * true：不显示换电版站点数据
	 */
	public boolean filterExchangeStation = true;
	public boolean filterCocurrentStation = true;

	public boolean firstShowAutoScanner = true;
	/**
	 * 過濾的收費類型
	 */
	public int filterFee = 1;
	/**
	 * 过滤的开票类型
	 */
	public int filterInvoice = 1;
	/**
	 * 是否正在充电
	 */
	public boolean isCharging = false;
	public boolean toDetail = false;



	/**
	 * 是否是加载了所有区域的数据
	 */
	public boolean isSelectAllRegion = false;

	/**
	 * 保存上次看到的界面地图缩放级别
	 */
	public float lastZoom = 14.1F;

	/**
	 * 是否以合并站点的方式显示
	 */
	public boolean hadCombine = false;

	public boolean fromChoiceLanguage = false;
	public long lastTime = -1;//第一次双击
	public int clickCount = 0;//记录双击次数
	public AppInfo appInfo;

	/**
	 * 界面是否处于暂停状态
	 */
	public boolean isPause = false;
	public boolean isFirstRequestCamera = true; // 第一次请求相机使用

	/**
	 * 是否手动关闭了充电信息布局
	 */
	public boolean isHandleCloseChargingInfoLayout = false;

	/**
	 * Created lazily by initTimer or startTime and then reused. closeTime only cancels it, so a
	 * later startTime runs on the same instance. Its runnable calls getActive with an empty device
	 * number.
	 */
	public GetActiveTimer timer;
	/**
	 * 设备被当前用户占用但处于失去连接或故障状态
	 */
	public boolean isOccupyAndNotCon = false;
	/**
	 * 是否已经执行过openDeviceNotConActivity跳转
	 */
	public boolean isHadShowNotConActivity = false;
	public boolean clickMarketChangeMapStatu = false;

	// 获取到百度地理信息后是否需要设置Title
	public boolean needSetTitle = false;

	public boolean mapDoubleClick = false;

	public boolean isMarketClick = false;



	@Override
	public MainModel initModel() {
		// Returns the shared MainModelImpl instance, so every presenter of this type talks to the
		// same model object.
		return MainModelImpl.getInstance();
	}

	@Override
	public void destory() {
		// Runs the base teardown first, then drops the references held here. The Handler is kept,
		// and its handleMessage returns early once mView is null, so messages still queued after
		// teardown are ignored.
		super.destory();
		deviceCountFormat = null;
		mAddress = null;
		mDistrict = null;
		mCity = null;
		filterDistrict = null;
		filterCity = null;
		curDeivceNumber = null;
		stations = null;
		tempStations = null;
		regions = null;
		latLngs = null;
		tempoOtion = null;
		curMarker = null;
		appInfo = null;
		timer = null;
	}

	/**
	 * 搜索小区得到站点信息:只有条件为小区或者品牌时才需要调用次接口
	 * 
	 */
	public void searchStation(final String requestData) {
		if (mView == null) {
			return;
		}
		// Every callback posts code 0 first, so the loading animation is dismissed whether the
		// call succeeds or fails.
		mModel.searchStation(requestData, new IHttpRequestListener() {
			@Override
			public void onSuccess(HttpInvokeResult result) {
				if (mView == null) {
					return;
				}
				handler.sendEmptyMessage(0);
				SearchStationInvokeItem.SearchStationResult requestResult = (SearchStationInvokeItem.SearchStationResult) result;
				if (requestResult.getCode() == 0) {
					// The previous list is emptied before it is replaced. tempStations receives a
					// copy of the new elements, so stations and tempStations are separate lists
					// holding the same Station objects.
					if (stations != null) {
						stations.clear();
					}
					stations = requestResult.getData().getStations();
					tempStations.clear();
					tempStations.addAll(requestResult.getData().getStations());
					Message msg = handler.obtainMessage();
					// When stations are shown combined, code 3 carries the current lastZoom and
					// the Handler combines tempStations at that zoom. Otherwise code 1 carries
					// tempStations itself, and the Handler sorts that very list in place.
					if (hadCombine) {
                        msg.what = 3;
                        msg.obj = lastZoom;
                    } else {
                        msg.what = 1;
                        msg.obj = tempStations;
                    }
					handler.sendMessage(msg);
				} else {
					// On a non-zero code both lists are emptied but no redraw message is posted,
					// so markers already on the map stay until another update.
					if (stations != null) {
						stations.clear();
					}
					tempStations.clear();
				}
			}

			@Override
			public void onFail(boolean isNetWorkMsg, String errorMsg, Exception e) {
				if (mView == null) {
					return;
				}
				handler.sendEmptyMessage(0);
			}

			@Override
			public void onProgress(long totalSize, long currentSize, float progress, long networkSpeed) {
			}

			@Override
			public void onFail() {
				if (mView == null) {
					return;
				}
				handler.sendEmptyMessage(0);
			}
		});
	}

	/**
	 * 得到当前地图可搜索区域数据
	 */
	public void getRegion() {
		// Regions are fetched only once. When they are already loaded, code 2 is posted straight
		// away and the district filter opens without a request or loading dialog.
		if (this.regions != null) {
			handler.sendEmptyMessage(2);
		} else {
			mView.showLoading(R.string.loading);
			mModel.getRegion(new IHttpRequestListener() {
				@Override
				public void onSuccess(HttpInvokeResult result) {
					if (mView == null) {
						return;
					}
					handler.sendEmptyMessage(0);
					GetRegionInvokeItem.GetRegionResult requestResult = (GetRegionInvokeItem.GetRegionResult) result;
					// A zero code with null data leaves regions null, so the next call requests
					// them again.
					if (requestResult.getCode() == 0 && requestResult.getData() != null) {
						regions = requestResult.getData();
						handler.sendEmptyMessage(2);
					}
				}

				@Override
				public void onFail(boolean isNetWorkMsg, String errorMsg, Exception e) {
					if (mView == null) {
						return;
					}
					handler.sendEmptyMessage(0);
					mView.showToast(R.mipmap.icon_mistaken, R.string.get_data_fail);
				}

				@Override
				public void onProgress(long totalSize, long currentSize, float progress, long networkSpeed) {
				}

				@Override
				public void onFail() {
					if (mView == null) {
						return;
					}
					handler.sendEmptyMessage(0);
					mView.showToast(R.mipmap.icon_mistaken, R.string.get_data_fail);
				}
			});
		}
	}

	public void getUserInfo() {
		mModel.getUserInfo(new IHttpRequestListener() {
			@Override
			public void onSuccess(HttpInvokeResult result) {
				if (mView == null) {
					return;
				}
				handler.sendEmptyMessage(0);
				GetUserInfoInvokeItem.GetUserInfoResult requestResult = (GetUserInfoInvokeItem.GetUserInfoResult) result;
				// Code 0 posts 9 to refresh the avatar and 5000 posts 13, which logs the user out.
				// Any other code only dismisses the loading dialog.
				if (requestResult.getCode() == 0) {
					handler.sendEmptyMessage(9);
				} else if (requestResult.getCode() == 5000) {
					handler.sendEmptyMessage(13);
				}
			}

			@Override
			public void onFail() {
				if (mView == null) {
					return;
				}
				handler.sendEmptyMessage(0);
			}

			@Override
			public void onFail(boolean isNetWorkMsg, String errorMsg, Exception e) {
				if (mView == null) {
					return;
				}
				handler.sendEmptyMessage(0);
			}

			@Override
			public void onProgress(long totalSize, long currentSize, float progress, long networkSpeed) {
			}
		});
	}

	/**
	 * 获取当前deviceNumber这台设备的动态
	 * 
	 * @param deviceNumber
	 */
	public void getActive(String deviceNumber) {
		// Part of the polling loop. Every success posts 14 before parsing, so the timer is
		// rescheduled whatever the result code; a non-zero code or null data just skips the state
		// update.
		mModel.getTactive(deviceNumber, new IHttpRequestListener() {
			@Override
			public void onSuccess(HttpInvokeResult result) {
				if (mView == null) {
					return;
				}
				handler.sendEmptyMessage(14);
				GetActiveInvokeItem.GetActiveResult requestResult = (GetActiveInvokeItem.GetActiveResult) result;
				if (requestResult.getCode() == 0) {
					if (requestResult.getData() != null) {
						Message msg = handler.obtainMessage();
						msg.what = 4;
						msg.obj = requestResult.getData();
						handler.sendMessage(msg);
					}
				} else {
					requestResult.getCode();
				}
			}

			@Override
			public void onFail(boolean isNetWorkMsg, String errorMsg, Exception e) {
				// Only this failure callback posts 14 to keep polling. The no-argument onFail
				// below posts nothing.
				handler.sendEmptyMessage(14);
			}

			@Override
			public void onProgress(long totalSize, long currentSize, float progress, long networkSpeed) {
			}

			@Override
			public void onFail() {
			}
		});
	}

	/**
	 * 检测新版App
	 */
	public void initApp() {
		// No version check is made while the service downloading a new APK is already running.
		if (ServiceUtils.isServiceRunning(MyApplication.getContext(), "com.miroren.charge.app.service.DownNewApkService")) {
			return;
		}

		mModel.initApp(new IHttpRequestListener() {
			@Override
			public void onSuccess(HttpInvokeResult result) {
				if (mView == null) {
					return;
				}
				InitAppInvokeItem.InitAppResult requestResult = (InitAppInvokeItem.InitAppResult) result;
				if (requestResult.getCode() == 0 && requestResult.getData() != null) {
					// Stored in the field rather than in the message. Code 7 reads appInfo at the
					// moment it is handled.
					appInfo = requestResult.getData();
					handler.sendEmptyMessage(7);
				}
			}

			@Override
			public void onFail() {

			}

			@Override
			public void onFail(boolean isNetWorkMsg, String errorMsg, Exception e) {
			}

			@Override
			public void onProgress(long totalSize, long currentSize, float progress, long networkSpeed) {
			}
		});
	}

	/**
	 * 扫码时检测账号状态
	 */
	public void getBalanceWarn() {
		// The result decides what scanning does next. Code 0 sends the BalanceWarn to code 12,
		// which opens either the balance tip or a scanner screen; 5000 goes to the logout path;
		// any other code shows the server's message.
		mView.showLoading(R.string.loading);
		mModel.getBalanceWarn(new IHttpRequestListener() {
			@Override
			public void onSuccess(HttpInvokeResult result) {
				if (mView == null) {
					return;
				}
				handler.sendEmptyMessage(0);
				GetBalanceWarnInvokeItem.GetBalanceWarnResult requestResult = (GetBalanceWarnInvokeItem.GetBalanceWarnResult) result;
				if (requestResult.getCode() == 0) {
					Message msg = handler.obtainMessage();
					msg.what = 12;
					msg.obj = requestResult.getData();
					handler.sendMessage(msg);
				} else if (requestResult.getCode() == 5000) {
					handler.sendEmptyMessage(13);
				} else {
					mView.showToast(R.mipmap.icon_mistaken, requestResult.getMsg());
				}
			}

			@Override
			public void onFail(boolean isNetWorkMsg, String errorMsg, Exception e) {
				if (mView == null) {
					return;
				}
				handler.sendEmptyMessage(0);
				mView.showToast(R.mipmap.icon_mistaken, R.string.please_check_network);
			}

			@Override
			public void onProgress(long totalSize, long currentSize, float progress, long networkSpeed) {
			}

			@Override
			public void onFail() {
				if (mView == null) {
					return;
				}
				handler.sendEmptyMessage(0);
				mView.showToast(R.mipmap.icon_mistaken, R.string.please_check_network);
			}
		});
	}

	public void initTimer() {
		// Ensures a timer exists, then starts it with -1, the same duration that code 14 passes to
		// startTime.
		if (timer == null) {
			timer = new GetActiveTimer(mView);
		}
		startTime(-1);
	}

	public void startTime(int duration) {
		// Creates the timer lazily in case initTimer has not run, then hands it a runnable that
		// polls the current device state through getActive("").
		if (timer == null) {
			timer = new GetActiveTimer(mView);
		}
		timer.startTimer(new Runnable() {

			@Override
			public void run() {
				getActive("");
			}
		}, duration);
	}

	public void closeTime() {
		// Does nothing when no timer exists. Cancelling keeps the instance, so later startTime
		// calls reuse it.
		if (timer == null) {
			return;
		}
		timer.cancel();
	}

	public void pay(String orderNmuber, int payType) {
		mModel.pay(orderNmuber, payType, new IHttpRequestListener() {
			@Override
			public void onSuccess(HttpInvokeResult result) {
				if (mView == null) {
					return;
				}
				handler.sendEmptyMessage(0);
				ChargeOrderPayInvokeItem.ChargeOrderPayResult requestResult = (ChargeOrderPayInvokeItem.ChargeOrderPayResult) result;
				// A successful payment posts 8, which polls getActive("") at once, so the screen
				// leaves the awaiting-payment state without waiting for the timer.
				if (requestResult.getCode() == 0) {
					handler.sendEmptyMessage(8);
				} else {
					mView.showToast(R.mipmap.icon_mistaken, requestResult.getMsg());
				}
			}

			@Override
			public void onFail(boolean isNetWorkMsg, String errorMsg, Exception e) {
				if (mView == null) {
					return;
				}
				handler.sendEmptyMessage(0);
				mView.showToast(R.mipmap.icon_mistaken, R.string.pay_fail);
			}

			@Override
			public void onProgress(long totalSize, long currentSize, float progress, long networkSpeed) {
			}

			@Override
			public void onFail() {
				if (mView == null) {
					return;
				}
				handler.sendEmptyMessage(0);
				mView.showToast(R.mipmap.icon_mistaken, R.string.pay_fail);
			}
		});
	}

	/**
	 * 获取常用地址
	 */
	public void getCommonAddress() {
		mModel.getCommonAddress(new IHttpRequestListener() {
			@Override
			public void onSuccess(HttpInvokeResult result) {
			}

			@Override
			public void onFail(boolean isNetWorkMsg, String errorMsg, Exception e) {

			}

			@Override
			public void onProgress(long totalSize, long currentSize, float progress, long networkSpeed) {

			}

			@Override
			public void onFail() {

			}
		});
	}

	/**
	 * 获取开屏动画与充电APP首页图片获取，这里是一样的接口，写一个获取
	 */
	public void getBootNotify(final int appId) {
		mModel.getBootNotify(appId, new IHttpRequestListener() {
			@Override
			public void onSuccess(HttpInvokeResult result) {
				if (mView == null) {
					return;
				}
				GetBootNotifyInvokeItem.GetBootNotifyResult requestResult = (GetBootNotifyInvokeItem.GetBootNotifyResult) result;
				if (requestResult.getCode() == 0) {
					// Only a non-empty picture URL is passed on. appId travels in arg1 so that
					// code 11 knows whether the picture is the boot image or the scanner-share
					// image.
					if (requestResult.getData() != null && !CommonUtil.isEmpty(requestResult.getData().getPic_url())) {
						Message msg = handler.obtainMessage();
						msg.what = 11;
						msg.arg1 = appId;
						msg.obj = requestResult.getData();
						handler.sendMessage(msg);
					}
				} else {
					requestResult.getCode();
				}
			}

			@Override
			public void onFail(boolean isNetWorkMsg, String errorMsg, Exception e) {

			}

			@Override
			public void onProgress(long totalSize, long currentSize, float progress, long networkSpeed) {

			}

			@Override
			public void onFail() {

			}
		});
	}

	/**
	 * 百度位置获取
	 */
	public void getBaiduLocation(double latitude, double longtitude) {
		mModel.getBaiduLocation(latitude,longtitude,new IHttpRequestListener() {
			@Override
			public void onSuccess(HttpInvokeResult result) {
				if (mView == null) {
					return;
				}
				GetBaiduLocationInvokeItem.GetBaiduLocationResult requestResult = (GetBaiduLocationInvokeItem.GetBaiduLocationResult) result;
				// Code 18 is posted only when the reverse-geocoding status is 0, and the Handler
				// then uses it only if needSetTitle is set.
				if (requestResult == null) {
					return;
				}
				BaiduLocation requestBaiduLocation = requestResult.data;
				if (requestBaiduLocation != null) {
					if (requestBaiduLocation.getStatus() == 0) {
						Message msg = handler.obtainMessage();
						msg.what = 18;
						msg.obj = requestBaiduLocation;
						handler.sendMessage(msg);
					}
				}
			}

			@Override
			public void onFail(boolean isNetWorkMsg, String errorMsg, Exception e) {
            }

			@Override
			public void onProgress(long totalSize, long currentSize, float progress, long networkSpeed) {

			}

			@Override
			public void onFail() {

			}
		});
	}

	/**
	 * 请求token，保存token及其有效时间
	 */
	public void getZCToken() {
		mModel.getZCToken(new IHttpRequestListener() {
			@Override
			public void onSuccess(HttpInvokeResult result) {
				if (mView == null) {
					return;
				}
				GetZCTokenInvokeItem.GetZCTokenResult requestResult = (GetZCTokenInvokeItem.GetZCTokenResult) result;
				// A missing token leaves any previously stored token and expiry untouched.
				if (requestResult.getData() == null || TextUtils.isEmpty(requestResult.getData().getToken())) {
					return;
				}
				MyApplication.putValue("zc_token", requestResult.getData().getToken());
				// The expiry is stored as an absolute time in milliseconds. For example, with
				// expireInterval 7200 seconds the stored value is the current time plus 7,200,000.
				long loginValidTime = System.currentTimeMillis() + (requestResult.getData().getExpireInterval()) * 1000;
				MyApplication.putValue("zc_token_valid_time", loginValidTime);

			}

			@Override
			public void onFail(boolean isNetWorkMsg, String errorMsg, Exception e) {

			}

			@Override
			public void onProgress(long totalSize, long currentSize, float progress, long networkSpeed) {

			}

			@Override
			public void onFail() {

			}
		});
	}

	public void putDeviceInfo(String device,String client,String channelId){
		// Sends through PhoneDeviceInfoModelImpl's shared instance rather than through mModel.
		PhoneDeviceInfoModelImpl.getInstance().putDeviceInfo(device,client,channelId,new IHttpRequestListener() {
			@Override
			public void onSuccess(HttpInvokeResult result) {
				if (mView == null) {
					return;
				}
				PhoneDeviceInfoInvokeItem.PhoneDeviceInfoResult requestResult = (PhoneDeviceInfoInvokeItem.PhoneDeviceInfoResult) result;
			}

			@Override
			public void onFail(boolean isNetWorkMsg, String errorMsg, Exception e) {

			}

			@Override
			public void onProgress(long totalSize, long currentSize, float progress, long networkSpeed) {

			}

			@Override
			public void onFail() {

			}
		});
	}

	/**
	 * 判断两个缩放级别是否在同一个区间：(10,12]、(8,10]、(4,8]、<=4
	 * 
	 * @param zoom
	 * @param tzoom
	 * @return
	 */
	public boolean inSameSpace(float zoom, float tzoom) {
		// Zoom levels above 12 match none of the branches, so two such levels are never in the
		// same space. Traced examples: 11 and 12 give true; 11 and 9 give false; 14.1 and 14.1
		// give false; 3 and 4 give true.
		if (zoom > 10 && zoom <= 12) { // 10-12級別
			if (tzoom > 10 && tzoom <= 12) {
				return true;
			}
		} else if (zoom > 8 && zoom <= 10) { // 8-10級別
			if (tzoom > 8 && tzoom <= 10) {
				return true;
			}
		} else if (zoom > 4 && zoom <= 8) { // 4-8級別
			if (tzoom > 4 && tzoom <= 8) {
				return true;
			}
		} else if (zoom <= 4) { // 4級及以下
			if (tzoom <= 4) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Built with the no-argument constructor, so it is tied to the Looper of the thread that
	 * creates the presenter. Network callbacks post here, so all view calls and state changes run
	 * on that thread.
	 */
	public Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Checked for every message, so posts that arrive after teardown do nothing.
			if(mView==null){
				return;
			}
			if (msg.what == 0) { // 动画加载
				mView.dismisLoading();
			} else if (msg.what == 1) { // 根据station站点分布信息，过滤出需要展示使用的site
				ArrayList<Station> tempSations = (ArrayList<Station>) msg.obj;
				// The overlay is drawn before sorting. Collections.sort then reorders the passed
				// list in place, which for code 1 from searchStation is tempStations itself.
				// Example: distances 35, 8 and 12 become 8, 12 and 35, and the station at 8 is the
				// one checked below.
				mView.initOverlay(tempSations);
				if (tempSations != null && tempSations.size() > 0) {// 如果是过滤类别后没有数据，那么不再调用显示
					Collections.sort(tempSations, new ComparatorStation("by_distance"));
					// 这里检测最近的站点距离，如果当车站大于一定距离就不开启了
					if (tempSations.get(0).getCategory() == 1) {
						return;
					}
					// The camera opens automatically only when the nearest station has a category
					// other than 1 and a distance of at most 20, in whatever unit getDistance
					// uses. After that, each guard below (charging, occupied but not connected,
					// wave view visible, paused) can still stop the request.
					if (tempSations.get(0).getDistance() > 20) {
						return;
					}
					mView.showAndHideNearbyHaveDeviceLayout(false);
					if (isCharging) { // 如果正在充电，则不自动弹出相机界面
						return;
					}
					if (isOccupyAndNotCon) { // 已经占用并且不可充电
						return;
					}
					if (mView.getWaveViewVisiable()) {
						return;
					}
					if (isPause) {
						return;
					}
					// Marks this camera request as the automatic one, so a later code 12 opens the
					// scanner dialog instead of the capture screen.
					isFirstRequestCamera = true;
					mView.accessCameraPerimission();
				} else {
					mView.showNoStationToast();
				}
			} else if (msg.what == 2) { // 展示可以搜索的区域列表
				mView.filterDistrict();
			} else if (msg.what == 3) { // 按缩放级别合并站点后展示
				// msg.obj holds a boxed Float from searchStation, so the zoom applied is lastZoom
				// as it was when the result arrived.
				float tempZoom = (float) msg.obj;
				if (tempStations != null) {
					ArrayList<CombineStation> tempCombineStations = CombineStationUtil.combinesData(tempStations,
							tempZoom);
					mView.initCombineOverlay(tempCombineStations);
				} else {
					mView.showNoStationToast();
				}
			} else if (msg.what == 4) { // 获取当前设备动态结果
				// After logout the device state is ignored entirely, so the charging and occupancy
				// flags keep their last values.
				if (MyApplication.getIsLoginOut()) {
					return;
				}
				Tactive active = (Tactive) msg.obj;
				// An order awaiting payment takes priority over everything else in the result.
				// With confirm 1 the balance decides: balance 30 against payment 25 pays at once
				// with payType 0, and that success posts 8 to poll again; balance 20 opens the
				// recharge screen. Any other confirm value opens the pay screen.
				if (active.getOrder() != null) {
					ChargeOrder order = active.getOrder();
					if ("待支付".equals(order.getStatus())) {// 当订单已经变成待支付状态后弹出充值或者待支付界面
						if (isPause) {
							return;
						}
						isCharging = false;
						mView.hideChargingInfoLayout();
						if (order.getConfirm() == 1) {
							// 金额不足则充值
							if (order.getBalance() >= order.getPayment()) {
								pay(order.getOrder_number(), 0);
							} else {
								mView.toWaitRechargeActivity(order);
							}
						} else {
							mView.toWaitPayActivity(active);
						}
						return;
					}
				}

				// A parking fee is acted on only when an order number is present. Otherwise
				// handling falls through to the device state.
				if (active.getIs_paypark() == 1) { // 1，是否需要支付停车费
					if(!TextUtils.isEmpty(active.getOrder_number())){
						if (isPause) {
							return;
						}
						isCharging = false;
						mView.hideChargingInfoLayout();
						mView.toWaitPayParkFeeActivity(active.getOrder_number());
						return;
					}
					
				}
				if (isPause) {
					return;
				}

				Tactive.DeviceBean device = active.getDevice();
				if (device != null) {
					// While the device is charging, the charging layout is shown only when the
					// device reports "self" as occupier and its occupying user id equals the
					// logged-in user. Every other case clears isCharging and hides the layout.
					if ("充电中".equals(device.getStatus())) {
						if (!"self".equals(device.getTry_occupy_by())){
							isCharging = false;
							mView.hideChargingInfoLayout();
							return;
						}else if (MyApplication.getLoginUserId() == device.getTry_occupy_user_id()) {
							isCharging = true;
							isOccupyAndNotCon = false;
							isHadShowNotConActivity = false;
							curDeivceNumber = device.getDevice_number();
							// If the user closed the layout by hand it stays closed across polls,
							// but the charging order is still passed to the view.
							if (!isHandleCloseChargingInfoLayout) {
								mView.showChargingInfoLayout(true);
							}
							mView.getActiveIsChargingHandle(active.getOrder());
							// isStartNew is reset after the first jump, so the charging screen
							// opens once per new start even though polling repeats.
							if (MyApplication.isStartNew) {
								mView.toChargingActivity(curDeivceNumber);
								MyApplication.isStartNew = false;
							}
						}else{
							isCharging = false;
							mView.hideChargingInfoLayout();
						}
					} else { // 设备不在充电中
						isCharging = false;
						mView.hideChargingInfoLayout();
						// For a lost-connection or faulty device the two flags make the
						// not-connected screen open only once. isOccupyAndNotCon blocks repeats
						// while the state lasts, and both flags are reset when the device reaches
						// any other state or is absent.
						if ("失去连接".equals(device.getStatus())
								|| "故障中".equals(device.getStatus())) {
							if (MyApplication.getLoginUserId() == device.getTry_occupy_user_id()) {
								// 当前设备不可用,并不是充电中,只是占用自己的用户则跳转至设备未连接界面,只跳转一次
								if (isPause) {
									return;
								}
								if(!isOccupyAndNotCon){
									isOccupyAndNotCon = true; 
									if (!isHadShowNotConActivity) {
										isHadShowNotConActivity = true;
										mView.openDeviceNotConActivity();
									}
								}
							}
						} else {
							isHadShowNotConActivity = false;
							isOccupyAndNotCon = false;
						}
					}
				} else { // 没有设备信息
					isOccupyAndNotCon = false;
					isHadShowNotConActivity = false; 
					isCharging = false;
					mView.hideChargingInfoLayout();
				}

				return;
			} else if (msg.what == 5) {
				if(mView!=null){
					mView.showAndHideNearbyHaveDeviceLayout(false);
				}
				return;
			} else if (msg.what == 7) { // 检测新版本
				// Reads the appInfo field set by initApp. An empty version skips the update check.
				if (TextUtils.isEmpty(appInfo.getVersion()))
					return;
				// 更新檢測
				if (ApkUtils.hasNewVersion(MyApplication.getContext(), appInfo.getVersion())) {
					mView.showUpdateAppInfoDialog(appInfo);
				}
				return;
			} else if (msg.what == 8) {
				// Sent after a successful payment so the new order state is fetched straight away.
				getActive("");
				return;
			} else if (msg.what == 9) {  //获取用户信息
                mView.setUserAvatar();
				return;
			} else if (msg.what == 11) {
				Splash splash = (Splash) msg.obj;
				String imgUrl = splash.getPic_url();
				String webUrl = splash.getWeb_url();
				int appId = msg.arg1;
				// For appId 7 (the boot image) the view is notified only when the URL differs from
				// the stored one, so an unchanged picture is not reloaded. For appId 8 the
				// scanner-share image URL is only stored.
				if (appId == 7) {
					String local_imgUrl = (String) MyApplication.getVlaue("boot_notify", "");
					if (!imgUrl.equals(local_imgUrl)) {
						MyApplication.putValue("boot_notify", imgUrl);
                        mView.getNotifySuccessHandle(imgUrl,webUrl);
						return;
					}
				} else if (appId == 8) {
					MyApplication.putValue("share_scanner_code_url", imgUrl);
				}
				return;
			} else if (msg.what == 12) {// 余额提醒
				BalanceWarn balanceWarn = (BalanceWarn) msg.obj;
				if (balanceWarn != null) {
					// available 0 leads to the balance tip screen, and any other value opens
					// scanning. The dialog is chosen while isFirstRequestCamera is set, which it
					// is by default and before the automatic camera request in code 1.
					if (balanceWarn.getAvailable() == 0) {// 余额不足
						mView.toAccountBalanceTipActivity(balanceWarn.getMsg());
					} else {
						if(isFirstRequestCamera){
							mView.toScannerDialogActvity();
						}else{
							mView.toCaptureActivity(1);
						}
					}
				}
				return;
			} else if (msg.what == 13) {
				// The logout state is cleared even while paused; only the jump to the login screen
				// waits for a screen that is not paused.
				MyApplication.setLoginOut();
				if (isPause) {
					return;
				}
				mView.toLoginActivity(3);

				return;
			} else if (msg.what == 14) {
				// While paused, neither the timer nor getActive is restarted here, so polling
				// pauses until something calls startTime again.
				if (isPause) {
					return;
				}
				if (timer == null) {
					initTimer();
				} else {
					startTime(-1);
				}
				return;
				
			}else if (msg.what == 15) {
                mView.setMapStatus();
			}else if (msg.what == 16) { // 显示所有数据
				// Resets the combined view, recentres on the application's stored location, then
				// draws every station in tempStations without combining.
				hadCombine = false;
				isSelectAllRegion = false;
				isFirstLocation = true;
				mView.setMyLocation(MyApplication.mLatitude, MyApplication.mLongitude);
				mView.initOverlay(tempStations);
			}else if (msg.what == 17) { // 取消合并，显示所有站点
				hadCombine = false;
				mView.initOverlay(tempStations);
			}else if (msg.what == 18) { 
				// 根据百度地理信息更新区域并设置标题
				if(needSetTitle){
					BaiduLocation mBaiduLocation = (BaiduLocation)msg.obj;
					mDistrict = mBaiduLocation.getResult().getAddressComponent().getDistrict();
					filterDistrict = mDistrict;
					mView.setTitle();
					return;
				}
			}else if (msg.what == 19) {
				// Codes 19 and 20 only clear click flags, and code 21 asks the view to move the
				// map for the filtered district.
				mapDoubleClick = false;
			}else if (msg.what == 20) {
				isMarketClick = false;
				return;
			}else if (msg.what == 21) {
			    mView.setFilterDistrictMapStatus();
            }
		};
	};
}
