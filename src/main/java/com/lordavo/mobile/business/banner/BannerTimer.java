package com.lordavo.mobile.business.banner;

import android.util.Log;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

/**
 * Auto-advances a ViewPager one page every intervalMillis, using a runnable that reposts itself on
 * the pager. setPageCount cancels the loop below two pages. Otherwise it jumps deep into the range
 * and starts the loop if loopEnabled. start and stop clear pending callbacks so only one runnable
 * stays queued.
 */
public class BannerTimer {
    public ViewPager viewPager;
    public long intervalMillis = 4000;
    public boolean loopEnabled = true;
    public int pageCount;

    public Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposts itself, so advancing continues until removeCallbacks is called.
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            viewPager.postDelayed(this, intervalMillis);
        }
    };

    public BannerTimer(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setIntervalMillis(long interval) {
        this.intervalMillis = interval;
    }

    public void setPageCount(int count) {
        pageCount = count;
        if (count < 2) {
            viewPager.removeCallbacks(loopRunnable);
        } else {
            startFirstLoop();
        }
    }

    public void start() {
        if (pageCount < 2) {
            return;
        }
        viewPager.removeCallbacks(loopRunnable);
        loopEnabled = true;
        viewPager.postDelayed(loopRunnable, intervalMillis);
    }

    public void stop() {
        loopEnabled = false;
        viewPager.removeCallbacks(loopRunnable);
    }

    private void startFirstLoop() {
        long start = System.currentTimeMillis();
        // For pageCount 3, d is 1073741823 and d % 3 is 0, so i starts at 1073741823 and is capped
        // to 3000. Both values are multiples of pageCount, so the first item is shown.
        int d = Integer.MAX_VALUE / 2;
        int i = d - d % pageCount;
        int y = pageCount * 1000;
        if (i > y) {
            i = y;
        }
        // Needs a ViewGroup parent. addView without an index reattaches the pager as the parent's
        // last child.
        ViewGroup container = (ViewGroup) viewPager.getParent();
        container.removeView(viewPager);
        viewPager.setCurrentItem(i, false);
        container.addView(viewPager);
        // After stop, the jump still happens but the loop is not restarted.
        if (loopEnabled) {
            start();
        }
        Log.e("Bsh.BannerTimer", "startFirstLoop: " + (System.currentTimeMillis() - start));
    }
}
