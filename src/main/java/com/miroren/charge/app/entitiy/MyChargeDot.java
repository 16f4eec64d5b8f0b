/*
 * Plain record of one charging pile in the user's list, covering specifications, status, SIM
 * details, installation, rating and location. elecPower, score and serve_cnt are numbers, and
 * everything else is a string.
 */
package com.miroren.charge.app.entitiy;

/**
 * 我的充电桩列表
 *
 */
public class MyChargeDot {
    public String name;
    public String address;
    public String type;
    public String chargeType;
    public String plugType;
    public String deviceNumber;
    public String openType;
    public String openAt;
    public String closeAt;
    public int elecPower;
    public String status;
    public String installType;
    public String occupiedCardType;
    public String occupiedCardNumber;
    public String simNumber;
    public String simExpiredAt;
    public String standardType;
    public String faultType;
    public int score;
    public int serve_cnt;
    public String builtDate;
    /**
     * Coordinates are strings, as in Station, so they need parsing before use in distance math.
     */
    public String longitude;
    public String latitude;
    public String country;
    public String province;
    public String city;
    public String district;
}
