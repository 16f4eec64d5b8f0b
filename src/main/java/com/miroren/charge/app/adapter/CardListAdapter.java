package com.miroren.charge.app.adapter;

import android.content.Context;

import com.miroren.charge.app.R;
import com.miroren.charge.app.entitiy.Card;

import java.util.ArrayList;

/**
 * Backs the list of the user's charging cards: name and card number.
 */
public class CardListAdapter extends TextRowListAdapter<Card> {
	public CardListAdapter(Context context, ArrayList<Card> datas) {
		super(context, datas, R.layout.old_card_list_item, R.id.name_tv, R.id.card_number_tv);
	}

	@Override
	protected String[] texts(Card data) {
		return new String[]{data.name, data.cardNumber};
	}
}
