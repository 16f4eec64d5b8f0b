package com.miroren.charge.app.mvp.http.entities;

import com.miroren.charge.app.utils.NumberFormatUtil;

/**
 * One line of the account bill. payment_total is in fen; created_at comes in seconds.
 */
public class Account {

    private long created_at;
    private int payment_total;
    private String pay_type;
    private String order_type;

    public long getCreated_at() {
        // Seconds from the server, milliseconds out, as in ChargeOrder.
        return created_at * 1000;
    }

    public int getPayment_total() {
        return payment_total;
    }

    /**
     * payment_total in yuan, e.g. 1234 gives "12.34".
     */
    public String getRealTotalPayment() {
        return NumberFormatUtil.formatFloat(payment_total / 100.0, "#.##");
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getOrder_type() {
        return order_type;
    }
}
