/*
 * Integer codes for the last charge-control action. The values are not contiguous: nothing uses 9,
 * and NOT_ACTION is -1.
 */
package com.miroren.charge.app.utils;

public class ChargeControlLastAction
{
	//没有动作
	public static final int NOT_ACTION=-1;
	//占位
	public static final int OCCUPY=1;
	//充电
	public static final int CHARGE=2;
	//预约
	public static final int BOOK=3;
	//取消预约
	public static final int CANCEL_BOOK=4;
	//完成预约
	public static final int FINISH_BOOK=5;
	//设定充电时间
	public static final int TIME=6;
	//取消设定充电时间
	public static final int CANCEL_TIME=7;
	//完成充电时间
	public static final int FINISH_TIME=8;
	//停止充电
	public static final int STOP_CHARGE=10;
	//已停止充电
	public static final int HAD_STOP_CHARGE=11;
	
	public static final int SCANNING=12;
}
