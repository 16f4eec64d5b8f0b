/*
 * Base contract that the screen interfaces alongside it all extend. Implementers must supply
 * keyboard, loading, toast, permission, finish-check and back hooks in addition to their own
 * screen methods.
 */
package com.miroren.charge.app.activity.view;

public interface BaseView {
    void hideKeyBoard();

    void showLoading();

    void openKeyBoard(int requestCode);

    /**
     * The two toast overloads differ only in the second argument: an int duration here, a String
     * tag in the other.
     */
    void showToast(int text, int duration);

    String getRequestData();

    void showToast(int text, String tag);

    void dismisLoading();

    void showLoading(int text);

    void showLoading(String text);

    void showOpenPermissionDialog(int model, int messageRes);

    boolean checkPermission(String permission);

    boolean activityIsFinish();

    void accessLocaltionPerimission();

    void accessLocaltionPerimission2();

    void accessCallPhonePerimission();

    void accessCameraPerimission();

    void accessStoragePerimission();

    void accessReadStoragePerimission();

    void back();

}
