/*
 * Converts help-item JSON into Help entities; the list method drops non-object elements and
 * delegates each object to deseralizeHelp, which reads an integer id and four strings.
 */
package com.miroren.charge.app.deseralize;

import com.miroren.charge.app.entitiy.Help;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeseralizeHelp {
	public static ArrayList<Help> deseralizeHelps(JSONArray jsonArr){
		
		ArrayList<Help> datas = new ArrayList<Help>();
		
		for(int i = 0; i < jsonArr.length(); i++){
			
			JSONObject obj = jsonArr.optJSONObject(i);
			
			if(obj == null){
				continue;
			}
			
			Help data = deseralizeHelp(obj);
			
			datas.add(data);
		}
		
		return datas;
	}
	
	public static Help deseralizeHelp(JSONObject jsonObj){
		
		Help data = new Help();
		// A missing or non-numeric id becomes 0, and missing strings become empty.
		data.id=jsonObj.optInt("id");
		data.title = jsonObj.optString("title");
		data.intro = jsonObj.optString("intro");
		data.link = jsonObj.optString("link");
		data.thumbnail = jsonObj.optString("thumbnail");
		
		return data;
	}
}
