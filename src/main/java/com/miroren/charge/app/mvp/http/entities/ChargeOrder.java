/*
 * Holds the fields of one charging order and is Serializable, so a whole order can travel as a
 * serialized object. Derived getters turn the raw numbers into display values: timestamps are
 * multiplied by 1000, money values are divided by 100.0 and formatted, and energy values are
 * divided by 1000. getTotalElecQuantity feeds every energy and distance getter. The duration
 * getters split duration into hours, minutes and seconds and build text from localized unit
 * strings, or from colon-joined parts when MyApplication.curLanguage is not "zh".
 */
package com.miroren.charge.app.mvp.http.entities;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.utils.CommonUtil;
import com.miroren.charge.app.utils.NumberFormatUtil;

import java.io.Serializable;

public class ChargeOrder implements Serializable{

	/**
	 * Kept at a fixed value so that serialized orders written with this class stay readable when
	 * fields are added compatibly.
	 */
	private static final long serialVersionUID = 1L;

	private int id;

	// 订单编码
	private String order_number;

	// 充电桩编码
	private int device_id;

	private String start_type;
	private String start_detail;

	/**
	 * Both start and finish times are stored exactly as set; only their getters convert them.
	 */
	private long started_at;
	private long finished_at;

	private String elec_quantity_detail;

	// 充电时长（秒）
	private int duration;

	// 充电信息
	private String elec_detail;

	// 电费(分)
	private int elec_cost;

	// 服务费(分)
	private int serve_cost;

	// 停车费（分）
	private int park_payment;

	// 停车费减免（分）
	private int reduce_park_payment;

	// 用户应支付费用（分）
	private int payment;

	// 支付金额（分）
	private int payment_total;

	private String pay_type;

	private String trade_number;

	private String extra;

	// 订单获得评分
	private int score;

	// 订单状态
	private String status;

	/**
	 * When this is zero, getTotalElecQuantity ignores it and adds up the peak, normal and trough
	 * quantities instead.
	 */
	private int elec_quantity;

	private String charge_finish_reason;

	// 碳減排量（單位：千克）
	private double carbon_reduced;

	// bms_stop_reason 充电结束原因
	private String bms_stop_reason;
	// bms_fault_reason 故障结束原因
	private String bms_fault_reason;

	public String getVin_number() {
		return vin_number;
	}

	public void setVin_number(String vin_number) {
		this.vin_number = vin_number;
	}

	private String vin_number;

	private int balance;

	private int expense_reduced;

	private int exchange_pay;

	private int exchange_park_pay;

	private int confirm;

	public int getConfirm() {
		return confirm;
	}

	public void setConfirm(int confirm) {
		this.confirm = confirm;
	}

	public int getExpense_reduced() {
		return expense_reduced;
	}

	public void setExpense_reduced(int expense_reduced) {
		this.expense_reduced = expense_reduced;
	}

	public int getExchange_pay() {
		return exchange_pay;
	}

	public void setExchange_pay(int exchange_pay) {
		this.exchange_pay = exchange_pay;
	}

	public int getExchange_park_pay() {
		return exchange_park_pay;
	}

	public void setExchange_park_pay(int exchange_park_pay) {
		this.exchange_park_pay = exchange_park_pay;
	}

	public int getBalance() {
		return balance;
	}

	public void setBalance(int balance) {
		this.balance = balance;
	}

	public int getElec_quantity() {
		return elec_quantity;
	}

	public void setElec_quantity(int elec_quantity) {
		this.elec_quantity = elec_quantity;
	}

	/**
	 * These three quantities are read only as the fallback sum in getTotalElecQuantity, when
	 * elec_quantity is zero.
	 */
	private int peak_elec_quantity;
	private int normal_elec_quantity;
	private int trough_elec_quantity;
	private String address;
	private int station_type;
	private int user_id;
	private String device_number;
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getOrder_number() {
		return order_number;
	}

	public void setOrder_number(String order_number) {
		this.order_number = order_number;
	}

	public int getDevice_id() {
		return device_id;
	}

	public void setDevice_id(int device_id) {
		this.device_id = device_id;
	}

	public String getStart_type() {
		return start_type;
	}

	public void setStart_type(String start_type) {
		this.start_type = start_type;
	}

	public String getStart_detail() {
		return start_detail;
	}

	public void setStart_detail(String start_detail) {
		this.start_detail = start_detail;
	}

	/**
	 * Returns the stored value times 1000, so 90 reads back as 90000. Passing this result to
	 * setStarted_at would multiply it again on the next read; the same holds for getFinished_at.
	 */
	public long getStarted_at() {
		return started_at*1000;
	}

	public void setStarted_at(long started_at) {
		this.started_at = started_at;
	}

	public long getFinished_at() {
		return finished_at*1000;
	}

	public void setFinished_at(long finished_at) {
		this.finished_at = finished_at;
	}

	public String getElec_quantity_detail() {
		return elec_quantity_detail;
	}

	public void setElec_quantity_detail(String elec_quantity_detail) {
		this.elec_quantity_detail = elec_quantity_detail;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public String getElec_detail() {
		return elec_detail;
	}

	public void setElec_detail(String elec_detail) {
		this.elec_detail = elec_detail;
	}

	public int getElec_cost() {
		return elec_cost;
	}

	public void setElec_cost(int elec_cost) {
		this.elec_cost = elec_cost;
	}

	public int getServe_cost() {
		return serve_cost;
	}

	public void setServe_cost(int serve_cost) {
		this.serve_cost = serve_cost;
	}

	public int getPayment() {
		return payment;
	}

	public void setPayment(int payment) {
		this.payment = payment;
	}

	public int getPayment_total() {
		return payment_total;
	}

	public void setPayment_total(int payment_total) {
		this.payment_total = payment_total;
	}

	public String getPay_type() {
		return pay_type;
	}

	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}

	public String getTrade_number() {
		return trade_number;
	}

	public void setTrade_number(String trade_number) {
		this.trade_number = trade_number;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCharge_finish_reason() {
		return charge_finish_reason;
	}

	public void setCharge_finish_reason(String charge_finish_reason) {
		this.charge_finish_reason = charge_finish_reason;
	}

	public double getCarbon_reduced() {
		return carbon_reduced;
	}

	public void setCarbon_reduced(double carbon_reduced) {
		this.carbon_reduced = carbon_reduced;
	}

	public String getBms_stop_reason() {
		return bms_stop_reason;
	}

	public void setBms_stop_reason(String bms_stop_reason) {
		this.bms_stop_reason = bms_stop_reason;
	}

	public String getBms_fault_reason() {
		return bms_fault_reason;
	}

	public void setBms_fault_reason(String bms_fault_reason) {
		this.bms_fault_reason = bms_fault_reason;
	}

	public int getPeak_elec_quantity() {
		return peak_elec_quantity;
	}

	public void setPeak_elec_quantity(int peak_elec_quantity) {
		this.peak_elec_quantity = peak_elec_quantity;
	}

	public int getNormal_elec_quantity() {
		return normal_elec_quantity;
	}

	public void setNormal_elec_quantity(int normal_elec_quantity) {
		this.normal_elec_quantity = normal_elec_quantity;
	}

	public int getTrough_elec_quantity() {
		return trough_elec_quantity;
	}

	public void setTrough_elec_quantity(int trough_elec_quantity) {
		this.trough_elec_quantity = trough_elec_quantity;
	}

	public int getStation_type() {
		return station_type;
	}

	public void setStation_type(int station_type) {
		this.station_type = station_type;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getReduce_park_payment() {
		return reduce_park_payment;
	}

	public void setReduce_park_payment(int reduce_park_payment) {
		this.reduce_park_payment = reduce_park_payment;
	}
	
	/**
	 * Returns the same field as getReduce_park_payment, with no extra computation.
	 */
	public int getTotalReduceParkPayment(){
		return reduce_park_payment;
	}

	public int getPark_payment() {
		return park_payment;
	}

	public void setPark_payment(int park_payment) {
		this.park_payment = park_payment;
	}

	public String getDevice_number() {
		return device_number;
	}

	public void setDevice_number(String device_number) {
		this.device_number = device_number;
	}

	/**
	 * Subtracts the reduction from the parking fee before scaling, e.g. 800 - 300 = 500, which
	 * becomes 5.0 before formatting; the result goes negative if the reduction is larger.
	 */
	public String getRealPayParkPayment() {
		return NumberFormatUtil.formatFloat((park_payment-reduce_park_payment) / 100.0, "#.##");
	}

	/**
	 * Values below 1.0 are shown scaled by 1000 with a "g" suffix, so 0.5 gives 500 g, while 2.5
	 * stays 2.5 with a "kg" suffix.
	 */
	public String getRealCarbonReduced() {
		if(carbon_reduced<1.0){
			return NumberFormatUtil.formatFloat(carbon_reduced*1000, "#.##")+"g";
		}
		return NumberFormatUtil.formatFloat(carbon_reduced, "#.##")+"kg";
	}
	
	/**
	 * Gives the same number as getRealCarbonReduced without the unit, so a caller must choose g or
	 * kg using the same 1.0 threshold.
	 */
	public String getRealCarbonReduced2() {
		if(carbon_reduced<1.0){
			return NumberFormatUtil.formatFloat(carbon_reduced*1000, "#.##");
		}
		return NumberFormatUtil.formatFloat(carbon_reduced, "#.##");
	}

	/**
	 * A nonzero elec_quantity always wins. Otherwise the three period values are summed, e.g. 0
	 * with 1000, 2000 and 500 gives 3500.
	 */
	public int getTotalElecQuantity() {
		if (elec_quantity == 0) {
			return peak_elec_quantity + normal_elec_quantity
					+ trough_elec_quantity;
		}
		return elec_quantity;
	}

	/**
	 * Divides as a double so fractions survive, e.g. 3500 gives 3.5 before formatting with "#.##".
	 */
	public String getElecQuantity() {
		return NumberFormatUtil.formatFloat((double)getTotalElecQuantity()/1000, "#.##");
	}
	
	public String getElecQuantity2() {
		return NumberFormatUtil.formatFloat((double)getTotalElecQuantity()/1000, "#.#");
	}

	
	/**
	 * Below 100 after dividing by 1000, the value is formatted with one decimal pattern. From 100
	 * up it is truncated to a whole number, e.g. 123456 gives 123.456 and then "123".
	 */
	public String getElecQuantity3() {
		double num=(double)getTotalElecQuantity()/1000;
		if(num<100){
			return NumberFormatUtil.formatFloat((double)getTotalElecQuantity()/1000, "#.#");
		}
		return String.valueOf((int)num);
	}
	
	/**
	 * Truncates toward zero after dividing, so 3500 gives "3" and 999 gives "0".
	 */
	public String getElecQuantityNoFormat() {
		return String.valueOf((int)(((double)getTotalElecQuantity()/1000)));
	}

	public String getRealExpenseReduced() {
		return NumberFormatUtil.formatFloat(expense_reduced / 100.0, "#.##");
	}
	
	/**
	 * Uses the same 100 threshold as getElecQuantity3, applied to expense_reduced / 100, e.g.
	 * 25000 gives 250.0 and then "250".
	 */
	public String getRealExpenseReduced2() {
		double num= (expense_reduced / 100.0);
		if(num<100){
			return NumberFormatUtil.formatFloat(num, "#.#");
		}
		return String.valueOf((int)num);
	}
	
	
	/**
	 * Formats the quantity to one decimal and parses it back with Double.valueOf, so this depends
	 * on formatFloat returning text that Double can parse. In the 100-or-more branch the int cast
	 * binds before the multiply, e.g. 150.5 becomes 150 and then 900.
	 */
	public String getAddMovieDistance() {
		double num=Double.valueOf(NumberFormatUtil.formatFloat((double)getTotalElecQuantity()/1000, "#.#"));
		if(num<100){
			return NumberFormatUtil.formatFloat(num*6, "#.#");
		}
		
		return String.valueOf((int)num*6);
	}
	
	/**
	 * Multiplies whole units only, e.g. 3500 gives "3" from getElecQuantityNoFormat and then 18.
	 */
	public String getAddMovieDistance2() {
		int i=6;
		return String.valueOf(Integer.valueOf(getElecQuantityNoFormat())*i);
	}

	/**
	 * Multiplies the one-decimal quantity by 6 and then truncates, e.g. 3500 gives 3.5, then 21.0,
	 * then "21".
	 */
	public String getAddMovieDistance3() {
		double num=Double.valueOf(getElecQuantity2());
		
		return String.valueOf((int)(num*6));
	}
	
	/**
	 * 3725 seconds splits into 1 hour, 2 minutes and 5 seconds. In "zh" mode, hours drop the
	 * seconds and omit zero minutes; under an hour, seconds are shown only when nonzero. Other
	 * languages get the padded colon form.
	 */
	public String getChargeDuration() {
		int hour = duration / 3600;
		int min = (duration % 3600) / 60;
		int second = duration % 60;
		if("zh".equals(MyApplication.curLanguage)){
			if (hour > 0) {
				if (min > 0) {
					return hour + MyApplication.getStrById(R.string.hour) + min
							+ MyApplication.getStrById(R.string.minute);
				} else {
					return hour + MyApplication.getStrById(R.string.hour) ;
				}
			} else if (min > 0) {
				if (second > 0) {
					return min + MyApplication.getStrById(R.string.minute) + second
							+ MyApplication.getStrById(R.string.second);
				} else {
					return min + MyApplication.getStrById(R.string.minute);
				}
			} else {
				return second + MyApplication.getStrById(R.string.second);
			}
		}else{
			return CommonUtil.padLeftZero(hour) + ":" + CommonUtil.padLeftZero(min) + ":" + CommonUtil.padLeftZero(second);
		}
			
	
	}
	
	/**
	 * Unlike getChargeDuration, the minute and second parts appear even when zero, so 3600 gives 1
	 * hour 0 minutes in "zh" mode.
	 */
	public String getChargeDuration3() {
		int hour = duration / 3600;
		int min = (duration % 3600) / 60;
		int second = duration % 60;
		if ("zh".equals(MyApplication.curLanguage)) {
			if (hour > 0) {
				return hour + MyApplication.getStrById(R.string.hour) + min + MyApplication.getStrById(R.string.minute);
			} else if (min > 0) {
				return min + MyApplication.getStrById(R.string.minute) + second + MyApplication.getStrById(R.string.second);
			} else {
				return second + MyApplication.getStrById(R.string.second);
			}
		}else{
			return CommonUtil.padLeftZero(hour) + ":" + CommonUtil.padLeftZero(min) + ":" + CommonUtil.padLeftZero(second);
		}

	}
	/**
	 * Has no language branch; the minutes are appended as a bare number without a unit string,
	 * e.g. 3725 gives 1, the hour string and then 2, and 125 gives "2".
	 */
	public String getChargeDuration2() {
		int hour = duration / 3600;
		int min = (duration % 3600) / 60;
		int second = duration % 60;
		
		if (hour > 0) {
				return hour + MyApplication.getStrById(R.string.hour) + min;
			}else{
				return "" + min;
			}
		
	}
	/**
	 * Builds the same text as getChargeDuration2 from the same split.
	 */
	public String getChargeDuration4() {
		int hour = duration / 3600;
		int min = (duration % 3600) / 60;
		int second = duration % 60;
		
			if (hour > 0) {
				return hour +  MyApplication.getStrById(R.string.hour) + min;
			}else{
				return "" + min;
			}
	}
	
	/**
	 * Uses the same split as the text getters, e.g. 3725 gives 1 here and 2 from
	 * getChargeDurationMunite.
	 */
	public int getChargeDurationHour() {
		return duration / 3600;
	}

	public int getChargeDurationMunite() {
		return (duration % 3600) / 60;
	}
	
	/**
	 * Formats payment as stored, e.g. 1250 becomes 12.5 before formatting.
	 */
	public String getElecPayment() {
		return NumberFormatUtil.formatFloat(payment / 100.0, "#.##");
	}
	
	/**
	 * Computes the same sum as getElecCost2: electricity cost plus service cost.
	 */
	public String getTotalCost() {
		return NumberFormatUtil.formatFloat((elec_cost+serve_cost) / 100.0, "#.##");
	}

	//电费
	public String getElecCost() {
		// Formats the electricity cost alone, without the service cost.
		return  NumberFormatUtil.formatFloat(elec_cost / 100.0, "#.##");
	}

	//电费+服务费
	public String getElecCost2() {
		// Gives the same result as getTotalCost.
		return  NumberFormatUtil.formatFloat((serve_cost+elec_cost) / 100.0, "#.##");
	}

	public String getServiceCost() {
		return  NumberFormatUtil.formatFloat(serve_cost / 100.0, "#.##");
	}
	
	/**
	 * Subtracts exchange_pay from payment before scaling, e.g. 1000 - 300 gives 7.0.
	 */
	public String getRealPayment() {
		return NumberFormatUtil.formatFloat((payment-exchange_pay) / 100.0, "#.##");
	}
	
	/**
	 * Stays in unscaled ints, e.g. 1000 + 500 - 200 = 1300.
	 */
	public int getTotalPayment() {
		return (payment+park_payment-reduce_park_payment) ;
	}
	
	/**
	 * Formats the stored payment_total as is; it is not recomputed from getTotalPayment's sum.
	 */
	public String getRealTotalPayment() {
		return NumberFormatUtil.formatFloat((payment_total) / 100.0, "#.##");
	}

	/**
	 * Cost minus what the user pays, e.g. 800 + 200 - 900 = 100, which gives 1.0.
	 * getTotalReduceCost uses the identical formula.
	 */
	public String getReduceCost() {
		return NumberFormatUtil.formatFloat((elec_cost+serve_cost-payment) / 100.0, "#.##");
	}
	
	public String getTotalReduceCost() {
		return NumberFormatUtil.formatFloat((elec_cost+serve_cost-payment) / 100.0, "#.##");
	}
	
	/**
	 * Sums the two exchange amounts without scaling.
	 */
	public int getTotalExchangePay(){
		return exchange_pay+exchange_park_pay;
	}
	
	/**
	 * Public mutable flag that no getter in this class reads.
	 */
	public boolean isSelect;
}
