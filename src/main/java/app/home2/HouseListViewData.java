/*
 * Holds the houses shown in one home section and picks an empty-state or list view from their
 * count. HouseItem carries one house's display fields. Its equality and hashing use all of those
 * fields except price.
 */
package app.home2;

import com.lordavo.mobile.modules.discovery2.bean.IHomeViewData;
import com.lordavo.mobile.utils.ListUtils;

import java.util.List;

public class HouseListViewData implements IHomeViewData {
    /**
     * May be null; getHouseCount goes through ListUtils.getListSize rather than calling size()
     * directly.
     */
    public List<HouseItem> houses;

    public int getHouseCount() {
        return ListUtils.getListSize(houses);
    }

    @Override
    public ViewType getViewType() {
        // Zero houses gives HouseEmpty, any other count gives HouseMySource.
        return getHouseCount() == 0 ? ViewType.HouseEmpty : ViewType.HouseMySource;
    }

    public static class HouseItem {
        public String id;
        public String title;
        public int area;
        public String address;
        public String imageUrl;
        public String price;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            HouseItem houseItem = (HouseItem) o;

            // The area is compared first; price is never compared, so houses that differ only in
            // price are equal.
            if (area != houseItem.area) return false;
            if (id != null ? !id.equals(houseItem.id) : houseItem.id != null) return false;
            if (title != null ? !title.equals(houseItem.title) : houseItem.title != null)
                return false;
            if (address != null ? !address.equals(houseItem.address) : houseItem.address != null)
                return false;
            return imageUrl != null ? imageUrl.equals(houseItem.imageUrl) : houseItem.imageUrl == null;

        }

        @Override
        public int hashCode() {
            int result = id != null ? id.hashCode() : 0;
            result = 31 * result + (title != null ? title.hashCode() : 0);
            result = 31 * result + (address != null ? address.hashCode() : 0);
            result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
            // Folds the same fields as equals, area last, so equal items hash equally.
            result = 31 * result + area;
            return result;
        }
    }
}
