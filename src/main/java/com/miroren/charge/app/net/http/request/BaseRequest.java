/*
 * Base of the fluent request builders: the self type R lets headers, params, cacheMode and tag
 * return the subclass, so calls chain without casts. A subclass supplies build, which turns url
 * and params into an OkHttp request. execute adds the headers, enqueues the call and posts the
 * outcome to the callback through the main-thread handler of OkHttpUtils. Each path in execute
 * ends in one onResponse or one onError.
 */
package com.miroren.charge.app.net.http.request;

import android.util.Log;

import com.miroren.charge.app.net.http.OkHttpUtils;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.net.http.callback.AbsCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * What GET, POST and PUT share: the URL, headers, params and cache mode; sending on OkHttp's
 * threads and handing the result to the callback on the main thread.
 */
public abstract class BaseRequest<R extends BaseRequest<R>> {

    protected final String url;
    /**
     * Insertion order is kept, so headers go out in the order they were added. Putting a key again
     * replaces its value.
     */
    protected final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    protected CacheMode cacheMode = CacheMode.DEFAULT;
    protected Object tag;

    BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /**
     * The request without its headers, which execute adds.
     */
    protected abstract Request.Builder build(AbsCallback<?> callback);

    protected OkHttpClient client() {
        return OkHttpUtils.getInstance().getOkHttpClient();
    }

    public <T> void execute(final AbsCallback<T> callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        final Request request;
        final Call call;
        try {
            // Headers are added after build, so a header set here replaces one of the same name
            // that build put on.
            Request.Builder builder = build(callback).tag(tag);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            request = builder.build();
            call = client().newCall(request);
        } catch (final Exception e) {
            utils.getDelivery().post(() -> callback.onError(false, null, null, e));
            return;
        }
        if (utils.getDebugTag() != null) {
            Log.d(utils.getDebugTag(), request.method() + " " + request.url());
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                utils.getDelivery().post(() -> callback.onError(false, c, null, e));
            }

            @Override
            public void onResponse(Call c, Response response) {
                // A non-2xx status counts as an error: the body is closed unread, and onError gets
                // an IOException with the code, e.g. 404 gives "HTTP 404".
                if (!response.isSuccessful()) {
                    response.close();
                    utils.getDelivery().post(() -> callback.onError(false, c, response,
                            new IOException("HTTP " + response.code())));
                    return;
                }
                try {
                    // Parsing stays on OkHttp's thread, so reading the body does not block the UI;
                    // only the result crosses to the main thread.
                    T result = callback.parseNetworkResponse(response);
                    // The body is closed once parsed, so onResponse can use the response's code
                    // and headers but cannot read the body again.
                    response.close();
                    utils.getDelivery().post(() -> callback.onResponse(false, result, request, response));
                } catch (Exception e) {
                    // Closing here as well means the body is released whether parsing succeeds or
                    // throws.
                    response.close();
                    utils.getDelivery().post(() -> callback.onError(false, c, response, e));
                }
            }
        });
    }
}
