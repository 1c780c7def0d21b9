/*
 * Pairs one or two recommended items for a superior-products row. Equality checks both slots
 * null-safely using the items' own equals. A missing second item selects the single-item layout.
 */
package app.home2;

import com.lordavo.mobile.modules.discovery2.bean.IHomeViewData;

public class SuperiorProductsViewData implements IHomeViewData {
    public RecommendItem first;
    public RecommendItem second;

    public SuperiorProductsViewData(RecommendItem first, RecommendItem second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SuperiorProductsViewData that = (SuperiorProductsViewData) o;

        // A null slot matches only a null slot, so a single-item row never equals a two-item row.
        if (first != null ? !first.equals(that.first) : that.first != null) return false;
        return second != null ? second.equals(that.second) : that.second == null;
    }

    @Override
    public int hashCode() {
        int result = first != null ? first.hashCode() : 0;
        result = 31 * result + (second != null ? second.hashCode() : 0);
        return result;
    }

    @Override
    public ViewType getViewType() {
        // Only the second slot decides the layout; a null first item is not checked here.
        return second == null ? ViewType.SuperiorProducts_Single : ViewType.SuperiorProducts;
    }

}
