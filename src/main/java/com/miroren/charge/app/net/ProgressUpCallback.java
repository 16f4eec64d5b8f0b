package com.miroren.charge.app.net;

import com.miroren.charge.app.net.listener.HttpRequestListener;

/**
 * Callback of a file upload: the reply is handled as text, and the upload's progress reaches the
 * listener.
 */
public class ProgressUpCallback extends MyStringCallback {

    public ProgressUpCallback(HttpRequest httpRequest, HttpRequestListener httpRequestListener) {
        super(httpRequest, httpRequestListener);
    }
}
