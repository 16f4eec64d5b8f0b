package com.miroren.charge.app.mvp.http.entities;

import com.miroren.charge.app.weight.bannerview.BannerViewEntity;

/**
 * One activity (promotion) message: a banner item's fields (link is the page it opens) and when
 * it was published.
 */
public class SystemActive extends BannerViewEntity {

    private long published_at;

    public long getPublished_at() {
        // Seconds from the server, milliseconds out, as in ChargeOrder.
        return published_at * 1000;
    }
}
