/*
 * Maps recharge-record JSON to RechargeRecord entities: the list method skips non-object elements
 * and delegates each object to deseralizeRechargeRecord, which reads four strings and the payment.
 */
package com.miroren.charge.app.deseralize;

import com.miroren.charge.app.entitiy.RechargeRecord;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @ClassName DeseralizeRechargeRecord
 * @Description 充值记录的json转java实体
 */
public class DeseralizeRechargeRecord {
	public static ArrayList<RechargeRecord> deseralizeRechargeRecords(JSONArray jsonArr){
		
		ArrayList<RechargeRecord> datas = new ArrayList<RechargeRecord>();
		
		for(int i=0;i<jsonArr.length();i++){
			
			JSONObject obj = jsonArr.optJSONObject(i);
			
			if(obj == null){
				continue;
			}
			
			RechargeRecord data = deseralizeRechargeRecord(obj);
			
			datas.add(data);
		}
		
		return datas;
	}
	
	public static RechargeRecord deseralizeRechargeRecord(JSONObject jsonObj){
		
		RechargeRecord data = new RechargeRecord();
		
		data.orderNumber = jsonObj.optString("order_number");
		data.payType = jsonObj.optString("pay_type");
		data.status = jsonObj.optString("status");
		data.createdAt = jsonObj.optString("created_at");
		// payment is read as an int and divided by 100.0, so 1999 becomes 19.99 and a missing key
		// gives 0.0.
		data.payment = jsonObj.optInt("payment")/100.0;
		
		return data;
	}
}
