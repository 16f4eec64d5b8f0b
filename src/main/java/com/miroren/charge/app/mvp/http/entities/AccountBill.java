/*
 * Plain holder for one bill row; the no-argument constructor leaves isTitle false.
 */
package com.miroren.charge.app.mvp.http.entities;

public class AccountBill {
	
	public AccountBill() {
		isTitle = false;
	}
	
	public AccountBill(boolean isTitle) {
		super();
		this.isTitle = isTitle;
	}
	public boolean isTitle;
	public int totalPayment;
	public Account account;
	public String time;

}
