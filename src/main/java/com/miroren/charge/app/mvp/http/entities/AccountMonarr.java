/*
 * Holds one month's date, balance and income. The date is returned multiplied by 1000, and the
 * amounts are returned as text after dividing by 100.
 */
package com.miroren.charge.app.mvp.http.entities;

import com.miroren.charge.app.utils.NumberFormatUtil;

public class AccountMonarr {
	
	private long date_mon;
	private int balance_mon;
	/**
	 * setDate_mon stores the raw value and this getter multiplies it by 1000, so 90 is read back
	 * as 90000.
	 */
	public long getDate_mon() {
		return date_mon*1000;
	}
	public void setDate_mon(long date_mon) {
		this.date_mon = date_mon;
	}
	public int getBalance_mon() {
		return balance_mon;
	}
	public void setBalance_mon(int balance_mon) {
		this.balance_mon = balance_mon;
	}
	public String getMonBalance() {
		// Negates a local copy, so later reads of getBalance_mon keep the stored sign.
		int balance = balance_mon;
		if (balance < 0) {
			balance = -balance;
		}
		return NumberFormatUtil.formatFloat(balance / 100.0, "#.##");
	}
	public String getMonIncome() {
		return NumberFormatUtil.formatFloat(income_mon / 100.0, "#.##");
	}
	
	private int income_mon;
	

}
