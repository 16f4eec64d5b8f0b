package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu's map SDK (not served): a view shown over the map at a point. The app only
 * declares a field of this type; the stand-in shows no info windows.
 */
public class InfoWindow {
}
