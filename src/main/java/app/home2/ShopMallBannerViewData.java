/*
 * Holds the shopping-mall banners; equality and hashing come from the list, which compares its
 * BannerItem elements in order with their own equals.
 */
package app.home2;

import com.lordavo.mobile.modules.discovery2.bean.IHomeViewData;

import java.util.List;

public class ShopMallBannerViewData implements IHomeViewData {
    public List<BannerItem> banners;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ShopMallBannerViewData that = (ShopMallBannerViewData) o;

        // Two holders whose banners are both null are equal.
        return banners != null ? banners.equals(that.banners) : that.banners == null;
    }

    @Override
    public int hashCode() {
        return banners != null ? banners.hashCode() : 0;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.ShopMallBanner;
    }
}
