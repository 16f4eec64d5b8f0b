/*
 * Imitates Baidu's location client for tests: each report is built from Android's last known GPS
 * or network fix instead of the SDK's own location service, shifted from WGS84 to GCJ-02 and, if
 * bd09ll is chosen, on to Baidu's system. Reports reach the registered listeners only through the
 * main-thread handler, so a test must let the main looper run before any listener is called.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for Baidu's location SDK (not served): reports the position Android's LocationManager
 * last knew (GPS when the option opens it, or the network provider, whichever is newer; a run sets
 * it through Robolectric's ShadowLocationManager), converted from WGS84 to the option's coordinate
 * type, with the address from Android's Geocoder when one is asked for. Reports come on the main
 * thread: one for each requestLocation, and every scan span (1000 ms or more) while started.
 * Like the SDK, it can't be created before the user agreed to the privacy policy.
 */
public class LocationClient {

    private static final int TYPE_GPS = 61;
    private static final int TYPE_NONE = 62;
    private static final int TYPE_NETWORK = 161;

    private static boolean agreePrivacy;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable periodicReport = new Runnable() {
        @Override
        public void run() {
            report();
            handler.postDelayed(this, option.scanSpan);
        }
    };

    private final Runnable singleReport = new Runnable() {
        @Override
        public void run() {
            report();
        }
    };

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public LocationClient(Context context) throws Exception {
        if (!agreePrivacy) {
            throw new Exception("privacy policy not agreed: call LocationClient.setAgreePrivacy(true) first");
        }
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
        if (started) {
            handler.removeCallbacks(periodicReport);
            schedulePeriodicReport();
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        schedulePeriodicReport();
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(periodicReport);
        handler.removeCallbacks(singleReport);
    }

    public void requestLocation() {
        if (started) {
            handler.post(singleReport);
        }
    }

    private void schedulePeriodicReport() {
        // A scan span under 1000 ms schedules nothing in this stub, so start() alone brings no
        // report until requestLocation() is called; the SDK itself locates once on start when the
        // span is that short.
        if (option.scanSpan >= 1000) {
            handler.postDelayed(periodicReport, option.scanSpan);
        }
    }

    private void report() {
        BDLocation location = locate();
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }

    private BDLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        int type = TYPE_NONE;
        if (option.openGps) {
            Location gps = lastKnown(manager, LocationManager.GPS_PROVIDER);
            if (gps != null && (option.enableSimulateGps || !gps.isFromMockProvider())) {
                best = gps;
                type = TYPE_GPS;
            }
        }
        Location network = lastKnown(manager, LocationManager.NETWORK_PROVIDER);
        if (network != null && (best == null || network.getTime() > best.getTime())) {
            best = network;
            type = TYPE_NETWORK;
        }
        if (best == null) {
            return new BDLocation(TYPE_NONE, Double.MIN_VALUE, Double.MIN_VALUE, null);
        }
        double[] point = wgs84ToGcj02(best.getLatitude(), best.getLongitude());
        if ("bd09ll".equals(option.coorType)) {
            point = gcj02ToBd09(point[0], point[1]);
        }
        return new BDLocation(type, point[0], point[1], option.isNeedAddress ? address(best) : null);
    }

    /** Null when the provider is missing or location access isn't granted. */
    private static Location lastKnown(LocationManager manager, String provider) {
        try {
            return manager.getLastKnownLocation(provider);
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    /** Looks the WGS84 point up with Android's Geocoder; null when it knows no address. */
    private Address address(Location location) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<android.location.Address> found = new Geocoder(context, Locale.SIMPLIFIED_CHINESE)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (found == null || found.isEmpty()) {
                return null;
            }
            android.location.Address place = found.get(0);
            return new Address(place.getLocality(), place.getSubLocality(),
                    place.getThoroughfare(), place.getSubThoroughfare(), place.getAddressLine(0));
        } catch (IOException e) {
            return null;
        }
    }

    // WGS84 -> GCJ-02, the published offset for mainland China (Krasovsky ellipsoid). Outside
    // China both systems are the same, so the point passes through unchanged.
    private static final double KRASOVSKY_A = 6378245.0;
    private static final double KRASOVSKY_EE = 0.00669342162296594323;

    private static double[] wgs84ToGcj02(double lat, double lng) {
        if (lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return new double[]{lat, lng};
        }
        double dLat = offsetLat(lng - 105.0, lat - 35.0);
        double dLng = offsetLng(lng - 105.0, lat - 35.0);
        double radLat = Math.toRadians(lat);
        double magic = 1 - KRASOVSKY_EE * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((KRASOVSKY_A * (1 - KRASOVSKY_EE)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (KRASOVSKY_A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lat + dLat, lng + dLng};
    }

    private static double offsetLat(double x, double y) {
        double d = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        d += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        d += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        d += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320.0 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return d;
    }

    private static double offsetLng(double x, double y) {
        double d = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        d += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        d += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        d += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return d;
    }

    /** GCJ-02 -> bd09ll, Baidu's published shift. */
    private static double[] gcj02ToBd09(double lat, double lng) {
        double xPi = Math.PI * 3000.0 / 180.0;
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * xPi);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * xPi);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }
}
