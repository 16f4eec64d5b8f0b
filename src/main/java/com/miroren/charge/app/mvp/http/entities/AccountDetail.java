package com.miroren.charge.app.mvp.http.entities;

import java.util.ArrayList;

/**
 * One page of the account bill: its lines and the monthly totals.
 */
public class AccountDetail {

    private ArrayList<Account> list;
    private ArrayList<AccountMonarr> monarr;

    public ArrayList<Account> getList() {
        return list;
    }

    public ArrayList<AccountMonarr> getMonarr() {
        return monarr;
    }
}
