package com.miroren.charge.app.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import com.miroren.charge.app.R;

import java.util.regex.Pattern;

/**
 * Checks of form input. The verify methods give 0 for good input, otherwise the id of the string
 * that says what is wrong.
 */
public class VerifyInputContentUtil {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern SMS_CODE = Pattern.compile("^\\d{6}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static final Pattern LETTER = Pattern.compile("[A-Za-z]");
    private static final Pattern DIGIT = Pattern.compile("\\d");

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static int verifyPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return R.string.input_phone_num;
        }
        if (!PHONE.matcher(phoneNumber).matches()) {
            return R.string.input_right_phone_num;
        }
        return 0;
    }

    /**
     * The login password: anything but empty.
     */
    public static int verifyPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return R.string.input_password;
        }
        return 0;
    }

    /**
     * A new password: 6 to 16 characters.
     */
    public static int verifyPasswordRegister(String password) {
        if (TextUtils.isEmpty(password)) {
            return R.string.input_password;
        }
        if (password.length() < 6 || password.length() > 16) {
            return R.string.password_length_error;
        }
        return 0;
    }

    /**
     * The SMS code: 6 digits.
     */
    public static int verifyCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return R.string.input_verification_code;
        }
        if (!SMS_CODE.matcher(code).matches()) {
            return R.string.input_verification_code_error;
        }
        return 0;
    }

    /**
     * The picture code: anything but empty; the server checks it.
     */
    public static int verifyImgCode(String imgCode) {
        if (TextUtils.isEmpty(imgCode)) {
            return R.string.input_img_code;
        }
        return 0;
    }

    /**
     * True when the password holds both letters and digits.
     */
    public static boolean checkPassword(String password) {
        return password != null && LETTER.matcher(password).find() && DIGIT.matcher(password).find();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * Keeps spaces out of the EditText (typed or pasted); its other filters stay.
     */
    public static void setEditTextInputSpace(EditText editText) {
        InputFilter noSpace = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String text = source.subSequence(start, end).toString();
                return text.contains(" ") ? text.replace(" ", "") : null;
            }
        };
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = noSpace;
        editText.setFilters(filters);
    }
}
