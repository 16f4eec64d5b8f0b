/*
 * One search entry: displayed text plus its formatted key, as public fields without accessors.
 */
package com.miroren.charge.app.mvp.http.entities;

public class SearchHistory {
    /**
     * 存展示的数据
     */
    public String content;
    /**
     * 存经过format的数据
     */
    public String key;
}
