package com.miroren.charge.app.weight.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

/**
 * A toast shown for a given number of milliseconds (the fragments' top toast): it is shown as a
 * long toast and cancelled when the time is up.
 */
public class MyToast {
    private final Toast toast;
    private final int duration;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable cancel = new Runnable() {
        @Override
        public void run() {
            toast.cancel();
        }
    };

    private MyToast(Context context, String text, int duration) {
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG);
        this.duration = duration;
    }

    public static MyToast makeText(Context context, String text, int duration) {
        return new MyToast(context, text, duration);
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    public void setView(View view) {
        toast.setView(view);
    }

    public void show() {
        handler.removeCallbacks(cancel);
        toast.show();
        handler.postDelayed(cancel, duration);
    }
}
