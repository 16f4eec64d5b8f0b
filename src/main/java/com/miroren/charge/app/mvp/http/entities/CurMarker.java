/*
 * Pairs a Baidu map Marker with its Station.
 */
package com.miroren.charge.app.mvp.http.entities;

import com.baidu.mapapi.map.Marker;

public class CurMarker {

    public Marker marker;
    public Station station;

}
