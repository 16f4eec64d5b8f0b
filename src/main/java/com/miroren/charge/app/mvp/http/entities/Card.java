/*
 * Holds a card number together with a public selection flag that starts false.
 */
package com.miroren.charge.app.mvp.http.entities;

public class Card {
	
	private String cardNum;
	
	public boolean isSelect = false;

	public String getCardNum() {
		return cardNum;
	}

	public void setCardNum(String cardNum) {
		this.cardNum = cardNum;
	}

}
