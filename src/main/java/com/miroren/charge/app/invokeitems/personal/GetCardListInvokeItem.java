/*
 * Fetches a page of the user's card applications by POST, sending the app identifier, the version
 * and an offset derived from the page number. The reply's data array is turned into a list of Card
 * objects through DeseralizeCard.
 */
package com.miroren.charge.app.invokeitems.personal;

import android.text.TextUtils;
import android.util.Log;

import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.deseralize.DeseralizeCard;
import com.miroren.charge.app.entitiy.Card;
import com.miroren.charge.app.entitiy.HttpInvokeResult;
import com.chargedot.library.net.HttpInvokeItem;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCardListInvokeItem extends HttpInvokeItem {

	public GetCardListResult getOutput() {
		return (GetCardListResult) GetResultObject();
	}

	public GetCardListInvokeItem(int page_no) {
		String uri = "/api/v1/account/cardApproval/search";

		HashMap<String, String> requestParams = new HashMap<String, String>();

		requestParams.put("app", "ANDROID.charge.example");
		requestParams.put("version", ChargeMirorenApplication.APP_VERSION);

		// The page size is parsed from the text "10", so offset = 10 * page_no. Page 0 starts at 0
		// and page 3 at 30, while limit is always sent as 100.
		String page_size_string = "10";
		int pare_size = Integer.valueOf(page_size_string);

		// A large page_no overflows the int product: page_no 300000000 gives 3000000000, which
		// wraps to a negative offset.
		int offset = pare_size * page_no;
		requestParams.put("offset", String.valueOf(offset));
		requestParams.put("limit", "100");

		SetRequestParams(requestParams);

		SetHeaders(ChargeMirorenApplication.getHeader());

		SetMethod("POST");

		SetUrl(ApiUrlConfig.BaseUrl() + uri);
	}

	@Override
	protected Object DeserializeResult(String strResult) {
		GetCardListResult result = new GetCardListResult();

		Log.e("e", "card_list----------->>" + strResult);

		if (!TextUtils.isEmpty(strResult)) {
			try {
				JSONObject jsonObject = new JSONObject(strResult);

				if (jsonObject != null) {
					result.code = jsonObject.optInt("code");

					result.dialog = jsonObject.optString("msg");

					JSONArray data = jsonObject.optJSONArray("data");

					// list is set only when data is a JSON array, so it stays null when data is
					// missing or is an object.
					if (data != null) {
						result.list = DeseralizeCard.deseralizeCards(data);
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	public class GetCardListResult extends HttpInvokeResult {
		public ArrayList<Card> list;
	}
}
