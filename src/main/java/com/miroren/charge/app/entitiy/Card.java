package com.miroren.charge.app.entitiy;

/**
 * 爱安逸卡实体
 *
 */
public class Card {
	public int id;
	public String name;// 卡名称
	/**
	 * Kept as a String, so leading zeros in a card number survive.
	 */
	public String cardNumber;// 卡号
}
