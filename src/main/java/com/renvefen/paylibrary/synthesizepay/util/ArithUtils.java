/*
 * Divides through BigDecimal, rounding half up at the given scale, e.g. divide(10, 3, 2) gives
 * 3.33.
 */
package com.renvefen.paylibrary.synthesizepay.util;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic for display values.
 */
public class ArithUtils {

    public static double divide(double v1, double v2, int scale) {
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
