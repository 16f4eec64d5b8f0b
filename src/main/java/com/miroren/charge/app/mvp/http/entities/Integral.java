/*
 * Holds a point-reward summary. It has one nested bean for each reward kind: registration,
 * verification, sign-in, two kinds of sharing, deposit bonus, deduction and web points. Each bean
 * holds a rule, a count and a last time. The summary also holds totals for expense reduced, carbon
 * reduced, available score and the exchange ratio score_rule. Most accessors pass fields through
 * unchanged; the derived ones divide by 100 and format through NumberFormatUtil. Every type
 * implements Serializable, so any nested bean added must also be serializable for Integral to
 * serialize.
 */
package com.miroren.charge.app.mvp.http.entities;

import android.text.TextUtils;

import com.miroren.charge.app.utils.NumberFormatUtil;

import java.io.Serializable;

public class Integral implements Serializable {
    /**
     * Fixed serialization version; changing it makes instances serialized under the old value fail
     * to deserialize.
     */
    private static final long serialVersionUID=1L;
    /**
     * 注册奖励积分
     */
    private  UserRegisterBean user_register;
    /**
     * 实名认证奖励积分
     */
    private  UserApproveBean user_approve;
    /**
     * 签到奖励积分
     */
    private   UserSignBean user_sign;
    /**
     * 分享充电记录奖励积分
     */
    private  ShareChargeBean share_charge;
    /**
     * 分享资讯奖励积分
     */
    private   ShareConsultBean share_consult;
    /**
     * 充值满额奖励
     */
    private  DepositFullAddBean deposit_full_add;
    /**
     * 积分抵扣
     */
    private ScoreDeductionBean score_deduction;
    /**
     * 合计减免费用
     */
    private  int expense_reduced;

    /**
     *    	积分兑换比例
     */
    private   double score_rule;
    /**
     * 合计碳减排
     */
    private double carbon_reduced;
    /**
     * 网站积分
     */
    private ScoreWebBean score_web;
    /**
     * score	当前还有多少积分可用
     */
    private int score;

    public double getScore_rule() {
        return score_rule;
    }

    public void setScore_rule(double score_rule) {
        this.score_rule = score_rule;
    }

    public double getCarbon_reduced() {
        return carbon_reduced;
    }

    public void setCarbon_reduced(double carbon_reduced) {
        this.carbon_reduced = carbon_reduced;
    }

    /**
     * Dividing by 100D keeps the division in floating point: 1234 gives 12.34 rather than the
     * integer 12. The result is then formatted with pattern "#.#" through
     * NumberFormatUtil.formatFloat.
     */
    public String getRealExpenseReduced() {
        return NumberFormatUtil.formatFloat(expense_reduced/100D,"#.#");
    }

    public UserRegisterBean getUser_register() {
        return user_register;
    }

    public void setUser_register(UserRegisterBean user_register) {
        this.user_register = user_register;
    }

    public UserApproveBean getUser_approve() {
        return user_approve;
    }

    public void setUser_approve(UserApproveBean user_approve) {
        this.user_approve = user_approve;
    }

    public UserSignBean getUser_sign() {
        return user_sign;
    }

    public void setUser_sign(UserSignBean user_sign) {
        this.user_sign = user_sign;
    }

    public ShareChargeBean getShare_charge() {
        return share_charge;
    }

    public void setShare_charge(ShareChargeBean share_charge) {
        this.share_charge = share_charge;
    }

    public ShareConsultBean getShare_consult() {
        return share_consult;
    }

    public void setShare_consult(ShareConsultBean share_consult) {
        this.share_consult = share_consult;
    }

    public DepositFullAddBean getDeposit_full_add() {
        return deposit_full_add;
    }

    public void setDeposit_full_add(DepositFullAddBean deposit_full_add) {
        this.deposit_full_add = deposit_full_add;
    }

    public ScoreDeductionBean getScore_deduction() {
        return score_deduction;
    }

    public void setScore_deduction(ScoreDeductionBean score_deduction) {
        this.score_deduction = score_deduction;
    }

    public int getExpense_reduced() {
        return expense_reduced;
    }

    public void setExpense_reduced(int expense_reduced) {
        this.expense_reduced = expense_reduced;
    }

    public ScoreWebBean getScore_web() {
        return score_web;
    }

    public void setScore_web(ScoreWebBean score_web) {
        this.score_web = score_web;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
    /**
     * Converts a point count to an amount as score_rule times points over 100: with score_rule 1.0
     * and 500 points the result is 5.0. The parameter shadows the score field, so the caller's
     * value is used, not the available balance. Multiplying by the double first keeps the math in
     * floating point.
     */
    public double  getExchangeAmount(long score){
        return score_rule*score/100D;
    }
    /**
     * Same formula as getExchangeAmount, returned as a string with up to two decimals via the
     * "#.##" pattern. With score_rule 0.5 and 333 points, the raw value passed for formatting is
     * 1.665.
     */
    public String  getExchangeAmount2(long score){
        return  NumberFormatUtil.formatFloat(score_rule*score/100D,"#.##");
    }
    /**
     * Reward record for one kind of points: rule is the points granted, cnt how many times they
     * were earned, and last_time when they were last earned. The five int-rule beans share this
     * shape but are separate types.
     */
    public static class UserRegisterBean implements Serializable{

        /**
         * 奖励积分
         */
        private int rule;
        /**
         * 已获得次数
         */
        private int cnt;
        /**
         * 上次获得积分的时间
         */
        private long last_time;

        public int getRule() {
            return rule;
        }

        public void setRule(int rule) {
            this.rule = rule;
        }

        public int getCnt() {
            return cnt;
        }

        public void setCnt(int cnt) {
            this.cnt = cnt;
        }

        /**
         * Scales by 1000 on read only, so setLast_time(1700) followed by getLast_time() gives
         * 1700000; a value stored in seconds comes back in milliseconds. Copying via get then set
         * multiplies the stored value again.
         */
        public long getLast_time() {
            return last_time*1000;
        }

        public void setLast_time(long last_time) {
            this.last_time = last_time;
        }

    }

    /**
     * Same fields and the same 1000-times getLast_time as UserRegisterBean.
     */
    public static class UserApproveBean implements Serializable {

        /**
         * 奖励积分
         */
        private int rule;
        /**
         * 已获得次数
         */
        private int cnt;
        /**
         * 上次获得积分的时间
         */
        private long last_time;

        public int getRule() {
            return rule;
        }

        public void setRule(int rule) {
            this.rule = rule;
        }

        public int getCnt() {
            return cnt;
        }

        public void setCnt(int cnt) {
            this.cnt = cnt;
        }

        public long getLast_time() {
            return last_time*1000;
        }

        public void setLast_time(long last_time) {
            this.last_time = last_time;
        }
    }

    /**
     * Same shape as UserRegisterBean, with last_time scaled by 1000 on read.
     */
    public static class UserSignBean implements Serializable {

        /**
         * 奖励积分
         */
        private int rule;
        /**
         * 已获得次数
         */
        private int cnt;
        /**
         * 上次获得积分的时间
         */
        private long last_time;

        public int getRule() {
            return rule;
        }

        public void setRule(int rule) {
            this.rule = rule;
        }

        public int getCnt() {
            return cnt;
        }

        public void setCnt(int cnt) {
            this.cnt = cnt;
        }

        public long getLast_time() {
            return last_time*1000;
        }

        public void setLast_time(long last_time) {
            this.last_time = last_time;
        }
    }

    /**
     * Same shape as UserRegisterBean, with last_time scaled by 1000 on read.
     */
    public static class ShareChargeBean implements Serializable {

        /**
         * 奖励积分
         */
        private int rule;
        /**
         * 已获得次数
         */
        private int cnt;
        /**
         * 上次获得积分的时间
         */
        private long last_time;

        public int getRule() {
            return rule;
        }

        public void setRule(int rule) {
            this.rule = rule;
        }

        public int getCnt() {
            return cnt;
        }

        public void setCnt(int cnt) {
            this.cnt = cnt;
        }

        public long getLast_time() {
            return last_time*1000;
        }

        public void setLast_time(long last_time) {
            this.last_time = last_time;
        }
    }

    /**
     * Same shape as UserRegisterBean, with last_time scaled by 1000 on read.
     */
    public static class ShareConsultBean implements Serializable {

        /**
         * 奖励积分
         */
        private int rule;
        /**
         * 已获得次数
         */
        private int cnt;
        /**
         * 上次获得积分的时间
         */
        private long last_time;

        public int getRule() {
            return rule;
        }

        public void setRule(int rule) {
            this.rule = rule;
        }

        public int getCnt() {
            return cnt;
        }

        public void setCnt(int cnt) {
            this.cnt = cnt;
        }

        public long getLast_time() {
            return last_time*1000;
        }

        public void setLast_time(long last_time) {
            this.last_time = last_time;
        }
    }

    /**
     * Unlike the other beans, rule is a comma-separated string, and getRule returns its parts
     * rather than a number.
     */
    public static class DepositFullAddBean implements Serializable {

        /**
         * 奖励规则，以逗号分隔
         */
        private String rule;

        /**
         * Splits on commas with no trimming, so "100, 10" gives "100" and " 10". A null or empty
         * rule yields the default {"0","0"}. String.split drops trailing empty parts, so "100,"
         * gives a one-element array rather than two.
         */
        public String[] getRule() {
            String[] rules={"0","0"};
            if (!TextUtils.isEmpty(this.rule)){
                return rule.split(",");
            }
            return rules;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        /**
         * 已获得次数
         */
        private int cnt;
        /**
         * 上次获得积分的时间
         */
        private long last_time;

        public int getCnt() {
            return cnt;
        }

        public void setCnt(int cnt) {
            this.cnt = cnt;
        }

        public long getLast_time() {
            return last_time*1000;
        }

        public void setLast_time(long last_time) {
            this.last_time = last_time;
        }
    }

    /**
     * Here rule is a double, unlike the int rules of the reward beans; the count and the
     * 1000-times last time behave the same.
     */
    public static class ScoreDeductionBean implements Serializable {

        /**
         * 规则
         */
        private double rule;
        /**
         * 已获得次数
         */
        private int cnt;
        /**
         * 上次获得积分的时间
         */
        private long last_time;

        public double getRule() {
            return rule;
        }

        public void setRule(double rule) {
            this.rule = rule;
        }

        public int getCnt() {
            return cnt;
        }

        public void setCnt(int cnt) {
            this.cnt = cnt;
        }

        public long getLast_time() {
            return last_time*1000;
        }

        public void setLast_time(long last_time) {
            this.last_time = last_time;
        }
    }

    /**
     * Like ScoreDeductionBean, but cnt is a long instead of an int.
     */
    public static class ScoreWebBean implements Serializable {

        /**
         * 规则
         */
        private double rule;
        /**
         * 已获得次数
         */
        private long cnt;
        /**
         * 上次获得积分的时间
         */
        private long last_time;


        public double getRule() {
            return rule;
        }

        public void setRule(double rule) {
            this.rule = rule;
        }

        public long getCnt() {
            return cnt;
        }

        public void setCnt(long cnt) {
            this.cnt = cnt;
        }

        public long getLast_time() {
            return last_time*1000;
        }

        public void setLast_time(long last_time) {
            this.last_time = last_time;
        }
    }
}
