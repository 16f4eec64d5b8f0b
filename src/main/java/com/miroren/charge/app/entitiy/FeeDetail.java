/*
 * Serializable pair of a time-frame string and the fee for it.
 */
package com.miroren.charge.app.entitiy;

import java.io.Serializable;

/**
 * 站点费用明细
 */
public class FeeDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	public String timeFrame;
	public double timeFee;
}
