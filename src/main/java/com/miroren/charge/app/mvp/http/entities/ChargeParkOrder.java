/*
 * Holds the fields of one order with parking data, mostly through plain getter and setter pairs,
 * and is Serializable so it can travel as a serialized object. Time fields such as scaned_at and
 * created_at are strings returned unchanged, not second counts. Only three members compute
 * anything. Two of them give the parking amount after reduction, as text or as an int, both from
 * park_payment minus reduce_park_payment. The third builds a parking duration text from
 * park_duration in seconds.
 */
package com.miroren.charge.app.mvp.http.entities;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.utils.NumberFormatUtil;

import java.io.Serializable;

public class ChargeParkOrder  implements Serializable{
	
	/**
	 * Kept at a fixed value so that serialized instances stay readable while fields change
	 * compatibly.
	 */
	private static final long serialVersionUID = 1L;
	
	// 订单编码
	private String order_number;
		
	private String park_number;
		
	private int user_id;
	private int station_id;
		
	private int station_type;
	
	private int device_id;
		
	
	private String scaned_at;
	
	private String entered_at;

	private int elec_quantity;
	
	/**
	 * Only park_duration feeds getParkDuaration; duration is stored and returned as is.
	 */
	private int duration;
	
	private int park_duration;
	
	private int reduce_cost;
	
	private int park_cost;
	
	private int least_value;
	
	private int add_park_cost;

	private int payment;
	
	/**
	 * park_payment and reduce_park_payment are the only amounts this class computes with, and both
	 * are scaled by 100 in getRealPayParkPayment.
	 */
	private int park_payment;
	
	private int reduce_park_payment;
	
	private String pay_type;
	
	private String pay_park_type;
	
	private String trade_park_number;
	
	private String extra_park;
	
	private int score_park;
	
	private String status;
	
	private String pay_park_status;
	
	private String out_status;
	
	private String deal_status;
	
	private int is_paypark;
	
	private int is_del;
	
	private String created_at;
	
	private String updated_at;
	
	private String deleted_at;
	
	private int reduce_park_all;
	

	public int getReduce_park_all() {
		return reduce_park_all;
	}

	public void setReduce_park_all(int reduce_park_all) {
		this.reduce_park_all = reduce_park_all;
	}

	public int getScore_usable() {
		return score_usable;
	}

	public void setScore_usable(int score_usable) {
		this.score_usable = score_usable;
	}

	public int getScore_pay() {
		return score_pay;
	}

	public void setScore_pay(int score_pay) {
		this.score_pay = score_pay;
	}

	/**
	 * These fields are declared after their accessors, which Java allows anywhere in the class
	 * body.
	 */
	private int score_usable;
	
	private int score_pay;
	
	public String getOrder_number() {
		return order_number;
	}

	public void setOrder_number(String order_number) {
		this.order_number = order_number;
	}

	public String getPark_number() {
		return park_number;
	}

	public void setPark_number(String park_number) {
		this.park_number = park_number;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public int getStation_id() {
		return station_id;
	}

	public void setStation_id(int station_id) {
		this.station_id = station_id;
	}

	public int getStation_type() {
		return station_type;
	}

	public void setStation_type(int station_type) {
		this.station_type = station_type;
	}

	public int getDevice_id() {
		return device_id;
	}

	public void setDevice_id(int device_id) {
		this.device_id = device_id;
	}

	public String getScaned_at() {
		return scaned_at;
	}

	public void setScaned_at(String scaned_at) {
		this.scaned_at = scaned_at;
	}

	public String getEntered_at() {
		return entered_at;
	}

	public void setEntered_at(String entered_at) {
		this.entered_at = entered_at;
	}

	public int getElec_quantity() {
		return elec_quantity;
	}

	public void setElec_quantity(int elec_quantity) {
		this.elec_quantity = elec_quantity;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public int getPark_duration() {
		return park_duration;
	}

	public void setPark_duration(int park_duration) {
		this.park_duration = park_duration;
	}

	public int getReduce_cost() {
		return reduce_cost;
	}

	public void setReduce_cost(int reduce_cost) {
		this.reduce_cost = reduce_cost;
	}

	public int getPark_cost() {
		return park_cost;
	}

	public void setPark_cost(int park_cost) {
		this.park_cost = park_cost;
	}

	public int getLeast_value() {
		return least_value;
	}

	public void setLeast_value(int least_value) {
		this.least_value = least_value;
	}

	public int getAdd_park_cost() {
		return add_park_cost;
	}

	public void setAdd_park_cost(int add_park_cost) {
		this.add_park_cost = add_park_cost;
	}

	public int getPayment() {
		return payment;
	}

	public void setPayment(int payment) {
		this.payment = payment;
	}

	public int getPark_payment() {
		return park_payment;
	}

	public void setPark_payment(int park_payment) {
		this.park_payment = park_payment;
	}

	public int getReduce_park_payment() {
		return reduce_park_payment;
	}

	public void setReduce_park_payment(int reduce_park_payment) {
		this.reduce_park_payment = reduce_park_payment;
	}

	public String getPay_type() {
		return pay_type;
	}

	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}

	public String getPay_park_type() {
		return pay_park_type;
	}

	public void setPay_park_type(String pay_park_type) {
		this.pay_park_type = pay_park_type;
	}

	public String getTrade_park_number() {
		return trade_park_number;
	}

	public void setTrade_park_number(String trade_park_number) {
		this.trade_park_number = trade_park_number;
	}

	public String getExtra_park() {
		return extra_park;
	}

	public void setExtra_park(String extra_park) {
		this.extra_park = extra_park;
	}

	public int getScore_park() {
		return score_park;
	}

	public void setScore_park(int score_park) {
		this.score_park = score_park;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPay_park_status() {
		return pay_park_status;
	}

	public void setPay_park_status(String pay_park_status) {
		this.pay_park_status = pay_park_status;
	}

	public String getOut_status() {
		return out_status;
	}

	public void setOut_status(String out_status) {
		this.out_status = out_status;
	}

	public String getDeal_status() {
		return deal_status;
	}

	public void setDeal_status(String deal_status) {
		this.deal_status = deal_status;
	}

	public int getIs_paypark() {
		return is_paypark;
	}

	public void setIs_paypark(int is_paypark) {
		this.is_paypark = is_paypark;
	}

	public int getIs_del() {
		return is_del;
	}

	public void setIs_del(int is_del) {
		this.is_del = is_del;
	}

	public String getCreated_at() {
		return created_at;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public String getUpdated_at() {
		return updated_at;
	}

	public void setUpdated_at(String updated_at) {
		this.updated_at = updated_at;
	}

	public String getDeleted_at() {
		return deleted_at;
	}

	public void setDeleted_at(String deleted_at) {
		this.deleted_at = deleted_at;
	}

	
	
	/**
	 * Subtracts the reduction before scaling, e.g. 800 - 300 = 500, which becomes 5.0 before
	 * formatting; a reduction larger than the fee gives a negative value.
	 */
	public String getRealPayParkPayment(){
		return NumberFormatUtil.formatFloat((park_payment-reduce_park_payment) / 100.0, "#.##");
	}
	
	/**
	 * Keeps the same difference as an int, so callers can add or compare it without parsing text.
	 */
	public int getTotalPayParkPayment(){
		return park_payment-reduce_park_payment ;
	}
	
	/**
	 * Unlike ChargeOrder's duration text, this has no language branch and shows only hours and
	 * minutes, with seconds left out. For example, 3725 gives 1 hour 2 minutes, and 59 gives 0
	 * minutes.
	 */
	public String getParkDuaration() {
		int hour = park_duration / 3600;
		int min = (park_duration % 3600) / 60;
		int second = park_duration % 60;
		if (hour > 0) {
			return hour + MyApplication.getStrById(R.string.hour) + min +MyApplication.getStrById(R.string.minute);
		} else {
			return min + MyApplication.getStrById(R.string.minute);
		}
	
	}
	
}
