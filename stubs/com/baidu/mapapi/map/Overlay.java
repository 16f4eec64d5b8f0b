package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu's map SDK (not served): something added to a BaiduMap.
 */
public abstract class Overlay {

    /** Takes the overlay off the map's view. */
    abstract void detach();
}
