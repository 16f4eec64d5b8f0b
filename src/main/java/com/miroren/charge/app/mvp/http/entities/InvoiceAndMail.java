/*
 * Holds the list of invoice titles from a reply and declares two nested beans: InvoiceBean for
 * each title and AddressBean for one mailing address. This class keeps no list of AddressBean
 * itself. Server fields are read only through getters.
 */
package com.miroren.charge.app.mvp.http.entities;

import java.util.ArrayList;

/**
 * The user's invoice titles, and the bean of one mailing address.
 */
public class InvoiceAndMail {

    private ArrayList<InvoiceBean> invoice;

    public ArrayList<InvoiceBean> getInvoice() {
        return invoice;
    }

    /**
     * One mailing address for paper invoices.
     */
    public static class AddressBean {
        /**
         * is_default is an int flag as the server sends it, not a boolean.
         */
        private int is_default;
        private String contacts;
        private String phone;
        private String location;
        private String address;

        public int getIs_default() {
            return is_default;
        }

        public String getContacts() {
            return contacts;
        }

        public String getPhone() {
            return phone;
        }

        public String getLocation() {
            return location;
        }

        public String getAddress() {
            return address;
        }
    }

    /**
     * One invoice title; head_type 0 is a person, 1 a company. isSelect is the list's own state.
     */
    public static class InvoiceBean {
        private int id;
        private int is_default;
        private int head_type;
        private String head_name;
        private String taxpayer_number;
        /**
         * isSelect is public, has no getter and is not a reply field. The list sets it to mark a
         * chosen title, apart from is_default.
         */
        public boolean isSelect;

        public int getId() {
            return id;
        }

        public int getIs_default() {
            return is_default;
        }

        /**
         * This is the bean's only setter, so is_default is the one server field the app can change
         * in place.
         */
        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }

        public int getHead_type() {
            return head_type;
        }

        public String getHead_name() {
            return head_name;
        }

        public String getTaxpayer_number() {
            return taxpayer_number;
        }
    }
}
