/*
 * Card manage contract: a data-loaded callback and a refresh of the card list layout.
 */
package com.miroren.charge.app.activity.view.personal;

import com.miroren.charge.app.activity.view.BaseView;

public interface CardManageActivityView extends BaseView {
    void getDataSuccessHandle();

    void changeCardContentListLayout();
}
