package com.baidu.mapapi.map;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu's map SDK (not served): the map of a MapView. It keeps the map's centre and
 * zoom level and the overlays added to it, lays the markers out on the MapView around the centre
 * (Web-Mercator projection, 256 dp for the world at zoom 0, higher zIndex on top) and reports
 * marker taps. Nothing else is drawn.
 */
public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapStatusChangeListener {
        default void onMapStatusChangeStart(MapStatus status) {
        }

        default void onMapStatusChange(MapStatus status) {
        }

        void onMapStatusChangeFinish(MapStatus status);
    }

    final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Overlay> overlays = new ArrayList<>();
    private OnMarkerClickListener markerClickListener;
    private OnMapStatusChangeListener statusChangeListener;
    private LatLng center;
    private float zoom = 12f;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** The stand-in draws no position of the user. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.target != null) {
            center = update.target;
        }
        if (update.zoom != null) {
            zoom = update.zoom;
        }
        placeMarkers();
        if (statusChangeListener != null && center != null) {
            MapStatus status = new MapStatus(center, zoom);
            statusChangeListener.onMapStatusChangeStart(status);
            statusChangeListener.onMapStatusChange(status);
            statusChangeListener.onMapStatusChangeFinish(status);
        }
    }

    public void setMyLocationData(MyLocationData data) {
    }

    /** A tap on the map outside the markers reports the point under it. */
    public void setOnMapClickListener(final OnMapClickListener listener) {
        mapView.setOnTouchListener(listener == null ? null : new android.view.View.OnTouchListener() {
            @Override
            public boolean onTouch(android.view.View v, android.view.MotionEvent event) {
                if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
                    double world = 256 * Math.pow(2, zoom) * mapView.getResources().getDisplayMetrics().density;
                    double x = (center == null ? 0.5 : mercatorX(center.longitude)) + (event.getX() - mapView.getWidth() / 2.0) / world;
                    double y = (center == null ? 0.5 : mercatorY(center.latitude)) + (event.getY() - mapView.getHeight() / 2.0) / world;
                    double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
                    listener.onMapClick(new LatLng(latitude, x * 360.0 - 180.0));
                }
                return true;
            }
        });
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    /** The same as setMapStatus: with no map drawn there is nothing to animate. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.detach();
        }
        overlays.clear();
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay(this);
        if (overlay instanceof Marker) {
            Marker marker = (Marker) overlay;
            int index = 0;
            for (Overlay other : overlays) {
                if (other instanceof Marker && ((Marker) other).zIndex <= marker.zIndex) {
                    index++;
                }
            }
            mapView.addView(marker.view, index, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        overlays.add(overlay);
        placeMarkers();
        return overlay;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    void onMarkerClick(Marker marker) {
        if (markerClickListener != null) {
            markerClickListener.onMarkerClick(marker);
        }
    }

    /** Puts each marker's icon with its bottom centre on the marker's point. */
    void placeMarkers() {
        double world = 256 * Math.pow(2, zoom) * mapView.getResources().getDisplayMetrics().density;
        for (Overlay overlay : overlays) {
            if (!(overlay instanceof Marker)) {
                continue;
            }
            Marker marker = (Marker) overlay;
            double dx = 0;
            double dy = 0;
            if (center != null) {
                dx = (mercatorX(marker.position.longitude) - mercatorX(center.longitude)) * world;
                dy = (mercatorY(marker.position.latitude) - mercatorY(center.latitude)) * world;
            }
            int iconWidth = marker.view.getDrawable() == null ? 0 : marker.view.getDrawable().getIntrinsicWidth();
            int iconHeight = marker.view.getDrawable() == null ? 0 : marker.view.getDrawable().getIntrinsicHeight();
            marker.view.setTranslationX((float) (mapView.getWidth() / 2.0 + dx - iconWidth / 2.0));
            marker.view.setTranslationY((float) (mapView.getHeight() / 2.0 + dy - iconHeight));
        }
    }

    /** Longitude as a fraction of the world's width, 0 at 180°W. */
    private static double mercatorX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Latitude as a fraction of the world's height, 0 at the top. */
    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
