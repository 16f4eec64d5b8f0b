package com.miroren.charge.app.weight.seekbar;

import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

/**
 * The seek bar of the Bluetooth charger's volume screen; it is styled by its layout and used
 * through the SeekBar API.
 */
public class CustomSeekBar extends AppCompatSeekBar {

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
