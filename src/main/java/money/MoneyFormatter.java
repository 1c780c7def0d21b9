/*
 * Formats amount strings to two decimal places through a DecimalFormat, returning the input
 * unchanged when it cannot be parsed.
 */
package money;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Money amounts as shown in the shop: two decimals ("19.9" shows as "19.90").
 */
public abstract class MoneyFormatter {

    public static DecimalFormat getInstance() {
        // A fresh DecimalFormat on each call, so no instance is shared across threads.
        return new DecimalFormat("0.00");
    }

    public static DecimalFormat getNumberFormat() {
        return getInstance();
    }

    /**
     * A value that is no number is shown as given.
     */
    public static String format(String amount) {
        try {
            // Rounds half up first: " 2.345 " gives "2.35"; null or "abc" fail and come back
            // unchanged.
            return getInstance().format(new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP));
        } catch (RuntimeException e) {
            return amount;
        }
    }

    public static String formatAmount(String amount) {
        return format(amount);
    }

    public static String formatPrice(String amount) {
        return format(amount);
    }
}
