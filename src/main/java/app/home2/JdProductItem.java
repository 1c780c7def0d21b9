/*
 * Home feed row for a JD product, shown with the ShopGoods view type. Equality looks only at
 * title, image, JD price and detail link.
 */
package app.home2;

import com.lordavo.mobile.modules.discovery2.bean.IHomeViewData;

import java.util.Objects;

/** A JD product of the home feed, with its display texts (HomeItemMapper.toJdProducts builds them). */
public class JdProductItem implements IHomeViewData {
    public String title;
    /** The length of the shop prefix that starts the title. */
    public int prefixLength;
    public String imageUrl;
    public String jdPriceText;
    public String couponPriceText;
    public String couponText;
    public String commentRateText;
    public String detailUrl;

    @Override
    public ViewType getViewType() {
        return ViewType.ShopGoods;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        JdProductItem that = (JdProductItem) o;
        return Objects.equals(title, that.title) && Objects.equals(imageUrl, that.imageUrl)
                && Objects.equals(jdPriceText, that.jdPriceText) && Objects.equals(detailUrl, that.detailUrl);
    }

    @Override
    public int hashCode() {
        // Hashes a subset of the equality fields, so equal items always hash alike. The coupon and
        // comment-rate texts and prefixLength affect neither equality nor the hash.
        return Objects.hash(title, imageUrl, detailUrl);
    }
}
