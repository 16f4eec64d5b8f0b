package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu's map SDK (not served): what BaiduMap.addOverlay turns into an Overlay.
 */
public abstract class OverlayOptions {

    abstract Overlay newOverlay(BaiduMap map);
}
