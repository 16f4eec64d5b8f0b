package com.miroren.charge.app.mvp.http.entities;

import com.miroren.charge.app.weight.bannerview.BannerViewEntity;

/**
 * One article of the news list: the same fields as a banner item.
 */
public class News extends BannerViewEntity {
}
