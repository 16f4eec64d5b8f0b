package com.miroren.charge.app.entitiy;

/**
 * Holds the same String fee fields as Station, where DeseralizeStation defaults most of them to
 * "0".
 */
public class ChargeStandard {
    public String serve_fee_num; //服务费
    public String serve_fee_st; //服务费计算单位
    public String ac_costfee; //交流电费
    public String dc_costfee; //直流电费
    public String parking_fee_num; //停车费
    public String parking_fee_st; //停车费计算单位
}
