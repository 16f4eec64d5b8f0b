package com.miroren.charge.app.callback;

/**
 * Click on one row of a bottom dialog.
 */
public interface IBottomDialogListener {

    void onClicked();
}
