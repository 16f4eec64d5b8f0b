package com.miroren.charge.app.mvp.http.entities;

import java.io.Serializable;

/**
 * Price of one time slot of a station (yuan per kWh), built by Station.getFeeDetailList.
 */
public class FeeDetail implements Serializable {

    private String time;
    private double fee;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }
}
