/*
 * Plain wallet record. After DeseralizeWallet, balance is a double in yuan, while the score and
 * credit fields stay integers.
 */
package com.miroren.charge.app.entitiy;

public class Wallet {
    public double balance;// 余额
    public int score;// e币
    public int credit_score;// 积分
    public int credit_money;// 代金券金额
    public int credit_cnt;// 代金券数量
    public int used_credit_money;// 使用代金券金额
    public int used_credit_cnt;// 使用代金券数量
    public String draw_score_at;
    public String status;
    public String type;
    public boolean score_drawed;
}
