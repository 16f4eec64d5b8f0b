/*
 * The image variant of the invoke item. It redeclares the request fields as its own private fields
 * and overrides each accessor, so everything HttpRequest reads through the getters comes from
 * these fields. MyBitmapCallback stores the decoded Bitmap and the OkHttp Response here and then
 * calls DeserializeResult(). That method passes both to the two-argument overload, which
 * subclasses override to build the result object; the default returns null.
 */
package com.miroren.charge.app.net;

import android.graphics.Bitmap;

import com.miroren.charge.app.net.http.cache.CacheMode;

import java.util.LinkedHashMap;

import okhttp3.Response;

public class HttpInvokeItemBitMap extends HttpInvokeItem {


    /**
     * Hides the base field of the same name. Only the overriding getter and setter below read or
     * write this one.
     */
    private String mRequestUrl = "";

    @Override
    public String getmRequestUrl() {
        return this.mRequestUrl;
    }

    @Override
    public void setmRequestUrl(String mRequestUrl) {
        this.mRequestUrl = mRequestUrl;
    }

    private String mMethod = "GET";

    @Override
    public String getmMethod() {
        return this.mMethod;
    }

    @Override
    public void setmMethod(String mMethod) {
        this.mMethod = mMethod;
    }


    private Bitmap mResponseBm;

    public Bitmap getResponseBm() {
        return this.mResponseBm;
    }

    /**
     * Returns this so calls can be chained.
     */
    public HttpInvokeItemBitMap setResponseBm(Bitmap mResponseBm) {
        this.mResponseBm = mResponseBm;
        return this;
    }

    private Response mResponse;

    public Response getmResponse() {
        return mResponse;
    }

    public void setmResponse(Response mResponse) {
        this.mResponse = mResponse;
    }

    /**
     * Stores both parts of a response in one call, as MyBitmapCallback does before it
     * deserializes.
     */
    public void setmResponse(Bitmap bm, Response response) {
        setmResponse(response);
        setResponseBm(bm);
    }


    private Object mResultObject = null;
    private Object mResultObject2 = null;

    @Override
    public Object getmResultObject() {
        return this.mResultObject;
    }

    @Override
    public void setmResultObject(Object mResultObject) {
        this.mResultObject = mResultObject;
    }


    private LinkedHashMap<String, Object> mHheaders = new LinkedHashMap<>();

    @Override
    public LinkedHashMap<String, Object> getmHheaders() {
        return this.mHheaders;
    }

    @Override
    public void setmHheaders(LinkedHashMap<String, Object> mHheaders) {
        this.mHheaders = mHheaders;
    }

    private LinkedHashMap<String, Object> mRequestParams = new LinkedHashMap<>();

    @Override
    public LinkedHashMap<String, Object> getmRequestParams() {
        return this.mRequestParams;
    }

    private String mRequestJson = "";

    public String getRequestJson() {
        return this.mRequestJson;
    }

    @Override
    public void setmRequestParams(LinkedHashMap<String, Object> mRequestParams) {
        this.mRequestParams = mRequestParams;
    }

    public void setRequestParamsJson(String mRequestJson) {
        this.mRequestJson = mRequestJson;
    }

    private boolean mIsHttps = false;

    @Override
    public boolean ismIsHttps() {
        return this.mIsHttps;
    }

    @Override
    public void setmIsHttps(boolean mIsHttps) {
        this.mIsHttps = mIsHttps;
    }

    //CacheMode缓存设置
    private CacheMode cacheMode;

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public void setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
    }


    /**
     * Works on the Bitmap and the Response rather than on the text body, which MyBitmapCallback
     * never sets.
     */
    @Override
    public void DeserializeResult() throws Exception {

        this.setmResultObject(this.DeserializeResult(this.getResponseBm(),this.getmResponse()));
    }

    protected Object DeserializeResult(Bitmap responseBm) throws Exception {
        return null;
    }

    /**
     * Returns null by default. Override it to turn the image and the response into the result
     * object.
     */
    protected Object DeserializeResult(Bitmap responseBm,Response mResponse) throws Exception {
        return null;
    }
}
