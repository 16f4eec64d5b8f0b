/*
 * The base type for request tasks. A subclass constructor must set mHttpRequest, and OnHttpRequest
 * stores the listener and returns this. excute then passes this task to GetServerData, which picks
 * the path by the task's runtime type.
 */
package com.miroren.charge.app.net;

import com.miroren.charge.app.net.listener.HttpRequestListener;

public abstract class HttpRequestTask {
    public HttpRequest mHttpRequest;
    protected HttpRequestListener mOnHttpRequestListener;

    public HttpRequestTask OnHttpRequest(HttpRequestListener mOnHttpRequestListener) {
        this.mOnHttpRequestListener = mOnHttpRequestListener;
        return this;
    }

    public HttpRequestTask() {

    }

    public void excute() {
        mHttpRequest.GetServerData(this, this.mOnHttpRequestListener);
    }
}
