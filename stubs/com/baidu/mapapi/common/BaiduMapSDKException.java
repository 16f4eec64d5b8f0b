package com.baidu.mapapi.common;

/**
 * Stand-in for Baidu's map SDK (not served): the error SDKInitializer.initialize throws.
 */
public class BaiduMapSDKException extends RuntimeException {

    public BaiduMapSDKException(String message) {
        super(message);
    }
}
