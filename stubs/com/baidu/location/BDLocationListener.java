package com.baidu.location;

/**
 * Stand-in for Baidu's location SDK (not served): receives the positions a LocationClient reports.
 */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
