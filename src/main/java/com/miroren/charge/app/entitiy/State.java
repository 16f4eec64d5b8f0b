/*
 * Plain set of integer totals: overall, private, public, third-party authed and unauthed, plus
 * fastCnt.
 */
package com.miroren.charge.app.entitiy;

/**
 * 统计
 */
public class State {
	public int totalCnt;
	public int privateCnt;
	public int publicCnt;
	public int thirdAuthedCnt;
	public int thirdUnAuthedCnt;

	public int fastCnt;
}
