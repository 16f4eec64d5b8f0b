package com.miroren.charge.app.mvp.http.entities;

import java.util.ArrayList;

/**
 * The user's card wallet: the bound cards and the state of the card application.
 */
public class ChargeCard {

    private ArrayList<Card> list;
    private String status;

    public ArrayList<Card> getList() {
        return list;
    }

    public String getStatus() {
        return status;
    }
}
