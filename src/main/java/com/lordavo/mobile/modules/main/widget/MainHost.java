/*
 * Declares what home-page parts need from their host: the image viewer, the emoji keyboard, bottom
 * bar control, guide step completion and a start interceptor chain that takes prioritized steps.
 */
package com.lordavo.mobile.modules.main.widget;

import com.github.ielse.imagewatcher.ImageWatcher;
import com.lordavo.mobile.modules.cycle.widget.EmojiKeyBoard2;

/**
 * 首页宿主：底部栏、表情键盘、图片查看器与启动处理链
 */
public interface MainHost {

    ImageWatcher getImageWatcher();

    boolean isAppReady();

    void startInterceptorChain();

    void completeGuideStep(boolean first);

    void setBottomBarHidden(boolean hidden);

    void adjustBottomMenuForKeyboard(int offset);

    EmojiKeyBoard2 getEmojiKeyBoard();

    EmojiKeyBoard2 getOrCreateEmojiKeyBoard();

    void addStartInterceptor(int priority, StepChain.Step interceptor);
}
