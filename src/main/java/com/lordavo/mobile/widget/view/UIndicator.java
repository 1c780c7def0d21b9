/*
 * Draws page dots for a ViewPager. setViewPager registers the view as the pager's listener, and
 * getPageCount reads the adapter's real page count. onMeasure sizes the row from that count, and
 * onDraw paints one circle per page. The view redraws whenever a page is selected.
 */
package com.lordavo.mobile.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots under a banner's pager, one a page, the dot of the page shown filled.
 */
public class UIndicator extends View implements ViewPager.OnPageChangeListener {

    public ViewPager viewPager;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float radius;
    public float gap;

    public UIndicator(Context context) {
        this(context, null);
    }

    public UIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The dot radius is 3 dp and the gap 6 dp, converted to pixels once here by screen
        // density.
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 6 * density;
    }

    public void setViewPager(ViewPager pager) {
        // Detaching from the previous pager stops it from redrawing this view after a switch.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        invalidate();
    }

    public int getPageCount() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter == null) {
            return 0;
        }
        // A looping banner repeats its pages; the dots stand for the real ones.
        return adapter instanceof UCycleViewPagerAdapter ? ((UCycleViewPagerAdapter) adapter).getRealCount() : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // Width is every dot's diameter plus the gaps between dots plus padding. At density 2
        // (radius 6, gap 12), four pages give 48 + 36 = 84 px plus padding.
        int width = (int) (count * 2 * radius + Math.max(0, count - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        // Modulo maps looping positions back to a dot, so with 4 pages, item 9 lights dot 1.
        int current = viewPager.getCurrentItem() % count;
        // Centres the row of dots in the full view width.
        float left = (getWidth() - (count * 2 * radius + (count - 1) * gap)) / 2;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.WHITE : 0x80FFFFFF);
            // The dot of the current page is opaque white; every other dot is translucent white.
            canvas.drawCircle(left + radius + i * (2 * radius + gap), getHeight() / 2f, radius, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
