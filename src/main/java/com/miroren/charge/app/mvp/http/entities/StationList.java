package com.miroren.charge.app.mvp.http.entities;

import java.util.ArrayList;

/**
 * Stations of a map query or a search.
 */
public class StationList {

    private ArrayList<Station> stations;

    public ArrayList<Station> getStations() {
        return stations;
    }

    public void setStations(ArrayList<Station> stations) {
        this.stations = stations;
    }
}
