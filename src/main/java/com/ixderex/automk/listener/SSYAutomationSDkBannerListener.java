package com.ixderex.automk.listener;

import android.view.View;

/**
 * Both callbacks pass the container view, so one listener can tell several banners apart.
 */
public interface SSYAutomationSDkBannerListener{

    /**
     * banner列表数据为空
     * @param container 数据容器
     * @param status 是为空还是不为空
     */
    void bannerDataIsEmpty(View container , boolean status);
    /**
     * banner点击事件回调
     * @param container 数据容器
     * @param position 点击位置
     * @param link 点击连接
     */
    boolean onBannerClick(View container, int position, String link);
}
