package com.dravovex.adview;

/**
 * description 闪屏广告监听
 * class name SplashAdViewListener
 */
public interface SplashAdViewListener extends AdViewListener {

    /**
     *加载已准备好
     */
    public void onAdReady();

    /**
     * 跳过广告
     */
    public void onAdSkip();
}
