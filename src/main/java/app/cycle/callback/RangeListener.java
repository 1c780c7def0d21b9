/*
 * Reports a new min and max range, along with an init flag.
 */
package app.cycle.callback;

public interface RangeListener {
    void onRangeChanged(boolean init, int min, int max);
}
