/*
 * Builds IndustryInformation entities from a JSON array: each object element goes through
 * deseralizeIndustryInformation, which copies id, title, intro, thumbnail, link, publish time and
 * type by key.
 */
package com.miroren.charge.app.deseralize;

import com.miroren.charge.app.entitiy.IndustryInformation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeseralizeIndustryInformation {

	public static ArrayList<IndustryInformation> deseralizeIndustryInformations(JSONArray jsonArr){
		
		ArrayList<IndustryInformation> datas = new ArrayList<IndustryInformation>();
		
		for(int i=0;i<jsonArr.length();i++){
			
			// A non-object element returns null here and is skipped instead of producing an empty
			// entity.
			JSONObject obj = jsonArr.optJSONObject(i);
			
			if(obj == null){
				continue;
			}
			
			IndustryInformation data = deseralizeIndustryInformation(obj);
			
			datas.add(data);
		}
		
		return datas;
	}
	
	
	public static IndustryInformation deseralizeIndustryInformation(JSONObject jsonObj){
		
		IndustryInformation data = new IndustryInformation();
		
		data.id = jsonObj.optInt("id");
		data.title = jsonObj.optString("title");
		data.intro = jsonObj.optString("intro");
		data.thumbnail = jsonObj.optString("thumbnail");
		data.link = jsonObj.optString("link");
		data.published_at = jsonObj.optString("published_at");
		// type is read as an int, so a missing key yields 0.
		data.type = jsonObj.optInt("type");
		
		return data;
	}
}
