/*
 * Holds a reverse-geocoding reply as nested beans, status then result then addressComponent then
 * district, each reached through a getter.
 */
package com.miroren.charge.app.mvp.http.entities;

/**
 * Reply of Baidu's reverse geocoding (status 0 = OK); only the district is read.
 */
public class BaiduLocation {

    /**
     * 0 means OK, so check it before following result down to the district.
     */
    private int status;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private AddressComponentBean addressComponent;

        public AddressComponentBean getAddressComponent() {
            return addressComponent;
        }
    }

    public static class AddressComponentBean {
        private String district;

        public String getDistrict() {
            return district;
        }
    }
}
