package com.miroren.charge.app.net.http.callback;

import okhttp3.Response;

/**
 * Hands on the body as text.
 */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String parseNetworkResponse(Response response) throws Exception {
        return response.body().string();
    }
}
