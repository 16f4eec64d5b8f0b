/*
 * Maps a JSON array to AssistRescue entities, each object element going through
 * deseralizeAssistRescue, which copies four string fields.
 */
package com.miroren.charge.app.deseralize;

import com.miroren.charge.app.entitiy.AssistRescue;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeseralizeAssistRescue {
	public static ArrayList<AssistRescue> deseralizeAssistRescues(JSONArray jsonArr){
		
		ArrayList<AssistRescue> datas = new ArrayList<AssistRescue>();
		
		for(int i=0;i<jsonArr.length();i++){
			
			// A non-object element comes back as null and is dropped; a null array throws
			// NullPointerException at jsonArr.length().
			JSONObject obj = jsonArr.optJSONObject(i);
			
			if(obj == null){
				continue;
			}
			
			AssistRescue data = deseralizeAssistRescue(obj);
			
			datas.add(data);
		}
		
		return datas;
	}
	
	public static AssistRescue deseralizeAssistRescue(JSONObject jsonObj){
		
		AssistRescue data = new AssistRescue();
		
		// optString gives an empty string for a missing key, so every field set here is non-null.
		data.name = jsonObj.optString("name");
		data.intro = jsonObj.optString("intro");
		data.address = jsonObj.optString("address");
		data.telephone = jsonObj.optString("telephone");
		
		return data;
	}
}
