/*
 * Plain ad item with remote image and link fields, plus a local resource id.
 */
package com.miroren.charge.app.entitiy;

public class AdEntity {
    public int id;
    public int type; // 1.充电学院（cms新闻）;2.行业资讯（cms新闻）
    public String title;
    public String img;
    public String url;
    public String intro;
    public String published_at; // 发布时间

    public int resId; // 本地资源id
}
