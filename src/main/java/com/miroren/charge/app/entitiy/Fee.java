package com.miroren.charge.app.entitiy;

import java.io.Serializable;

/**
 * One fee of a charge order (charge fee, service fee, amount paid) and its name, passed to the fee
 * detail screen in an ArrayList extra.
 */
public class Fee implements Serializable {
	private static final long serialVersionUID = 1L;
	public double fee;
	public String name;

	public Fee(double fee, String name) {
		this.fee = fee;
		this.name = name;
	}
}
