/*
 * Bean of the logged-in user's profile as the server sends it. Every field has a getter and none
 * has a setter. Several switches (confirm, autocall, auth, share_read, share_switch) are ints as
 * sent rather than booleans, so callers compare them with numbers.
 */
package com.miroren.charge.app.mvp.http.entities;

import java.util.List;

/**
 * Profile of the logged-in user. Money and points are in fen; system_address holds home then
 * company.
 */
public class UserEntity {

    private String phone;
    private String name;
    private String realname;
    private String face;
    private String gender;
    /**
     * balance is in fen, per the class comment. Divide by 100.0 for yuan, as
     * Account.getRealTotalPayment does: 1234 shows as 12.34.
     */
    private int balance;
    private int score;
    private int unread_cnt;
    private String approve_status;
    private int confirm;
    private int autocall;
    private int auth;
    private int share_read;
    private int share_switch;
    private int score_usable;
    private int score_pay;
    private double score_rule;
    private double carbon_reduced;
    /**
     * Holds home first, then company. Each of them has type 1 in CommonAddress.
     */
    private List<CommonAddress> system_address;

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public String getRealname() {
        return realname;
    }

    public String getFace() {
        return face;
    }

    public String getGender() {
        return gender;
    }

    public int getBalance() {
        return balance;
    }

    public int getScore() {
        return score;
    }

    public int getUnread_cnt() {
        return unread_cnt;
    }

    public String getApprove_status() {
        return approve_status;
    }

    public int getConfirm() {
        return confirm;
    }

    public int getAutocall() {
        return autocall;
    }

    public int getAuth() {
        return auth;
    }

    public int getShare_read() {
        return share_read;
    }

    public int getShare_switch() {
        return share_switch;
    }

    public int getScore_usable() {
        return score_usable;
    }

    public int getScore_pay() {
        return score_pay;
    }

    public double getScore_rule() {
        return score_rule;
    }

    public double getCarbon_reduced() {
        return carbon_reduced;
    }

    /**
     * Returns the list itself, so a caller that changes it also changes this profile.
     */
    public List<CommonAddress> getSystem_address() {
        return system_address;
    }
}
