/*
 * Converts charge-record JSON into ChargeRecord entities: the list method skips non-object
 * elements and delegates each object to deseralizeChargeRecord, which copies strings and integers
 * by key and rescales the money amounts. The two methods share no state, and a missing key never
 * fails because every read uses an opt accessor with a default.
 */
package com.miroren.charge.app.deseralize;

import com.miroren.charge.app.entitiy.ChargeRecord;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeseralizeChargeRecord {
	
	public static ArrayList<ChargeRecord> deseralizeChargeRecords(JSONArray jsonArr){
		
		ArrayList<ChargeRecord> datas = new ArrayList<ChargeRecord>();
		
		for(int i=0;i<jsonArr.length();i++){
			JSONObject obj = jsonArr.optJSONObject(i);
			if(obj == null){
				continue;
			}
			
			ChargeRecord data = deseralizeChargeRecord(obj);
			
			datas.add(data);
		}
		
		return datas;
	}
	
	public static ChargeRecord deseralizeChargeRecord(JSONObject jsonObj){
		ChargeRecord data = new ChargeRecord();
		
		data.orderNumber = jsonObj.optString("order_number");
		data.deviceNumber = jsonObj.optString("device_number");
		data.startType = jsonObj.optString("start_type");
		data.chargeType = jsonObj.optString("charge_type");
		data.cardType = jsonObj.optString("card_type");
		data.cardNumber = jsonObj.optString("card_number");
		
		// Electricity quantities and duration are kept as the integers read, with 0 for a missing
		// or non-numeric key.
		data.elec_quantity = jsonObj.optInt("elec_quantity");			
		data.peakElecQuantity = jsonObj.optInt("peak_elec_quantity");
		data.normalElecQuantity = jsonObj.optInt("normal_elec_quantity");
		data.troughElecQuantity = jsonObj.optInt("trough_elec_quantity");
		data.duration = jsonObj.optInt("duration");
		
		data.startedAt = jsonObj.optString("started_at");
		data.finishedAt = jsonObj.optString("finished_at");
		
		
		// Money fields are divided by 100.0 as doubles: a cost of 1250 becomes 12.5, and a missing
		// key gives 0.0.
		data.cost = jsonObj.optInt("cost")/100.0;
		
		data.device_id = jsonObj.optInt("device_id");
		
		data.payment = jsonObj.optInt("payment")/100.0;
		
		data.elec_cost = jsonObj.optInt("elec_cost")/100.0;
		// service_cost is read from the key "serve_cost".
		data.service_cost = jsonObj.optInt("serve_cost")/100.0;
		data.tradeNumber = jsonObj.optString("trade_number");
		data.extra = jsonObj.optString("extra");
		data.payType = jsonObj.optString("pay_type");
		
		data.discount = jsonObj.optInt("discount");
		data.score=jsonObj.optInt("score");
		
		data.status = jsonObj.optString("status");
		
		data.timeStartedAt = jsonObj.optString("time_started_at");
		data.timeFinishedAt = jsonObj.optString("time_finished_at");
		data.bookStartedAt = jsonObj.optString("book_started_at");//预约开始时间
		data.bookFinishedAt = jsonObj.optString("book_finished_at");//预约结束时间
		// chargeStartedAt and chargeFinishedAt read the same keys as startedAt and finishedAt, so
		// both pairs always hold equal values.
		data.chargeStartedAt = jsonObj.optString("started_at");//充电开始时间
		data.chargeFinishedAt = jsonObj.optString("finished_at");//充电结束时间
		
		
		return data;
	}
}
