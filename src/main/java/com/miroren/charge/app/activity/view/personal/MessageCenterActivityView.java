/*
 * Message center contract: one setter for a SystemNotice and one for a SystemActive.
 */
package com.miroren.charge.app.activity.view.personal;

import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.mvp.http.entities.SystemActive;
import com.miroren.charge.app.mvp.http.entities.SystemNotice;

public interface MessageCenterActivityView extends BaseView {
    void setMessgeLayout(SystemNotice systemNotice);

    void setActiveLayout(SystemActive systemActive);
}
