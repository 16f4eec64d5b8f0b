/*
 * Builds MyChargeDot entities from a JSON array of device-like objects: the list method drops
 * non-object elements and delegates each object to deseralizeMyChargeDot, which copies location,
 * hardware, SIM, opening-hours, status and card fields by key. All reads use opt accessors, so
 * missing keys give empty strings or 0 rather than exceptions.
 */
package com.miroren.charge.app.deseralize;

import com.miroren.charge.app.entitiy.MyChargeDot;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeseralizeMyChargeDot {
	public static ArrayList<MyChargeDot> deseralizeMyChargeDots(JSONArray jsonArr){
		
		ArrayList<MyChargeDot> datas = new ArrayList<MyChargeDot>();
		
		for(int i=0;i<jsonArr.length();i++){
			
			// A non-object element yields null and is skipped, so the list may be shorter than the
			// array.
			JSONObject obj = jsonArr.optJSONObject(i);
			
			if(obj == null){
				continue;
			}
			
			MyChargeDot data = deseralizeMyChargeDot(obj);
			
			datas.add(data);
		}
		
		return datas;
	}
	
	public static MyChargeDot deseralizeMyChargeDot(JSONObject jsonObj){
		
		MyChargeDot data = new MyChargeDot();
		
		data.deviceNumber = jsonObj.optString("device_number");
		data.name = jsonObj.optString("name");
		data.country = jsonObj.optString("country");
		data.province = jsonObj.optString("province");
		data.city = jsonObj.optString("city");
		data.district = jsonObj.optString("district");
		data.address = jsonObj.optString("address");
		data.longitude = jsonObj.optString("longitude");
		data.latitude = jsonObj.optString("latitude");
		data.builtDate = jsonObj.optString("built_date");
		// elec_power is the only numeric field besides score and serve_cnt; each becomes 0 when
		// missing or not numeric.
		data.elecPower = jsonObj.optInt("elec_power");
		data.simNumber = jsonObj.optString("sim_number");
		data.simExpiredAt = jsonObj.optString("sim_expired_at");
		data.type = jsonObj.optString("type");
		data.installType = jsonObj.optString("install_type");
		data.openType = jsonObj.optString("open_type");
		data.openAt = jsonObj.optString("open_at");
		data.closeAt = jsonObj.optString("close_at");
		data.chargeType = jsonObj.optString("charge_type");
		data.standardType = jsonObj.optString("standard_type");
		data.plugType = jsonObj.optString("plug_type");
		data.status = jsonObj.optString("status");
		data.occupiedCardType = jsonObj.optString("occupied_card_type");
		data.occupiedCardNumber = jsonObj.optString("occupied_card_number");
		data.faultType = jsonObj.optString("fault_type");
		data.score=jsonObj.optInt("score");
		data.serve_cnt = jsonObj.optInt("serve_cnt");
		
		return data;
	}
}
