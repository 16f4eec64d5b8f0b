/*
 * Builds a POST request for the about-page text and turns its JSON reply into an AboutUsResult
 * with a code, message, title and content. The constructor fixes URL, headers and parameters,
 * DeserializeResult parses a response body, and getOutput casts the base class's stored result
 * object back to AboutUsResult.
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

public class AboutUsInvokeItem extends HttpInvokeItem
{

	public AboutUsResult getOutput()
	{
		return (AboutUsResult) GetResultObject();
	}
	
	public AboutUsInvokeItem()
	{
		String pattern="/api/v1/misc/about/get";
		HashMap<String, String> mRequestParams=new HashMap<>();
		mRequestParams.put("app", "ANDROID.miroren.com");
		mRequestParams.put("version", ChargeMirorenApplication.APP_VERSION);
		SetRequestParams(mRequestParams);
		SetHeaders(ChargeMirorenApplication.getHeader());
		
		
		SetMethod("POST");
		SetUrl(ApiUrlConfig.BaseUrl() + pattern);
	}
	
	@Override
	protected Object DeserializeResult(String responseBody)
	{
		AboutUsResult result = new AboutUsResult();
		Log.e("e", "about----------->>" + responseBody);
		// An empty or null body skips parsing and returns a fresh result, so title and content
		// stay null.
		if (!TextUtils.isEmpty(responseBody))
		{
			try
			{
				JSONObject jsonObject = new JSONObject(responseBody);
				if (jsonObject != null)
				{
					// optInt and optString give 0 and "" for a missing key, so a reply without
					// code reads as code 0.
					result.code = jsonObject.optInt("code");
					
					result.dialog = jsonObject.optString("msg");

					
					JSONObject json_data = jsonObject.optJSONObject("data");
					// Without a data object, title and content stay null, unlike
					// CheckUpdateResult, whose fields start as "".
					if (json_data != null)
					{
						result.title = json_data.optString("title");
						result.content = json_data.optString("content");
					}
	
				}

			} catch (JSONException e)
			{
				// For malformed JSON the exception is only printed and the unfilled result is
				// still returned.
				e.printStackTrace();
			}
		}
		
		return result;
	}
	
	 public class AboutUsResult extends HttpInvokeResult
	    {
		 public String title;
		public String content;
	    }
}
