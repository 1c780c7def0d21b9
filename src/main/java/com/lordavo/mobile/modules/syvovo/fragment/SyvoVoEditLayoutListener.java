/*
 * Keeps the focused one of the fragment's three input fields visible above the soft keyboard by
 * scrolling the given NestedScrollView. listener() registers the layout and focus callbacks, and
 * unlistener() removes them. Both are guarded by isListener, so repeated calls do nothing.
 * onFocusChange records the focused field in scroll, and onGlobalLayout reads scroll to compute
 * how far to scroll. A separate window-focus callback toggles whether the three fields can take
 * focus, but only after setInterceptor(false) has been called.
 */
package com.lordavo.mobile.modules.syvovo.fragment;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.widget.NestedScrollView;

/**
 * 监听器
 */
public class SyvoVoEditLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener, View.OnFocusChangeListener {
    private NestedScrollView main;
    private View scroll;
    private SyvoVoEditRoomFragment mFragment;
    private boolean isListener;
    private boolean isInterceptor = true;

    /**
     * The window-focus callback is added once per instance, only on API 18 and above, and is never
     * removed by unlistener().
     */
    public SyvoVoEditLayoutListener(SyvoVoEditRoomFragment mFragment, NestedScrollView scrollView) {
        this.mFragment = mFragment;
        this.main = scrollView;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            main.getViewTreeObserver().addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
                // Remembers whether the three fields were made unfocusable, so that regaining
                // window focus can restore them even when scroll is null.
                public boolean isFocusable = true;

                @Override
                public void onWindowFocusChanged(boolean hasFocus) {
                    if (isInterceptor) return;
                    // With no tracked field and the fields still focusable, there is nothing to
                    // clear or restore.
                    if (scroll == null && isFocusable) return;
                    if (!hasFocus) {
                        if (scroll != null) {
                            scroll.clearFocus();
                            scroll = null;
                        }
                        // All three fields are made unfocusable so that none of them takes focus
                        // back when the window returns.
                        isFocusable = false;
                        mFragment.mViewBinding.editText2.setFocusable(false);
                        mFragment.mViewBinding.editText3.setFocusable(false);
                        mFragment.mViewBinding.editText1.setFocusable(false);
                    } else {
                        isFocusable = true;
                        mFragment.mViewBinding.editText2.setFocusable(true);
                        mFragment.mViewBinding.editText3.setFocusable(true);
                        mFragment.mViewBinding.editText1.setFocusable(true);
                        // setFocusable(false) also clears focusable-in-touch-mode, so both flags
                        // must be set again for taps to focus the fields.
                        mFragment.mViewBinding.editText2.setFocusableInTouchMode(true);
                        mFragment.mViewBinding.editText3.setFocusableInTouchMode(true);
                        mFragment.mViewBinding.editText1.setFocusableInTouchMode(true);
                    }

                }
            });
        }
    }

    public void listener() {
        if (isListener) return;
        main.getViewTreeObserver().addOnGlobalLayoutListener(this);
        isListener = true;
        // Defaults the target to editText1 so the first layout pass has a field to check before
        // any focus event arrives.
        if (scroll == null) {
            scroll = mFragment.mViewBinding.editText1;
        }
        mFragment.mViewBinding.editText1.setOnFocusChangeListener(this);
        mFragment.mViewBinding.editText2.setOnFocusChangeListener(this);
        mFragment.mViewBinding.editText3.setOnFocusChangeListener(this);
    }

    /**
     * 回调接口
     */
    @Override
    public void onGlobalLayout() {
        if (scroll == null) return;
        Rect r = new Rect();
        main.getWindowVisibleDisplayFrame(r);
        int screenHeight = main.getRootView().getHeight();
        //阙值设置为屏幕高度的1/4
        int keypadHeight = screenHeight - r.bottom;
        // A keyboard is assumed when more than a quarter of the root height is hidden. For
        // example, with root height 2000 and r.bottom 1200, keypadHeight is 800, which exceeds
        // 500. A field at y 1100 with height 150 then gives dy = 50, so the view scrolls up by 50.
        if (keypadHeight > screenHeight / 4) {
            int[] location = new int[2];
            scroll.getLocationInWindow(location);
            final int xy[] = location;
            //xy[1] + scroll.getHeight() 为焦点输入框底部的y坐标值，
            //r.bottom为可见区域底部的y坐标值
            int dy = xy[1] + scroll.getHeight() - r.bottom;
            if (dy > 0)
                //如果输入框被键盘遮挡，向上滚动布局使其显示出来
                main.scrollBy(0, dy);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            scroll = v;
        } else if (v == scroll) {
            scroll = null;
        }
    }

    public void setInterceptor(boolean isInterceptor) {
        this.isInterceptor = isInterceptor;
    }

    public void unlistener() {
        if (!isListener) return;
        isListener = false;
        scroll = null;
        main.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        mFragment.mViewBinding.editText1.setOnFocusChangeListener(null);
        mFragment.mViewBinding.editText2.setOnFocusChangeListener(null);
        mFragment.mViewBinding.editText3.setOnFocusChangeListener(null);
    }
}
