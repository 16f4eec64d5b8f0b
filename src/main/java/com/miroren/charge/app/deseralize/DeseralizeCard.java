package com.miroren.charge.app.deseralize;

import com.miroren.charge.app.entitiy.Card;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses card JSON. Entries that are not objects are skipped; absent fields become 0 or "".
 */
public class DeseralizeCard {

	public static ArrayList<Card> deseralizeCards(JSONArray data) {
		ArrayList<Card> cards = new ArrayList<Card>();
		for (int i = 0; i < data.length(); i++) {
			JSONObject object = data.optJSONObject(i);
			if (object != null) {
				Card card = new Card();
				card.id = object.optInt("id");
				card.name = object.optString("name");
				card.cardNumber = object.optString("card_number");
				cards.add(card);
			}
		}
		return cards;
	}
}
