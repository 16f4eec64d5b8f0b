package com.miroren.charge.app.callback;

import com.miroren.charge.app.entitiy.RotateImageViewEntity;

/**
 * Tap on one picture of a rotating banner, with its entry and its index.
 */
public interface IRotaryPhotoListener {

    void onClicked(RotateImageViewEntity rotateEntity, int index);
}
