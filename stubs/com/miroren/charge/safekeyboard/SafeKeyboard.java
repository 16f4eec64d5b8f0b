package com.miroren.charge.safekeyboard;

import android.content.Context;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the maker's safe-keyboard module (not served): an on-screen keyboard of digits and
 * letters, built in code inside the given place. It opens while one of the registered EditTexts
 * has focus (or is tapped) instead of the system keyboard, and its keys type into that EditText.
 */
public class SafeKeyboard {
    private static final String[] ROWS = {"1234567890", "qwertyuiop", "asdfghjkl", "zxcvbnm"};

    private final LinearLayout keyboardPlace;
    private final LinearLayout keyboard;
    private final List<TextView> letterKeys = new ArrayList<>();
    private final Map<Integer, EditText> editTexts = new HashMap<>();
    private EditText target;
    private boolean upperCase;

    /**
     * The keys are built here, so the layout named by layoutId is not inflated; the keyboard takes
     * keyboardId as its id. rootView is the screen the place belongs to and is not needed here.
     */
    public SafeKeyboard(Context context, LinearLayout keyboardPlace, int layoutId, int keyboardId, View rootView) {
        this.keyboardPlace = keyboardPlace;
        keyboard = new LinearLayout(context);
        keyboard.setId(keyboardId);
        keyboard.setOrientation(LinearLayout.VERTICAL);
        View.OnClickListener typeKey = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type(((TextView) v).getText());
            }
        };
        for (String row : ROWS) {
            LinearLayout line = row(context);
            for (char c : row.toCharArray()) {
                TextView key = key(context, line, String.valueOf(c), typeKey);
                if (Character.isLetter(c)) {
                    letterKeys.add(key);
                }
            }
        }
        LinearLayout last = row(context);
        key(context, last, "⇧", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upperCase = !upperCase;
                for (TextView key : letterKeys) {
                    String letter = key.getText().toString();
                    key.setText(upperCase ? letter.toUpperCase() : letter.toLowerCase());
                }
            }
        });
        key(context, last, "删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
        key(context, last, "完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
            }
        });
        keyboardPlace.addView(keyboard, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        keyboardPlace.setVisibility(View.GONE);
    }

    private LinearLayout row(Context context) {
        LinearLayout line = new LinearLayout(context);
        keyboard.addView(line, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return line;
    }

    private static TextView key(Context context, LinearLayout line, String text, View.OnClickListener onClick) {
        TextView key = new TextView(context);
        key.setText(text);
        key.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        key.setPadding(0, pad, 0, pad);
        key.setOnClickListener(onClick);
        line.addView(key, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return key;
    }

    public void putEditText(int id, final EditText editText) {
        editTexts.put(id, editText);
        editText.setShowSoftInputOnFocus(false);
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    show(editText);
                } else if (target == editText) {
                    hideKeyboard();
                }
            }
        });
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(editText);
            }
        });
    }

    private void show(EditText editText) {
        target = editText;
        keyboardPlace.setVisibility(View.VISIBLE);
    }

    /** Puts the key's text in place of the selection, or at the cursor. */
    private void type(CharSequence text) {
        if (target == null) {
            return;
        }
        Editable editable = target.getText();
        int start = Math.max(0, Math.min(target.getSelectionStart(), target.getSelectionEnd()));
        int end = Math.max(0, Math.max(target.getSelectionStart(), target.getSelectionEnd()));
        editable.replace(start, end, text);
    }

    /** Removes the selection, or the character before the cursor. */
    private void delete() {
        if (target == null) {
            return;
        }
        Editable editable = target.getText();
        int start = Math.max(0, Math.min(target.getSelectionStart(), target.getSelectionEnd()));
        int end = Math.max(0, Math.max(target.getSelectionStart(), target.getSelectionEnd()));
        if (start == end && start > 0) {
            start--;
        }
        editable.delete(start, end);
    }

    public boolean isShow() {
        return keyboardPlace.getVisibility() == View.VISIBLE;
    }

    public void hideKeyboard() {
        keyboardPlace.setVisibility(View.GONE);
    }

    /** Lets go of the EditTexts and takes the keyboard out of its place. */
    public void release() {
        for (EditText editText : editTexts.values()) {
            editText.setOnFocusChangeListener(null);
            editText.setOnClickListener(null);
        }
        editTexts.clear();
        target = null;
        hideKeyboard();
        keyboardPlace.removeView(keyboard);
    }
}
