package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu's map SDK (not served): the gesture switches of a BaiduMap. With no map
 * drawn there are no gestures; the switches change nothing.
 */
public class UiSettings {

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
    }
}
