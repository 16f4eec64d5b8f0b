/*
 * An upload task wrapping an HttpInvokeItem; GetServerData routes it to uploadFile.
 */
package com.miroren.charge.app.net;

public class HttpUploadFileTask extends HttpRequestTask {

    public HttpUploadFileTask(HttpInvokeItem HttpInvokeItem) {
        this.mHttpRequest = new HttpRequest(HttpInvokeItem);
    }
}
