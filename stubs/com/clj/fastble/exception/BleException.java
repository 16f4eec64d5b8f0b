package com.clj.fastble.exception;

/**
 * Stand-in for the FastBle library (not served): why a BLE operation failed. Code 100 is a
 * timeout, 101 an error status from the GATT, 102 any other cause (such as Bluetooth being off).
 */
public class BleException {

    public static final int ERROR_CODE_TIMEOUT = 100;
    public static final int ERROR_CODE_GATT = 101;
    public static final int ERROR_CODE_OTHER = 102;

    private final int code;
    private final String description;

    public BleException(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "BleException { code=" + code + ", description='" + description + "' }";
    }
}
