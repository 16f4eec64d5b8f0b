/*
 * Holds a map position as strings, a list of counts and a total. Instances are reused through one
 * shared synchronized pool that keeps at most 10: obtain takes a pooled instance or creates one,
 * and recycle returns it.
 */
package com.miroren.charge.app.entitiy;

import android.support.v4.util.Pools;

import java.io.Serializable;
import java.util.ArrayList;

/** 组合站点，用于更新地图 */
public class CombineStation implements Serializable {

	private static final long serialVersionUID = 1L;

	private static final Pools.SynchronizedPool<CombineStation> sPool = new Pools.SynchronizedPool<CombineStation>(
			10);

	public String latitude;
	public String longitude;
	public ArrayList<Integer> counts;
	public int totalCount;

	public static CombineStation obtain() {
		CombineStation result = sPool.acquire();
		// A pooled instance keeps the fields it had when recycled, so callers must overwrite every
		// field.
		return result != null ? result : new CombineStation();
	}

	/** 回收到对象池 */
	public void recycle() {
		// The pool throws IllegalStateException if this instance is already in it. Once 10 are
		// held, further releases are dropped.
		sPool.release(this);
	}

}
