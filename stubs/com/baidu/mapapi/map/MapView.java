package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for Baidu's map SDK (not served): the map widget, with no map drawn. Its BaiduMap keeps
 * the overlays; each marker is a child view showing its icon, placed by a Web-Mercator projection
 * around the map centre, and a tap on it reaches the marker click listener. There are no zoom or
 * scale controls to show or hide.
 */
public class MapView extends FrameLayout {

    private final BaiduMap map;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new BaiduMap(this);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
    }

    public void showScaleControl(boolean show) {
    }

    /** Lifecycle calls of the widget: with no map drawn there is nothing to pause or free. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        map.placeMarkers();
    }
}
