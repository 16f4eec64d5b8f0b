/*
 * Carries an order number together with a payment info string for that order; both are held as
 * given, with no parsing or checks.
 */
package com.miroren.charge.app.mvp.http.entities;

public class PayInfoResult {
    /**
     * 订单号
     */
    private String order_number;
    /**
     * 支付信息字符串
     */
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
