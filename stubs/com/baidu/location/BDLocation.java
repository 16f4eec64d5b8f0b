package com.baidu.location;

/**
 * Stand-in for Baidu's location SDK (not served): one position report of a LocationClient. A
 * report without a fix has the type 62 and Double.MIN_VALUE as latitude and longitude, as the
 * SDK's has; its address is null when none is known.
 */
public class BDLocation {

    private double latitude;
    private double longitude;
    private final int locType;
    private final Address address;

    BDLocation(int locType, double latitude, double longitude, Address address) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getLocType() {
        return locType;
    }

    public Address getAddress() {
        return address;
    }

    public String getCity() {
        return address == null ? null : address.city;
    }

    public String getDistrict() {
        return address == null ? null : address.district;
    }

    /** The address as one line: city, district, street and number; null when none is known. */
    public String getAddrStr() {
        if (address == null) {
            return null;
        }
        StringBuilder line = new StringBuilder();
        for (String part : new String[]{address.city, address.district, address.street, address.streetNumber}) {
            if (part != null) {
                line.append(part);
            }
        }
        return line.toString();
    }
}
