package com.miroren.charge.app.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON helpers for the invoke items' DeserializeResult: one shared Gson and checks on a reply body.
 */
public class JsonUtils {

    private static Gson gson;

    public static Gson getInstance() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /**
     * True when the text is a JSON object or a JSON array.
     */
    public static boolean isJSONValid(String json) {
        try {
            new JSONObject(json);
        } catch (JSONException e) {
            try {
                new JSONArray(json);
            } catch (JSONException e1) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the reply's "data" is a JSON array (a list, or an empty [] where an object was due).
     */
    public static boolean hasJsonArray(String json) {
        try {
            return new JSONObject(json).opt("data") instanceof JSONArray;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Reads only the common fields (code, msg) of a reply; text that is no JSON object gives an
     * empty result.
     */
    public static HttpInvokeResult parseCommonResult(String json) {
        HttpInvokeResult result = null;
        try {
            result = getInstance().fromJson(json, HttpInvokeResult.class);
        } catch (JsonParseException e) {
            // not a JSON object: the empty result below
        }
        return result != null ? result : new HttpInvokeResult();
    }
}
