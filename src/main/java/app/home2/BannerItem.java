/*
 * Carries one banner's image URL, title and link for the banner interface, and hands out the link
 * as the item id. Equality and hashing check all six string fields with null-safe comparisons. Two
 * items are equal only when each field is equal, or null on both sides.
 */
package app.home2;

public class BannerItem implements com.lordavo.mobile.business.banner.BannerItem {
    public String imageUrl;
    public String title;
    public String link;
    public String extraOne;
    public String extraTwo;
    public String extraThree;

    public BannerItem(String imageUrl, String title, String link) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.link = link;
        this.extraOne = extraOne;
        this.extraTwo = extraTwo;
        this.extraThree = extraThree;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * The link serves as the id, so two banners with the same link report the same id even when
     * their images or titles differ.
     */
    @Override
    public String getId() {
        return link;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BannerItem that = (BannerItem) o;

        // Each field is compared null-safely: a null field matches only a null field, otherwise
        // String.equals decides.
        if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null)
            return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (link != null ? !link.equals(that.link) : that.link != null) return false;
        if (extraOne != null ? !extraOne.equals(that.extraOne) : that.extraOne != null)
            return false;
        if (extraTwo != null ? !extraTwo.equals(that.extraTwo) : that.extraTwo != null)
            return false;
        return extraThree != null ? extraThree.equals(that.extraThree) : that.extraThree == null;
    }

    @Override
    public int hashCode() {
        // Folds the same six fields as equals with the multiply-by-31 scheme, a null counting as
        // 0, so equal items always get equal hashes.
        int result = imageUrl != null ? imageUrl.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (link != null ? link.hashCode() : 0);
        result = 31 * result + (extraOne != null ? extraOne.hashCode() : 0);
        result = 31 * result + (extraTwo != null ? extraTwo.hashCode() : 0);
        result = 31 * result + (extraThree != null ? extraThree.hashCode() : 0);
        return result;
    }
}
