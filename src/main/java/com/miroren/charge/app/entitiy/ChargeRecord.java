package com.miroren.charge.app.entitiy;

import java.io.Serializable;

/**
 * Serializable. Keeping serialVersionUID at 1L lets stored records still deserialize after
 * compatible field changes.
 */
public class ChargeRecord implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * device_id starts at 0 and status at "待支付" until overwritten.
	 */
	public int device_id=0;
	public String deviceNumber;// 设备编号
	public int duration;//记录订单时长
	public String cardNumber;// 充电卡/代码号
	public String cardType;// 充电卡类型
	public String status="待支付";// 充电状态
	public String extra;// 其它
	public int elec_quantity;// 充电量
	public int peakElecQuantity;// 峰值用电量
	public int troughElecQuantity;// 谷值用电量
	public int normalElecQuantity;// 平值用电量
	public String bookStartedAt;// 开始预约时间
	public String bookFinishedAt;// 结束预约时间
	public String chargeType;// 充电类型：预约预支付，预约包月，扫码支付
	public String chargeStartedAt;// 开始充电时间
	public String chargeFinishedAt;// 结束充电时间
	public String timeStartedAt;// 计时抄表开始时间
	public String timeFinishedAt;// 计时抄表结束时间
	public String orderNumber;// 系统订单号
	public String tradeNumber;// 交易号
	public String startType;// 启停类型
	public String startedAt;// 订单开始时间
	public String finishedAt;// 订单付款时间
	public double cost;// 订单充电费用
	public String payType;// 付款方式
	public double payment;// 实付款金额
	public int discount;// 折扣金额
	public int score;// 获得积分
	public double elec_cost;//充电费单价
	public double service_cost;//服务费
}
