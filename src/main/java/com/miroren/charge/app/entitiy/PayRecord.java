/*
 * Payment record kept entirely as strings, including payment, unlike RechargeRecord's double.
 */
package com.miroren.charge.app.entitiy;

public class PayRecord {
    public String user_id;
    public String status;
    public String pay_type;
    public String payment;
    public String order_number;
    public String order_type;
    // 充值时间
    public String created_at;
}
