package com.miroren.charge.app.mvp.http.entities;

/**
 * One line of the points history; a negative score is points spent.
 */
public class IntegralDetail {

    private String action_name;
    private long created_at;
    private int score;

    public String getAction_name() {
        return action_name;
    }

    public long getCreated_at() {
        // Seconds from the server, milliseconds out, as in ChargeOrder.
        return created_at * 1000;
    }

    public int getScore() {
        return score;
    }
}
