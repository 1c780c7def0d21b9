/*
 * Shows a daily feature block made of a theme image that opens a link, an activity image that
 * starts DJActivity, and a ViewPager carousel of promotions. bind decides which parts are visible
 * and hands the items to ListAdapter, which reports a very large count so the pages wrap around
 * without end. A main-looper Handler runs autoScrollTask to move forward one page every 5000 ms.
 * The task is restarted on bind and on window attach and removed on detach, so at most one chain
 * of posts runs while the row is shown.
 */
package com.lordavo.mobile.shop.home.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.lordavo.mobile.shop.home.viewdata.DailyFeatureData;
import com.lordavo.mobile.shop.home.viewdata.IViewData;
import com.lordavo.mobile.shop.ui.DJActivity;
import com.lordavo.mobile.shop.ui.R;
import com.lordavo.mobile.shop.ui.databinding.BshopRecyclerHomeItemVpMeiriXuanpingBinding;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.utils.ListUtils;
import com.lordavo.mobile.widget.view.UCycleViewPagerAdapter;

import model.PromotionViewData;

import java.util.List;

import shop.image.ImageLoader;
import shop.image.OrderNavigation;

public class HomeMeiRiXuanPinViewHolder extends HomeBaseViewHolder {

    public ImageView themeImage;
    public ImageView activityImage;
    public ViewPager viewPager;
    /**
     * Last bound data, read by the theme image click; it is null until the first bind.
     */
    public DailyFeatureData currentData;
    public ListAdapter adapter;
    /**
     * Bound to the main looper so the auto-scroll task changes the ViewPager on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The task reschedules itself only while the pager is visible and holds more than one item, so
     * the chain stops by itself once either condition fails.
     */
    public Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if (viewPager.getVisibility() == View.VISIBLE && ListUtils.getListSize(adapter.items) > 1) {
                // Moving past the last item is allowed because getCount is Integer.MAX_VALUE for
                // two or more items; with 3 items, page 5 shows item 5 % 3 = 2.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                handler.postDelayed(autoScrollTask, 5000);
            }

        }
    };

    public HomeMeiRiXuanPinViewHolder(View view) {
        super(view);

        themeImage = view.findViewById(R.id.iv_buy_theme);
        activityImage = view.findViewById(R.id.iv_bg_huodong);
        viewPager = view.findViewById(R.id.view_pager);
        adapter = new ListAdapter();
        viewPager.setAdapter(adapter);

        activityImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("HomeMeiRiXuanPinViewHolder", "onClick: ");
                if (ClickUtils.isFastClick()) {
                    return;
                }
                //活动群访问入口
                Intent intent = new Intent(v.getContext(), DJActivity.class);
                ((Activity)v.getContext()).startActivity(intent);
            }
        });

        themeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Ignored until bind has run; themeLink is passed on as is.
                if (currentData != null) {
                    OrderNavigation.openLink(v.getContext(), currentData.themeLink);
                }
            }
        });
        

        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Removing before posting leaves a single pending task, even if scrolling was
                // already scheduled when the row is reattached.
                if (viewPager.getVisibility() == View.VISIBLE && ListUtils.getListSize(adapter.items) > 1) {
                    handler.removeCallbacks(autoScrollTask);
                    handler.postDelayed(autoScrollTask, 5000);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Auto-scroll stops while the row is off screen, and the attach callback starts it
                // again.
                handler.removeCallbacks(autoScrollTask);
            }
        });
    }

    @Override
    public void bind(IViewData data) {
        // The cast is unchecked, so any type other than DailyFeatureData throws
        // ClassCastException.
        DailyFeatureData dailyData = (DailyFeatureData) data;

        Resources resources = itemView.getResources();
        Drawable placeholder =  resources.getDrawable(R.drawable.bshop_image_holder);

        // A null or empty theme URL hides the image and drops its drawable, so no stale picture
        // remains.
        if (TextUtils.isEmpty(dailyData.themeImageUrl)) {
            themeImage.setVisibility(View.GONE);
            themeImage.setImageDrawable(null);
        } else {
            themeImage.setVisibility(View.VISIBLE);
            loadImage(dailyData.themeImageUrl, themeImage, placeholder);
        }

        this.currentData = dailyData;

        // The activity image and the carousel appear only together, and both need a non-empty
        // activity URL and at least one item; for example, 3 items with an empty URL hide both.
        if ((TextUtils.isEmpty(dailyData.activityImageUrl) || ListUtils.isListEmpty(dailyData.items))){
            activityImage.setVisibility(View.GONE);
            activityImage.setImageDrawable(null);

            viewPager.setVisibility(View.GONE);
            // With items cleared, getCount returns 0 and the pager shows no pages.
            adapter.setData(null);
            adapter.notifyDataSetChanged();
        }else{
            activityImage.setVisibility(View.VISIBLE);
            // Set before the activity image load, which then replaces it.
            activityImage.setImageDrawable(itemView.getResources().getDrawable(R.drawable.dj_border));
            loadImage(dailyData.activityImageUrl, activityImage, placeholder);

            viewPager.setVisibility(View.VISIBLE);
            adapter.setData(dailyData.items);
            // Any task from an earlier bind is cancelled before deciding whether to start one, so
            // a rebind never runs two scroll chains.
            handler.removeCallbacks(autoScrollTask);
            // A single item gets no auto-scroll, which matches getCount returning 1 for it.
            if (ListUtils.getListSize(adapter.items) > 1) {
                handler.postDelayed(autoScrollTask, 5000);
            }
        }
    }

    @Override
    public void recycle() {
        // Only the images are cleared here; the scroll task is removed by the detach listener.
        activityImage.setImageDrawable(null);
        themeImage.setImageDrawable(null);
    }

    public final void loadImage(String imageUrl, ImageView target, Drawable placeHolder) {
        ImageLoader.loadImage(target, imageUrl, placeHolder, 0);
    }

    /**
     * Cyclic pager adapter: with two or more items it reports Integer.MAX_VALUE pages and maps
     * each position back onto the list by modulo, while getRealCount returns the true list size.
     */
    public static class ListAdapter extends UCycleViewPagerAdapter {

        public List<PromotionViewData> items;

        public void setData(List<PromotionViewData> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The page object is the binding, so its root view is the one removed from the
            // container.
            container.removeView(((BshopRecyclerHomeItemVpMeiriXuanpingBinding) object).getRoot());
        }

        @Override
        public int getCount() {
            if (items == null) {
                return 0;
            }
            // Zero or one item gives a finite count with no wrapping; two or more give
            // Integer.MAX_VALUE, so 3 items yield 2147483647 pages.
            if (items.size() < 2) {
                return items.size();
            } else {
                return Integer.MAX_VALUE;
            }
        }

        @Override
        public int getRealCount() {
            return ListUtils.getListSize(items);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            BshopRecyclerHomeItemVpMeiriXuanpingBinding binding = BshopRecyclerHomeItemVpMeiriXuanpingBinding.inflate(LayoutInflater.from(container.getContext()));
            container.addView(binding.getRoot());
            // The position wraps onto the list; with 3 items, position 10 shows items.get(1).
            binding.setPromotionData(items.get(position % items.size()));
            return binding;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so new
            // data replaces pages that are already shown.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // A page is matched by comparing the view with the binding's root, which pairs with
            // instantiateItem returning the binding.
            return view == ((BshopRecyclerHomeItemVpMeiriXuanpingBinding) object).getRoot();
        }
    }
}
