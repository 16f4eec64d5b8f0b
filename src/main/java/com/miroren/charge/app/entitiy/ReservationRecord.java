package com.miroren.charge.app.entitiy;

public class ReservationRecord {

	public String orderNumber;// 系统订单号

	public String deviceNumber;// 设备号

	public String status;// 订单状态

	public String startedAt;// 开始时间

	public String finishedAt;// 结束时间

	public double cost;// 订单金额

	public double payment;// 实付款

	/**
	 * discount and score are ints, while cost and payment are doubles.
	 */
	public int discount;// 折扣金额

	public int score;// 获得积分

}
