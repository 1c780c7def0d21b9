/*
 * Shows the user's houses as a swipeable ViewPager inside a home-feed row, with a "k/N" page
 * counter whose current index is highlighted. The first bindView creates a HouseSourcePagerAdapter
 * and both listeners. Later binds swap the adapter's list and notify it. The adapter recycles page
 * views through a small PageHolder pool. Each PageHolder turns taps into ItemListener calls by
 * position, and this holder's listener finds the HouseItem in boundData and routes by its area
 * value. Taps on the row's v_more view or on a page body open the house list.
 */
package com.lordavo.mobile.modules.discovery2.viewholder.home;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.util.Pools;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.discovery2.bean.IHomeViewData;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.utils.ListUtils;

import java.util.List;

import app.home2.HouseListViewData;

import app.route.house.HouseRouter;

import image.ImageLoader;

/**
 * 房间信息
 */
public class MyHouseFullViewHolder extends BaseHomeViewHolder {

    /**
     * Applies one TextAppearanceSpan with the given color and pixel size to [start, end); an empty
     * or out-of-range span leaves the text unstyled. For example ("3/5", c, s, 0, 1) styles only
     * "3".
     */
    public static SpannableStringBuilder buildHighlightedText(String input, @ColorInt int color, int size, int start, int end) {
        SpannableStringBuilder builder = new SpannableStringBuilder(input);
        if (start >= 0 && end > start && end <= input.length()) {
            TextAppearanceSpan highlightSpan = new TextAppearanceSpan(
                    null, Typeface.NORMAL, size, ColorStateList.valueOf(color), null);
            builder.setSpan(highlightSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * List currently shown; the same list object is handed to the adapter.
     */
    public List<HouseListViewData.HouseItem> sources;
    public HouseSourcePagerAdapter pagerAdapter;
    public HouseListViewData boundData;

    @BindView(R.id.tv_house_page_index)
    public TextView tvPageIndex;
    @BindView(R.id.house_view_pager)
    public ViewPager mViewPager;

    public MyHouseFullViewHolder(View itemView) {
        super(itemView);
        // Registers this holder's own onClick on v_more, so it opens the house list with the same
        // fast-click guard as a page-body tap.
        itemView.findViewById(R.id.v_more).setOnClickListener(this);
    }

    @Override
    public void bindView(final IHomeViewData viewData) {
        // Data of any other type is ignored and the previous pages stay.
        if(!(viewData instanceof HouseListViewData)) return;
        HouseListViewData tmpData = (HouseListViewData) viewData;
        // A rebind is skipped only when the data equals boundData and the held list is null or
        // equal to boundData.houses.
        if(tmpData.equals(boundData)) {
            if (sources == null || sources.equals(boundData.houses)) {
                return;
            }
        }
        sources = tmpData.houses;
        boundData = tmpData;
        // The adapter and both listeners are created once per holder. Later binds reuse them, so
        // the listeners read boundData at click time, not the data from this first bind.
        if (pagerAdapter == null) {
            pagerAdapter = new HouseSourcePagerAdapter(sources, itemView.getContext());
            // The listener must be set before setAdapter, because each PageHolder copies the
            // listener when it is created and never sees a later one.
            pagerAdapter.setItemListener(new ItemListener() {
                @Override
                public void onItemOpen(int position) {
                    if(boundData != null) {
                        // position comes from the PageHolder and indexes the current
                        // boundData.houses; area 1 opens the room editor, any other value the
                        // renting editor.
                        HouseListViewData.HouseItem item = boundData.houses.get(position);
                        if(item.area == 1) {
                            HouseRouter.openHouseInfoEditForRoom(item.title, item.address);
                        } else {
                            HouseRouter.openHouseRentingInfoEdit(item.title, item.address);
                        }
                    }
                }

                @Override
                public void onItemTap(int position) {
                    // A plain page tap acts like tapping v_more.
                    onClick(null);
                }

                @Override
                public void onItemAction(int position) {
                    if(boundData != null) {
                        HouseListViewData.HouseItem item = boundData.houses.get(position);
                        // Same area split as onItemOpen, but a non-room item opens the house
                        // editor with the title only.
                        if(item.area == 1) {
                            HouseRouter.openHouseInfoEditForRoom(item.title, item.address);
                        } else {
                            HouseRouter.openHouseInfoEditForHouse(item.title);
                        }
                    }
                }
            });
            mViewPager.setAdapter(pagerAdapter);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // With one page or none the counter is hidden, so it is not updated.
                    if (pagerAdapter.getCount() > 1) {
                        // Position 9 of 12, for example, gives "10/12", and index length 2
                        // highlights "10".
                        String index = String.valueOf(position + 1);
                        String pageText = index + "/" + pagerAdapter.getCount();
                        tvPageIndex.setText(buildPageIndexText(pageText, index.length()));
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            // Swapping the list and notifying makes the ViewPager rebuild every page, because
            // getItemPosition returns POSITION_NONE.
            pagerAdapter.sources = sources;
            pagerAdapter.notifyDataSetChanged();
        }
        if (pagerAdapter.getCount() > 1) {
            tvPageIndex.setVisibility(View.VISIBLE);
            // Each real rebind jumps back to the first page without animation and resets the
            // counter to "1/N" to match.
            mViewPager.setCurrentItem(0, false);
            String pageText = "1/" + pagerAdapter.getCount();
            tvPageIndex.setText(buildPageIndexText(pageText, 1));
        } else {
            tvPageIndex.setVisibility(View.GONE);
        }
    }

    /**
     * Highlights the first index characters of input in color_57C9D8 at default_text_size_middle;
     * for example ("1/4", 1) styles "1".
     */
    public CharSequence buildPageIndexText(String input, int index) {
        return buildHighlightedText(input, getResources().getColor(R.color.color_57C9D8),
                getResources().getDimensionPixelSize(R.dimen.default_text_size_middle), 0, index);
    }

    @Override
    public void onClick(View v) {
        // isFastClick drops rapid repeats; onClick(null) from a page tap goes through the same
        // guard.
        if(ClickUtils.isFastClick()) return;
        HouseRouter.openMyHouseList();
    }

    public interface ItemListener {
        void onItemOpen(int position);
        void onItemTap(int position);
        void onItemAction(int position);
    }

    /**
     * Each page object is a PageHolder rather than a View; isViewFromObject matches it through its
     * itemView.
     */
    public static class HouseSourcePagerAdapter extends PagerAdapter {

        public List<HouseListViewData.HouseItem> sources;
        public Pools.SimplePool<PageHolder> holderPool;
        public LayoutInflater inflater;
        public ColorDrawable placeholder;

        public ItemListener itemListener;

        public HouseSourcePagerAdapter(List<HouseListViewData.HouseItem> sources, Context context) {
            this.sources = sources;
            this.inflater = LayoutInflater.from(context);
            // Up to 4 released holders are kept; beyond that, release returns false and the holder
            // is dropped.
            holderPool = new Pools.SimplePool<>(4);
            // One drawable filled with colorPlaceholderBg2 serves as both the placeholder and the
            // error image for every page.
            placeholder = new ColorDrawable();
            placeholder.setColor(context.getResources().getColor(R.color.colorPlaceholderBg2));
        }

        public final PageHolder acquireHolder(ViewGroup container) {
            // Reuses a pooled holder when one is free; otherwise inflates a new page without
            // attaching it, since instantiateItem adds it itself.
            PageHolder holder = holderPool.acquire();
            if (holder == null) {
                View itemView = inflater.inflate(R.layout.layout_home_house_fullscreen, container, false);
                holder = new PageHolder(itemView, itemListener);
            }
            return holder;
        }

        public void setItemListener(ItemListener listener){
            this.itemListener = listener;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            PageHolder holder = (PageHolder) object;
            container.removeView(holder.itemView);
            // -1 marks the holder as having no page until instantiateItem sets a position again.
            holder.position = -1;
            holderPool.release(holder);
        }

        @Override
        public int getCount() {
            return ListUtils.getListSize(sources);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // position must be below getCount, or the list lookup throws.
            final HouseListViewData.HouseItem entry = sources.get(position);
            PageHolder holder = acquireHolder(container);
            // Detaches the view from any old parent first, because addView fails for a view that
            // already has one.
            if (holder.itemView.getParent() != null) {
                ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
            }
            // The title view shows entry.id and the info view shows entry.price.
            holder.titleView.setText(entry.id);
            holder.infoView.setText(entry.price);
            holder.position = position;
            // For area 1, both the extra info block and the action button are hidden, leaving only
            // the page body and the arrow tappable.
            if(entry.area == 1){
                holder.extraView.setVisibility(View.GONE);
                holder.actionView.setVisibility(View.GONE);
            } else {
                holder.extraView.setVisibility(View.VISIBLE);
                holder.actionView.setVisibility(View.VISIBLE);
            }
            // Loads imageUrl center-cropped into the page image, showing the placeholder color
            // while loading and on failure.
            ImageLoader.with(container).load(entry.imageUrl).centerCrop()
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(holder.imageView);
            container.addView(holder.itemView);
            return holder;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return (((PageHolder) object).itemView) == view;
        }

        // always rebuild pages when the data set changes
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

    }

    /**
     * Caches one page's views and maps clicks to ItemListener calls, using the position set by
     * instantiateItem.
     */
    public static class PageHolder implements View.OnClickListener {

        public View itemView;
        public TextView titleView;
        public TextView infoView;
        public ImageView imageView;
        public TextView actionView;
        public View extraView;

        public ItemListener listener;
        /**
         * Index of the page in the adapter, -1 while the holder sits in the pool.
         */
        public int position;

        public PageHolder(View itemView, ItemListener listener) {
            this.itemView = itemView;
            titleView = itemView.findViewById(R.id.tv_house_name);
            infoView = itemView.findViewById(R.id.tv_house_info);
            imageView = itemView.findViewById(R.id.iv_house);
            // The arrow view is not stored; only its click is handled.
            itemView.findViewById(R.id.iv_arrow_right).setOnClickListener(this);
            actionView = itemView.findViewById(R.id.tv_action_view);
            actionView.setOnClickListener(this);
            extraView = itemView.findViewById(R.id.house_info);
            this.listener = listener;
            // The whole page also listens, so any click outside the arrow and the action view
            // reaches the default branch.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Dispatches by the clicked id: the arrow goes to onItemAction, the action view to
            // onItemOpen, and anything else to onItemTap; with no listener the click does nothing.
            switch (v.getId()) {
                case R.id.iv_arrow_right:
                    if (listener != null) {
                        listener.onItemAction(position);
                    }
                    break;
                case R.id.tv_action_view:
                    if (listener != null) {
                        listener.onItemOpen(position);
                    }
                    break;
                default:
                    if (listener != null) {
                        listener.onItemTap(position);
                    }
                    break;
            }
        }

    }
}
