package com.renvefen.paylibrary.synthesizepay.sign;

import java.math.BigDecimal;

/**
 * Money sums in yuan, worked out with BigDecimal so that prices keep their cents.
 */
public class AmountUtils {

    public static double multiply(double v1, double v2) {
        // BigDecimal.valueOf uses the double's shortest decimal text, so 0.1 * 3 gives 0.3, not
        // 0.30000000000000004.
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double divide(double v1, double v2, int scale) {
        // Rounds half up. A v2 of 0 throws ArithmeticException.
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double round(double v, int scale) {
        return BigDecimal.valueOf(v).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** A price with two decimals, e.g. 30 gives 30.0 and 19.999 gives 20.0. */
    public static double toPrice(double v) {
        return round(v, 2);
    }
}
