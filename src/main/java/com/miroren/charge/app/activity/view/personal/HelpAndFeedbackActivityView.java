/*
 * Feedback contract: photo change, submit button state in two overloads, form values, category
 * view reset, dialogs and a web view route.
 */
package com.miroren.charge.app.activity.view.personal;

import android.view.View;

import com.miroren.charge.app.activity.view.BaseView;

public interface HelpAndFeedbackActivityView extends BaseView {
    void changePhoto();

    void changeSubmitBtnEnableStatus(boolean isSubmitBtn);

    void changeSubmitBtnEnableStatus();

    void getElementValue();

    /**
     * Receives the five category views so the implementer can clear their selected state together.
     */
    void setViewSelectStatusFalse(View feedbackPostPayView, View feedbackFindIssueView, View feedbackSoftwareView, View feedbackAppearView, View feedbackOtherView);

    void showSubmitSuccessDialog();

    void showConfirContactCustomeServiceDialog();

    void toWebviewActivity(String url, String urlString);
}
