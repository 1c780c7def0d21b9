package com.norvabex.sspsdk.ssp.fullscreen;

import android.content.res.Configuration;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintSet;

/**
 * 全屏创意布局Layout策略
 */
public interface FullScreenLayout {

    /**
     * 根据屏幕配置,调整所对应的ConstraintSet
     * @param constraintSet ConstraintSet布局
     * @param configuration 屏幕配置
     * @param adLayout 广告布局view
     */
    void applyTo(ConstraintSet constraintSet, Configuration configuration, View adLayout);

}
