/*
 * PagerAdapter that shows banner items as full-size ImageViews in a looping pager. getCount
 * reports Integer.MAX_VALUE, and instantiateItem maps each pager position back into the list with
 * a modulo, so the pages repeat endlessly. Each page first shows the placeholder bitmap if it is
 * still alive, then loads the item's image through the supplied IHzImageLoader or, when none is
 * given, the built-in ImageLoader. Clicks go to the AdapterCallback set through setBannerListener.
 * That callback is read at click time, so it can be set after the pages exist.
 */
package com.ixderex.automk.triggerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ixderex.automk.bean.BannerItem;
import com.ixderex.automk.image.ImageLoader;
import com.ixderex.automk.loader.IHzImageLoader;

import java.lang.ref.WeakReference;
import java.util.List;

public class SSYAutomationSDKBannerAdapter extends PagerAdapter {

    private Context context;
    private AdapterCallback bannerListener;

    private View.OnClickListener clickListener;
    private List<BannerItem> bannerItems;
    private ImageView.ScaleType scaleType;
    /**
     * Held weakly, so the bitmap can be reclaimed; get() then returns null and the pages start
     * with no image.
     */
    private WeakReference<Bitmap> cachedPlaceholder;
    private IHzImageLoader imageLoader;

    private int imageWidth;
    private int imageHeight;

    public SSYAutomationSDKBannerAdapter(Context context, List<BannerItem> bannerItems,
                                         View.OnClickListener clickListener,
                                         WeakReference<Bitmap> cachedPlaceholder,
                                         int imageWidth,
                                         int imageHeight,
                                         ImageView.ScaleType scaleType,
                                         IHzImageLoader imageLoader) {
        this.context = context;
        this.bannerItems = bannerItems;
        this.cachedPlaceholder = cachedPlaceholder;
        this.clickListener = clickListener;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.scaleType = scaleType;
        this.imageLoader = imageLoader;
    }

    public interface AdapterCallback {
        void onBannerClick(View view,BannerItem item);
    }

    @Override
    public int getCount() {
        // The endless count lets the user keep swiping without reaching an end; the real item
        // count is used only in instantiateItem.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ImageView itself as the page key, so an identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the ImageView added in instantiateItem, so this cast holds.
        container.removeView((View) object);
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Example: with 3 items, position 7 shows item 7 % 3 = 1. The list must not be empty here,
        // because a size of 0 makes the modulo throw ArithmeticException.
        int newPosition = position % this.bannerItems.size();
        final BannerItem item = bannerItems.get(newPosition);
        ImageView imageView = new ImageView(container.getContext());
        // Without a scale type, FIT_XY stretches the image to fill the page.
        if (scaleType != null) {
            imageView.setScaleType(scaleType);
        } else {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        imageView.setLayoutParams(layoutParams);
        WeakReference<Bitmap> cachedReference = cachedPlaceholder;
        // The placeholder is set first so the page is not blank while the real image loads.
        if (cachedReference != null) {
            Bitmap placeholderBitmap = cachedReference.get();
            imageView.setImageBitmap(placeholderBitmap);
        }
        // A custom loader takes priority and is given the target size to decode at.
        if (imageLoader != null) {
            imageLoader.displayImage(context,item.image,imageWidth,imageHeight,imageView);
        } else {
            ImageLoader.getInstance(context).displayImage(item.image, imageView, imageWidth, imageHeight, new ImageLoader.ImageLoadCallback() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, ImageView view) {
                    // A null result leaves the placeholder in place.
                    if (bitmap != null) {
                        view.setImageBitmap(bitmap);
                    }
                }
            });
        }

        imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Read when the click happens, not when the page is built, so a callback
                        // set or replaced later still takes effect.
                        if (SSYAutomationSDKBannerAdapter.this.bannerListener != null) {
                            SSYAutomationSDKBannerAdapter.this.bannerListener.onBannerClick(view,item);
                        }
                    }
        });
        container.addView(imageView);
        return imageView;
    }

    /**
     * Static accessor for another adapter's callback.
     */
    public static AdapterCallback getBannerListener(SSYAutomationSDKBannerAdapter adapter) {
        return adapter.bannerListener;
    }

    public void setBannerListener(AdapterCallback listener) {
        this.bannerListener = listener;
    }
}
