/*
 * Builds Device entities from device JSON: the list method skips non-object elements and hands
 * each object to deseralizeDevice, which copies location, hardware, status, booking and pricing
 * keys. Beyond plain key copying it parses the occupying user's id from a string and fills default
 * text for four pricing fields when the server leaves them blank. No state is shared between
 * calls.
 */
package com.miroren.charge.app.deseralize;

import android.text.TextUtils;

import com.miroren.charge.app.entitiy.Device;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeseralizeDevice {
	
	public static ArrayList<Device> deseralizeDevices(JSONArray jsonArr){
		
		ArrayList<Device> datas = new ArrayList<Device>();
		
		for(int i=0;i<jsonArr.length();i++){
			
			JSONObject obj = jsonArr.optJSONObject(i);
			
			if(obj == null){
				continue;
			}
			
			Device data = deseralizeDevice(obj);
			
			datas.add(data);
		}
		
		return datas;
	}
	
	public static Device deseralizeDevice(JSONObject jsonObj){
		
		Device data = new Device();
		
		data.deviceNumber = jsonObj.optString("device_number");
		data.tryOccupyBy = jsonObj.optString("try_occupy_by");
		data.name = jsonObj.optString("name");
		data.country = jsonObj.optString("country");
		data.province = jsonObj.optString("province");
		data.city = jsonObj.optString("city");
		data.district = jsonObj.optString("district");
		data.address = jsonObj.optString("address");
		data.longitude = jsonObj.optString("longitude");
		data.latitude = jsonObj.optString("latitude");
		data.builtDate = jsonObj.optString("built_date");
		// elec_power is read as an int, and a missing key gives 0.
		data.elecPower = jsonObj.optInt("elec_power");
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
		
		//预约信息
		data.chargeDuration = jsonObj.optInt("charge_duration");
		data.timeStartedAt  = jsonObj.optString("time_started_at");
		data.timeFinishedAt = jsonObj.optString("time_finished_at");
		data.bookStartedAt  = jsonObj.optString("book_started_at");
		data.bookFinishedAt = jsonObj.optString("book_finished_at")	;
				
		// Charge times and quantities come from keys prefixed with charge_.
		data.chargeStartedAt = jsonObj.optString("charge_started_at") ;
		data.chargeFinishedAt = jsonObj.optString("charge_finished_at");
		data.peakElecQuantity = jsonObj.optInt("charge_peak_elec_quantity");
		data.normalElecQuantity = jsonObj.optInt("charge_normal_elec_quantity");
		data.troughElecQuantity = jsonObj.optInt("charge_trough_elec_quantity");
		// elec_cost and serve_cost are stored as the raw integers, with no division by 100.
		data.elec_cost = jsonObj.optInt("elec_cost");
		data.serve_cost  = jsonObj.optInt("serve_cost");
		
		data.distance = jsonObj.optInt("distance");
		// optBoolean is false when the key is missing.
		data.ctrlable = jsonObj.optBoolean("ctrlable");
		data.bookable = jsonObj.optBoolean("bookable");
		
		// The user id arrives as a string; it is trimmed before both the empty check and the
		// parse, so " 42 " becomes 42, while a blank value leaves the field unassigned.
		String try_occupy_user_id = jsonObj.optString("try_occupy_user_id");
		if(try_occupy_user_id != null && !"".equals(try_occupy_user_id.trim())){
			try {
				data.try_occupy_user_id = Integer.valueOf(try_occupy_user_id.trim());
			} catch (NumberFormatException e) {
				// A non-numeric value leaves try_occupy_user_id at its default.
			}
		}
		
		// Each of the next four pricing fields falls back to a fixed string when TextUtils.isEmpty
		// reports the read value empty, so callers get "0" rather than an empty string for a
		// missing fee.
		data.parking_fee_num=jsonObj.optString("parking_fee_num");
		if(TextUtils.isEmpty(data.parking_fee_num)){
			data.parking_fee_num="0";
		}
		data.parking_fee_st=jsonObj.optString("parking_fee_st");
		if(TextUtils.isEmpty(data.parking_fee_st)){
			// A missing parking fee unit falls back to this unit text.
			data.parking_fee_st="天";
		}
		data.dc_costfee=jsonObj.optString("dc_costfee");
		if(TextUtils.isEmpty(data.dc_costfee)){
			data.dc_costfee="0";
		}
		
		data.ac_costfee=jsonObj.optString("ac_costfee");
		if(TextUtils.isEmpty(data.ac_costfee)){
			data.ac_costfee="0";
		}
		
		// Parking type, parking number and power charge type have no fallback and stay empty when
		// absent.
		data.parking_type=jsonObj.optString("parking_type");
		data.parking_num=jsonObj.optString("parking_num");
		
		data.power_charge_type=jsonObj.optString("power_charge_type");
		
		return data;
	}
	
}
