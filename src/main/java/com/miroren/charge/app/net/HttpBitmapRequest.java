/*
 * An image-request task. It builds its HttpRequest from a bare URL or from an
 * HttpInvokeItemBitMap, and GetServerData sends it with a bitmap callback.
 */
package com.miroren.charge.app.net;

public class HttpBitmapRequest extends HttpRequestTask {
    public HttpBitmapRequest(String url) {
        this.mHttpRequest = new HttpRequest(url);
        this.mHttpRequest.mIsHttps = url.startsWith("https://");
        if (this.mHttpRequest.mRequestUrl.indexOf("://") < 0) {
            this.mHttpRequest.mRequestUrl = (this.mHttpRequest.mIsHttps ? "https://" : "http://")+ this.mHttpRequest.mRequestUrl;
        }
    }

    public HttpBitmapRequest(HttpInvokeItemBitMap HttpInvokeItemBitMap) {
        this.mHttpRequest = new HttpRequest(HttpInvokeItemBitMap);
    }
}
