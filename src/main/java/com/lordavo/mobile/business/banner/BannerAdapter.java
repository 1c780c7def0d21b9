package com.lordavo.mobile.business.banner;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.util.Pools;

import com.lordavo.mobile.base.R;
import com.lordavo.mobile.utils.ListUtils;
import com.lordavo.mobile.widget.view.UCycleViewPagerAdapter;

import app.drawable.PlaceholderDrawable;
import app.image2.BannerImageTarget;
import image.ImageLoader;

import java.util.List;

/**
 * Pager adapter for an endlessly cycling banner. With two or more items it reports
 * Integer.MAX_VALUE pages and maps each position onto an item by modulo, so paging never hits an
 * end. Each page is a BannerItemHolder recycled through a small pool: destroyItem releases
 * holders, and instantiateItem reuses them, resizes them, toggles the ad mark and loads the image.
 * Size, radius and ad mark are read in instantiateItem, so they only affect pages created after
 * they are set.
 */
class BannerAdapter extends UCycleViewPagerAdapter {

    public int itemWidth, itemHeight;
    public List<? extends BannerItem> items;
    /**
     * Keeps at most three detached holders; SimplePool drops releases beyond that.
     */
    public Pools.SimplePool<BannerItemHolder> holderPool = new Pools.SimplePool<>(3);
    /**
     * Built once on the first page with the radius current at that moment; later radius changes do
     * not reach it.
     */
    public Drawable placeholder;
    public BannerClickListener clickListener;
    public boolean showAdMark;
    public int imageRadius;

    public BannerAdapter() {}

    public void setClickListener(BannerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setImageRadius(int radius) {
        imageRadius = radius;
    }

    public void setShowAdMark(boolean showAdMark) {
        this.showAdMark = showAdMark;
    }

    public void setItemSize(int width, int height) {
        itemWidth = width;
        itemHeight = height;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        BannerItemHolder holder = (BannerItemHolder) object;
        container.removeView(holder.rootView);
        holderPool.release(holder);
    }

    @Override
    public int getCount() {
        // A null list gives 0 and one item gives 1, a single page that cannot be swiped. Three
        // items give Integer.MAX_VALUE.
        return items == null ? 0 : (items.size() < 2 ? items.size() : Integer.MAX_VALUE);
    }

    @Override
    public int getRealCount() {
        return ListUtils.getListSize(items);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (placeholder == null) {
            Resources resources = container.getResources();
            PlaceholderDrawable drawable = new PlaceholderDrawable(resources.getColor(R.color.color_image_place_holder));
            drawable.setCornerRadius(imageRadius);
            placeholder = drawable;
        }
        // acquire returns null when the pool is empty, and a new page is then inflated. The click
        // listener is captured at creation, so pooled holders keep the listener they were built
        // with.
        BannerItemHolder holder = holderPool.acquire();
        if (holder == null) {
            holder = new BannerItemHolder(container.getContext(), placeholder, container, clickListener);
        }
        ViewGroup.LayoutParams lp = holder.rootView.getLayoutParams();
        // Layout params are reassigned only when the size actually changed.
        if (lp.width != itemWidth || lp.height != itemHeight) {
            lp.width = itemWidth;
            lp.height = itemHeight;
            holder.rootView.setLayoutParams(lp);
        }
        if (showAdMark) {
            holder.adMarkView.setVisibility(View.VISIBLE);
        } else {
            holder.adMarkView.setVisibility(View.GONE);
        }

        container.addView(holder.rootView);
        // items is non-empty here because getCount returns 0 otherwise. For example, position 7
        // with 3 items shows item 1.
        BannerItem item = items.get(position % items.size());
        holder.setItem(item);

        // Decodes at the item size with a center crop; the placeholder is shown both while loading
        // and on error.
        ImageLoader.with(container).asBitmap()
                .dontAnimate()
                .load(item.getImageUrl())
                .override(itemWidth, itemHeight)
                .placeholder(placeholder)
                .error(placeholder)
                .centerCrop()
                .into(new BannerImageTarget(holder.imageView, imageRadius));
        return holder;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((BannerItemHolder) object).rootView;
    }

    public void setData(List<? extends BannerItem> data) {
        items = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, so setData
        // rebuilds all of them.
        return POSITION_NONE;
    }

    /**
     * Holds one page's inflated views and its current item. A tap forwards that item to the
     * listener.
     */
    public static class BannerItemHolder implements View.OnClickListener {
        public View rootView;
        public ImageView imageView;
        public BannerItem item;
        public BannerClickListener clickListener;
        public View adMarkView;

        public BannerItemHolder(Context context, Drawable drawable, ViewGroup container, BannerClickListener clickListener) {
            rootView = LayoutInflater.from(context).inflate(R.layout.banner_item_ad_banner, container, false);
            imageView = rootView.findViewById(R.id.iv);
            adMarkView = rootView.findViewById(R.id.tv_ad_mark);
            imageView.setImageDrawable(drawable);
            rootView.setOnClickListener(this);
            this.clickListener = clickListener;
        }

        public void setItem(BannerItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            // item is null until setItem, and taps before then are ignored.
            if (item != null && clickListener != null) {
                clickListener.onBannerClick(item);
            }
        }
    }
}
