package com.miroren.charge.app.weight;

import android.content.Context;
import android.view.ViewGroup;

import com.miroren.charge.app.R;
import com.miroren.charge.app.callback.IBottomDialogListener;

/**
 * The WeChat share sheet of BaseShareActivity, on the bottom menu of BottomDialog: the top row
 * shares to a chat, the bottom row to the timeline. The other two listeners go to the middle
 * rows, which stay hidden as no text or image is given for them.
 */
public class ShareBottomDialog {

    public static void showBottomDialog(Context context, ViewGroup viewGroup,
                                        IBottomDialogListener chatListener,
                                        IBottomDialogListener timelineListener,
                                        IBottomDialogListener centerListener,
                                        IBottomDialogListener threeListener) {
        BottomDialog.showBottomDialog(context, viewGroup,
                context.getString(R.string.share_to_weixin), null, null,
                context.getString(R.string.share_to_weixin_friend),
                -1, -1, -1, -1, -1,
                chatListener, centerListener, threeListener, timelineListener);
    }
}
