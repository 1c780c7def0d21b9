// Stand-in for ImageWatcher (com.github.ielse.imagewatcher): a full-screen viewer over the screen that pages
// through a list of image URIs, loads each through the app's loader, and closes on tap or back.
package com.github.ielse.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class ImageWatcher extends FrameLayout {
    /** The viewer has opened. */
    public static final int STATE_ENTER_DISPLAYING = 3;
    /** The viewer has closed. */
    public static final int STATE_EXIT_HIDING = 4;

    /** Loads one image and reports to the callback. */
    public interface Loader {
        void load(Context context, Uri uri, LoadCallback callback);
    }

    /** Receives the result of one load; onResourceReady() takes the loaded image. */
    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

    /** Long press on a shown picture. */
    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView image, Uri uri, int pos);
    }

    /** State of the viewer: onStateChangeUpdate while it moves, onStateChanged once opened or closed. */
    public interface OnStateChangedListener {
        void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView thumbnail, int position, Uri uri, float percent, int state);

        void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int state);
    }

    /** Makes the view shown while an image loads. */
    public interface LoadingUIProvider {
        View initialView(Context context);

        void start(View loadView);

        void stop(View loadView);
    }

    private final ViewPager mPager;
    private final List<OnStateChangedListener> mStateListeners = new ArrayList<>();
    private Loader mLoader;
    private LoadingUIProvider mLoadingUIProvider;
    private OnPictureLongPressListener mLongPressListener;
    private int mErrorImageRes;
    private List<Uri> mUrls = new ArrayList<>();
    private SparseArray<ImageView> mThumbnails = new SparseArray<>();
    private boolean mShowing;

    public ImageWatcher(Context context) {
        this(context, null);
    }

    public ImageWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setVisibility(INVISIBLE);
        mPager = new ViewPager(context);
        mPager.setId(View.generateViewId());
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                notifyState(1f, STATE_ENTER_DISPLAYING);
            }
        });
    }

    public void setLoader(Loader loader) {
        mLoader = loader;
    }

    public void setLoadingUIProvider(LoadingUIProvider loadingUIProvider) {
        mLoadingUIProvider = loadingUIProvider;
    }

    public void setErrorImageRes(int errorImageRes) {
        mErrorImageRes = errorImageRes;
    }

    public void setOnPictureLongPressListener(OnPictureLongPressListener listener) {
        mLongPressListener = listener;
    }

    public void addOnStateChangedListener(OnStateChangedListener listener) {
        mStateListeners.add(listener);
    }

    /** Opens the viewer on the picture of the thumbnail i among imageGroupList, paging through urlList. */
    public boolean show(ImageView i, SparseArray<ImageView> imageGroupList, List<Uri> urlList) {
        // Opens at once: unlike ImageWatcher, which animates the picture out of the tapped
        // thumbnail, this stub only makes itself visible and reports STATE_ENTER_DISPLAYING, so
        // listeners get onStateChangeUpdate once, at percent 1, and not while a transition runs.
        if (urlList == null || urlList.isEmpty()) {
            return false;
        }
        mUrls = new ArrayList<>(urlList);
        mThumbnails = imageGroupList != null ? imageGroupList : new SparseArray<>();
        int index = mThumbnails.indexOfValue(i);
        int position = index >= 0 ? mThumbnails.keyAt(index) : 0;
        mPager.setAdapter(new Pages());
        mPager.setCurrentItem(Math.min(position, mUrls.size() - 1), false);
        mShowing = true;
        setVisibility(VISIBLE);
        bringToFront();
        notifyState(1f, STATE_ENTER_DISPLAYING);
        return true;
    }

    /** Closes the viewer if it is open; true when it was. */
    public boolean handleBackPressed() {
        if (!mShowing) {
            return false;
        }
        // Closes at once, with no exit animation back into the thumbnail as ImageWatcher plays it,
        // so listeners see a single update at percent 0.
        mShowing = false;
        setVisibility(INVISIBLE);
        notifyState(0f, STATE_EXIT_HIDING);
        return true;
    }

    private void notifyState(float percent, int state) {
        int position = mPager.getCurrentItem();
        Uri uri = position < mUrls.size() ? mUrls.get(position) : null;
        for (OnStateChangedListener listener : new ArrayList<>(mStateListeners)) {
            listener.onStateChangeUpdate(this, mThumbnails.get(position), position, uri, percent, state);
            listener.onStateChanged(this, position, uri, state);
        }
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            FrameLayout page = new FrameLayout(getContext());
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageView thumbnail = mThumbnails.get(position);
            if (thumbnail != null) {
                image.setImageDrawable(thumbnail.getDrawable());
            }
            page.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            View loading = mLoadingUIProvider != null ? mLoadingUIProvider.initialView(getContext()) : null;
            if (loading != null) {
                page.addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
            Uri uri = mUrls.get(position);
            image.setOnClickListener(v -> handleBackPressed());
            image.setOnLongClickListener(v -> {
                if (mLongPressListener != null) {
                    mLongPressListener.onPictureLongPress(image, uri, position);
                }
                return true;
            });
            container.addView(page);
            if (mLoader != null) {
                mLoader.load(getContext(), uri, new LoadCallback() {
                    @Override
                    public void onResourceReady(Drawable resource) {
                        stopLoading();
                        image.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        if (loading != null) {
                            mLoadingUIProvider.start(loading);
                        }
                        if (placeholder != null) {
                            image.setImageDrawable(placeholder);
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        stopLoading();
                        if (errorDrawable != null) {
                            image.setImageDrawable(errorDrawable);
                        } else if (mErrorImageRes != 0) {
                            image.setImageResource(mErrorImageRes);
                        }
                    }

                    private void stopLoading() {
                        if (loading != null) {
                            mLoadingUIProvider.stop(loading);
                            loading.setVisibility(GONE);
                        }
                    }
                });
            }
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
