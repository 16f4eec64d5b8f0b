/*
 * A text-request task built from a URL or an HttpInvokeItem. GetServerData sends it with a string
 * callback.
 */
package com.miroren.charge.app.net;

public class HttpTextRequest extends HttpRequestTask {

    public HttpTextRequest(String url) {
        this.mHttpRequest = new HttpRequest(url);
        this.mHttpRequest.mIsHttps = url.startsWith("https://");
        if (this.mHttpRequest.mRequestUrl.indexOf("://") < 0) {
            this.mHttpRequest.mRequestUrl = (this.mHttpRequest.mIsHttps ? "https://" : "http://") + this.mHttpRequest.mRequestUrl;
        }
    }

    public HttpTextRequest(HttpInvokeItem HttpInvokeItem) {
        this.mHttpRequest = new HttpRequest(HttpInvokeItem);
    }
}
