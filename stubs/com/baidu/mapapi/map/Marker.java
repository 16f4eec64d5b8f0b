package com.baidu.mapapi.map;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;

/**
 * Stand-in for Baidu's map SDK (not served): a marker on a BaiduMap, shown as a view of its icon
 * on the MapView; a tap on it goes to the map's marker click listener.
 */
public class Marker extends Overlay {

    final LatLng position;
    final int zIndex;
    final ImageView view;
    private final BaiduMap map;
    private Bundle extraInfo;

    Marker(BaiduMap map, LatLng position, BitmapDescriptor icon, int zIndex) {
        this.map = map;
        this.position = position;
        this.zIndex = zIndex;
        view = new ImageView(map.mapView.getContext());
        view.setImageBitmap(icon.bitmap);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Marker.this.map.onMarkerClick(Marker.this);
            }
        });
    }

    public LatLng getPosition() {
        return position;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * The icons of a marker that changes its look frame by frame: the stand-in draws no
     * animation and shows the first icon of the list (null ones are skipped).
     */
    public void setIcons(ArrayList<BitmapDescriptor> icons) {
        for (BitmapDescriptor icon : icons) {
            if (icon != null) {
                view.setImageBitmap(icon.bitmap);
                return;
            }
        }
    }

    /** How fast the icons of setIcons change: with no animation there is nothing to time. */
    public void setPeriod(int period) {
    }

    @Override
    void detach() {
        map.mapView.removeView(view);
    }
}
