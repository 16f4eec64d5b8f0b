/*
 * Holds the fields of one invoice entry plus a selection flag. Two getters change their value on
 * read while the setters store raw input, so a value read back can differ from the value set.
 */
package com.miroren.charge.app.mvp.http.entities;

import android.text.TextUtils;

public class HistoryInvoice {
    private int id;
    private long created_at;
    private int head_type;
    private String head_name;
    private String taxpayer_number;
    private int payment_fix;
    private String address;
    private String location;
    private int deal_status;

    /**
     * Public mutable field outside the getter and setter pattern, false by default; selection code
     * reads and writes it directly.
     */
    public boolean isSelect = false;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    // stored in seconds, returned in milliseconds
    public long getCreated_at() {
        // Set and get do not round-trip: setCreated_at(1500) then getCreated_at() gives 1500000.
        // The 1000L literal makes this a long multiplication.
        return created_at * 1000L;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public int getHead_type() {
        return head_type;
    }

    public void setHead_type(int head_type) {
        this.head_type = head_type;
    }

    public String getHead_name() {
        return head_name;
    }

    public void setHead_name(String head_name) {
        this.head_name = head_name;
    }

    public String getTaxpayer_number() {
        return taxpayer_number;
    }

    public void setTaxpayer_number(String taxpayer_number) {
        this.taxpayer_number = taxpayer_number;
    }

    public int getPayment_fix() {
        return payment_fix;
    }

    public void setPayment_fix(int payment_fix) {
        this.payment_fix = payment_fix;
    }

    public String getAddress() {
        // Prefixes location when it is non-empty, with no separator: location "A" and address "B"
        // give "AB". A null or empty location returns address alone, which may itself be null.
        return TextUtils.isEmpty(location) ? address : location + address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getDeal_status() {
        return deal_status;
    }

    public void setDeal_status(int deal_status) {
        this.deal_status = deal_status;
    }
}
