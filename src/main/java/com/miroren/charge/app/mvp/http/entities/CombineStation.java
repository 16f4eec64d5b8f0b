/*
 * Serializable holder for a coordinate pair, a total and a list of counts, with a static
 * synchronized pool of up to ten reusable instances; obtain() takes one from the pool or creates a
 * new one.
 */
package com.miroren.charge.app.mvp.http.entities;

import android.support.v4.util.Pools;

import java.io.Serializable;
import java.util.ArrayList;

public class CombineStation implements Serializable {

    private static final long serialVersionUID = 1L;
    public String latitude;
    public String longitude;
    public int totalCount;
    public ArrayList<Integer> counts;


    private static final Pools.SynchronizedPool<CombineStation> sPool = new Pools.SynchronizedPool<>(10);

    public static CombineStation obtain() {
        CombineStation instance = sPool.acquire();
        return (instance != null) ? instance : new CombineStation();
    }


    /**
     * Fields are not cleared, so the next obtain() may return old values.
     */
    public void recycle() {
        sPool.release(this);
    }
}
