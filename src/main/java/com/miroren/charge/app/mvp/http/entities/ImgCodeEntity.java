/*
 * Pairs a code string with a Bitmap; both setters return this, so values can be set in one chain
 * such as new ImgCodeEntity().setCode(c).setImgBitmap(b).
 */
package com.miroren.charge.app.mvp.http.entities;

import android.graphics.Bitmap;

public class ImgCodeEntity {

    private String code;
    private Bitmap imgBitmap;

    public String getCode() {
        return code;
    }

    public ImgCodeEntity setCode(String code) {
        this.code = code;
        return this;
    }

    public Bitmap getImgBitmap() {
        return imgBitmap;
    }

    public ImgCodeEntity setImgBitmap(Bitmap imgBitmap) {
        this.imgBitmap = imgBitmap;
        return this;
    }
}
