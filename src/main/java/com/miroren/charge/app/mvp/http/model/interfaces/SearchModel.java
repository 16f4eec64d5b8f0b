/*
 * Adds no requests of its own beyond what BaseModel declares.
 */
package com.miroren.charge.app.mvp.http.model.interfaces;

public interface SearchModel extends BaseModel {
}
