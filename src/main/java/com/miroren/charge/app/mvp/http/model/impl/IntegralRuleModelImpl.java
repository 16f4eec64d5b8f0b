/*
 * Provides a lazily created single instance of IntegralRuleModel that adds no methods and holds no
 * state of its own.
 */
package com.miroren.charge.app.mvp.http.model.impl;

import com.miroren.charge.app.mvp.http.model.interfaces.IntegralRuleModel;

public class IntegralRuleModelImpl implements IntegralRuleModel {


    private static IntegralRuleModelImpl INSTANCE;

    private IntegralRuleModelImpl() {

    }

    /**
     * Creates the object on the first call and returns that same instance afterwards.
     */
    public static IntegralRuleModelImpl getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new IntegralRuleModelImpl();
        }
        return INSTANCE;
    }

}
