package net.dorladex.www.daikuan.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Common {

    /**
     * The value rounded to two decimals, without trailing zeros: 0.049 * 100 shows as 4.9.
     * NaN and infinity, as a zero rate or a division by zero gives, are shown as they are.
     */
    public static String Format(double value)
    {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return String.valueOf(value);
        }
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * Like Format(value), followed by a space and the unit, as in "5278.87 元".
     */
    public static String Format(double value, String unit)
    {
        return Format(value) + " " + unit;
    }

    /**
     * Whether the text reads as a number, as Double.parseDouble takes it; empty text, a lone "."
     * or "-" do not.
     */
    public static boolean IsNumber(String text)
    {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

}
