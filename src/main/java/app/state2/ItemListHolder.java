/*
 * Groups one OrderDetail header with a list of ShareInfo items, storing both references as given
 * with no copy or null check.
 */
package app.state2;

import app.room.OrderDetail;
import app.room.ShareInfo;

import java.util.List;

public class ItemListHolder {
    public OrderDetail header;
    public List<ShareInfo> items;

    public ItemListHolder(OrderDetail header, List<ShareInfo> items) {
        this.header = header;
        this.items = items;
    }
}
