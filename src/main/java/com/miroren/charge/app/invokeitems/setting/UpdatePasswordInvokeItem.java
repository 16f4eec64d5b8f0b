/*
 * Sends the old password, new password and confirmation to the account password endpoint as a
 * POST, and reads back only the reply's code and message. The constructor fixes URL, headers and
 * parameters, DeserializeResult parses the body, and getOutput casts the base class's stored
 * result to UpdatePasswordResult.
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

public class UpdatePasswordInvokeItem extends HttpInvokeItem
{

	public UpdatePasswordResult getOutput()
	{
		return (UpdatePasswordResult) GetResultObject();
	}
	
	/**
	 * Null arguments are put into the HashMap as null values, since HashMap accepts them.
	 */
	public UpdatePasswordInvokeItem(String oldPwd,String newPwd,String confirm)
	{
		String pattern="/api/v1/account/pwd/update";
		HashMap<String, String> mRequestParams=new HashMap<>();
		mRequestParams.put("oldPwd", oldPwd);
		mRequestParams.put("newPwd", newPwd);
		mRequestParams.put("confirm", confirm);
		SetRequestParams(mRequestParams);
		SetHeaders(ChargeMirorenApplication.getHeader());
		
		
		SetMethod("POST");
		SetUrl(ApiUrlConfig.BaseUrl() + pattern);
	}
	
	@Override
	protected Object DeserializeResult(String responseBody)
	{
		UpdatePasswordResult result = new UpdatePasswordResult();
		Log.e("e", "update_password----------->>" + responseBody);
		if (!TextUtils.isEmpty(responseBody))
		{
			try
			{
				JSONObject jsonObject = new JSONObject(responseBody);
				if (jsonObject != null)
				{
					// A missing code reads as 0 and a missing msg as "". An empty body or
					// malformed JSON leaves the result unfilled.
					result.code = jsonObject.optInt("code");
					
					result.dialog = jsonObject.optString("msg");

					
					jsonObject.optJSONObject("data");
	
				}

			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		
		return result;
	}
	
	 /**
	  * Adds no fields, so the outcome comes only from the inherited code and dialog.
	  */
	 public class UpdatePasswordResult extends HttpInvokeResult
	    {
	    }
}
