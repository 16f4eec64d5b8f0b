/*
 * Provides one lazily created SearchModel instance through getInstance; the class adds no requests
 * or state of its own.
 */
package com.miroren.charge.app.mvp.http.model.impl;

import com.miroren.charge.app.mvp.http.model.interfaces.SearchModel;

public class SearchModelImpl implements SearchModel {

    private static SearchModelImpl INSTANCE;

    private SearchModelImpl() {

    }

    public static SearchModelImpl getInstance(){
        if(INSTANCE == null){
            INSTANCE = new SearchModelImpl();
        }

        return INSTANCE;
    }
}
