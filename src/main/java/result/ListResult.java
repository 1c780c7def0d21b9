/*
 * Generic list snapshot with public mutable fields.
 */
package result;

import java.util.List;

/**
 * A list to show; append says addedCount items were added at its end.
 */
public class ListResult<T> {
    public List<T> items;
    public boolean append;
    public int addedCount;

    public ListResult(List<T> items) {
        // The one-argument form means full replacement, with append false and addedCount 0.
        // Appending 10 rows would use (items, true, 10).
        this(items, false, 0);
    }

    public ListResult(List<T> items, boolean append, int addedCount) {
        this.items = items;
        this.append = append;
        this.addedCount = addedCount;
    }
}
