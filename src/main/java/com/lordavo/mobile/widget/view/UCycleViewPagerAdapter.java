package com.lordavo.mobile.widget.view;

import androidx.viewpager.widget.PagerAdapter;

/**
 * 循环滚动ViewPager的适配器
 */
public abstract class UCycleViewPagerAdapter extends PagerAdapter {
    /**
     * 获取实际Item总数
     */
    public abstract int getRealCount();
}
