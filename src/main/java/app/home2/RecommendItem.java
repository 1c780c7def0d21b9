/*
 * Immutable copy of a SuperiorProductData's display fields, taken once in the constructor, so
 * later changes to the data object's fields do not reach the item.
 */
package app.home2;

import com.lordavo.mobile.domain.model.home.SuperiorProductData;

/** A featured (superior) product as the home feed and its "more" page show it. */
public class RecommendItem {
    public final String id;
    public final String imageUrl;
    public final String title;
    public final String price;
    public final String originalPrice;
    public final String shopName;
    public final String tapUrl;

    public RecommendItem(SuperiorProductData data) {
        id = data.id;
        imageUrl = data.imgUrl;
        title = data.name;
        price = data.price;
        originalPrice = data.originalPrice;
        shopName = data.shopName;
        tapUrl = data.url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RecommendItem that = (RecommendItem) o;
        // shopName, originalPrice and tapUrl are left out of equality, so items that differ only
        // there count as equal.
        return java.util.Objects.equals(id, that.id) && java.util.Objects.equals(title, that.title)
                && java.util.Objects.equals(price, that.price) && java.util.Objects.equals(imageUrl, that.imageUrl);
    }

    @Override
    public int hashCode() {
        // Hashes only id, which equals also compares, so equal items hash alike; a null id hashes
        // to 0.
        return id == null ? 0 : id.hashCode();
    }
}
