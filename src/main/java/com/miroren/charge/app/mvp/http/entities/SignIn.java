/*
 * Holds two ints, score and score_rule, with plain accessors; both are 0 until set, and nothing is
 * derived from them.
 */
package com.miroren.charge.app.mvp.http.entities;

public class SignIn {
  private int  score;
    private int score_rule;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getScore_rule() {
        return score_rule;
    }

    public void setScore_rule(int score_rule) {
        this.score_rule = score_rule;
    }

}
