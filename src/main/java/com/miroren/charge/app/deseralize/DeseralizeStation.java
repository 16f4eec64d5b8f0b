/*
 * Turns server JSON into Station objects. deseralizeStations walks an array, passes each object
 * element to deseralizeStation, and returns the list sorted with a ComparatorStation in
 * "by_distance" mode. deseralizeStation reads every key with the lenient opt* getters, so a
 * missing key gives 0, false, NaN or an empty string instead of throwing. It then fills defaults
 * for blanks, converts cent amounts to yuan, builds a search string and copies the picture and
 * fee-detail arrays. It also computes a distance from whatever coordinates
 * ChargeMirorenApplication holds at that moment, so those should be set before parsing.
 */
package com.miroren.charge.app.deseralize;

import android.text.TextUtils;

import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.entitiy.Station;
import com.miroren.charge.app.thirdPart.map.BMapUtil;
import com.miroren.charge.app.utils.ComparatorStation;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeseralizeStation {

	/** 根据JSON数据，反序列化站点数组信息 */
	public static ArrayList<Station> deseralizeStations(JSONArray data) {
		ArrayList<Station> stations = new ArrayList<Station>();
		// data must be non-null. Elements that are not JSON objects are skipped silently, so the
		// list can be shorter than data.length(), and an empty array gives an empty list.
		for (int i = 0; i < data.length(); i++) {
			JSONObject object = data.optJSONObject(i);
			if (object != null) {
				Station station = deseralizeStation(object);
				stations.add(station);
			}
		}
		// Sorting runs only after every station is built, so callers get the comparator's order
		// rather than the JSON order.
		ComparatorStation compare = new ComparatorStation(
				"by_distance");
		Collections.sort(stations, compare);
		return stations;
	}

	/** 根据JSON数据，反序列化站点信息 */
	public static Station deseralizeStation(JSONObject object) {
		Station station = new Station();
		// optInt yields 0 when "id" is missing or not numeric, so an id of 0 can mean the key was
		// absent.
		station.id = object.optInt("id");
		station.name = object.optString("name");
		station.country = object.optString("country");
		// A missing or empty country becomes "中国". That value also ends up in searchStr below.
		if (TextUtils.isEmpty(station.country)) {
			station.country = "中国";
		}
		station.province = object.optString("province");
		station.city = object.optString("city");
		station.district = object.optString("district");
		station.address = object.optString("address");
		station.longitude = object.optString("longitude");
		station.latitude = object.optString("latitude");
		station.builtDate = object.optString("built_date");
		station.phone = object.optString("phone");
		station.telephone = object.optString("telephone");
		station.type = object.optString("type");
		station.openType = object.optString("open_type");
		station.openAt = object.optString("open_at");
		station.closeAt = object.optString("close_at");
		station.chargeType = object.optString("charge_type");
		station.status = object.optString("status");
		station.fastCnt = object.optString("fast_cnt");
		// The four count strings never stay blank. A missing or empty value becomes "0", while a
		// present value such as "3" is kept as is.
		if (TextUtils.isEmpty(station.fastCnt)) {
			station.fastCnt = "0";
		}
		station.available_dc_cnt = object.optString("available_dc_cnt");
		if (TextUtils.isEmpty(station.available_dc_cnt)) {
			station.available_dc_cnt = "0";
		}
		station.slowCnt = object.optString("slow_cnt");
		if (TextUtils.isEmpty(station.slowCnt)) {
			station.slowCnt = "0";
		}
		station.available_ac_cnt = object.optString("available_ac_cnt");
		if (TextUtils.isEmpty(station.available_ac_cnt)) {
			station.available_ac_cnt = "0";
		}
		// These integer counts fall back to 0 when missing, with no separate default step.
		station.favorCnt = object.optInt("favor_cnt");
		station.serveCnt = object.optInt("serve_cnt");
		station.availableCnt = object.optInt("available_cnt");
		station.score = object.optInt("score");
		// 服务费和充电费由分转换为元
		station.serveCost = object.optInt("serve_cost") / 100.0;
		station.elecCost = object.optInt("elec_cost") / 100.0;
		station.remarks = object.optString("remarks");
		station.office_description=object.optString("office_description");
		station.fee_type=object.optString("fee_type");
		station.status_type=object.optString("status_type");
		station.category = object.optInt("category");
		// Unlike the integer fields, a missing "distance" becomes NaN rather than 0.
		station.distance = object.optDouble("distance");
		// Each of these four flags is false when its key is missing.
		station.ctrlable = object.optBoolean("ctrlable");
		station.hasAuth = object.optBoolean("has_auth");
		station.favored = object.optBoolean("favored");
		station.free = object.optBoolean("free");
		station.provider = object.optString("provider");
		station.sign_number=object.optInt("sign_number");
		station.serve_fee_num = object.optString("serve_fee_num");
		station.serve_fee_st = object.optString("serve_fee_st");
		station.parking_fee_num=object.optString("parking_fee_num");
		// Parking fee defaults to "0", and its unit defaults to "天" when blank.
		if (TextUtils.isEmpty(station.parking_fee_num)) {
			station.parking_fee_num = "0";
		}
		station.parking_fee_st =object.optString("parking_fee_st");
		if (TextUtils.isEmpty(station.parking_fee_st)) {
			station.parking_fee_st = "天";
		}
		// Both per-current fee strings default to "0" when blank.
		station.dc_costfee = object.optString("dc_costfee");
		if (TextUtils.isEmpty(station.dc_costfee)) {
			station.dc_costfee = "0";
		}
		station.ac_costfee = object.optString("ac_costfee");
		if (TextUtils.isEmpty(station.ac_costfee)) {
			station.ac_costfee = "0";
		}
		station.station_type=object.optString("station_type");
		// A blank station_type becomes "both".
		if (TextUtils.isEmpty(station.station_type)) {
			station.station_type = "both";
		}

		// Concatenated without separators after all defaults are applied. For example, name "A站"
		// with everything else empty gives "A站中国". realDistance below is fixed at parse time from
		// the coordinates held in ChargeMirorenApplication.
		station.searchStr = station.name + station.country + station.province
				+ station.city + station.district + station.address;

		// 计算距离每一个充电站的真实距离
		if (!TextUtils.isEmpty(station.latitude)
				&& !TextUtils.isEmpty(station.longitude)) {
			// This runs only when both coordinate strings are non-empty, and realDistance stays
			// 0.0 otherwise. Double.valueOf throws NumberFormatException on a non-numeric
			// coordinate, which aborts this station and the whole array parse.
			station.realDistance = BMapUtil.getDistance(
					ChargeMirorenApplication.mLatitude,
					ChargeMirorenApplication.mLongitude,
					Double.valueOf(station.latitude),
					Double.valueOf(station.longitude));
		}

		// 图片
		JSONArray picArray = object.optJSONArray("pic_urls");
		// pic stays null when "pic_urls" is missing, but an empty array gives an empty list.
		// Non-string entries are converted to text by optString.
		if (picArray != null) {
			station.pic = new ArrayList<String>();
			for (int j = 0; j < picArray.length(); j++) {
				station.pic.add(picArray.optString(j));
			}
		}

		// 服务费详情
		JSONArray serveFeeArray = object.optJSONArray("serve_cost_detail");
		// Unlike pic, an empty array leaves the detail list null. A non-numeric entry becomes NaN
		// through optDouble.
		if (serveFeeArray != null && serveFeeArray.length() > 0) {
			station.serve_cost_detail = new ArrayList<Double>();
			for (int k = 0; k < serveFeeArray.length(); k++) {
				station.serve_cost_detail.add(serveFeeArray.optDouble(k));
			}
		}

		// 电费详情
		JSONArray elecFeeArray = object.optJSONArray("elec_cost_detail");
		if (elecFeeArray != null && elecFeeArray.length() > 0) {
			station.elec_cost_detail = new ArrayList<Double>();
			for (int k = 0; k < elecFeeArray.length(); k++) {
				station.elec_cost_detail.add(elecFeeArray.optDouble(k));
			}
		}

		// The station is built with new, not taken from Station's pool.
		return station;
	}

}
