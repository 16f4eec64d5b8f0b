/*
 * Builds the app's confirm dialog in two stages: the Builder setters only record texts, listeners
 * and flags, and create() inflates the layout, fills it and wraps it in a new MyDialog. Each
 * button's click handler, installed by setButton, reads the builder's dialog field when clicked,
 * and that field holds the dialog of the most recent create(). A listener given to a button takes
 * over dismissing; a button without one just dismisses.
 */
package com.miroren.charge.app.weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.miroren.charge.app.R;

/**
 * The app's confirm dialog: a title, a message or a custom content view, and up to three buttons
 * (negative, neutral, positive). Built with MyDialog.Builder; each button calls its listener with
 * the dialog and the DialogInterface.BUTTON_* constant, and the listener dismisses it.
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context) {
        // Each MyDialog takes the R.style.Dialog theme; Builder.create() reaches the dialog
        // through this constructor.
        super(context, R.style.Dialog);
    }

    public static class Builder {
        private Context context;
        private ViewGroup root;
        private String title;
        private String message;
        private View contentView;
        /**
         * Defaults to true, so both the back key and a touch outside close the dialog unless
         * setCancelable(false) is called.
         */
        private boolean cancelable = true;
        /**
         * Each text stays null until its set...Button call, and a null text hides that button in
         * create().
         */
        private String positiveText, negativeText, neutralText;
        private DialogInterface.OnClickListener positiveListener, negativeListener, neutralListener;
        /**
         * Null before the first create(); replaced by each later create() and read by getDialog()
         * and by every button click.
         */
        private MyDialog dialog;

        /**
         * root only resolves the layout params of the inflated dialog view (the activity's decor
         * view).
         */
        public Builder(Context context, ViewGroup root) {
            this.context = context;
            this.root = root;
        }

        /** For callers with no root view at hand: the dialog view takes default layout params. */
        public Builder(Context context) {
            this(context, null);
        }

        public Builder setTitle(int title) {
            // The resource id is resolved at once with the builder's context, so only the string
            // is kept.
            return setTitle(context.getString(title));
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(int message) {
            return setMessage(context.getString(message));
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /** Shown in place of the message. */
        public Builder setContentView(View view) {
            this.contentView = view;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            // getString never yields null here, so calling this always shows the button, even with
            // a null listener.
            positiveText = context.getString(text);
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            negativeText = context.getString(text);
            negativeListener = listener;
            return this;
        }

        public Builder setNeutralButton(int text, DialogInterface.OnClickListener listener) {
            neutralText = context.getString(text);
            neutralListener = listener;
            return this;
        }

        /** The dialog of the last create(), for callers whose content view closes it. */
        public Dialog getDialog() {
            return dialog;
        }

        public MyDialog create() {
            dialog = new MyDialog(context);
            // attachToRoot is false: root only supplies layout params, and the view is attached by
            // dialog.setContentView below.
            View layout = LayoutInflater.from(context).inflate(R.layout.my_dialog_layout, root, false);
            TextView titleTv = (TextView) layout.findViewById(R.id.dialog_title_tv);
            TextView messageTv = (TextView) layout.findViewById(R.id.dialog_message_tv);
            FrameLayout contentLayout = (FrameLayout) layout.findViewById(R.id.dialog_content_layout);
            titleTv.setText(title);
            // A null or empty title hides the title view, so setTitle("") gives no title row.
            titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            messageTv.setText(message);
            messageTv.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
            // A content view wins over the message: the message view is hidden even if a message
            // was set. Without one, the empty frame is hidden instead.
            if (contentView != null) {
                messageTv.setVisibility(View.GONE);
                contentLayout.addView(contentView);
            } else {
                contentLayout.setVisibility(View.GONE);
            }
            setButton((TextView) layout.findViewById(R.id.dialog_negative_btn), negativeText,
                    negativeListener, DialogInterface.BUTTON_NEGATIVE);
            setButton((TextView) layout.findViewById(R.id.dialog_neutral_btn), neutralText,
                    neutralListener, DialogInterface.BUTTON_NEUTRAL);
            setButton((TextView) layout.findViewById(R.id.dialog_positive_btn), positiveText,
                    positiveListener, DialogInterface.BUTTON_POSITIVE);
            dialog.setContentView(layout);
            dialog.setCancelable(cancelable);
            // The same flag covers outside touches, so setCancelable(false) also stops a tap
            // outside from closing the dialog.
            dialog.setCanceledOnTouchOutside(cancelable);
            return dialog;
        }

        private void setButton(TextView button, String text, final DialogInterface.OnClickListener listener,
                               final int which) {
            // The text is null only when the matching setter was never called, so unset buttons
            // take no space.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets the dialog and the constant passed in, for example
                    // BUTTON_POSITIVE (-1) for the positive button, and must dismiss the dialog
                    // itself.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
