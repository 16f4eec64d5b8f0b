/*
 * Request codes with distinct, consecutive values from 0x64 to 0x78, so a single result handler
 * can tell each request apart by its code alone. A new code must not reuse any of these values, or
 * its result would be mistaken for another.
 */
package com.miroren.charge.app.utils;

public class RequestCodeEntity {

    public static final int TO_LOGIN = 0x64;
    public static final int EDIT_USERNAME_REQUEST_CODE = 0x65;
    public static final int EDIT_EMAIL_REQUEST_CODE = 0x66;
    public static final int EDIT_REALL_NAME_REQUEST_CODE = 0x67;
    public static final int EDIT_GENDER_REQUEST_CODE = 0x68;
    public static final int EDIT_BIRTHDAY_REQUEST_CODE = 0x69;
    public static final int EDIT_COUNTRY_REQUEST_CODE = 0x6A;
    public static final int EDIT_PROVINCE_REQUEST_CODE = 0x6B;
    public static final int EDIT_CITY_REQUEST_CODE = 0x6C;
    public static final int EDIT_DISTRICT_REQUEST_CODE = 0x6D;
    public static final int EDIT_ADDRESS_REQUEST_CODE = 0x6E;
    public static final int EDIT_SINGTURE_REQUEST_CODE = 0x6F;

    /**
     * The camera, photo, crop, binding, scan, payment, search and area codes continue the same
     * sequence directly after the profile-editing codes.
     */
    public static final int REQUEST_CAMERA = 0x70;

    public static final int REQUEST_PHOTO = 0x71;
    public static final int REQUEST_PHOTO_REQUEST_CUT = 0x72;
    public static final int REQUEST_BIND_CHARGEDOT = 0x73;
    public static final int REQUEST_SCANNING = 0x74;
    public static final int REQUEST_CHECK_PAY = 0x75;
    public static final int REQUEST_ALIPAY = 0x76;
    public static final int REQUEST_SEARCH = 0x77;
    public static final int REQUEST_SELECT_AREA = 0x78;

}
