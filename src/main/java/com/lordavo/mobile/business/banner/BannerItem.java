package com.lordavo.mobile.business.banner;

/**
 * Data for one banner page; the adapter loads the image from getImageUrl.
 */
public interface BannerItem {
    String getId();
    String getTitle();
    String getImageUrl();
}
