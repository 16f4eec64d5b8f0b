/*
 * Describes one HTTP call and carries its result. HttpRequest copies the URL, method, headers,
 * params, JSON body, HTTPS flag and cache mode when it is built, and the text callback writes the
 * response body back here. DeserializeResult() then passes that text to the protected overload,
 * which subclasses override to build a typed result. The base overload returns null, so the result
 * object stays null unless a subclass overrides it.
 */
package com.miroren.charge.app.net;

import com.miroren.charge.app.net.http.cache.CacheMode;

import java.util.LinkedHashMap;

public class HttpInvokeItem {

    protected String mRequestUrl = "";

    public String getmRequestUrl() {
        return this.mRequestUrl;
    }

    public void setmRequestUrl(String mRequestUrl) {
        this.mRequestUrl = mRequestUrl;
    }

    /**
     * HttpRequest compares this case-insensitively with GET, POST and PUT. For text and bitmap
     * tasks, any other value means no request is sent.
     */
    protected String mMethod = "GET";

    public String getmMethod() {
        return this.mMethod;
    }

    public void setmMethod(String mMethod) {
        this.mMethod = mMethod;
    }

    private String mResponseBody = "";
    protected Object mResultObject = null;

    public String getmResponseBody() {
        return this.mResponseBody;
    }

    public void setmResponseBody(String responseBody) {
        this.mResponseBody = responseBody;
    }

    public Object getmResultObject() {
        return this.mResultObject;
    }

    public void setmResultObject(Object mResultObject) {
        this.mResultObject = mResultObject;
    }

    /**
     * HttpRequest keeps this same map object, not a copy. For GET, POST and PUT, entries with null
     * values are skipped when headers are added.
     */
    protected LinkedHashMap<String, Object> mHheaders = new LinkedHashMap<>();

    public LinkedHashMap<String, Object> getmHheaders() {
        return this.mHheaders;
    }

    public void setmHheaders(LinkedHashMap<String, Object> mHheaders) {
        this.mHheaders = mHheaders;
    }

    protected LinkedHashMap<String, Object> mRequestParams = new LinkedHashMap<>();

    public LinkedHashMap<String, Object> getmRequestParams() {
        return this.mRequestParams;
    }

    /**
     * Sent as the body for POST and PUT only when it is non-empty. GET never sends it.
     */
    private String mRequestJson = "";

    public String getRequestJson() {
        return this.mRequestJson;
    }

    public void setmRequestParams(LinkedHashMap<String, Object> mRequestParams) {
        this.mRequestParams = mRequestParams;
    }

    public void setRequestParamsJson(String mRequestJson) {
        this.mRequestJson = mRequestJson;
    }

    private boolean mIsHttps = false;

    public boolean ismIsHttps() {
        return this.mIsHttps;
    }

    public void setmIsHttps(boolean mIsHttps) {
        this.mIsHttps = mIsHttps;
    }

    public HttpInvokeItem() {

    }

    /**
     * The text callback calls this after storing the body. An exception thrown here is reported to
     * the listener through onFail instead of onSuccess.
     */
    public void DeserializeResult() throws Exception {
        this.setmResultObject(this.DeserializeResult(this.getmResponseBody()));
    }

    protected Object DeserializeResult(String respBody) throws Exception
    {
        return null;
    }

    //CacheMode缓存设置
    private CacheMode cacheMode;

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public void setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
    }
}
