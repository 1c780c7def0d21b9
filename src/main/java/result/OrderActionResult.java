/*
 * Mutable pair of an int action code and a success flag.
 */
package result;

/**
 * The outcome of an action on an order, by the action's type.
 */
public class OrderActionResult {
    public int type;
    public boolean success;

    public OrderActionResult(int type, boolean success) {
        this.type = type;
        this.success = success;
    }
}
