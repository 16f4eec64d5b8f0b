package com.miroren.charge.app.utils;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows the letters typed into an EditText in upper case; the text itself keeps the typed case.
 */
public class UpperCaseTransformer extends ReplacementTransformationMethod {

    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
