/*
 * Mutable page result: refresh tells a first page from a load-more, noMore says whether paging has
 * ended, and data holds that page's SelfOrderData.
 */
package result;

import com.lordavo.mobile.shop.domain.selforder.SelfOrderData;

import java.util.List;

/**
 * The outcome of loading a page of orders.
 */
public class ListLoadState {
    public boolean refresh;
    public boolean success;
    public boolean noMore;
    public List<SelfOrderData> data;

    public ListLoadState(boolean refresh, boolean success, boolean noMore, List<SelfOrderData> data) {
        this.refresh = refresh;
        this.success = success;
        this.noMore = noMore;
        this.data = data;
    }
}
