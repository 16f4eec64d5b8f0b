/*
 * Builds Wallet objects from JSON. deseralizeWallets keeps the object elements of the array in
 * their original order, unsorted, and hands each one to deseralizeWallet. deseralizeWallet reads
 * every key with opt* getters, so missing keys become 0, an empty string or false.
 */
package com.miroren.charge.app.deseralize;

import com.miroren.charge.app.entitiy.Wallet;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeseralizeWallet {

	/** 根据JSON对象，反序列化钱包对象列表 */
	public static ArrayList<Wallet> deseralizeWallets(JSONArray data) {
		ArrayList<Wallet> wallets = new ArrayList<Wallet>();
		for (int i = 0; i < data.length(); i++) {
			JSONObject object = data.optJSONObject(i);
			if (object != null) {
				Wallet wallet = deseralizeWallet(object);
				wallets.add(wallet);
			}
		}
		return wallets;
	}

	/** 根据JSON对象，反序列化钱包对象信息 */
	public static Wallet deseralizeWallet(JSONObject object) {
		Wallet wallet = new Wallet();
		// 余额由分转换为元
		wallet.balance = object.optInt("balance") / 100.0;
		wallet.score = object.optInt("score");
		wallet.credit_score = object.optInt("credit_score");
		wallet.credit_money = object.optInt("credit_money");
		wallet.credit_cnt = object.optInt("credit_cnt");
		wallet.used_credit_money = object.optInt("used_credit_money");
		wallet.used_credit_cnt = object.optInt("used_credit_cnt");
		wallet.type = object.optString("type");
		wallet.draw_score_at = object.optString("draw_score_at");
		wallet.status = object.optString("status");
		wallet.score_drawed = object.optBoolean("score_drawed");
		return wallet;
	}

}
