/*
 * Auto-advances a ViewPager used as an endless carousel. startFirstLoop records the data size,
 * parks the pager on a distant page that is a multiple of that size, and starts a runnable that
 * moves one page forward every 4 seconds. stopAutoLoop clears canStartLoop, which stops a later
 * startFirstLoop from restarting the cycle until startLoop runs again.
 */
package com.lordavo.mobile.business.ad.util;

import android.util.Log;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

public class BannerTimer {
    private ViewPager mViewPager;
    private boolean canStartLoop = true;
    private int dataSize;

    public BannerTimer(ViewPager viewPager) {
        mViewPager = viewPager;
    }

    public void startFirstLoop(int dataSize) {
        this.dataSize = dataSize;
        if (dataSize < 2) {
            mViewPager.removeCallbacks(mLoopRunnable);
            return;
        }
        long time = System.currentTimeMillis();
        int mid = Integer.MAX_VALUE / 2;
        int startIndex = mid - mid % dataSize; // way big integer divisible by dataSize
        // With dataSize 3, mid is 1073741823, which 3 divides, so startIndex is 1073741823; the
        // cap cuts it to 3000, which is still a multiple of 3.
        if (startIndex > 1000 * dataSize){
            startIndex = 1000 * dataSize;
        }
        // jump to the start page while the pager is detached from its parent
        final ViewGroup parent = (ViewGroup) mViewPager.getParent();
        parent.removeView(mViewPager);
        mViewPager.setCurrentItem(startIndex, false);
        parent.addView(mViewPager);
        if (canStartLoop) {
            startLoop();
        }

        Log.e("Bsh.BannerTimer", "startFirstLoop: " + (System.currentTimeMillis() - time));
    }

    public void startLoop() {
        if (dataSize < 2) return;
        mViewPager.removeCallbacks(mLoopRunnable);
        canStartLoop = true;
        mViewPager.postDelayed(mLoopRunnable, 4000);
    }

    public void stopAutoLoop() {
        canStartLoop = false;
        mViewPager.removeCallbacks(mLoopRunnable);
    }

    private Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
            // The runnable reposts itself, so it keeps advancing until stopAutoLoop removes it, or
            // until startFirstLoop gets a data size below 2.
            mViewPager.postDelayed(this, 4000);
        }
    };
}
