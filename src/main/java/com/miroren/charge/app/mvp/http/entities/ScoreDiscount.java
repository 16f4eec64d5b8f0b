/*
 * Wraps a single int of reward points added, exposed through a plain getter and setter.
 */
package com.miroren.charge.app.mvp.http.entities;

public class ScoreDiscount {
    /**
     * 奖励积分
     */
    private   int score_add;

    public int getScore_add() {
        return score_add;
    }

    public void setScore_add(int score_add) {
        this.score_add = score_add;
    }
}
