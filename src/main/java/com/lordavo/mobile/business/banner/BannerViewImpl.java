package com.lordavo.mobile.business.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.lordavo.mobile.base.R;
import com.lordavo.mobile.widget.view.UIndicator;

import java.util.List;

/**
 * Inflates the banner layout and wires a ViewPager to a BannerAdapter, a BannerTimer and a page
 * indicator. Most setters forward to the adapter or the timer. setData refreshes the adapter and
 * resets the timer's page count, which may jump pages and start the loop. It shows the indicator
 * only for more than one item and stops the timer again when looping is disabled.
 */
public class BannerViewImpl implements BannerView2 {

    public View bannerView;
    public ViewPager viewPager;
    public ViewGroup container;
    public BannerAdapter adapter;
    public BannerTimer timer;
    public UIndicator indicator;

    /**
     * Checked in setData, because timer.setPageCount can start the loop on its own.
     */
    public boolean loopEnabled = true;

    public BannerViewImpl(Context context, ViewGroup container) {
        bannerView = LayoutInflater.from(context).inflate(R.layout.banner_view_container, container, false);
        this.container = bannerView.findViewById(R.id.fl_ad);
        viewPager = bannerView.findViewById(R.id.ad_page);
        indicator = bannerView.findViewById(R.id.ad_indicator);
        adapter = new BannerAdapter();
        timer = new BannerTimer(viewPager);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void setLoopEnabled(boolean enable) {
        loopEnabled = enable;
        if (loopEnabled) {
            // start has no effect until setData has supplied at least two pages.
            timer.start();
        } else {
            timer.stop();
        }
    }

    @Override
    public View getBannerView() {
        return bannerView;
    }

    @Override
    public void setData(List<? extends BannerItem> data) {
        adapter.setData(data);
        adapter.notifyDataSetChanged();
        // data must not be null, since its size is read here and below.
        timer.setPageCount(data.size());
        if (data.size() > 1) {
            // The indicator is bound to the pager only when there are two or more pages to show.
            indicator.setVisibility(View.VISIBLE);
            indicator.setViewPager(viewPager);
            indicator.requestLayout();
        } else {
            indicator.setVisibility(View.GONE);
        }
        if (!loopEnabled) {
            timer.stop();
        }
    }

    @Override
    public void setImageRadius(int radius) {
        adapter.setImageRadius(radius);
    }

    @Override
    public void setLoopTime(long time) {
        timer.setIntervalMillis(time);
    }

    @Override
    public void setOnBannerClickListener(BannerClickListener listener) {
        adapter.setClickListener(listener);
    }

    @Override
    public void setPlaceholderSize(int placeholderWidth, int placeholderHeight) {

    }

    @Override
    public void setShowAdMark(boolean show) {
        adapter.setShowAdMark(show);
    }

    @Override
    public void setSize(int width, int height) {
        // The new item size applies to pages created afterwards. Only the pager's height is
        // changed here.
        adapter.setItemSize(width, height);

        ViewGroup.LayoutParams lp = viewPager.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            viewPager.setLayoutParams(lp);
        }
    }
}
