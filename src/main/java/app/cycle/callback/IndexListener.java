/*
 * Listener contract for an index that is selected or changed.
 */
package app.cycle.callback;

public interface IndexListener {

    void onIndexSelected(int index);

    void onIndexChanged(int index);
}
