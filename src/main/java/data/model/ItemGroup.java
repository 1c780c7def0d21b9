/*
 * Wraps a list of MaterialItem entries with an expanded flag; the constructor stores the given
 * list reference itself.
 */
package data.model;

import java.util.List;

public class ItemGroup {
    public List<MaterialItem> items;
    public boolean expanded;

    public ItemGroup(List<MaterialItem> items) {
        this.items = items;
    }
}
