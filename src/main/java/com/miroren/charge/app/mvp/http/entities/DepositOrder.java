/*
 * Holds an order number and pay info as plain strings; unlike most entities here it is not
 * Serializable.
 */
package com.miroren.charge.app.mvp.http.entities;

public class DepositOrder {
    private String order_number;

    private String pay_info;

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getPay_info() {
        return pay_info;
    }

    public void setPay_info(String pay_info) {
        this.pay_info = pay_info;
    }
}
