package com.miroren.charge.app.mvp.http.entities;

import java.io.Serializable;

/**
 * State of a device for the user after a scan: its pending order, whether a parking fee is due
 * (is_paypark 1, for order_number) and the device; a non-empty msg is a refusal.
 */
public class Tactive {

    private ChargeOrder order;
    private int is_paypark;
    private String order_number;
    private DeviceBean device;
    private String msg;

    public ChargeOrder getOrder() {
        return order;
    }

    public int getIs_paypark() {
        return is_paypark;
    }

    public String getOrder_number() {
        return order_number;
    }

    public DeviceBean getDevice() {
        return device;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The device: its status text and who holds it (try_occupy_by "none", "self" or "other").
     */
    public static class DeviceBean implements Serializable {
        private String device_number;
        private String status;
        private String try_occupy_by;
        private int try_occupy_user_id;

        public String getDevice_number() {
            return device_number;
        }

        public String getStatus() {
            return status;
        }

        public String getTry_occupy_by() {
            return try_occupy_by;
        }

        public int getTry_occupy_user_id() {
            return try_occupy_user_id;
        }
    }
}
