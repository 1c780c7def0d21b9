/*
 * Operations a main-page host gives its pages: page switching, two emoji keyboards, an image
 * viewer, touch interception, loading, overlay dismissal and guide steps.
 */
package com.lordavo.mobile.modules.main.widget;

import com.lordavo.mobile.modules.cycle.widget.EmojiKeyBoard2;
import com.github.ielse.imagewatcher.ImageWatcher;

public interface MainPageHost {


    void setPageIndex(int pageIndex);

    EmojiKeyBoard2 getPrimaryEmojiKeyBoard();

    EmojiKeyBoard2 getSecondaryEmojiKeyBoard();

    void setInterceptTouch(boolean b);

    void setLoading(boolean show);

    void dismissOverlay();

    void addGuideStep(int index, StepChain.Step step);

    ImageWatcher getImageWatcher();
}
