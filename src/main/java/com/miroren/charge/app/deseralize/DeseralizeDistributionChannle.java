/*
 * Maps a JSON array to DistributionChannle entities: the list method loops over the array and
 * passes each object element to the single-object method, which reads name, intro, address and
 * telephone as strings.
 */
package com.miroren.charge.app.deseralize;

import com.miroren.charge.app.entitiy.DistributionChannle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @ClassName DeseralizeDistributionChannle
 * @Description 充电设备经销商的json转java实体类
 * 
 */
public class DeseralizeDistributionChannle {
	
	public static ArrayList<DistributionChannle> deseralizeDistributionChannles(JSONArray jsonArr){
		
		ArrayList<DistributionChannle> datas = new ArrayList<DistributionChannle>();
		
		for(int i=0;i<jsonArr.length();i++){
			
			// Non-object elements come back null and are skipped, so positions in the result do
			// not match array indices.
			JSONObject obj = jsonArr.optJSONObject(i);
			
			if(obj == null){
				continue;
			}
			
			DistributionChannle data = deseralizeDistributionChannle(obj);
			
			datas.add(data);
		}
		
		return datas;
	}
	
	public static DistributionChannle deseralizeDistributionChannle(JSONObject jsonObj){
		
		DistributionChannle data = new DistributionChannle();
		
		data.name = jsonObj.optString("name");
		data.intro = jsonObj.optString("intro");
		data.address = jsonObj.optString("address");
		data.telephone = jsonObj.optString("telephone");
		
		return data;
	}
}
