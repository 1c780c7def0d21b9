/*
 * A row that carries only its state byte, which is 0 until it is set. getLayoutType always returns
 * 7.
 */
package circle;

/**
 * The state row of the circle list (layout type 7): 0 no circle, 1 no posts yet, 2 no room,
 * 3 and 4 the circle closed or not opened (CircleViewModel.buildRows sets it).
 */
public class PlainItem implements DetailRow {
    public byte state;

    @Override
    public int getLayoutType() {
        return 7;
    }
}
