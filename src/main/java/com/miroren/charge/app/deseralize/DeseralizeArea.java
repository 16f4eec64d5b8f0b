/*
 * Builds Area entities from a JSON array: the list method skips non-object elements and passes
 * each object to deseralizeArea, which reads id, level, parent_id and name.
 */
package com.miroren.charge.app.deseralize;

import com.miroren.charge.app.entitiy.Area;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeseralizeArea {
	public static ArrayList<Area> deseralizeAssistRescues(JSONArray jsonArr){
		ArrayList<Area> datas = new ArrayList<Area>();
		for(int i=0;i<jsonArr.length();i++){
			JSONObject obj = jsonArr.optJSONObject(i);
			if(obj == null){
				continue;
			}
			Area data = deseralizeArea(obj);
			datas.add(data);
		}
		return datas;
	}
	
	public static Area deseralizeArea(JSONObject jsonObj){
		Area data = new Area();
		// optInt yields 0 for a missing or non-numeric key, so an absent parent_id reads as 0.
		data.id=jsonObj.optInt("id");
		data.level=jsonObj.optInt("level");
		data.parentId=jsonObj.optInt("parent_id");
		
		data.name = jsonObj.optString("name");
		return data;
	}
}
