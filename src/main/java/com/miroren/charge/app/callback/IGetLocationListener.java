package com.miroren.charge.app.callback;

import com.baidu.location.BDLocation;

/**
 * Result of one location request.
 */
public interface IGetLocationListener {

    void onSuccess(BDLocation location);

    void onFail();
}
