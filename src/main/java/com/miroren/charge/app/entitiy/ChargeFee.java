/*
 * Pairs a time string with a fee. The no-argument constructor leaves time null and fee 0.0.
 */
package com.miroren.charge.app.entitiy;

public class ChargeFee {
    public String time;
    public double fee;

    public ChargeFee() {
    }

    public ChargeFee(String _time, double _fee) {
        time = _time;
        fee = _fee;
    }

}
