package com.baidu.location;

/**
 * Stand-in for Baidu's location SDK (not served): the address of a BDLocation.
 */
public class Address {

    public final String city;
    public final String district;
    public final String street;
    public final String streetNumber;
    /** The whole address in one line. */
    public final String address;

    Address(String city, String district, String street, String streetNumber, String address) {
        this.city = city;
        this.district = district;
        this.street = street;
        this.streetNumber = streetNumber;
        this.address = address;
    }
}
