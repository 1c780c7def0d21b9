/*
 * A home tab that shows or hides a guide step when asked.
 */
package com.lordavo.mobile.modules.main.widget;

/**
 * 能显示新手引导步骤的首页 Tab
 */
public interface GuideStepTarget {

    void showGuideStep(boolean show);
}
