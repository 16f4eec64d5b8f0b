/*
 * Pairs a Baidu map Marker with the Station it belongs to.
 */
package com.miroren.charge.app.entitiy;

import com.baidu.mapapi.map.Marker;

public class CurMarker {
    public Marker marker;
    public Station station;
}
