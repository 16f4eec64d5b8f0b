package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu's map SDK (not served): place suggestions for a typed keyword. Instead of
 * Baidu's servers it looks through the place list places.json beside this class: a place matches
 * when its district and name contain the keyword and it lies in the asked city ("上海" and
 * "上海市" are the same city). The answer comes on the main thread, as the SDK's does.
 */
public class SuggestionSearch {

    private static List<SuggestionResult.SuggestionInfo> places;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public void requestSuggestion(SuggestionSearchOption option) {
        final String keyword = option.keyword == null ? "" : option.keyword.trim();
        final String city = cityName(option.city);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                List<SuggestionResult.SuggestionInfo> found = new ArrayList<>();
                if (keyword.length() > 0) {
                    for (SuggestionResult.SuggestionInfo place : places()) {
                        boolean inCity = city.length() == 0 || city.equals(cityName(place.city));
                        if (inCity && (place.district + place.key).contains(keyword)) {
                            found.add(place);
                        }
                    }
                }
                listener.onGetSuggestionResult(new SuggestionResult(found.isEmpty() ? null : found));
            }
        });
    }

    public void destroy() {
        listener = null;
        mainHandler.removeCallbacksAndMessages(null);
    }

    private static String cityName(String city) {
        if (city == null) {
            return "";
        }
        city = city.trim();
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    private static synchronized List<SuggestionResult.SuggestionInfo> places() {
        if (places == null) {
            List<SuggestionResult.SuggestionInfo> list = new ArrayList<>();
            InputStream stream = SuggestionSearch.class.getResourceAsStream("places.json");
            if (stream == null) {
                throw new IllegalStateException("places.json is missing beside SuggestionSearch");
            }
            try (InputStream in = stream) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                JSONArray array = new JSONArray(bytes.toString("UTF-8"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    SuggestionResult.SuggestionInfo place = new SuggestionResult.SuggestionInfo();
                    place.key = item.getString("name");
                    place.city = item.getString("city");
                    place.district = item.getString("district");
                    list.add(place);
                }
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("place list places.json not readable", e);
            }
            places = list;
        }
        return places;
    }
}
