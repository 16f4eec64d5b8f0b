package com.miroren.charge.app.weight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.miroren.charge.app.R;

/**
 * The progress dialog of the screen bases: a spinner with a message. dismis() hides it for the
 * next show; close() dismisses it for good when the screen goes away.
 */
public class LoadingDialog {
    private Context context;
    private Dialog dialog;
    private TextView msgTv;

    public LoadingDialog(Context context) {
        this.context = context;
    }

    public void show() {
        show(context.getString(R.string.loading));
    }

    public void show(int msgRes) {
        show(context.getString(msgRes));
    }

    public void show(String msg) {
        // A finishing activity has no window to show on.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(context, R.style.Dialog);
            dialog.setContentView(R.layout.loading_dialog_layout);
            dialog.setCanceledOnTouchOutside(false);
            msgTv = (TextView) dialog.findViewById(R.id.loading_msg_tv);
        }
        msgTv.setText(msg);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismis() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void close() {
        dismis();
        dialog = null;
        msgTv = null;
    }
}
