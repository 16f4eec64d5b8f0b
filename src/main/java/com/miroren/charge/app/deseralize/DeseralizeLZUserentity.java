/*
 * Converts user JSON into LZUserEntity objects: the list method skips non-object elements and
 * delegates each object to deseralizeLZUserentity, which copies profile fields and collects the
 * picture URL array into a list.
 */
package com.miroren.charge.app.deseralize;

import com.miroren.charge.app.entitiy.LZUserEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeseralizeLZUserentity {
	
	public static ArrayList<LZUserEntity> deseralizeLZUserentities(JSONArray jsonArr){
		
		ArrayList<LZUserEntity> datas = new ArrayList<LZUserEntity>();
		
		for(int i=0;i<jsonArr.length();i++){
			
			JSONObject obj = jsonArr.optJSONObject(i);
			
			if(obj == null){
				continue;
			}
			
			LZUserEntity data = deseralizeLZUserentity(obj);
			
			datas.add(data);
		}
		
		return datas;
	}
	
	public static LZUserEntity deseralizeLZUserentity(JSONObject jsonObj){
		
		LZUserEntity data = new LZUserEntity();
		
		// The entity's userId is filled from the "id" key.
		data.userId = jsonObj.optInt("id");
		data.phone = jsonObj.optString("phone");
		data.name = jsonObj.optString("name");
		data.email = jsonObj.optString("email");
		data.realname = jsonObj.optString("realname");
		data.face = jsonObj.optString("face");
		data.gender = jsonObj.optString("gender");
		data.birthday = jsonObj.optString("birthday");
		data.country = jsonObj.optString("country");
		data.province = jsonObj.optString("province");
		data.city = jsonObj.optString("city");
		data.district = jsonObj.optString("district");
		data.address = jsonObj.optString("address");
		data.motto = jsonObj.optString("motto");
		data.type = jsonObj.optString("type");
		data.roles = jsonObj.optString("roles");
		data.grade = jsonObj.optInt("grade");
		
		// optJSONArray returns null when pic_urls is missing or is not an array.
		JSONArray picArr = jsonObj.optJSONArray("pic_urls");
		
		// The list is only created for a non-empty array, so with no pictures pic_urls is not
		// assigned here.
		if(picArr != null && picArr.length()>0){
			
			data.pic_urls = new ArrayList<String>();
			
			for(int j = 0; j < picArr.length(); j++){
				// Each element is stored as its string form.
				data.pic_urls.add(picArr.optString(j));
			}
		}
		
		return data;
	}
}
