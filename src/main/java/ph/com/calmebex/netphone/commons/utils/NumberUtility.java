package ph.com.calmebex.netphone.commons.utils;

import java.text.DecimalFormat;

/**
 * Numbers as shown: thousands grouped, amounts with two decimals.
 */
public class NumberUtility {

    private NumberUtility() {

    }

    /**
     * E.g. 12345 gives "12,345".
     */
    public static String formatInt(int value) {
        return new DecimalFormat("#,##0").format(value);
    }

    /**
     * An amount given as text, e.g. "1234.5" gives "1,234.50". Text that is not a number is
     * returned as it is.
     */
    public static String formatDecimal(String value) {
        try {
            return new DecimalFormat("#,##0.00").format(Double.parseDouble(value));
        } catch (NumberFormatException e) {
            return value;
        }
    }
}
