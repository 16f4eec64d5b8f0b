/*
 * Builds a POST request for the area list and turns its JSON reply into a GetAreaResult that holds
 * the reply's code, its message and a list of Area entries. The constructor sets the headers,
 * method and URL. DeserializeResult parses the reply text, and getOutput returns the parsed object
 * cast to GetAreaResult.
 */
package com.miroren.charge.app.invokeitems.base;

import android.text.TextUtils;
import android.util.Log;

import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.deseralize.DeseralizeArea;
import com.miroren.charge.app.entitiy.Area;
import com.miroren.charge.app.entitiy.HttpInvokeResult;
import com.chargedot.library.net.HttpInvokeItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * [获取地区信息] <br/>
 */
public class GetAreaInvokeItem extends HttpInvokeItem {

    public class GetAreaResult extends HttpInvokeResult {
        public ArrayList<Area> list;
    }

    /**
     * The cast assumes GetResultObject returns the GetAreaResult built in DeserializeResult; any
     * other type throws ClassCastException.
     */
    public GetAreaInvokeItem.GetAreaResult getOutput() {
        return (GetAreaInvokeItem.GetAreaResult) GetResultObject();
    }

    public GetAreaInvokeItem() {

        //地址
        String _url = "/api/v1/misc/dict/getareas";
        // Unlike the device-control requests, this one passes true to getHeader and sets no
        // request parameters.
        SetHeaders(ChargeMirorenApplication.getHeader(true));
        SetMethod("POST");
        SetUrl(ApiUrlConfig.BaseUrl() + _url);
    }

    @Override
    protected Object DeserializeResult(String result) {
        GetAreaInvokeItem.GetAreaResult ret = new GetAreaInvokeItem.GetAreaResult();
        Log.e("e","GetAreaResult----------->>" + result);
        // TextUtils.isEmpty is true for both null and "", so either reply skips parsing and list
        // stays null.
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject resultObject = new JSONObject(result);
                if (resultObject != null) {

                    ret.code = resultObject.optInt("code");
                    ret.dialog = resultObject.optString("msg");

                    // optJSONArray gives null when data is missing or is not an array, which
                    // leaves list null rather than empty.
                    JSONArray jsonArray = resultObject.optJSONArray("data");
                    if (jsonArray != null) {
                        ret.list = DeseralizeArea.deseralizeAssistRescues(jsonArray);
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return ret;
    }
}
