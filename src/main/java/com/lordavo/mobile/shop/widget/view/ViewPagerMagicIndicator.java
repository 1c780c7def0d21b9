/*
 * Shows a row of text titles with a sliding line under the selected one, built on MagicIndicator's
 * CommonNavigator. Colors, line size, text weight and whether the row scrolls come from XML
 * attributes or the public fields. The titles come from a string-array attribute or from
 * setTitleDataList. initNavigator must run before any title appears. setupViewPager ties the row
 * to a ViewPager so a tapped title changes the page, while setupOnly selects tabs by hand and
 * reports taps to the caller's listener; each title is a ColorAndTextStylePagerTitleView that
 * thickens its glyph strokes by style.
 */
package com.lordavo.mobile.shop.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lordavo.mobile.shop.widget.R;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ViewPagerMagicIndicator extends MagicIndicator {
    /**
     * Read at click time, so it may be set after initNavigator has built the titles.
     */
    public OnPagerTitleClickListener onTitleClickListener;
    public List<String> titles;
    public int selectColor = Color.BLACK;
    public int normalColor = Color.GRAY;
    /**
     * Style codes 0, 1 and 2 (any other code acts as 2) are turned into stroke widths by
     * getTextStyleScale.
     */
    public int normalStyle = 0;
    public int selectStyle = 0;

    /**
     * Pixel sizes of the line under the selected title; dimension attributes override them in the
     * constructor.
     */
    public int indicatorWidth = 48, indicatorHeight = 12;
    public int indicatorColor = Color.BLUE;

    /**
     * When false the navigator is put in adjust mode, so titles share the width instead of
     * scrolling.
     */
    public boolean scrollTab = false;

    public ViewPagerMagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every field keeps its default when an attribute, or the whole attribute set, is absent.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerMagicIndicator);

            indicatorWidth = typedArray.getDimensionPixelSize(R.styleable.ViewPagerMagicIndicator_VPMIndicator_width, indicatorWidth);
            indicatorHeight = typedArray.getDimensionPixelSize(R.styleable.ViewPagerMagicIndicator_VPMIndicator_height, indicatorHeight);

            selectColor = typedArray.getColor(R.styleable.ViewPagerMagicIndicator_VPMIndicator_select_color, selectColor);
            normalColor = typedArray.getColor(R.styleable.ViewPagerMagicIndicator_VPMIndicator_normal_color, normalColor);
            indicatorColor = typedArray.getColor(R.styleable.ViewPagerMagicIndicator_VPMIndicator_indicator_color, indicatorColor);
            selectStyle = typedArray.getInt(R.styleable.ViewPagerMagicIndicator_VPMIndicator_select_style, selectStyle);
            normalStyle = typedArray.getInt(R.styleable.ViewPagerMagicIndicator_VPMIndicator_normal_style, normalStyle);
            scrollTab = typedArray.getBoolean(R.styleable.ViewPagerMagicIndicator_VPMIndicator_scrolltab, scrollTab);

            // Titles are replaced only when a string-array resource is referenced; a zero id
            // leaves titles as it was.
            if (typedArray.getResourceId(R.styleable.ViewPagerMagicIndicator_VPMIndicator_titles, 0) != 0) {
                titles = Arrays.asList(context.getResources().getStringArray(typedArray.getResourceId(R.styleable.ViewPagerMagicIndicator_VPMIndicator_titles, 0)));
            }
            typedArray.recycle();
        }
    }

    public final void initNavigator() {

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(!scrollTab);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {


            @Override
            public int getCount() {
                // A null title list yields an empty row rather than an error.
                return titles == null ? 0 : titles.size();
            }


            @Override
            public IPagerIndicator getIndicator(Context context) {
                {
                    // Fields are read each time the navigator asks for an indicator, so values
                    // changed before a rebuild are picked up.
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    // MODE_EXACTLY draws the line at indicatorWidth whatever the title's width.
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setLineWidth(indicatorWidth);
                    indicator.setLineHeight(indicatorHeight);
                    indicator.setColors(indicatorColor);
                    // Rounds the line's ends with half its height but never less than 1; e.g.
                    // height 12 gives radius 6, while height 1 gives 0, which is raised to 1.
                    indicator.setRoundRadius(Math.max(indicatorHeight / 2, 1));
                    return indicator;
                }
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorAndTextStylePagerTitleView pagerTitleView = new ColorAndTextStylePagerTitleView(context);
                pagerTitleView.setNormalColor(normalColor);
                pagerTitleView.setSelectedColor(selectColor);
                // index stays below getCount, which is the size of titles.
                pagerTitleView.setText(titles.get(index));
                // Both styles are set on every title view, so applyStyle never sees an unset scale
                // from this path.
                pagerTitleView.setSelectTextStyle(selectStyle);
                pagerTitleView.setNormalTextStyle(normalStyle);
                pagerTitleView.setOnClickListener(view -> {
                    this.onTitleClicked(index, view);
                });
                return pagerTitleView;
            }

            // Forwards the tap together with the outer indicator, and does nothing while no
            // listener is set.
            private void onTitleClicked(int index, View view) {
                if (onTitleClickListener != null) {
                    onTitleClickListener.onPagerTitleClick(ViewPagerMagicIndicator.this, index);
                }
            }
        });
        setNavigator(commonNavigator);
    }

    public void setTitleDataList(List<String> list) {
        titles = list;
        // Without a navigator the list is only stored and used once initNavigator runs; with one,
        // re-running its attach step rebuilds the titles from the new list.
        if (getNavigator() != null) {
            getNavigator().onAttachToMagicIndicator();
        }
        invalidate();
    }

    public void setupViewPager(ViewPager viewPager) {
        // Builds the navigator first, so ViewPagerHelper.bind forwards the pager's scroll and
        // selection events to a ready row.
        initNavigator();
        ViewPagerHelper.bind(this, viewPager);
        // A tapped title only moves the pager; the row then follows through the binding.
        setOnPagerTitleClickListener((ViewPagerMagicIndicator.OnPagerTitleClickListener) (ViewPagerMagicIndicator indicator, int index) -> {
            selectPage(viewPager, indicator, index);
        });
    }

    /**
     * Titles without a pager: a tapped title is selected and handed to the listener.
     */
    public void setupOnly(OnPagerTitleClickListener listener) {
        initNavigator();
        setOnPagerTitleClickListener((ViewPagerMagicIndicator indicator, int index) -> {
            // No pager moves the line here, so the tab is selected by hand before the caller hears
            // of the tap.
            selectTab(index);
            // listener is called without a null check, so it must not be null.
            listener.onPagerTitleClick(indicator, index);
        });
    }

    public void selectTab(int index) {
        // Marks the tab selected, then reports a scroll at offset 0 so the line settles exactly
        // under it.
        onPageSelected(index);
        onPageScrolled(index, 0, 0);
    }

    private void setOnPagerTitleClickListener(OnPagerTitleClickListener onTitleClickListener) {
        this.onTitleClickListener = onTitleClickListener;
    }

    /**
     * indicator is not used; only the pager's current item changes.
     */
    public static void selectPage(ViewPager viewPager, ViewPagerMagicIndicator indicator, int index) {
        viewPager.setCurrentItem(index);
    }

    public interface OnPagerTitleClickListener {

        void onPagerTitleClick(ViewPagerMagicIndicator indicator, int index);
    }

    /**
     * Adds text weight to the color transition: the selected and normal states each get a stroke
     * width taken from a style code.
     */
    public static class ColorAndTextStylePagerTitleView extends ColorTransitionPagerTitleView {
        /**
         * Used as stroke widths in pixels, not as text sizes.
         */
        public float selectScale, normalScale;
        /**
         * The paint's own style and stroke width, captured once so that scale 1.0 can restore
         * them.
         */
        public Paint.Style paintStyle;
        public float strokeWidth;

        public ColorAndTextStylePagerTitleView(Context context) {
            super(context);
        }

        @Override
        public void onDeselected(int index, int totalCount) {
            applyStyle(this, normalScale);
        }

        @Override
        public void onSelected(int index, int totalCount) {
            applyStyle(this, selectScale);
        }

        public final void applyStyle(TextView view, float scale) {
            // The first call records the paint before anything changes it, so later restores
            // return to the view's initial look.
            if (null == paintStyle) {
                paintStyle = view.getPaint().getStyle();
                strokeWidth = view.getPaint().getStrokeWidth();
            }
            // Scale 1.0 (style 0) restores the plain paint. Any other scale draws fill plus a
            // stroke of that width; e.g. style 2 gives a 1.4 px stroke that thickens the glyphs.
            if (scale == 1.0f) {
                view.getPaint().setStyle(paintStyle);
                view.getPaint().setStrokeWidth(strokeWidth);
            } else {
                view.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
                view.getPaint().setStrokeWidth(scale);
            }
        }

        public void setNormalTextStyle(int style) {
            normalScale = getTextStyleScale(style);
        }

        public void setSelectTextStyle(int style) {
            selectScale = getTextStyleScale(style);
        }

        /**
         * Maps 0 to 1.0, 1 to 1.1, and 2 or any unknown code to 1.4.
         */
        public final float getTextStyleScale(int style) {
            switch (style) {
                case 0:
                    return 1.0f;
                case 1:
                    return 1.1f;
                case 2:
                default:
                    return 1.4f;
            }
        }
    }
}
