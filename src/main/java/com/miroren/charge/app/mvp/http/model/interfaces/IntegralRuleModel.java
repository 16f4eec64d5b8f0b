/*
 * A marker model with no methods; it only extends BaseModel.
 */
package com.miroren.charge.app.mvp.http.model.interfaces;

public interface IntegralRuleModel extends BaseModel {
}
