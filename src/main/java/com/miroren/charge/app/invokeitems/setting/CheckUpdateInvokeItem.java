/*
 * Asks the server for the latest app version, sending this build's version, and parses the reply
 * into a CheckUpdateResult with name, version, force flag, explanation and download URL. The
 * constructor sets URL, headers and POST parameters, DeserializeResult parses the body, and
 * getOutput casts the base class's stored result back to CheckUpdateResult.
 */
package com.miroren.charge.app.invokeitems.setting;

import android.text.TextUtils;
import android.util.Log;

import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.entitiy.HttpInvokeResult;
import com.chargedot.library.net.HttpInvokeItem;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckUpdateInvokeItem extends HttpInvokeItem
{

	public CheckUpdateResult getOutput()
	{
		return (CheckUpdateResult) GetResultObject();
	}
	
	public CheckUpdateInvokeItem()
	{
		String pattern="/api/v1/misc/version/get";
		HashMap<String, String> mRequestParams=new HashMap<>();
		mRequestParams.put("app", "ANDROID.miroren.com");
		// This is the same APP_VERSION value that the about request sends.
		mRequestParams.put("version", ChargeMirorenApplication.APP_VERSION);
		SetRequestParams(mRequestParams);
		SetHeaders(ChargeMirorenApplication.getHeader());
		
		
		SetMethod("POST");
		SetUrl(ApiUrlConfig.BaseUrl() + pattern);
	}
	
	@Override
	protected Object DeserializeResult(String responseBody)
	{
		CheckUpdateResult result = new CheckUpdateResult();
		Log.e("e", "check_update----------->>" + responseBody);
		// An empty body or malformed JSON leaves name, version, explanation and url as "" and
		// is_force_update as 0.
		if (!TextUtils.isEmpty(responseBody))
		{
			try
			{
				JSONObject jsonObject = new JSONObject(responseBody);
				if (jsonObject != null)
				{
					result.code = jsonObject.optInt("code");
					
					result.dialog = jsonObject.optString("msg");

					
					JSONObject json_data = jsonObject.optJSONObject("data");
					if (json_data != null)
					{
						result.name = json_data.optString("name");
						result.version = json_data.optString("version");
						// optInt turns a missing flag into 0 and also accepts a numeric string
						// such as "1".
						result.is_force_update = json_data.optInt("is_force_update");
						result.explanation = json_data.optString("explanation");
						result.url = json_data.optString("url");
					}
	
				}

			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		
		return result;
	}
	
	 public class CheckUpdateResult extends HttpInvokeResult
	    {
		 /**
		  * These start as "" so the fields stay non-null when the reply has no data object.
		  */
		 public String name="",version="";
		 public String explanation="";
		 public String url="";
		 public int is_force_update;
	    }
}
