/*
 * Serializable description of one charging device, carrying in a single object its location,
 * opening hours, status, occupancy, current charge session and fees. Values are held as given:
 * most getters return the field unchanged, so a field never set comes back as null, 0 or false.
 * Only getElec_power and getCharge_type differ, turning null or empty into an empty string so
 * callers can display or concatenate them without a null check. Several quantities appear twice in
 * different forms, such as an int elecPower beside a String elec_power, and each of the two is set
 * and read on its own, with no copying between them.
 */
package com.miroren.charge.app.mvp.http.entities;

import android.text.TextUtils;

import java.io.Serializable;

public class Device implements Serializable {

    /**
     * Fixed UID keeps older serialized devices readable after fields are added; a field missing
     * from the stream is read back as its default. Every field is a String, int or boolean, so the
     * default serialized form needs no custom handling.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Field names mix camelCase and snake_case and must stay exactly as written, because default
     * serialization matches values to fields by name; a rename silently drops that value when an
     * older stream is read.
     */
    private String device_number;
    /**
     * tryOccupyBy (a String) and try_occupy_user_id (an int, below) are separate fields; setting
     * one leaves the other unchanged.
     */
    private String tryOccupyBy;
    private String name;
    private String country;
    private String province;
    private String district;
    private String city;
    private String address;
    /**
     * Coordinates are Strings stored verbatim; nothing here parses them or checks their range, so
     * a caller that needs numbers must parse them and handle a null or malformed value.
     */
    private String longitude;
    private String builtDate;
    private String latitude;
    /**
     * Int power, distinct from the String elec_power further down; the two can hold different
     * values.
     */
    private int elecPower;
    private String simExpiredAt;
    private String type;
    private String installType;
    private String openType;
    /**
     * Opening and closing times are free-form Strings and are never compared, so a closeAt earlier
     * than openAt is stored as is.
     */
    private String openAt;
    private String closeAt;
    private String standardType;
    private String plugType;
    /**
     * status, the occupied card fields and faultType are independent Strings with no check against
     * allowed values.
     */
    private String status;
    private String occupiedCardType;
    private String occupiedCardNumber;
    private String faultType;

    private int score;
    private int serve_cnt;
    /**
     * Session fields use the same names as ChargeRecord's fields, yet nothing here links the two
     * classes or sums and orders the quantities and times.
     */
    private int chargeDuration;
    private String timeStartedAt;
    private String bookStartedAt;
    private String timeFinishedAt;
    private String bookFinishedAt;
    private String chargeStartedAt;
    private String chargeFinishedAt;
    private int peakElecQuantity;
    private int normalElecQuantity;
    private int troughElecQuantity;
    /**
     * Both flags default to false, so ctrlable and bookable read false until set.
     */
    private boolean ctrlable;
    private boolean bookable;

    /**
     * Int fees, separate from the String dc_costfee and ac_costfee below; converting between the
     * two forms is left to callers.
     */
    private int elec_cost;
    private int serve_cost;

    /**
     * Int distance with no unit enforced; this class does not compute it from latitude and
     * longitude.
     */
    private int distance;
    /**
     * Explicitly 0, the int default, so an unset occupier id reads as 0.
     */
    private int try_occupy_user_id = 0;
    private String parking_fee_num; // 停车费数字
    private String parking_fee_st;  //停车费描述
    private String dc_costfee;  //直流电费
    private String ac_costfee;  //交流电费
    /**
     * parking_num is a String although its comment calls it a count, so arithmetic on it needs
     * parsing and a fallback for null.
     */
    private String parking_type;
    private String parking_num;    // 车位总数
    private String power_charge_type;

    /**
     * elec_power and charge_type are the two fields whose getters substitute an empty string;
     * their stored values can still be null.
     */
    private String elec_power; //功率
    private String charge_type; //直流or交流

    private String alias_number; //别名

    private String device_uniqueId; //设备唯一ID

    /**
     * Int flag stored as given, with no set of valid values enforced here.
     */
    private int device_type_manf;//运营商标志位

    /**
     * zcDeviceType and zcDeviceStatus are plain Strings; their accessors, placed last, do no
     * conversion.
     */
    private String zcDeviceType;

    private String zcDeviceStatus;//枪的状态

    public String getDevice_number() {
        return device_number;
    }

    public void setDevice_number(String device_number) {
        this.device_number = device_number;
    }

    public String getTryOccupyBy() {
        return tryOccupyBy;
    }

    public void setTryOccupyBy(String tryOccupyBy) {
        this.tryOccupyBy = tryOccupyBy;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getBuiltDate() {
        return builtDate;
    }

    public void setBuiltDate(String builtDate) {
        this.builtDate = builtDate;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public int getElecPower() {
        return elecPower;
    }

    public void setElecPower(int elecPower) {
        this.elecPower = elecPower;
    }

    public String getSimExpiredAt() {
        return simExpiredAt;
    }

    public void setSimExpiredAt(String simExpiredAt) {
        this.simExpiredAt = simExpiredAt;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInstallType() {
        return installType;
    }

    public void setInstallType(String installType) {
        this.installType = installType;
    }

    public String getOpenType() {
        return openType;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    public String getOpenAt() {
        return openAt;
    }

    public void setOpenAt(String openAt) {
        this.openAt = openAt;
    }

    public String getCloseAt() {
        return closeAt;
    }

    public void setCloseAt(String closeAt) {
        this.closeAt = closeAt;
    }

    public String getStandardType() {
        return standardType;
    }

    public void setStandardType(String standardType) {
        this.standardType = standardType;
    }

    public String getPlugType() {
        return plugType;
    }

    public void setPlugType(String plugType) {
        this.plugType = plugType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOccupiedCardType() {
        return occupiedCardType;
    }

    public void setOccupiedCardType(String occupiedCardType) {
        this.occupiedCardType = occupiedCardType;
    }

    public String getOccupiedCardNumber() {
        return occupiedCardNumber;
    }

    public void setOccupiedCardNumber(String occupiedCardNumber) {
        this.occupiedCardNumber = occupiedCardNumber;
    }

    public String getFaultType() {
        return faultType;
    }

    public void setFaultType(String faultType) {
        this.faultType = faultType;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getServe_cnt() {
        return serve_cnt;
    }

    public void setServe_cnt(int serve_cnt) {
        this.serve_cnt = serve_cnt;
    }

    public int getChargeDuration() {
        return chargeDuration;
    }

    public void setChargeDuration(int chargeDuration) {
        this.chargeDuration = chargeDuration;
    }

    public String getTimeStartedAt() {
        return timeStartedAt;
    }

    public void setTimeStartedAt(String timeStartedAt) {
        this.timeStartedAt = timeStartedAt;
    }

    public String getBookStartedAt() {
        return bookStartedAt;
    }

    public void setBookStartedAt(String bookStartedAt) {
        this.bookStartedAt = bookStartedAt;
    }

    public String getTimeFinishedAt() {
        return timeFinishedAt;
    }

    public void setTimeFinishedAt(String timeFinishedAt) {
        this.timeFinishedAt = timeFinishedAt;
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

    public boolean isCtrlable() {
        return ctrlable;
    }

    public void setCtrlable(boolean ctrlable) {
        this.ctrlable = ctrlable;
    }

    public boolean isBookable() {
        return bookable;
    }

    public void setBookable(boolean bookable) {
        this.bookable = bookable;
    }

    public int getElec_cost() {
        return elec_cost;
    }

    public void setElec_cost(int elec_cost) {
        this.elec_cost = elec_cost;
    }

    public int getServe_cost() {
        return serve_cost;
    }

    public void setServe_cost(int serve_cost) {
        this.serve_cost = serve_cost;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getTry_occupy_user_id() {
        return try_occupy_user_id;
    }

    public void setTry_occupy_user_id(int try_occupy_user_id) {
        this.try_occupy_user_id = try_occupy_user_id;
    }

    public String getParking_fee_num() {
        return parking_fee_num;
    }

    public void setParking_fee_num(String parking_fee_num) {
        this.parking_fee_num = parking_fee_num;
    }

    public String getParking_fee_st() {
        return parking_fee_st;
    }

    public void setParking_fee_st(String parking_fee_st) {
        this.parking_fee_st = parking_fee_st;
    }

    public String getDc_costfee() {
        return dc_costfee;
    }

    public void setDc_costfee(String dc_costfee) {
        this.dc_costfee = dc_costfee;
    }

    public String getAc_costfee() {
        return ac_costfee;
    }

    public void setAc_costfee(String ac_costfee) {
        this.ac_costfee = ac_costfee;
    }

    public String getParking_type() {
        return parking_type;
    }

    public void setParking_type(String parking_type) {
        this.parking_type = parking_type;
    }

    public String getParking_num() {
        return parking_num;
    }

    public void setParking_num(String parking_num) {
        this.parking_num = parking_num;
    }

    public String getPower_charge_type() {
        return power_charge_type;
    }

    public void setPower_charge_type(String power_charge_type) {
        this.power_charge_type = power_charge_type;
    }

    public String getElec_power() {
        // TextUtils.isEmpty is true for null or a zero-length string, so after setElec_power(null)
        // or setElec_power("") this returns "", while " " is returned unchanged because whitespace
        // is not trimmed.
        if(TextUtils.isEmpty(elec_power)) return "";
        return elec_power;
    }

    public void setElec_power(String elec_power) {
        this.elec_power = elec_power;
    }

    public String getCharge_type() {
        // Same rule as getElec_power: a null or empty charge_type reads as "", and any other
        // value, blanks included, is returned as stored.
        if(TextUtils.isEmpty(charge_type)) return "";
        return charge_type;
    }

    public void setCharge_type(String charge_type) {
        this.charge_type = charge_type;
    }

    public String getAlias_number() {
        return alias_number;
    }

    public void setAlias_number(String alias_number) {
        this.alias_number = alias_number;
    }

    public String getDevice_uniqueId() {
        return device_uniqueId;
    }

    public void setDevice_uniqueId(String device_uniqueId) {
        this.device_uniqueId = device_uniqueId;
    }

    public int getDevice_type_manf() {
        return device_type_manf;
    }

    public void setDevice_type_manf(int device_type_manf) {
        this.device_type_manf = device_type_manf;
    }

    /**
     * Returns the stored value, which may be null, unlike the two empty-string getters above.
     */
    public String getZcDeviceStatus() {
        return zcDeviceStatus;
    }

    public void setZcDeviceStatus(String zcDeviceStatus) {
        this.zcDeviceStatus = zcDeviceStatus;
    }

    public String getZcDeviceType() {
        return zcDeviceType;
    }

    public void setZcDeviceType(String zcDeviceType) {
        this.zcDeviceType = zcDeviceType;
    }
}
