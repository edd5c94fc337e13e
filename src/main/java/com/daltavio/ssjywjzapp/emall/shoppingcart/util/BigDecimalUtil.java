/*
 * Adds or multiplies two decimal strings exactly with BigDecimal and returns the result as a
 * string; for example, "1.10" times "2" gives "2.20".
 */
package com.daltavio.ssjywjzapp.emall.shoppingcart.util;

import java.math.BigDecimal;

public class BigDecimalUtil {

    public static String add2(String value1, String value2) {
        // Input that is not a decimal number makes the constructor throw NumberFormatException.
        BigDecimal b1 = new BigDecimal(value1);
        BigDecimal b2 = new BigDecimal(value2);

        return b1.add(b2).toString();
    }

    public static String multiply2(String value1, String value2) {
        BigDecimal b1 = new BigDecimal(value1);
        BigDecimal b2 = new BigDecimal(value2);

        return b1.multiply(b2).toString();
    }
}
