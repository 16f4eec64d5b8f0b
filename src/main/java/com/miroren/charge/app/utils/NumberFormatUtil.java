package com.miroren.charge.app.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Formats numbers with a DecimalFormat pattern such as "#.##", "#.#" or "0.00".
 */
public class NumberFormatUtil {

    /**
     * Rounds half up on the decimal value (12.345 with "#.##" gives "12.35"). The point is always
     * '.', since callers read the text back with Double.valueOf.
     */
    public static String formatFloat(double value, String pattern) {
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(BigDecimal.valueOf(value));
    }
}
