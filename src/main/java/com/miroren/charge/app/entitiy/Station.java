/*
 * Serializable record of one charging station, filled field by field by DeseralizeStation. It also
 * offers a shared synchronized pool of up to 10 instances through obtain and recycle.
 */
package com.miroren.charge.app.entitiy;

import android.support.v4.util.Pools;

import java.io.Serializable;
import java.util.ArrayList;

/** 充电站点信息 */
public class Station implements Serializable {

	private static final long serialVersionUID = 1L;

	private static final Pools.SynchronizedPool<Station> sPool = new Pools.SynchronizedPool<Station>(
			10);

	public int id;
	public String name;
	// 国家
	public String country;
	public String province;
	public String city;
	public String district;
	public String address;
	public String longitude;
	public String latitude;
	public String builtDate;
	public String phone;
	public String telephone;
	public String type;// 数据来源类型
	public String openType;// 开放状态
	public String openAt;// 营业开始
	public String closeAt;// 营业结束
	public String chargeType;// 充电类型
	public String status;// 状态
	public String fastCnt;// 快充数量
	public String slowCnt;// 慢充数量
	/**
	 * These two counts start at "0", while fastCnt and slowCnt start null until parsed.
	 */
	public String available_dc_cnt = "0";// 可用直流数量
	public String available_ac_cnt = "0";// 可用交流数量
	public int favorCnt;
	public int serveCnt;
	public int availableCnt;// 可用车位数量
	public int score;
	/**
	 * These hold yuan once DeseralizeStation has divided the server's cent amounts by 100.0.
	 */
	public double serveCost;
	public double elecCost;
	public String remarks;
	public String office_description;
	public String fee_type;
	public String status_type;
	public int category;
	/**
	 * This is the server-supplied distance, which becomes NaN when the key is absent; realDistance
	 * is computed locally instead.
	 */
	public double distance;
	public boolean ctrlable;
	public boolean hasAuth;
	public boolean favored;
	public boolean free;
	public String provider;
	public int sign_number;
	public String serve_fee_num;
	public String serve_fee_st;
	public String parking_fee_num;
	public String parking_fee_st;
	public String dc_costfee;
	public String ac_costfee;
	public String station_type;
	public ArrayList<String> pic;
	public ArrayList<Double> serve_cost_detail;
	public ArrayList<Double> elec_cost_detail;

	// 服务费明细
	public ArrayList<FeeDetail> fee_details;

	/**
	 * Built once at parse time, so later edits to the name or address fields do not update it.
	 */
	public String searchStr;

	// 不是服务器返回的数据，而是自己计算的与当前位置的真实距离
	public double realDistance;

	public static Station obtain() {
		Station result = sPool.acquire();
		// A pooled instance keeps its old field values, so every field must be reassigned before
		// use.
		return result != null ? result : new Station();
	}

	/** 回收到对象池 */
	public void recycle() {
		// Releasing an instance that is already pooled throws IllegalStateException, and releases
		// beyond 10 held are dropped.
		sPool.release(this);
	}

}
