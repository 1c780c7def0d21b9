/*
 * Immutable; the two-argument constructor records a load that wasn't a refresh, such as a later
 * page.
 */
package state;

/** How a page load ended: whether it was the first page (refresh), succeeded, and was the last. */
public class PageState {
    public final boolean isRefresh;
    public final boolean success;
    public final boolean noMoreData;

    public PageState(boolean success, boolean noMoreData) {
        this(false, success, noMoreData);
    }

    public PageState(boolean isRefresh, boolean success, boolean noMoreData) {
        this.isRefresh = isRefresh;
        this.success = success;
        this.noMoreData = noMoreData;
    }
}
