/*
 * Keeps the app's single OkHttp client behind a lazily created singleton. The timeout setters
 * change a shared builder and drop the built client, and getOkHttpClient builds a new one when the
 * next request asks. Requests start from the static get, post and put factories.
 * BaseRequest.execute then reads the client, the debug tag and the main-thread handler from here.
 */
package com.miroren.charge.app.net.http;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.miroren.charge.app.net.http.request.GetRequest;
import com.miroren.charge.app.net.http.request.PostRequest;
import com.miroren.charge.app.net.http.request.PutRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Holds the one OkHttp client of the app, its timeouts and the main-thread handler that results
 * are delivered on, and starts the request builders.
 */
public class OkHttpUtils {

    /**
     * volatile, so the double-checked locking in getInstance never hands out a partly built
     * object.
     */
    private static volatile OkHttpUtils instance;
    private static Application context;

    /**
     * Bound to the main looper when created, so results posted from OkHttp's threads run on the UI
     * thread, whatever thread first called getInstance.
     */
    private final Handler delivery = new Handler(Looper.getMainLooper());
    private OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
    private OkHttpClient client;
    private String debugTag;

    public static void init(Application app) {
        context = app;
    }

    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Logs each request and its reply under the tag.
     */
    public OkHttpUtils debug(String tag) {
        this.debugTag = tag;
        return this;
    }

    public OkHttpUtils setConnectTimeout(int ms) {
        clientBuilder.connectTimeout(ms, TimeUnit.MILLISECONDS);
        // Clearing client makes the next getOkHttpClient build with the new timeout. A client
        // already given to a running call keeps the old timeout.
        client = null;
        return this;
    }

    public OkHttpUtils setReadTimeOut(int ms) {
        clientBuilder.readTimeout(ms, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public OkHttpUtils setWriteTimeOut(int ms) {
        clientBuilder.writeTimeout(ms, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    /**
     * synchronized, so two threads asking at once build only one client.
     */
    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = clientBuilder.build();
        }
        return client;
    }

    public Handler getDelivery() {
        return delivery;
    }

    public String getDebugTag() {
        return debugTag;
    }

    /**
     * The factories are static and need no instance; execute creates the instance when it first
     * asks for it.
     */
    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static PutRequest put(String url) {
        return new PutRequest(url);
    }
}
