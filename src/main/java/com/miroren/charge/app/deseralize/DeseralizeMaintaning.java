/*
 * Maps a JSON array to Maintaning entities, passing each object element to deseralizeMaintaning,
 * which reads four string fields.
 */
package com.miroren.charge.app.deseralize;

import com.miroren.charge.app.entitiy.Maintaning;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeseralizeMaintaning {
	public static ArrayList<Maintaning> deseralizeMaintanings(JSONArray jsonArr){
		
		ArrayList<Maintaning> datas = new ArrayList<Maintaning>();
		
		for(int i=0;i<jsonArr.length();i++){
			
			// Non-object elements are skipped; a null array throws NullPointerException on the
			// length call.
			JSONObject obj = jsonArr.optJSONObject(i);
			
			if(obj == null){
				continue;
			}
			
			Maintaning data = deseralizeMaintaning(obj);
			
			datas.add(data);
		}
		
		return datas;
	}
	
	public static Maintaning deseralizeMaintaning(JSONObject jsonObj){
		
		Maintaning data = new Maintaning();
		
		// Missing keys give empty strings, not null.
		data.name = jsonObj.optString("name");
		data.intro = jsonObj.optString("intro");
		data.address = jsonObj.optString("address");
		data.telephone = jsonObj.optString("telephone");
		
		return data;
	}
}
