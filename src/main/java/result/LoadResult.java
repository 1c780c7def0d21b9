/*
 * Three public flags; no list is carried, only whether loading worked and whether paging has
 * ended.
 */
package result;

/**
 * The outcome of a list refresh or load-more.
 */
public class LoadResult {
    public boolean refresh;
    public boolean noMoreData;
    public boolean success;

    public LoadResult(boolean refresh, boolean noMoreData, boolean success) {
        this.refresh = refresh;
        this.noMoreData = noMoreData;
        this.success = success;
    }
}
