/*
 * Puts a banner inside a FrameLayout. Construction builds a BannerViewImpl and adds its view as a
 * child, and each BannerView2 setter here forwards unchanged to that inner banner. Both
 * constructors take an AttributeSet, as when the view is inflated from layout XML.
 */
package com.lordavo.mobile.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavo.mobile.business.banner.BannerClickListener;
import com.lordavo.mobile.business.banner.BannerItem;
import com.lordavo.mobile.business.banner.BannerView2;
import com.lordavo.mobile.business.banner.BannerViewImpl;

import java.util.List;

public class BannerView extends FrameLayout implements BannerView2 {
    public BannerView2 banner;

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBanner(context);
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBanner(context);
    }

    /**
     * Hands this wrapper to the implementation and adds the implementation's own view as a child.
     * It runs in each constructor, so banner is non-null before any setter is called.
     */
    public void initBanner(Context context) {
        banner = new BannerViewImpl(context, this);
        addView(banner.getBannerView());
    }

    @Override
    public void setLoopEnabled(boolean loopEnabled) {
        banner.setLoopEnabled(loopEnabled);
    }

    @Override
    public void setPlaceholderSize(int width, int height) {
        banner.setPlaceholderSize(width, height);
    }

    @Override
    public void setOnBannerClickListener(BannerClickListener clickListener) {
        banner.setOnBannerClickListener(clickListener);
    }

    @Override
    public void setLoopTime(long loopTime) {
        banner.setLoopTime(loopTime);
    }

    @Override
    public void setData(List<? extends BannerItem> data) {
        banner.setData(data);
    }

    @Override
    public void setSize(int width, int height) {
        banner.setSize(width, height);
    }

    @Override
    public void setImageRadius(int imageRadius) {
        banner.setImageRadius(imageRadius);
    }

    @Override
    public void setShowAdMark(boolean showAdMark) {
        banner.setShowAdMark(showAdMark);
    }

    /**
     * Returns the wrapper rather than the inner implementation's view, so callers attach this
     * FrameLayout.
     */
    @Override
    public View getBannerView() {
        return this;
    }
}
