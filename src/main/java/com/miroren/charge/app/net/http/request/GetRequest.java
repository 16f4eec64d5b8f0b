/*
 * Builds a GET by copying each param into the URL's query string, where HttpUrl encodes it, and
 * sends no body.
 */
package com.miroren.charge.app.net.http.request;

import com.miroren.charge.app.net.http.callback.AbsCallback;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * GET: the params go into the query string.
 */
public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request.Builder build(AbsCallback<?> callback) {
        // HttpUrl.get throws IllegalArgumentException for a url that is not http or https. A query
        // already in url is kept, and the params are appended after it.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            urlBuilder.addQueryParameter(param.getKey(), param.getValue());
        }
        return new Request.Builder().url(urlBuilder.build()).get();
    }
}
