/*
 * Sums the selected rows with BigDecimal, so no binary rounding enters the total, then formats the
 * sum with MoneyFormatter.
 */
package price;

import java.math.BigDecimal;
import java.util.List;

import cart.CartItemViewModel;
import money.MoneyFormatter;

/**
 * The total of the cart rows that are selected: price times quantity, two decimals.
 */
public abstract class PriceCalculator {

    public static String calculateTotal(List<CartItemViewModel> items) {
        BigDecimal total = BigDecimal.ZERO;
        for (CartItemViewModel item : items) {
            if (item.selected) {
                // The price string goes through new BigDecimal, so a price of "12.50" and a
                // quantity of 3 add 37.50; a non-numeric price throws NumberFormatException.
                total = total.add(new BigDecimal(item.getProduct().productPrice).multiply(new BigDecimal(item.quantity)));
            }
        }
        return MoneyFormatter.getInstance().format(total);
    }
}
