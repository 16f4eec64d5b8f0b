/*
 * Converts a JSON array into SpecialOffer entities: the list method skips non-object elements and
 * hands each object to deseralizeSpecialOffer, which reads id and type as ints and the rest as
 * strings.
 */
package com.miroren.charge.app.deseralize;

import com.miroren.charge.app.entitiy.SpecialOffer;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @ClassName DeseralizeSpecialOffer
 * @Description 特约商家的json，转java实体类
 */
public class DeseralizeSpecialOffer {
	public static ArrayList<SpecialOffer> deseralizeSpecialOffers(JSONArray jsonArr){
		
		ArrayList<SpecialOffer> datas = new ArrayList<SpecialOffer>();
		
		for(int i = 0; i < jsonArr.length(); i++){
			
			// optJSONObject returns null for a non-object element, which the check below drops.
			JSONObject obj = jsonArr.optJSONObject(i);
			
			if(obj == null){
				continue;
			}
			
			SpecialOffer data = deseralizeSpecialOffer(obj);
			
			datas.add(data);
		}
		
		return datas;
	}
	
	public static SpecialOffer deseralizeSpecialOffer(JSONObject jsonObj){
		
		SpecialOffer data = new SpecialOffer();
		
		// A missing id or type becomes 0.
		data.id = jsonObj.optInt("id");
		data.title = jsonObj.optString("title");
		data.intro = jsonObj.optString("intro");
		data.thumbnail = jsonObj.optString("thumbnail");
		data.link = jsonObj.optString("link");
		data.published_at = jsonObj.optString("published_at");
		data.type = jsonObj.optInt("type");
		
		return data;
	}
	
}
