/*
 * Supplies the carousel pages as ImageViews loaded from image URLs. With more than one image the
 * count is Integer.MAX_VALUE and each position maps onto the list by modulo, so paging never
 * reaches an end; one image gives one page and null gives none. Each page is a new ImageView with
 * the shared click listener, detached again in destroyItem. POSITION_NONE makes
 * notifyDataSetChanged rebuild every page.
 */
package com.lordavo.mobile.shop.selforder.adpter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import shop.image.ImageLoader;

class SelfGoodsPagerAdapter extends PagerAdapter {
    public Context context;
    public ArrayList<String> images;
    public Drawable placeholder;
    public View.OnClickListener itemClickListener;

    public SelfGoodsPagerAdapter(Context context, ArrayList<String> images, Drawable placeholder, View.OnClickListener itemClickListener) {
        this.context = context;
        this.images = images;
        this.placeholder = placeholder;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        if (images == null) {
            return 0;
        } else {
            // 多于一张时循环轮播
            return images.size() > 1 ? Integer.MAX_VALUE : images.size();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Every existing page is treated as changed, so a data change recreates them all.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        view.setOnClickListener(null);
        container.removeView(view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Position 5 with 2 images loads image 1, which lets the huge count repeat the list.
        ImageLoader.loadBitmapInto(imageView, images.get(position % images.size()), placeholder);
        container.addView(imageView);
        imageView.setOnClickListener(itemClickListener);
        return imageView;
    }
}
