package com.lordavo.mobile.business.banner;

/**
 * Receives the banner item behind a tapped page.
 */
public interface BannerClickListener {
    void onBannerClick(BannerItem item);
}
