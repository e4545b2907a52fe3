package com.ralravo.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * @Description 高精度计算相关方法
 */
public class DecimalUtils {

    /**
     * set the scale and destroy the remains. <b>ROUND_DOWN</b>: round the decimal towards
     * the edge of 0, as the remain of the remains is about 0<br>
     * <b>ROUND_UP</b>: round the decimal towards infinite, value
     * PLUS(+1) the remain of remains ,as it is more than 0 <br>
     * <b> ROUND_HALF_UP</b> : rounding off the decimal as the remain of
     * remains.
     *
     * @param value  origin value
     * @param scale  the precision preserved of decimal
     * @param method the method in {@link RoundingMode}
     * @return rounded string value
     */
    public static String roundToString(double value, int scale, RoundingMode method) {
        // String.valueOf gives the short decimal form, so 2.675 at scale 2 with HALF_UP gives
        // "2.68". Trailing zeros stay, e.g. 1.5 becomes "1.50".
        return new BigDecimal(String.valueOf(value)).setScale(scale, method).toString();
    }
}
