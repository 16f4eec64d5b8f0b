package com.miroren.charge.app.weight.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.miroren.charge.app.R;

/**
 * The top toast of the screen bases: the my_toast_dialog view (icon and message) at the top of
 * the screen. An icon id of 0 or less shows the message alone.
 */
public class ToastUtil {

    public static void showShortCheckTop(Context context, int iconRes, String msg) {
        View view = LayoutInflater.from(context).inflate(R.layout.my_toast_dialog, null);
        TextView msgTv = (TextView) view.findViewById(R.id.msg_tv);
        ImageView iconIv = (ImageView) view.findViewById(R.id.left_iv);
        msgTv.setText(msg);
        if (iconRes > 0) {
            iconIv.setImageResource(iconRes);
            iconIv.setVisibility(View.VISIBLE);
        } else {
            iconIv.setVisibility(View.GONE);
        }
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        toast.show();
    }
}
