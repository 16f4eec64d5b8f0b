/*
 * Recharge record; payment is a double and the other fields are strings.
 */
package com.miroren.charge.app.entitiy;

public class RechargeRecord {
    public String status;
    public String payType;
    public double payment;
    public String orderNumber;
    // 充值时间
    public String createdAt;
}
