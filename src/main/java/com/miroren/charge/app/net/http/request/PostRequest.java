/*
 * Collects a POST's body inputs and per-request timeouts through chained setters that return this.
 * build then sends the url with BodyRequest's body. client hands back the shared client unless a
 * timeout was set, in which case it gives a derived copy.
 */
package com.miroren.charge.app.net.http.request;

import com.miroren.charge.app.net.http.callback.AbsCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * POST: a JSON body when one is given, else a multipart body when files are added, else the params
 * as a form. Timeouts set here apply to this request alone.
 */
public class PostRequest extends BodyRequest<PostRequest> {

    /**
     * 0, the default, or a negative value keeps the shared client's timeout.
     */
    private long connTimeOut;
    private long writeTimeOut;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest postJson(String json) {
        this.json = json;
        return this;
    }

    public PostRequest mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public PostRequest addFileParams(String key, List<File> files) {
        // Repeated calls with one key append, so two files and then one more under "img" send
        // three parts.
        List<File> list = this.files.get(key);
        if (list == null) {
            list = new ArrayList<>();
            this.files.put(key, list);
        }
        list.addAll(files);
        return this;
    }

    public PostRequest connTimeOut(long ms) {
        this.connTimeOut = ms;
        return this;
    }

    public PostRequest writeTimeOut(long ms) {
        this.writeTimeOut = ms;
        return this;
    }

    @Override
    protected OkHttpClient client() {
        OkHttpClient client = super.client();
        // With no timeout set, no builder is made and the shared client itself is used.
        if (connTimeOut <= 0 && writeTimeOut <= 0) {
            return client;
        }
        // newBuilder copies the shared client's settings and shares its connection pool and
        // dispatcher; only the timeouts set here change.
        OkHttpClient.Builder builder = client.newBuilder();
        if (connTimeOut > 0) builder.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
        if (writeTimeOut > 0) builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
        return builder.build();
    }

    @Override
    protected Request.Builder build(AbsCallback<?> callback) {
        // The callback only matters for a multipart body, the one wrapped for upload progress.
        return new Request.Builder().url(url).post(body(callback));
    }
}
