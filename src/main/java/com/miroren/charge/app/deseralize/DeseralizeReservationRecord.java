/*
 * Builds ReservationRecord entities from a JSON array, each object element going through
 * deseralizeReservationRecord, which copies order, device, time and status strings by key.
 */
package com.miroren.charge.app.deseralize;

import com.miroren.charge.app.entitiy.ReservationRecord;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @ClassName DeseralizeReservationRecord
 * @Description 预约充电记录的json转java实体
 */
public class DeseralizeReservationRecord {
	public static ArrayList<ReservationRecord> deseralizeReservationRecords(JSONArray jsonArr){
		
		ArrayList<ReservationRecord> datas = new ArrayList<ReservationRecord>();
		
		for(int i=0;i<jsonArr.length();i++){
			
			// Non-object elements are skipped rather than added as empty records.
			JSONObject obj = jsonArr.optJSONObject(i);
			
			if(obj == null){
				continue;
			}
			
			ReservationRecord data = deseralizeReservationRecord(obj);
			
			datas.add(data);
		}
		
		return datas;
	}
	
	public static ReservationRecord deseralizeReservationRecord(JSONObject jsonObj){
		
		ReservationRecord data = new ReservationRecord();
		
		data.orderNumber = jsonObj.optString("order_number");
		data.deviceNumber = jsonObj.optString("device_number");
		data.startedAt = jsonObj.optString("started_at");
		data.finishedAt = jsonObj.optString("finished_at");
		data.status = jsonObj.optString("status");
		// cost and payment are divided by 100.0, so 500 becomes 5.0, while discount and score
		// below keep their raw integers.
		data.cost = jsonObj.optInt("cost")/100.0;
		data.payment = jsonObj.optInt("payment")/100.0;
		data.discount = jsonObj.optInt("discount");
		data.score = jsonObj.optInt("score");
		
		return data;
	}
}
