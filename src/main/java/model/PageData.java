/*
 * Wraps one page of items; hasMore starts as true until a caller clears it.
 */
package model;

import java.util.List;

public class PageData<T> {

    public PageData(List<T> items) {
        this.items = items;
    }

    public boolean hasMore = true;
    public List<T> items;
}
