/*
 * Serializable plain record of one charging device. It mixes specifications, occupancy, booking
 * and charging times, costs, and location and opening hours.
 */
package com.miroren.charge.app.entitiy;

import java.io.Serializable;

public class Device implements Serializable {

	/**
	 * Changing this id makes earlier serialized Device objects fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	public String name;
	public String deviceNumber;
	public String status;
	public String installType;// 安装方式
	public int elecPower;// 功率(KW)
	public String type;// 充电设备类型
	public String chargeType;// 充电方式
	public int score;//评分
	public int try_occupy_user_id=0;//占位用户id
	public String tryOccupyBy;
	public String openType;
	public int distance;// 和当前位置距离
	public String simExpiredAt;// sim卡到期
	public String plugType;// 枪类型
	public String standardType;// 行业标准
	public String occupiedCardType;// 占用卡类型
	public String occupiedCardNumber;// 占用卡号
	public int serve_cnt;
	public String builtDate;// 投用时间
	public String timeStartedAt;// 计时计费开始时间
	public String timeFinishedAt; // 计时计费结束时间
	public int chargeDuration;// 充电时长
	public String chargeStartedAt;// 充电开始时间
	public String chargeFinishedAt;// 充电结束时间
	public String bookStartedAt;// 预约开始时间
	public String bookFinishedAt;// 预约结束时间
	/**
	 * elec_cost and serve_cost are whole numbers, while the related fee fields below are strings.
	 */
	public int elec_cost;
	public String dc_costfee;
	public String ac_costfee;
	public int serve_cost;
	public String parking_fee_num;
	public String parking_fee_st;
	public String power_charge_type;
	public String faultType;// 故障类型

	// 除此之外 还 包括 :ctrlable,状态控制,bookable,预约,normal_peak_elec,normal_valley_elec，正常/尖峰/低谷电量
	public boolean ctrlable;// 状态控制
	public boolean bookable;
	public int peakElecQuantity;
	public int troughElecQuantity;
	public int normalElecQuantity;
	/**
	 * Location fields are strings, as in Station, so callers must parse them before any distance
	 * math.
	 */
	public String address;
	public String longitude;
	public String latitude;
	public String openAt;
	public String closeAt;
	public String parking_type;
	public String parking_num;
	public String country;
	public String province;
	public String city;
	public String district;
}
