/*
 * Callback pair that reports an increase or a decrease, each tagged with an int pos.
 */
package callback;

public interface QuantityListener {
    void onIncrease(int pos);
    void onDecrease(int pos);
}
