/*
 * Callback that receives a view's new left, top, right and bottom edges.
 */
package listeners;

public interface ScrollListener {
    void onBoundsChanged(int left, int top, int right, int bottom);
}
