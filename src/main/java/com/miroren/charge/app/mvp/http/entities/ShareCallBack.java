/*
 * Carries the int points that the matching share reward grants; it stays 0 until set.
 */
package com.miroren.charge.app.mvp.http.entities;

/**
 * 分享返回
 */
public class ShareCallBack {
/**
 * score_rule	对应的分享奖励可获得的积分
 */

private int score_rule;

    public int getScore_rule() {
        return score_rule;
    }

    public void setScore_rule(int score_rule) {
        this.score_rule = score_rule;
    }
}
