package com.baidu.mapapi.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu's map SDK (not served): hands a route to the Baidu Map app, or to Baidu's
 * web route page, through a VIEW intent built from Baidu's public URI scheme. Coordinates are
 * bd09ll. Without the map app, startActivity throws ActivityNotFoundException, which callers
 * catch to fall back to the web page.
 */
public class BaiduMapNavigation {

    public static void openBaiduMapNavi(NaviParaOption para, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction?"
                + query(para, context)));
        intent.setPackage("com.baidu.BaiduMap");
        start(intent, context);
    }

    public static void openWebBaiduMapNavi(NaviParaOption para, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.map.baidu.com/direction?"
                + query(para, context) + "&output=html"));
        start(intent, context);
    }

    private static String query(NaviParaOption para, Context context) {
        return "origin=" + place(para.startPoint, para.startName)
                + "&destination=" + place(para.endPoint, para.endName)
                + "&coord_type=bd09ll&mode=driving&src=" + Uri.encode(context.getPackageName());
    }

    private static String place(LatLng point, String name) {
        StringBuilder place = new StringBuilder();
        if (point != null) {
            place.append("latlng:").append(point.latitude).append(',').append(point.longitude);
        }
        if (name != null && name.length() > 0) {
            if (place.length() > 0) {
                place.append('|');
            }
            place.append("name:").append(name);
        }
        return Uri.encode(place.toString(), ":,|");
    }

    private static void start(Intent intent, Context context) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
