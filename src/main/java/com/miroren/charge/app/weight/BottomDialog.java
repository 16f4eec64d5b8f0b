/*
 * Builds and shows a menu dialog anchored to the bottom of the screen, with up to four option rows
 * above a fixed cancel row. Each text or image argument either overrides what the dialog layout
 * already shows or, when empty or -1, leaves it as the layout defines it. Any row given a listener
 * dismisses the dialog and then calls that listener; the cancel row only dismisses. The short
 * overload forwards to the full one with a null view group.
 */
package com.miroren.charge.app.weight;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miroren.charge.app.R;
import com.miroren.charge.app.callback.IBottomDialogListener;

public class BottomDialog {
    /** The same, for callers with no root view at hand. */
    public static void showBottomDialog(Context context, String strTop, String strCenter, String strThree,
                                 String strBottom, int colorTop, int imgTop, int imgCenter, int imgThree, int imgBottom,
                                 IBottomDialogListener topListener, IBottomDialogListener centerListener,
                                 IBottomDialogListener threeListener, IBottomDialogListener bottomListener) {
        // The second argument is the null view group; every other argument is forwarded unchanged
        // and in the same order.
        showBottomDialog(context, null, strTop, strCenter, strThree, strBottom, colorTop, imgTop, imgCenter, imgThree,
                imgBottom, topListener, centerListener, threeListener, bottomListener);
    }

    public static void showBottomDialog(Context context, ViewGroup viewGroup,  String strTop, String strCenter, String strThree,
                                 String strBottom,
                                 int colorTop,
                                 int imgTop, int imgCenter, int imgThree,
                                 final int imgBottom,
                                 IBottomDialogListener topListener, IBottomDialogListener centerListener,  IBottomDialogListener threeListener, IBottomDialogListener bottomListener
    ) {
        // A new dialog is built on every call, so nothing is shared between calls and each click
        // handler closes over its own dialog instance.
        final Dialog dialog = new Dialog(context, R.style.pop_dialog);
        dialog.setContentView(R.layout.dialog_bottom_menu);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        window.setWindowAnimations(R.style.dialogWindowAnim);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Called after show(), once the dialog window exists, so the menu spans the full screen
        // width and its height follows the visible rows.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        RelativeLayout topLL = dialog.findViewById(R.id.top_layout);
        TextView topTv = dialog.findViewById(R.id.top_tv);
        // An empty or null strTop keeps whatever text the layout gives the top row.
        if (!TextUtils.isEmpty(strTop)) {
            topTv.setText(strTop);
        }
        // -1 means keep the layout's colour; because opaque white is 0xFFFFFFFF, which equals -1
        // as an int, it cannot be passed here.
        if (colorTop != -1) {
            topTv.setTextColor(colorTop);
        }
        ImageView topIv = (ImageView) dialog.findViewById(R.id.top_layout_image);
        // The icon is made visible only when a resource id is given; with -1 it keeps the
        // visibility the layout sets.
        if (imgTop != -1) {
            topIv.setImageResource(imgTop);
            topIv.setVisibility(View.VISIBLE);
        }

        RelativeLayout centerLL = dialog.findViewById(R.id.center_layout);
        TextView centerTv = dialog.findViewById(R.id.center_tv);
        // Unlike the other rows, an empty centre text removes the whole centre row, so its
        // listener and image have no visible effect.
        if (!TextUtils.isEmpty(strCenter)) {
            centerTv.setText(strCenter);
        } else {
            centerLL.setVisibility(View.GONE);
        }
        ImageView centerIv = (ImageView) dialog.findViewById(R.id.center_layout_image);
        if (imgCenter != -1) {
            centerIv.setImageResource(imgCenter);
            centerIv.setVisibility(View.VISIBLE);
        }

        RelativeLayout threeLL = dialog.findViewById(R.id.three_layout);
        View centerLineV = dialog.findViewById(R.id.center_line_view);
        TextView threeTv = dialog.findViewById(R.id.three_tv);
        // Text alone does not reveal the third row; it only changes the label.
        if (!TextUtils.isEmpty(strThree)) {
            threeTv.setText(strThree);
        }
        ImageView threeIv = (ImageView) dialog.findViewById(R.id.three_layout_image);
        // The third row and the divider line above it are made visible only here, so the row shows
        // only when imgThree is a real resource id.
        if (imgThree != -1) {
            threeIv.setImageResource(imgThree);
            threeLL.setVisibility(View.VISIBLE);
            centerLineV.setVisibility(View.VISIBLE);
        }


        RelativeLayout bottomLL = dialog.findViewById(R.id.bottom_layout);
        TextView bottomTv = dialog.findViewById(R.id.bottom_tv);
        // Same rule as the top row, without a colour override.
        if (!TextUtils.isEmpty(strBottom)) {
            bottomTv.setText(strBottom);
        }
        ImageView bottomIv = (ImageView) dialog.findViewById(R.id.bottom_layout_image);
        if (imgBottom != -1) {
            bottomIv.setImageResource(imgBottom);
            bottomIv.setVisibility(View.VISIBLE);
        }

        RelativeLayout bottomOutLL = dialog.findViewById(R.id.single_layout);
        TextView bottomOutTV = dialog.findViewById(R.id.single_tv);
        // The cancel row always shows the app's cancel string, whatever the other arguments are.
        bottomOutTV.setText(context.getResources().getString(R.string.cancel));

        // Tapping the cancel row only dismisses; tapping outside also cancels, as enabled above.
        bottomOutLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Rows given a null listener get no click handler from this method, so tapping them leaves
        // the dialog open.
        if (topListener != null) {
            topLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismiss is called before the callback, so the listener can safely open
                    // another dialog or screen.
                    dialog.dismiss();
                    topListener.onClicked();
                }
            });
        }
        if (centerListener != null) {
            centerLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    centerListener.onClicked();
                }
            });
        }
        if (threeListener != null) {
            threeLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    threeListener.onClicked();
                }
            });
        }
        if (bottomListener != null) {
            bottomLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    bottomListener.onClicked();
                }
            });
        }

    }
}
