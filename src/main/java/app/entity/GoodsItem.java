/*
 * Holds one goods listing as public string fields, prices included, with getters for some of them.
 * equals and hashCode both cover all ten fields, so two items match only when every field matches,
 * and a null field matches only another null. Prices stay as text, so "10" and "10.0" count as
 * different.
 */
package app.entity;

public class GoodsItem {
    public String imageUrl;
    public String title;
    public String subtitle;
    public String original_price;
    public String linkUrl;
    public String category;
    public String price;
    public String brand;
    public String description;
    public String tag;
    public String getPrice() {
        return price;
    }

    public String getBrand() {
        return brand;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getOriginalPrice() {
        return original_price;
    }

    @Override
    public boolean equals(Object o) {
        // Comparing classes with getClass rather than instanceof means an instance of a subclass
        // never equals a plain GoodsItem, even when every field is the same.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GoodsItem goodsItem = (GoodsItem) o;

        // Each check follows one null-safe pattern: a non-null field is compared with
        // String.equals, and a null field requires the other side to be null as well.
        if (title != null ? !title.equals(goodsItem.title) : goodsItem.title != null) return false;
        if (subtitle != null ? !subtitle.equals(goodsItem.subtitle) : goodsItem.subtitle != null)
            return false;
        if (imageUrl != null ? !imageUrl.equals(goodsItem.imageUrl) : goodsItem.imageUrl != null)
            return false;
        if (linkUrl != null ? !linkUrl.equals(goodsItem.linkUrl) : goodsItem.linkUrl != null)
            return false;
        if (price != null ? !price.equals(goodsItem.price) : goodsItem.price != null)
            return false;
        if (original_price != null ? !original_price.equals(goodsItem.original_price) : goodsItem.original_price != null)
            return false;
        if (category != null ? !category.equals(goodsItem.category) : goodsItem.category != null)
            return false;
        if (brand != null ? !brand.equals(goodsItem.brand) : goodsItem.brand != null)
            return false;
        if (description != null ? !description.equals(goodsItem.description) : goodsItem.description != null)
            return false;
        return tag != null ? tag.equals(goodsItem.tag) : goodsItem.tag == null;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public int hashCode() {
        // Fields are folded in the same order that equals checks them, each null adding 0, and int
        // overflow wraps silently. A field added to equals must be added here too, or equal items
        // could produce different hashes. Example: with only title set to "a" (hash 97), the
        // result is 97 multiplied by 31 nine times, wrapped to int.
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (linkUrl != null ? linkUrl.hashCode() : 0);
        result = 31 * result + (price != null ? price.hashCode() : 0);
        result = 31 * result + (original_price != null ? original_price.hashCode() : 0);
        result = 31 * result + (category != null ? category.hashCode() : 0);
        result = 31 * result + (brand != null ? brand.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (tag != null ? tag.hashCode() : 0);
        return result;
    }
}
