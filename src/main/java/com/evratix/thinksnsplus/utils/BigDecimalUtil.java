package com.evratix.thinksnsplus.utils;

import java.math.BigDecimal;

/**
 * Exact sums of prices: each amount is taken by its decimal text, so 0.1 + 0.2 gives 0.3.
 */
public class BigDecimalUtil {
    /** price times count. */
    public static BigDecimal mulInt(double price, int count) {
        return new BigDecimal(String.valueOf(price)).multiply(new BigDecimal(count));
    }

    public static BigDecimal add(float a, float b) {
        return new BigDecimal(String.valueOf(a)).add(new BigDecimal(String.valueOf(b)));
    }

    public static BigDecimal add(double a, double b) {
        return new BigDecimal(String.valueOf(a)).add(new BigDecimal(String.valueOf(b)));
    }
}
