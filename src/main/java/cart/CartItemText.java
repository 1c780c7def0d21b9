/*
 * Plain holder of four public String fields, with no behaviour of its own.
 */
package cart;

public class CartItemText {
    public String name;
    public String price;
    public String count;
    public String remark;
}
