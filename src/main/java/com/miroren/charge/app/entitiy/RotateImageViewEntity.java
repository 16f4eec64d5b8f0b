/*
 * Image entry with a path, an introduction, a link and a local resource id, all set by its one
 * constructor.
 */
package com.miroren.charge.app.entitiy;

public class RotateImageViewEntity {
    public String path;
    public String introduction;
    public String url;
    public int resId;

    /**
     * The argument order is path, introduction, resource id, url, so url comes last even though it
     * is declared before resId.
     */
    public RotateImageViewEntity(String _path, String _introduction, int res_id, String _url) {
        this.path = _path;
        this.introduction = _introduction;
        this.url = _url;
        this.resId = res_id;
    }
}
