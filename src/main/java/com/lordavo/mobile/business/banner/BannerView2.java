package com.lordavo.mobile.business.banner;

import android.view.View;

import java.util.List;

/**
 * Banner component contract: callers take its root view, supply items, and set size, corner
 * radius, ad mark, click handling and automatic looping.
 */
public interface BannerView2 {

    View getBannerView();

    void setLoopEnabled(boolean enable);

    void setData(List<? extends BannerItem> bannerItemList);

    void setImageRadius(int radius);

    void setLoopTime(long milliseconds);

    void setOnBannerClickListener(BannerClickListener listener);

    void setShowAdMark(boolean show);

    void setSize(int width, int height);

    void setPlaceholderSize(int placeholderWidth, int placeholderHeight);
}
