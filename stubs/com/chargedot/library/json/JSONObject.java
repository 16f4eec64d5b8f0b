// Stand-in for the maker's library com.chargedot.library (not served): a JSON object of strings, over org.json.
package com.chargedot.library.json;

import org.json.JSONException;

public class JSONObject {
    private final org.json.JSONObject mObject = new org.json.JSONObject();

    public JSONObject put(String name, String value) throws JSONException {
        mObject.put(name, value);
        return this;
    }

    @Override
    public String toString() {
        return mObject.toString();
    }
}
