/*
 * Converts a JSON array of advert objects into AdEntity instances; the list method feeds each
 * object element to the single-object method, which copies fields by key.
 */
package com.miroren.charge.app.deseralize;

import com.miroren.charge.app.entitiy.AdEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeseralizeAdvert {
	public static ArrayList<AdEntity> deseralizeAdEntities(JSONArray jsonArr){
		
		ArrayList<AdEntity> datas = new ArrayList<AdEntity>();
		
		for(int i=0;i<jsonArr.length();i++){
			
			// Non-object elements yield null and are skipped, so the list can be shorter than the
			// array.
			JSONObject obj = jsonArr.optJSONObject(i);
			
			if(obj == null){
				continue;
			}
			
			AdEntity data = deseralizeAdEntity(obj);
			
			datas.add(data);
		}
		
		return datas;
	}
	
	public static AdEntity deseralizeAdEntity(JSONObject jsonObj){
		
		AdEntity data = new AdEntity();
		
		data.id = jsonObj.optInt("id");
		data.type = jsonObj.optInt("type");
		data.title = jsonObj.optString("title");
		data.url = jsonObj.optString("link");
		data.img = jsonObj.optString("thumbnail");
		data.published_at = jsonObj.optString("published_at");
		data.intro = jsonObj.optString("intro");
		
		return data;
	}
}
