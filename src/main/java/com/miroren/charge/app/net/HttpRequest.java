/*
 * Turns a request description into an OkHttpUtils call. It is built either from a bare URL or by
 * copying the fields of an HttpInvokeItem. GetServerData picks the path by task type: text and
 * bitmap tasks branch on GET, POST or PUT with a string or bitmap callback, while upload tasks go
 * to uploadFile with a progress callback. Each builder adds headers and params, attaches a JSON
 * body and a cache mode when these are set, and executes with its callback. The callbacks then
 * write the response back into mHttpInvokeItem.
 */
package com.miroren.charge.app.net;

import com.miroren.charge.app.net.http.OkHttpUtils;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.net.http.callback.AbsCallback;
import com.miroren.charge.app.net.http.request.GetRequest;
import com.miroren.charge.app.net.http.request.PostRequest;
import com.miroren.charge.app.net.http.request.PutRequest;
import com.miroren.charge.app.net.listener.HttpRequestListener;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;

public class HttpRequest {
    /**
     * Null when the request is built from a bare URL. The callbacks write the response into this
     * item.
     */
    public HttpInvokeItem mHttpInvokeItem;
    public final String HTTPMETHOD_GET = "GET";
    public final String HTTPMETHOD_POST = "POST";
    public final String HTTPMETHOD_PUT = "PUT";

    public String mCacheFileExt = "";

    protected String mRequestUrl = "";
    protected String mMethod = "GET";
    protected String mRequestBody = "";
    protected LinkedHashMap<String, Object> mHheaders = new LinkedHashMap<String, Object>();
    protected LinkedHashMap<String, Object> mRequestParams = new LinkedHashMap<String, Object>();
    private String mRequestJson = "";
    protected boolean mIsHttps = false;
    //CacheModel缓存模式
    private CacheMode cacheMode;

    public HttpRequest(String url) {
        this.mRequestUrl = url;
    }

    /**
     * The headers and params maps are the item's own objects, not copies. Changes made to them
     * before GetServerData runs are therefore sent.
     */
    public HttpRequest(HttpInvokeItem item) {
        this.mHttpInvokeItem = item;
        this.mRequestUrl = item.getmRequestUrl();
        this.mIsHttps = item.ismIsHttps();
        this.mHheaders = item.getmHheaders();
        this.mRequestParams = item.getmRequestParams();
        this.mRequestJson = item.getRequestJson();
        this.mMethod = item.getmMethod();
        this.cacheMode = item.getCacheMode();
    }

    /**
     * 根据任务类型与请求方式发起请求
     *
     * @param task
     * @param listener
     */
    public void GetServerData(HttpRequestTask task, HttpRequestListener listener) {

        // Text and bitmap tasks branch on the method, while upload tasks always go to uploadFile,
        // which posts regardless of mMethod. Another method for text or bitmap tasks, or any other
        // task type, ends here with no request sent and no listener call.
        if (task instanceof HttpTextRequest) {
            MyStringCallback myStringCallback = new MyStringCallback(this, listener);
            if (mMethod.equalsIgnoreCase(this.HTTPMETHOD_GET)) {
                getRequest(task, listener, myStringCallback);
            } else if (mMethod.equalsIgnoreCase(this.HTTPMETHOD_POST)) {
                postRequest(task, listener, myStringCallback);
            } else if (mMethod.equalsIgnoreCase(this.HTTPMETHOD_PUT)) {
                putRequest(task, listener, myStringCallback);
            }
        } else if (task instanceof HttpUploadFileTask) {
            uploadFile(task, listener);
        } else if (task instanceof HttpBitmapRequest) {
            MyBitmapCallback myBitmapCallback = new MyBitmapCallback(this, listener);
            if (mMethod.equalsIgnoreCase(this.HTTPMETHOD_GET)) {
                getRequest(task, listener, myBitmapCallback);
            } else if (mMethod.equalsIgnoreCase(this.HTTPMETHOD_POST)) {
                postRequest(task, listener, myBitmapCallback);
            } else if (mMethod.equalsIgnoreCase(this.HTTPMETHOD_PUT)) {
                putRequest(task, listener, myBitmapCallback);
            }
        }
    }

    /**
     * post请求
     *
     * @param task
     * @param listener
     * @param callback
     */
    private void postRequest(HttpRequestTask task, HttpRequestListener listener, AbsCallback callback) {
        // Headers and params with null values are skipped; for example, params {a=1, b=null} send
        // only a=1. When both params and a JSON string are present, both are set on the builder.
        PostRequest postRequest = OkHttpUtils.post(mRequestUrl);

        if (mHheaders != null) {
            for (Map.Entry entry : mHheaders.entrySet()) {
                if (entry != null && entry.getValue() != null) {
                    postRequest.headers((String) entry.getKey(), entry.getValue().toString());
                }
            }
        }
        if (mRequestParams != null && mRequestParams.size() > 0) {
            for (Map.Entry entry : mRequestParams.entrySet()) {
                if (entry != null && entry.getValue() != null) {
                    postRequest.params((String) entry.getKey(), entry.getValue().toString());
                }
            }
        }

        if (mRequestJson != null && !"".equals(mRequestJson)) {
            postRequest.postJson(mRequestJson);
        }
        // The cache mode is applied only when the invoke item set one.
        if (cacheMode != null) {
            postRequest.cacheMode(cacheMode);
        }
        postRequest.execute(callback);
    }

    /**
     * put请求
     *
     * @param task
     * @param listener
     * @param callback
     */
    private void putRequest(HttpRequestTask task, HttpRequestListener listener, AbsCallback callback) {
        // Follows the same steps as postRequest, but uses putJson for the body.
        PutRequest putRequest = OkHttpUtils.put(mRequestUrl);
        if (mHheaders != null) {
            for (Map.Entry entry : mHheaders.entrySet()) {
                if (entry != null && entry.getValue() != null) {
                    putRequest.headers((String) entry.getKey(), entry.getValue().toString());
                }
            }
        }
        if (mRequestParams != null && mRequestParams.size() > 0) {
            for (Map.Entry entry : mRequestParams.entrySet()) {
                if (entry != null && entry.getValue() != null) {
                    putRequest.params((String) entry.getKey(), entry.getValue().toString());
                }
            }
        }

        if (mRequestJson != null && !"".equals(mRequestJson)) {
            putRequest.putJson(mRequestJson);
        }

        if (cacheMode != null) {
            putRequest.cacheMode(cacheMode);
        }
        putRequest.execute(callback);
    }

    /**
     * get请求
     *
     * @param task
     * @param listener
     * @param callback
     */
    private void getRequest(HttpRequestTask task, HttpRequestListener listener, AbsCallback callback) {
        // GET sends headers and params but never the JSON string, even when the item set one.
        GetRequest getRequest = OkHttpUtils.get(mRequestUrl);
        if (mHheaders != null) {
            for (Map.Entry entry : mHheaders.entrySet()) {
                if (entry != null && entry.getValue() != null) {
                    getRequest.headers((String) entry.getKey(), entry.getValue().toString());
                }
            }
        }
        if (mRequestParams != null) {
            for (Map.Entry entry : mRequestParams.entrySet()) {
                if (entry != null && entry.getValue() != null) {
                    getRequest.params((String) entry.getKey(), entry.getValue().toString());
                }
            }
        }

        if (cacheMode != null) {
            getRequest.cacheMode(cacheMode);
        }
        getRequest.execute(callback);
    }


    /**
     * 上传文件
     *
     * @param task
     * @param listener
     */
    private void uploadFile(HttpRequestTask task, HttpRequestListener listener) {
        PostRequest postRequest = OkHttpUtils.post(mRequestUrl);
        postRequest.tag(this);

        // Unlike the other builders, this has no null check. Every header value, and every param
        // value that is not a list, must be non-null, because toString is called on it.
        if (mHheaders != null && mHheaders.size() > 0) {
            for (Map.Entry entry : mHheaders.entrySet()) {
                postRequest.headers((String) entry.getKey(), entry.getValue().toString());
            }
        }

        boolean postJson = false;
        if (mRequestParams != null && mRequestParams.size() > 0) {
            for (Map.Entry entry : mRequestParams.entrySet()) {
                // A non-empty ArrayList is added as file params, and an empty one only switches on
                // the JSON body. For example, {a=1, files=[]} sends a=1 as a param and also builds
                // a JSON body, while {files=[f1]} adds f1 as a file param and builds no JSON.
                if (entry.getValue() instanceof ArrayList) {
                    if (((ArrayList) entry.getValue()).size() == 0) {
                        postJson = true;
                    } else {
                        postRequest.addFileParams((String) entry.getKey(), (ArrayList) entry.getValue());
                    }
                } else {
                    postRequest.params((String) entry.getKey(), entry.getValue().toString());
                }
            }
        }

        // Every param, including the empty list, becomes a quoted string. For example, {a=1,
        // files=[]} gives {"a":"1","files":"[]"}. Values are escaped as JSON strings.
        if (postJson) {

            postRequest.headers("Content-Type", "x-www-form-urlencoded");
            MediaType mediaType = MediaType.parse("x-www-form-urlencoded");
            StringBuilder sb = new StringBuilder();
            for (Map.Entry entry : mRequestParams.entrySet()) {
                //{"barcode":"101010101","amount":"888888","state":"0","brand":"LT","type":"0","isSbGive":"1","encoding":"test"}
                sb.append("\"" + (String) entry.getKey() + "\":");
                sb.append(JSONObject.quote(entry.getValue().toString()) + ",");
            }
            String json = sb.toString();
            // postJson can only be true if at least one entry was appended, so a trailing comma
            // always exists. Cutting at the last comma removes it; for example, "a":"1", becomes
            // {"a":"1"}.
            postRequest.postJson("{" + json.substring(0, json.lastIndexOf(",")) + "}");
            postRequest.mediaType(mediaType);
        }

        // 20 * 1000 ms gives connect and write timeouts of 20 seconds.
        postRequest.connTimeOut(20 * 1000);
        postRequest.writeTimeOut(20 * 1000);
        // ProgressUpCallback gets this request and the listener, just as the text and bitmap
        // callbacks do.
        postRequest.execute(new ProgressUpCallback(this, listener));
    }

}
