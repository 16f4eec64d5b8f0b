package com.miroren.charge.app.mvp.http.entities;

/**
 * One order that can be invoiced (benefit 0), in a month group of InvoiceOrderGroup. isSelect and
 * groupPosition are the list's own state.
 */
public class InvoiceOrder {

    private int id;
    private String order_number;
    private long updated_at;
    private String address;
    private int total;
    private int benefit;
    private int exchange_pay;
    private boolean is_anyo_invoice;
    public boolean isSelect;
    public int groupPosition;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public long getUpdated_at() {
        // Stored in seconds as the server sends it, read in milliseconds, as in ChargeOrder.
        return updated_at * 1000;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getBenefit() {
        return benefit;
    }

    public void setBenefit(int benefit) {
        this.benefit = benefit;
    }

    public void setExchange_pay(int exchange_pay) {
        this.exchange_pay = exchange_pay;
    }

    public boolean is_anyo_invoice() {
        return is_anyo_invoice;
    }

    public void is_anyo_invoice(boolean is_anyo_invoice) {
        this.is_anyo_invoice = is_anyo_invoice;
    }
}
