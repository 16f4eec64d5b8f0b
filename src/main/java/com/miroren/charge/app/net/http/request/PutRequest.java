package com.miroren.charge.app.net.http.request;

import com.miroren.charge.app.net.http.callback.AbsCallback;

import okhttp3.Request;

/**
 * PUT: a JSON body when one is given, else the params as a form.
 */
public class PutRequest extends BodyRequest<PutRequest> {

    public PutRequest(String url) {
        super(url);
    }

    public PutRequest putJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    protected Request.Builder build(AbsCallback<?> callback) {
        return new Request.Builder().url(url).put(body(callback));
    }
}
