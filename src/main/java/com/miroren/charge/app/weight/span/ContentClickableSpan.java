package com.miroren.charge.app.weight.span;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A clickable link inside a text (the privacy-policy links of the splash, login and register
 * screens): drawn in the given colour without underline, and reporting taps to its listener.
 */
public class ContentClickableSpan extends ClickableSpan {
    private final int color;
    private final OnSpanClickedListener listener;

    public ContentClickableSpan(Context context, int color, OnSpanClickedListener listener) {
        this.color = color;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onClicked();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }

    public interface OnSpanClickedListener {
        void onClicked();
    }
}
