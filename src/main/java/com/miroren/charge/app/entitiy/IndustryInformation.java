/*
 * Plain news item; type takes the two values listed on its field, and published_at is kept as a
 * string.
 */
package com.miroren.charge.app.entitiy;

public class IndustryInformation {
    public int id;
    public int type;// 1.充电学院（cms新闻）;2.行业资讯（cms新闻）
    public String title;
    public String thumbnail;
    public String link;
    public String intro;
    public String published_at; // 发布时间
}
