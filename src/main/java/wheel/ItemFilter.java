/*
 * Accepts indexes from first up to, but not including, first plus count. With first 3 and count 4
 * that is 3 to 6, and a count of 0 accepts none.
 */
package wheel;

/**
 * The range of item indexes a wheel shows: those that {@link WheelRecycler} keeps in its layout.
 */
public class ItemFilter {
    public final int first;
    public final int count;

    public ItemFilter(int first, int count) {
        this.first = first;
        this.count = count;
    }

    public boolean accept(int index) {
        return index >= first && index < first + count;
    }
}
