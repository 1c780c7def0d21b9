/*
 * Shows a carousel of clickable banner images for a position key. show() fetches banner data on a
 * background executor when the network is up, or reads a cached string from prefs when it is not,
 * then posts to a main-looper handler that calls getEvent to build the views. One item becomes a
 * plain ImageView; several become a ViewPager with indicator dots, plus an optional Timer-driven
 * CarouselTask that posts page advances to a second handler. The touch flag set in
 * dispatchTouchEvent and the pager's current item are shared with the timer thread, and setters
 * take effect only if called before getEvent builds the views.
 */
package com.ixderex.automk.triggerview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.ixderex.automk.SSYAutomationSDK;
import com.ixderex.automk.activitys.SSYAutomationSDKH5;
import com.ixderex.automk.bean.BannerItem;
import com.ixderex.automk.bean.SSYAutomationSDKBean;
import com.ixderex.automk.image.DensityUtil;
import com.ixderex.automk.image.ImageLoader;
import com.ixderex.automk.image.PrefsHelper;
import com.ixderex.automk.listener.SSYAutomationSDKListener;
import com.ixderex.automk.listener.SSYAutomationSDkBannerListener;
import com.ixderex.automk.loader.IHzImageLoader;
import com.ixderex.automk.network.TaskExecutor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * banner界面
 */
public class SSYAutomationSDKBannerView extends FrameLayout implements View.OnClickListener, SSYAutomationSDKBannerAdapter.AdapterCallback {
    // 自动播放间隔3秒
    private static final int PERIOD_TIME = 3000;
    //图片集合
    private List<BannerItem> images;
    //pointViews
    private List<ImageView> pointViews;
    //加载图片时默认图片
    private WeakReference<Bitmap> defaultBitmap;

    //可以切换轮播图片
    private ViewPager bannarPagerView;
    //只需要展示一张时，不使用ViewPager
    private ImageView bannarImg;
    //点的大小
    private int pointSize = 10;
    //点之间的间隔大小
    private int pointRightMargin = 10;
    //点距离底部边距
    private int pointBottomMargin = 20;
    //非选定点颜色
    private int nomalPointBgColor;
    //选定点颜色
    private int selectPointBgColor;
    //点的容器
    private LinearLayout pointLayout;
    //非选定图片
    private GradientDrawable nomalDrawable;
    //选中的图片
    private GradientDrawable selectDrawable;
    //图片拉伸类型
    private ImageView.ScaleType scaleType;
    //控制自动还是手动滚动轮播图，默认自动滚动
    private boolean auto = true;
    private SSYAutomationSDKBean hzSdkBean;
    /**
     * When set, getEvent and the pager adapter load images through this loader instead of the
     * built-in ImageLoader.
     */
    private IHzImageLoader hzImageLoader;
    private SSYAutomationSDkBannerListener bannerListener;
    private SSYAutomationSDKListener sdkListener;
    private boolean isRequest;
    /**
     * Written on the UI thread by dispatchTouchEvent and read on the timer thread by CarouselTask
     * and by carouseHandler; it is only updated while a pager with more than one page exists.
     */
    private boolean isTouching;
    /**
     * Banner定时器
     */
    private Timer timer;
    /**
     * Banner滚动当前页
     */
    private final int currentItem = 6666;

    public SSYAutomationSDKBannerView(Context context) {
        super(context);
    }

    public SSYAutomationSDKBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SSYAutomationSDKBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SSYAutomationSDKBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 初始化点
     */
    private void initPointView() {
        // getEvent re-adds pointLayout with its own bottom-centered params carrying
        // pointBottomMargin, and those replace these.
        LayoutParams pointParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pointParams.gravity = Gravity.CENTER_HORIZONTAL;
        pointLayout = new LinearLayout(getContext());
        pointLayout.setOrientation(LinearLayout.HORIZONTAL);
        //点显示在底部居中
        pointLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        //设置点的位置，水平居中
        pointLayout.setLayoutParams(pointParams);
        // Half the dot size makes each square dot fully round, e.g. the default 10 gives a radius
        // of 5.
        int cornerRadius = pointSize / 2;
        //创建点的样式
        if (nomalPointBgColor == 0) {
            nomalPointBgColor = Color.GRAY;
        }
        if (selectPointBgColor == 0) {
            selectPointBgColor = Color.WHITE;
        }
        nomalDrawable = new GradientDrawable();
        nomalDrawable.setColor(nomalPointBgColor);
        nomalDrawable.setCornerRadius(cornerRadius);
        selectDrawable = new GradientDrawable();
        selectDrawable.setColor(selectPointBgColor);
        selectDrawable.setCornerRadius(cornerRadius);
    }

    /**
     * 初始化ViewPager中的图片View
     */
    private void initViewpagerItem() {
        // Dots are rebuilt from scratch on each call, one per image, and the first starts selected
        // to match the pager's starting item.
        pointViews = new ArrayList<ImageView>();
        // Must run before the loop because it creates pointLayout and the two drawables the loop
        // uses.
        initPointView();
        int index = 0;
        for (BannerItem hzBanner : images) {
            LinearLayout.LayoutParams pointLp = new LinearLayout.LayoutParams(pointSize, pointSize);
            pointLp.rightMargin = pointRightMargin;
            ImageView pointView = new ImageView(getContext());
            if (index == 0) {
                pointView.setBackgroundDrawable(selectDrawable);
            } else {
                pointView.setBackgroundDrawable(nomalDrawable);
            }
            pointView.setLayoutParams(pointLp);
            pointLayout.addView(pointView);
            pointViews.add(pointView);
            index++;
        }
    }

    public void addBannerListener(SSYAutomationSDkBannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getAdapter() is non-null here because getEvent sets the adapter right after creating the
        // pager; DOWN and MOVE set the flag, while UP, CANCEL and every other action clear it.
        if (bannarPagerView != null && bannarPagerView.getAdapter().getCount() > 1) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_DOWN:
                    isTouching = true;
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                default:
                    isTouching = false;
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Builds the child views from images on the main thread; it needs images to be non-empty and
     * getLayoutParams() to be non-null, so the view must have layout params before data arrives.
     */
    public void getEvent() {
        if (bannerListener != null) {
            bannerListener.bannerDataIsEmpty(this, false);
        } else {
            setVisibility(VISIBLE);
        }
        // Tearing down the old timer and children lets show be called again without stacking
        // pagers or running two carousel timers.
        if (getChildCount() > 0) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            removeAllViews();
        }
        final int width = getLayoutParams().width;
        final int height = getLayoutParams().height;
        int imageWidth = width;
        int imageHeight = height;
        // Any non-zero values, including MATCH_PARENT (-1) or WRAP_CONTENT (-2), pass through
        // unchanged; a zero on either side zeroes both, e.g. width 0 and height 300 give 0 by 0.
        if (width == 0 || height == 0) {
            imageWidth = 0;
            imageHeight = 0;
        }
        if (images.size() == 1) {
            bannarImg = new ImageView(getContext());
            if (defaultBitmap != null) {
                bannarImg.setImageBitmap(defaultBitmap.get());
            }
            if (scaleType != null) {
                bannarImg.setScaleType(scaleType);
            } else {
                bannarImg.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            if (hzImageLoader != null) {
                // The custom loader receives the measured size, which is 0 by 0 if the view has
                // not been measured yet.
                hzImageLoader.displayImage(getContext(), images.get(0).image, getMeasuredWidth(), getMeasuredHeight(), bannarImg);
            } else {
                ImageLoader.getInstance(getContext()).displayImage(images.get(0).image, bannarImg, imageWidth, imageHeight, new ImageLoader.ImageLoadCallback() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, ImageView view) {
                        view.setImageBitmap(bitmap);
                    }
                });
            }
            bannarImg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBannerClick(v, images.get(0));
                }
            });
            addView(bannarImg);
        } else {
            // Dots are built before the pager, and pointLayout is added after it so the dots draw
            // on top of the images.
            initViewpagerItem();
            bannarPagerView = new ViewPager(getContext());
            SSYAutomationSDKBannerAdapter adapter = new SSYAutomationSDKBannerAdapter(getContext(), images, this, defaultBitmap, imageWidth, imageHeight,
                    scaleType, hzImageLoader);
            bannarPagerView.setAdapter(adapter);
            adapter.setBannerListener(this);
            // Falls back to the older single-listener setter when addOnPageChangeListener is
            // absent from the ViewPager at runtime.
            try {
                bannarPagerView.addOnPageChangeListener(bannerPageChangeListener);
            } catch (NoSuchMethodError e) {
                bannarPagerView.setOnPageChangeListener(bannerPageChangeListener);
            }

            addView(bannarPagerView);
            LayoutParams pointParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            pointParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            pointParams.bottomMargin = pointBottomMargin;
            addView(pointLayout, pointParams);
            // Starting far from zero lets the user swipe both ways, and positions map to dots by
            // modulo: with 3 images the start is 6000, and 6000 % 3 = 0 selects the first dot.
            bannarPagerView.setCurrentItem(images.size() * 2000);

            if (auto) {
                timer = new Timer();
                // The task first runs after 3 seconds and then every 3 seconds on the Timer's own
                // thread.
                timer.schedule(new CarouselTask(adapter.getCount()), PERIOD_TIME, PERIOD_TIME);
            }
        }

        isRequest = true;
    }

    public SSYAutomationSDKListener getSdkListener() {
        return sdkListener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onBannerClick(View view, BannerItem hzBanner) {
        //广告跳转
        if (hzBanner == null || TextUtils.isEmpty(hzBanner.url)) {
            return;
        }
        boolean allow = true;
        if (bannarPagerView != null && bannerListener != null) {
            // The dot index is the pager item modulo the dot count, e.g. item 6001 with 3 images
            // gives 1; a listener returning false stops the page from opening.
            allow = bannerListener.onBannerClick(view, bannarPagerView.getCurrentItem() % pointViews.size(), hzBanner.url);
        } else if (bannerListener != null) {
            allow = bannerListener.onBannerClick(view, 0, hzBanner.url);
        }
        if (allow) {
            // The listener is handed over through a static field on the activity, so it must be
            // assigned before startActivity.
            SSYAutomationSDKH5.ssyAutomationSDKListener = sdkListener;
            Intent intent = new Intent(view.getContext(), SSYAutomationSDKH5.class);
            intent.putExtra("url", hzBanner.url);
            view.getContext().startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // Takes the banner from the clicked view's tag; a null tag or an empty url returns early,
        // and otherwise the flow matches onBannerClick.
        BannerItem hzBanner = (BannerItem) v.getTag();
        //广告跳转
        if (hzBanner == null || TextUtils.isEmpty(hzBanner.url)) {
            return;
        }
        boolean allow = true;
        if (bannarPagerView != null && bannerListener != null) {
            allow = bannerListener.onBannerClick(v, bannarPagerView.getCurrentItem() % pointViews.size(), hzBanner.url);
        } else if (bannerListener != null) {
            allow = bannerListener.onBannerClick(v, 0, hzBanner.url);
        }
        if (allow) {
            SSYAutomationSDKH5.ssyAutomationSDKListener = sdkListener;
            Intent intent = new Intent(v.getContext(), SSYAutomationSDKH5.class);
            intent.putExtra("url", hzBanner.url);
            v.getContext().startActivity(intent);
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the carousel when the view leaves the window so the timer thread does not keep
        // posting page changes.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Only losing focus is handled; regaining focus does not restart the carousel, and only a
        // new getEvent run creates a timer.
        if (!hasWindowFocus) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }

    /**
     * 设置是否自动滚动
     *
     * @param auto
     */
    public void setAutoLoop(boolean auto) {
        // Read only when getEvent builds a multi-image pager, so it must be set before the data
        // arrives.
        this.auto = auto;
    }

    public void setBannerListener(SSYAutomationSDkBannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    /**
     * 设置默认背景
     *
     * @param resId 设置默认图片资源
     */
    public void setDefaultLoadingBg(int resId) {
        // Non-positive ids are ignored; the bitmap is held weakly, so it may be collected and
        // get() may then return null, and an OutOfMemoryError leaves the previous default
        // unchanged.
        if (resId > 0) {
            try {
                Bitmap defaultBitmap = BitmapFactory.decodeResource(getResources(), resId);
                this.defaultBitmap = new WeakReference<Bitmap>(defaultBitmap);
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
            }
        }
    }

    public void setImageLoader(IHzImageLoader hzImageLoader) {
        this.hzImageLoader = hzImageLoader;
    }

    public void setImgScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    /**
     * 设置未选中点背景颜色
     *
     * @param nomalPointBgColor 未选中点背景颜色
     */
    public void setNomalPointBgColor(int nomalPointBgColor) {
        this.nomalPointBgColor = nomalPointBgColor;
    }

    public void setPointBottomMargin(int marginBottom) {
        this.pointBottomMargin = marginBottom;
    }

    /**
     * 设置点之间的间隔
     *
     * @param pointRightMargin
     */
    public void setPointRightMargin(int pointRightMargin) {
        this.pointRightMargin = pointRightMargin;
    }

    /**
     * 设置点的大小
     *
     * @param pointSize 点的大小
     */
    public void setPointSize(int pointSize) {
        // Non-positive sizes are ignored, keeping the previous value (10 by default).
        if (pointSize > 0) {
            this.pointSize = pointSize;
        }
    }

    public void setSdkListener(SSYAutomationSDKListener sdkListener) {
        this.sdkListener = sdkListener;
    }

    /**
     * 设置选中点背景颜色
     *
     * @param selectPointBgColor 选中点背景颜色
     */
    public void setSelectPointBgColor(int selectPointBgColor) {
        this.selectPointBgColor = selectPointBgColor;
    }

    /**
     * An empty key throws NullPointerException; online, images is assigned on the executor thread
     * and message 1 hands off to the main handler, while offline the cached string stored under
     * positionKey (default "") is parsed on the calling thread.
     */
    public void show(final String positionKey, final JSONObject extras) {
        if (TextUtils.isEmpty(positionKey)) {
            throw new NullPointerException("banner positionKey is null");
        }
        if (DensityUtil.isNetworkAvailable(getContext())) {
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    String Banner = SSYAutomationSDK.shareInstance(getContext()).banner(positionKey, extras);

                    images = BannerItem.parseBannerList(Banner);
                    // The handler checks for null or empty data, so a failed fetch ends with the
                    // empty-data path rather than a build.
                    uiHanlder.obtainMessage(1).sendToTarget();
                }
            });
        } else {
            images = BannerItem.parseBannerList(PrefsHelper.getString(getContext(), positionKey, ""));
            // With no cached data, the listener is told the banner is empty, or the view hides
            // itself when no listener is set.
            if (images == null || images.isEmpty()) {
                if (bannerListener != null) {
                    bannerListener.bannerDataIsEmpty(this, true);
                } else {
                    setVisibility(GONE);
                }
            } else {
                uiHanlder.obtainMessage(1).sendToTarget();
            }
        }
    }

    /**
     * Banner滚动任务
     */
    public class CarouselTask extends TimerTask {
        /**
         * Only checked for zero, in which case each run returns without scheduling anything.
         */
        private int pageCount;
        private int lastIndex = -1;
        private int nextIndex;

        public CarouselTask(int pageCount) {
            this.pageCount = pageCount;
        }

        @Override
        public boolean cancel() {
            // Clears carousel messages that were posted but not yet handled, so no page change
            // runs after this task is cancelled.
            carouseHandler.removeCallbacksAndMessages(null);
            return super.cancel();
        }

        @Override
        public void run() {
            if (pageCount == 0) {
                return;
            }
            // Since && binds tighter than ||, the task waits in 2-second steps while the user is
            // touching or the page moved since the last advance; e.g. if it last posted 6001 and
            // the user swiped to 6003, it records 6003 and sleeps, and Timer runs tasks one at a
            // time, so the sleep delays later runs.
            while (lastIndex != bannarPagerView.getCurrentItem() && lastIndex != -1 || isTouching) {
                lastIndex = bannarPagerView.getCurrentItem();
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // The next item is computed on the timer thread but applied on carouseHandler, because
            // the pager must be changed on the thread that owns it.
            nextIndex = bannarPagerView.getCurrentItem() + 1;
            Message message = Message.obtain();
            message.arg1 = nextIndex;

            carouseHandler.sendMessage(message);
            // Storing the requested item lets the next run tell whether the user moved the pager
            // in between.
            lastIndex = nextIndex;
        }
    }

    /**
     * Bound to the main looper, so getEvent runs on the UI thread even when data arrives on the
     * executor thread.
     */
    private Handler uiHanlder = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Empty data still marks the request as done, then either tells the listener the
            // banner is empty or hides the view.
            if (images == null || images.isEmpty()) {
                isRequest = true;
                if (bannerListener != null) {
                    bannerListener.bannerDataIsEmpty(SSYAutomationSDKBannerView.this, true);
                } else {
                    setVisibility(GONE);
                }
            } else {
                getEvent();
            }
        }
    };

    private ViewPager.OnPageChangeListener bannerPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            int index = 0;
            for (ImageView pointView : pointViews) {
                // The selected dot comes from the pager's current item modulo the dot count rather
                // than from the position argument.
                if (index == bannarPagerView.getCurrentItem() % pointViews.size()) {
                    pointView.setBackgroundDrawable(selectDrawable);
                } else {
                    pointView.setBackgroundDrawable(nomalDrawable);
                }
                index++;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float
                positionOffset, int positionOffsetPixels) {
        }
    };

    /**
     * With no looper argument, this handler binds to the looper of the thread constructing the
     * view, so the view must be created on a looper thread such as main.
     */
    private Handler carouseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Skipping the advance while touching keeps an automatic page change from interrupting
            // a user's drag.
            if (bannarPagerView != null && !isTouching) {
                bannarPagerView.setCurrentItem(msg.arg1);
            }
        }
    };

}
