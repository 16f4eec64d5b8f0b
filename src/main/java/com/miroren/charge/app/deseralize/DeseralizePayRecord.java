/*
 * Converts payment-record JSON into PayRecord entities, each object element going through
 * deseralizePayRecord, which keeps every field as a string and rescales the payment amount.
 */
package com.miroren.charge.app.deseralize;

import android.text.TextUtils;

import com.miroren.charge.app.entitiy.PayRecord;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeseralizePayRecord {
	public static ArrayList<PayRecord> deseralizePayRecords(JSONArray jsonArr){
		
		ArrayList<PayRecord> datas = new ArrayList<PayRecord>();
		
		for(int i=0;i<jsonArr.length();i++){
			
			JSONObject obj = jsonArr.optJSONObject(i);
			
			if(obj == null){
				continue;
			}
			
			PayRecord data = deseralizePayRecord(obj);
			
			datas.add(data);
		}
		
		return datas;
	}
	
	public static PayRecord deseralizePayRecord(JSONObject jsonObj){
		
		PayRecord data = new PayRecord();
		
		data.order_number = jsonObj.optString("order_number");
		data.user_id = jsonObj.optString("user_id");
		data.pay_type = jsonObj.optString("pay_type");
		data.payment = jsonObj.optString("payment");
		// A non-empty payment is parsed as a double and divided by 100, so "1250" becomes "12.5"
		// and "100" becomes "1.0"; a non-numeric value throws NumberFormatException out of both
		// methods.
		if(!TextUtils.isEmpty(data.payment)){
			data.payment=(Double.valueOf(data.payment)/100)+"";
		}else{
			data.payment="0.00";
		}
		data.status = jsonObj.optString("status");
		data.created_at = jsonObj.optString("created_at");
		data.order_type = jsonObj.optString("order_type");
		
		return data;
	}
}
