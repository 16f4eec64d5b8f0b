/*
 * Static helpers around the Baidu map SDK and external map apps: a rounded distance in kilometres,
 * rendering a view into a bitmap, a check for an installed package, intents that start route
 * guidance in three map apps, a notice dialog keyed by map name, and a pair of coordinate
 * conversions. The methods hold no state, and only the two conversions share the constant x_pi. A
 * caller can pass a map app's package name to checkAPP before calling the matching start method,
 * and use showDialog when that app is absent.
 */
package com.miroren.charge.app.thirdPart.map;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.miroren.charge.app.R;
import com.miroren.charge.app.utils.NumberFormatUtil;
import com.miroren.charge.app.weight.MyDialog;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

public class BMapUtil {

	/**
	 * 计算两个坐标点之间的距离
	 *
	 * @param latitude1  起点纬度
	 * @param longitude1 起点经度
	 * @param latitude2  终点纬度
	 * @param longitude2 终点经度
	 * @return 返回两点之间的距离(km)，保留两位小数
	 */
	public static double getDistance(double latitude1, double longitude1, double latitude2, double longitude2) {
		LatLng point1 = new LatLng(latitude1, longitude1);
		LatLng point2 = new LatLng(latitude2, longitude2);
		double distance = 0;
		distance = DistanceUtil.getDistance(point1, point2);
		
		// DistanceUtil returns metres, so the value is divided by 1000, cut to the "#.##" pattern
		// and parsed back; for example 12345 m becomes 12.345 km before it is formatted to at most
		// two decimals.
		double km_distance = distance / 1000;
		return Double.valueOf(NumberFormatUtil.formatFloat(km_distance, "#.##"));
	}

	public static Bitmap getBitmapFromView(View view) {
		if (view == null) {
			return null;
		}
		// Dropping the old cache first makes getDrawingCache build a new bitmap from the current
		// content rather than return an earlier one.
		view.destroyDrawingCache();
		// Measuring with UNSPECIFIED on both axes lets the view take its own natural size, and the
		// layout call then places it at 0,0 with that size, so a view that was never attached to a
		// window can still be drawn.
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.setDrawingCacheEnabled(true);
		Bitmap bitmap = view.getDrawingCache(true);
		return bitmap;
	}

	/**
	 * 检查手机上是否安装了指定的软件
	 *
	 * @param context
	 * @param packageName ：应用包名
	 * @return
	 */
	public static boolean checkAPP(Context context, String packageName) {
		PackageManager manager = context.getPackageManager();
		// 获取所有已安装程序的包信息
		List<PackageInfo> installedPackages = manager.getInstalledPackages(0);
		List<String> pName = new ArrayList<String>();
		if (installedPackages != null) {
			// Every installed package name is copied into pName and matched by exact,
			// case-sensitive String equality; a null list from the manager just yields false.
			for (int i = 0, count = installedPackages.size(); i < count; i++) {
				PackageInfo packageInfo = installedPackages.get(i);
				String name = packageInfo.packageName;
				pName.add(name);
			}
		}
		return pName.contains(packageName); // 判断是否存在pName集合中
	}

	public static void startGoogleMapNavi(double lat_a, double lng_a, double lat_b, double lng_b, Context context) {
		// The start and the destination are each written as "lat,lng" in the saddr and daddr query
		// values.
		String uri = "http://ditu.google.cn/maps?f=d&source=s_d" + "&saddr=" + lat_a + "," + lng_a + "&daddr=" + lat_b + "," + lng_b + "&hl=zh";
		Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		intent1.addFlags(0);
		// Naming the activity class makes the intent explicit, so only that maps app can handle
		// it; startActivity throws ActivityNotFoundException when that app is not installed.
		intent1.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
		context.startActivity(intent1);
	}

	public static void startGaodeMapNavi(Context context, String poiName, double lat, double log) {
		StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=").append("ChargeAnyo");

		// The destination name is URI-encoded and left out entirely when it is null or empty,
		// which is how the two-argument overload omits it.
		if (!TextUtils.isEmpty(poiName)) {
			stringBuffer.append("&poiname=").append(Uri.encode(poiName));
		}

		stringBuffer
				.append("&lat=").append(lat)
				.append("&lon=").append(log)
				.append("&dev=").append("0")
				.append("&style=").append("2");

		Intent intent = new Intent("android.intent.action.VIEW");
		// FLAG_ACTIVITY_NEW_TASK lets a non-Activity context such as the application start the
		// app, and setPackage limits resolution to that single package.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setData(Uri.parse(stringBuffer.toString()));
		intent.setPackage("com.autonavi.minimap");
		context.startActivity(intent);
	}

	/** The same, with no destination name. */
	public static void startGaodeMapNavi(Context context, double lat, double log) {
		startGaodeMapNavi(context, null, lat, log);
	}

	public static void startBaiDuMapNavi(double lat_a, double lng_a,
	                                     double lat_b, double lng_b,
                                         String startname, String endname,
	                                     Activity activity) {


		LatLng pt1 = new LatLng(lat_a, lng_a);
		LatLng pt2 = new LatLng(lat_b, lng_b);

		NaviParaOption para = new NaviParaOption()
				.startPoint(pt1)
				.endPoint(pt2)
				.startName(startname)
				.endName(endname);


		// 调用百度地图导航
		try {
			// Any exception from opening the installed app is printed, and the same start, end and
			// names are then sent to the web navigation instead.
			BaiduMapNavigation.openBaiduMapNavi(para, activity);
		} catch (Exception e) {
			e.printStackTrace();
			BaiduMapNavigation.openWebBaiduMapNavi(para, activity);
		}
	}

	public static void showDialog(String map_type, Activity activity, ViewGroup rootView) {
		MyDialog.Builder builder = new MyDialog.Builder(activity, rootView);
		builder.setTitle(R.string.dialog_title);
		// map_type must be non-null and is matched exactly against "Baidu", "Gaode" and "Google";
		// any other value gives a dialog with only the title and the button.
		if (map_type.equals("Baidu")) {
			builder.setMessage(activity.getResources().getString(R.string.update_baidu_map));
		} else if (map_type.equals("Gaode")) {
			builder.setMessage(activity.getResources().getString(R.string.update_gaode_map));
		} else if (map_type.equals("Google")) {
			builder.setMessage(activity.getResources().getString(R.string.update_google_map));
		}

		// The single button only dismisses the dialog.
		builder.setNegativeButton(R.string.sure, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}


	/** The same, for callers with no root view at hand. */
	public static void showDialog(String map_type, Activity activity) {
		showDialog(map_type, activity, null);
	}

	/**
	 * Scale factor shared by the sine and cosine correction terms in both conversions.
	 */
	private static final double x_pi = 3.14159265358979324 * 3000.0 / 180.0;

	/**
	 * 百度转火星坐标
	 *
	 * @param lat_baidu
	 * @param lng_baidu
	 * @return
	 */
	public static double[] baiduToGaode(double lat_baidu, double lng_baidu) {

		// The conversion works in polar form around a shifted origin. The offset point gives a
		// radius z and an angle theta, and each is nudged by a small sine or cosine term of a
		// coordinate times x_pi. z and theta then turn back into longitude (cosine) and latitude
		// (sine).
		double x = lng_baidu - 0.0065;
		double y = lat_baidu - 0.006;
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
		double lng_gaode = z * Math.cos(theta);
		double lat_gaode = z * Math.sin(theta);

		// The array holds latitude first, then longitude, matching the parameter order even though
		// the math treats longitude as x.
		return new double[]{lat_gaode, lng_gaode};
	}

	/**
	 * 火星坐标转百度
	 */
	public static double[] gaodeToBaidu(double lat_gaode, double lng_gaode) {
		// This mirrors baiduToGaode with each sign reversed: the correction terms are added rather
		// than subtracted, and the origin offsets are added back at the end.
		double z = Math.sqrt(lng_gaode * lng_gaode + lat_gaode * lat_gaode) + 0.00002 * Math.sin(lat_gaode * x_pi);
		double theta = Math.atan2(lat_gaode, lng_gaode) + 0.000003 * Math.cos(lng_gaode * x_pi);
		double lng_baidu = z * Math.cos(theta) + 0.0065;
		double lat_baidu = z * Math.sin(theta) + 0.006;

		return new double[]{lat_baidu, lng_baidu};
	}


}
