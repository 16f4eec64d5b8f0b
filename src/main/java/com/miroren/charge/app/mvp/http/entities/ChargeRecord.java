/*
 * Plain Serializable data holder for one charging order: identifiers, the device and card used,
 * per-tariff and total energy quantities, several pairs of start and finish times, and money
 * amounts. Every field is private and is reached only through a getter and setter that store or
 * return the value unchanged, with no validation, conversion or derived values, so whatever a
 * caller sets is exactly what a later reader gets. Two fields start with explicit values, and the
 * rest take Java defaults (null, 0, 0.0).
 */
package com.miroren.charge.app.mvp.http.entities;

import java.io.Serializable;

public class ChargeRecord implements Serializable {

    /**
     * Fixed so the serialized form stays readable after fields are added: when an older stream is
     * read, fields absent from it take their Java defaults instead of failing with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String orderNumber;
    /**
     * Explicitly 0, the same as the int default, so a record never given a device id reports 0.
     * Field names mix camelCase and snake_case and must stay as written, because default
     * serialization matches values to fields by name and a rename drops that value when an older
     * stream is read.
     */
    private int device_id = 0;
    private String deviceNumber;
    private String startType;
    private String chargeType;
    private String cardType;
    private String cardNumber;

    /**
     * The three per-band quantities are stored apart from elec_quantity below, and nothing here
     * keeps their sum equal to that total, so code that shows both must set both.
     */
    private int peakElecQuantity;
    private int normalElecQuantity;
    private int troughElecQuantity;

    private int elec_quantity;

    /**
     * Plain int; it is neither derived from the start and finish strings nor checked against them.
     */
    private int duration;
    /**
     * Every time in this class is a String stored and returned verbatim, with no parsing, so its
     * format is whatever the caller supplied.
     */
    private String startedAt;
    private String finishedAt;
    /**
     * cost and payment are independent doubles; payment is not computed from cost, discount or the
     * parking amounts below.
     */
    private double cost;
    private double payment;
    private String tradeNumber;
    private String extra;
    private String payType;
    private int discount;
    /**
     * Starts as the literal in the trailing comment rather than null, so a new record whose status
     * is never set still reports that value; setStatus(null) clears it.
     */
    private String status = "待支付"; //待支付

    /**
     * Three more start and finish pairs, each set apart from startedAt and finishedAt; none is
     * checked for order or presence.
     */
    private String timeStartedAt;
    private String timeFinishedAt;
    private String bookStartedAt;
    private String bookFinishedAt;
    private String chargeStartedAt;
    private String chargeFinishedAt;

    private int score;

    /**
     * elec_cost and service_cost are stored apart from cost, and the class never adds them, so
     * cost need not equal their sum.
     */
    private double elec_cost;

    private double service_cost;
    private int station_type;
    /**
     * reduce_park_payment and park_payment are both kept as given; no net parking amount is
     * derived from them here.
     */
    private double reduce_park_payment;

    private double park_payment;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getDevice_id() {
        return device_id;
    }

    public void setDevice_id(int device_id) {
        this.device_id = device_id;
    }

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public String getStartType() {
        return startType;
    }

    public void setStartType(String startType) {
        this.startType = startType;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public int getPeakElecQuantity() {
        return peakElecQuantity;
    }

    public void setPeakElecQuantity(int peakElecQuantity) {
        this.peakElecQuantity = peakElecQuantity;
    }

    public int getNormalElecQuantity() {
        return normalElecQuantity;
    }

    public void setNormalElecQuantity(int normalElecQuantity) {
        this.normalElecQuantity = normalElecQuantity;
    }

    public int getTroughElecQuantity() {
        return troughElecQuantity;
    }

    public void setTroughElecQuantity(int troughElecQuantity) {
        this.troughElecQuantity = troughElecQuantity;
    }

    public int getElec_quantity() {
        return elec_quantity;
    }

    public void setElec_quantity(int elec_quantity) {
        this.elec_quantity = elec_quantity;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getStartedAt() {
        return startedAt;
    }

    public void setStartedAt(String startedAt) {
        this.startedAt = startedAt;
    }

    public String getFinishedAt() {
        return finishedAt;
    }

    public void setFinishedAt(String finishedAt) {
        this.finishedAt = finishedAt;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public double getPayment() {
        return payment;
    }

    public void setPayment(double payment) {
        this.payment = payment;
    }

    public String getTradeNumber() {
        return tradeNumber;
    }

    public void setTradeNumber(String tradeNumber) {
        this.tradeNumber = tradeNumber;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Replaces the default status outright, with no check against a set of allowed values.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getTimeStartedAt() {
        return timeStartedAt;
    }

    public void setTimeStartedAt(String timeStartedAt) {
        this.timeStartedAt = timeStartedAt;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getTimeFinishedAt() {
        return timeFinishedAt;
    }

    public void setTimeFinishedAt(String timeFinishedAt) {
        this.timeFinishedAt = timeFinishedAt;
    }

    public String getBookStartedAt() {
        return bookStartedAt;
    }

    public void setBookStartedAt(String bookStartedAt) {
        this.bookStartedAt = bookStartedAt;
    }

    public String getBookFinishedAt() {
        return bookFinishedAt;
    }

    public void setBookFinishedAt(String bookFinishedAt) {
        this.bookFinishedAt = bookFinishedAt;
    }

    public String getChargeStartedAt() {
        return chargeStartedAt;
    }

    public void setChargeStartedAt(String chargeStartedAt) {
        this.chargeStartedAt = chargeStartedAt;
    }

    public String getChargeFinishedAt() {
        return chargeFinishedAt;
    }

    public void setChargeFinishedAt(String chargeFinishedAt) {
        this.chargeFinishedAt = chargeFinishedAt;
    }

    public double getElec_cost() {
        return elec_cost;
    }

    public void setElec_cost(double elec_cost) {
        this.elec_cost = elec_cost;
    }

    public double getService_cost() {
        return service_cost;
    }

    public void setService_cost(double service_cost) {
        this.service_cost = service_cost;
    }

    public int getStation_type() {
        return station_type;
    }

    public void setStation_type(int station_type) {
        this.station_type = station_type;
    }

    public double getReduce_park_payment() {
        return reduce_park_payment;
    }

    public void setReduce_park_payment(double reduce_park_payment) {
        this.reduce_park_payment = reduce_park_payment;
    }

    public double getPark_payment() {
        return park_payment;
    }

    public void setPark_payment(double park_payment) {
        this.park_payment = park_payment;
    }
}
