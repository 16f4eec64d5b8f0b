package com.miroren.charge.app.mvp.http.model.interfaces;

/**
 * Activity的model基类接口
 */
public interface BaseModel {
}
