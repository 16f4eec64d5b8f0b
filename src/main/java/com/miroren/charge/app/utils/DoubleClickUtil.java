/*
 * Suppresses repeated clicks within one second, using two separate timestamp checks and an
 * RxBinding throttle on a view. The timestamps are static, so every caller in the process shares
 * them.
 */
package com.miroren.charge.app.utils;

import android.view.View;

import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class DoubleClickUtil
{
    public static long lastClick = 0;

    public static long lastBtnClick = 0;

    private static final int THRESHOLD = 1000; // 1s

    /**
     * Returns true when under 1000 ms have passed since the previous call. The time is recorded on
     * every call, so a steady run of quick calls keeps returning true.
     */
    public static boolean check()
    {
        long time = System.currentTimeMillis();
        long timeD = time - lastClick;
        boolean tooFast = timeD < THRESHOLD;
        lastClick = time;
        return tooFast;
    }

    /**
     * Returns true only after more than 1000 ms. The timestamp moves only on true, so rejected
     * taps do not lengthen the wait.
     */
    public static boolean checkButton()
    {
        boolean continueDo = false;
        long time = System.currentTimeMillis();
        long timeD = time - lastBtnClick;
        if ( timeD > THRESHOLD )
            continueDo = true;
        if ( continueDo )
            lastBtnClick = time;
        return continueDo;
    }

    public static void clicks(View view, final OnClickAcceptListener onAcceptListener) {
        // throttleFirst passes the first click and then drops clicks for the next 1000 ms.
        RxView.clicks(view).throttleFirst(THRESHOLD, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if(onAcceptListener!=null){
                    onAcceptListener.onClickAccept();
                    L.e("checkbtn","onClickAccept");
                }
            }
        });
    }

    public interface OnClickAcceptListener {
        void onClickAccept();
    }
}
