/*
 * ViewPager adapter whose pages are the caller's own views. Positions map to views by taking the
 * position modulo the list size, and the same view objects are reused on every cycle.
 */
package com.lordavo.mobile.business.ad.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.lordavo.mobile.utils.ListUtils;
import com.lordavo.mobile.widget.view.UCycleViewPagerAdapter;

import java.util.List;

/**
 * 平台广告轮播的适配器：页面是已建好的View，两个以上时循环滚动
 */
public class BannerAdapter extends UCycleViewPagerAdapter {
    private List<View> mViews;

    public void setData(List<View> views) {
        mViews = views;
        notifyDataSetChanged();
    }

    @Override
    public int getRealCount() {
        return ListUtils.getListSize(mViews);
    }

    @Override
    public int getCount() {
        int count = getRealCount();
        // With zero or one page the real count is returned, so a single banner does not scroll.
        // With two or more, Integer.MAX_VALUE lets the pager keep paging forward. For example,
        // with 3 views, position 7 shows view 7 % 3 = 1.
        return count < 2 ? count : Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position % mViews.size());
        // 循环时同一个View可能还挂在上一个位置
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 页面View是复用的，循环时可能已挂在别的位置，留给instantiateItem移动
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager discard and rebuild every page after the
        // notifyDataSetChanged in setData.
        return POSITION_NONE;
    }
}
