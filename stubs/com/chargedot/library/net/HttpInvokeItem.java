// Stand-in for the maker's library com.chargedot.library (not served): one request (method, URL, headers, parameters) and its parsed answer.
package com.chargedot.library.net;

import java.util.HashMap;

public abstract class HttpInvokeItem {

    String mMethod = "GET";
    String mUrl;
    HashMap<String, String> mHeaders;
    HashMap<String, String> mRequestParams;
    private Object mResultObject;

    public void SetRequestParams(HashMap<String, String> params) {
        mRequestParams = params;
    }

    public void SetHeaders(HashMap<String, String> headers) {
        mHeaders = headers;
    }

    public void SetMethod(String method) {
        mMethod = method;
    }

    public void SetUrl(String url) {
        mUrl = url;
    }

    /** Turns the answer's body into the object GetResultObject returns. */
    protected abstract Object DeserializeResult(String result);

    public Object GetResultObject() {
        return mResultObject;
    }

    void setResult(String body) {
        mResultObject = DeserializeResult(body);
    }
}
