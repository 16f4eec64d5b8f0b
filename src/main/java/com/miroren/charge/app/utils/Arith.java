/*
 * Adds two amounts as BigDecimal and converts the sum back to a double.
 */
package com.miroren.charge.app.utils;

import java.math.BigDecimal;

/**
 * Exact decimal addition of fees (no binary rounding error, 0.1 + 0.2 gives 0.3).
 */
public class Arith {

    /**
     * Strings parse exactly; one that is not a number throws NumberFormatException.
     */
    public static double add(String v1, String v2) {
        return new BigDecimal(v1).add(new BigDecimal(v2)).doubleValue();
    }

    public static double add(String v1, double v2) {
        // BigDecimal.valueOf uses the double's shortest decimal string, so 0.1 stays 0.1 and not
        // its binary expansion.
        return new BigDecimal(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double add(double v1, double v2) {
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }
}
