/*
 * Drives one ad slot inside a FrameLayout, taking ad sources one at a time from
 * ILoadAppAdSourceCallback and swapping to the next source when the current one fails. A
 * placeholder ImageView is built only once both a non-zero size and a content parent are known. It
 * shows the holder image while waiting and the default image after giving up. The ad view is
 * inserted beneath it at index 0. opStep records the furthest operation requested (load, show), so
 * dispatchLoadAndShow can replay those calls on each replacement source. Failures are counted at
 * most once per source against AdConfig.totalCount, and reaching that count ends the rotation.
 */
package com.lordavo.mobile.business.ad;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.lordavo.mobile.base.R;
import com.lordavo.mobile.business.ad.source.AbsLindaoAd;
import com.lordavo.mobile.domain.model.bannerad.AdConfig;
import com.makeramen.roundedimageview.RoundedImageView;

import app.drawable.PlaceholderDrawable;

/**
 * 开屏和广告位弹框，只能显示一个广告，而且都需要显示一个占位图，先显示图片，再把广告SDK的View添加到父布局里。
 * 内部维护了一个opStep，用来合并loadData/show等操作。
 */
class AppAdImpl implements IAppAd {
    private static final boolean DEBUG = false;

    /**
     * 按操作步骤定义，自带上下文关系，如果调用了下一步，则上一步也完成了。这样可以保证即使调用方缺失了
     * 一部分调用，也会保证流程正确
     */
    private static final int STEP_NONE = 0;
    private static final int STEP_CALL_LOAD = 1;
    private static final int STEP_CALL_SHOW = 2;
    private static final int STEP_SHOW_AD = 3;
    /**
     * STEP_DESTROY is the largest step, so the Math.max updates in show and loadData cannot lower
     * it, and dispatchLoadAndShow refuses to replay once it is set.
     */
    private static final int STEP_DESTROY = 4;

    private static final String TAG = "Bsh.AppAd";
    /**
     * Set only by listener callbacks that give up on the slot; loadNextAdSource always finishes by
     * clearing it, so isErrorStatus() reflects the outcome of the latest source.
     */
    private boolean isErrorStatus;

    /**
     * 拿来标识当前的loadData/show等操作的步骤，前面的第一级，保证后面的上下文已存在。
     */
    private int opStep = STEP_NONE;

    public Context mContext;
    private final String mAdId;

    public FrameLayout mContentParent;
    private IAppAd.AdLoadCallback mAdLoadCallback;

    private int mWidth;
    private int mHeight;
    private Drawable holderDrawable;
    private int holderResId;
    private int holderRadius;
    private int defaultResId;

    /** 当错误数目达到配置的时候，显示默认显示状态 */
    private int errorCount;
    /**
     * Makes repeated onFailed calls from one source add a single error; it is cleared when a new
     * source is installed and when a source shows.
     */
    private boolean isCalculateError;
    /**
     * Last s given to show, loadData or showNextAd, reused when dispatchLoadAndShow replays the
     * steps on a new source.
     */
    private String depId;

    /**
     * Remembered so that show also starts looping on sources installed after startLoop was called.
     */
    private boolean isLoop;

    /** 当前占位View是否显示的是默认图 */
    private boolean isShowDefaultImg;

    /**
     * Once a source has shown, its later failure or empty callbacks no longer tear it down or
     * rotate to another source.
     */
    private boolean adShowing;
    /**
     * Stops addDefaultHolder from creating a placeholder after destroy.
     */
    private boolean mIsDestroy;

    public AppAdImpl(Context context, String id, ILoadAppAdSourceCallback callback) {
        mAdId = id;
        mContext = context;
        mLoadCallback = callback;
    }

    @Override
    public String getAdId() {
        return mAdId;
    }

    @Override
    public String getTransmitAdData() {
        if (mLoadCallback != null) {
            return mLoadCallback.getTransmitAdData(mAdId);
        }
        return null;
    }

    /**
     * Replaces the current source with the callback's next one, wiring its listener before the
     * swap; a null next leaves the slot with no source and the failure image.
     */
    private void loadNextAdSource() {
        if (mLoadCallback == null) {
            return;
        }
        mLoadCallback.getNextAdType(getAdId());
        IAppAdSource next = mLoadCallback.next(getAdId());
        if (next != null) {
            // else没加载到，就当一轮加载结束看
            next.setLoadListener(new IAdLoadListener() {
                @Override
                public void onShow() {
                    adShowing = true;
                    // Math.max keeps a destroyed slot at STEP_DESTROY.
                    opStep = Math.max(opStep, STEP_SHOW_AD);
                    showDefaultView(false);
                    errorCount = 0;
                    isCalculateError = false;
                }

                @Override
                public void onClosed() {
                    showDefaultView(true);
                    if (mAdLoadCallback != null) {
                        mAdLoadCallback.adClosed();
                    }
                }

                @Override
                public void onReady() {
                    if (mAdLoadCallback != null) {
                        mAdLoadCallback.adLoadSuccess();
                    }
                }

                @Override
                public void onAdEmpty() {
                    // When the current source is an AbsLindaoAd and the next type is 17, an empty
                    // result stops the rotation at the default image instead of counting as a
                    // failure.
                    if (mAppAdSource instanceof AbsLindaoAd
                            && mLoadCallback != null
                            && mLoadCallback.getNextAdType(mAdId) == 17) {
                        Log.d(TAG, "onEmpty: next is LD " + getAdId());
                        if (adShowing) {
                            return;
                        }
                        errorCount = 0;
                        setDefaultHolder(true);
                        showDefaultView(true);
                        removeAdSource();
                        isErrorStatus = true;
                    } else {
                        onFailed();
                    }
                }

                @Override
                public void onFailed() {
                    if (mAdLoadCallback != null) {
                        mAdLoadCallback.adLoadFailure();
                    }
                    // The outer callback hears of the failure even while an ad is showing, but the
                    // shown ad is kept.
                    if (adShowing) {
                        return;
                    }
                    if (!isCalculateError) {
                        isCalculateError = true;
                        errorCount++;
                    }
                    AdConfig config = AdBusiness.get().getConfigFromId(getAdId());
                    if (config == null) {
                        // 未获取到配置信息，再也不尝试其它了
                        setDefaultHolder(true);
                        showDefaultView(true);
                        // 重置错误数
                        errorCount = 0;
                        removeAdSource();
                        isErrorStatus = true;
                    } else if (config.totalCount == errorCount) {
                        // 当总数已达到，再也不尝试其它了。
                        // 重置错误数
                        errorCount = 0;
                        setDefaultHolder(true);
                        showDefaultView(true);
                        removeAdSource();
                        isErrorStatus = true;
                    } else {
                        // 如果该广告位有配置的话，才开始显示错误默认显示，否则一直属于一片空白。
                        setDefaultHolder(true);
                        // This also removes the failing source, so its listener cannot fire again.
                        loadNextAdSource();
                        // 不管需不需要loadData，都直接开始了操作，下层会判断需要不需要loadData
                        dispatchLoadAndShow(false);
                    }
                }
            });
        } else {
            // No source left: switch the placeholder to the default image if one is configured.
            setDefaultHolder(true);
            isErrorStatus = true;
        }
        showDefaultView(true);
        if (mAppAdSource != null) {
            removeAdSource();
            showDefaultView(true);
        }
        // Per-source state starts fresh for the newly installed source.
        isErrorStatus = false;
        adShowing = false;
        mAppAdSource = next;
        isCalculateError = false;
        if (mAppAdSource != null) {
            // The new source gets the stored size and holder resource id; a holder set through
            // setHolderDrawable is not forwarded.
            mAppAdSource.setSize(mWidth, mHeight);
            if (holderResId != 0) {
                mAppAdSource.setDefaultId(holderResId);
            }
        }
    }

    /** 如果广告已经在显示了，就不用重复addView了 */
    public void addViewToContentIfNeed() {
        // Index 0 puts the ad view below the placeholder, which is why onShow hides the
        // placeholder instead of relying on draw order.
        if (mAdView != null && mContentParent != null && mAdView.getParent() == null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mAdView.getLayoutParams();
            if (lp == null) {
                // Views without layout params fill the parent.
                lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            }
            // 确定广告尺寸，添加到父容器
            mContentParent.addView(mAdView, 0, lp);
        }
    }

    /** 另外，如果当前的mAdSource已经拿这个进行渲染了，就不用再重新获取了。 */
    public void createAdViewIfNeed() {
        // The cached view is cleared only in removeAdSource, so one source hands out its view
        // once.
        if (mAdView == null && mAppAdSource != null) {
            mAdView = mAppAdSource.getView();
        }
    }

    private void removeAdSource() {
        if (mAdView != null) {
            // The ad view can exist before a content parent is set, so it is removed only when
            // a parent is present.
            if (mContentParent != null) {
                mContentParent.removeView(mAdView);
            }
            mAdView = null;
        }
        if (mAppAdSource != null) {
            mAppAdSource.setLoadListener(null);
            mAppAdSource.destroy();
            // No null check is needed because mAppAdSource is only assigned in loadNextAdSource,
            // which returns early when mLoadCallback is null.
            mLoadCallback.recycle(mAppAdSource);
            mAppAdSource = null;
        }
    }

    @Override
    public void setContentParent(FrameLayout parent) {
        // The placeholder is added before the ad view, and the ad view then goes to index 0
        // beneath it.
        mContentParent = parent;
        // 如果设置了就需要执行，否则会导致，showNextAd的时候不会去操作
        addDefaultHolder();
        createAdViewIfNeed();
        addViewToContentIfNeed();
    }

    private View mAdView;

    private ImageView mDefaultHolderView;
    private int defaultImageLeftPadding = 0;
    private int defaultImageRightPadding = 0;
    private int defaultImageTopPadding = 0;
    private int defaultImageBottomPadding = 0;

    private void addDefaultHolder() {
        // Whichever of setSize or setContentParent completes the preconditions last creates the
        // placeholder; later setSize calls do not resize an existing one.
        if (mWidth == 0 || mHeight == 0 || mIsDestroy) {
            return;
        }
        if (mDefaultHolderView == null && mContentParent != null) {
            mContext.getResources().getDimensionPixelSize(R.dimen.dp_32);
            ImageView imageView = new AppCompatImageView(mContext);
            imageView.setPadding(defaultImageLeftPadding, defaultImageTopPadding, defaultImageRightPadding, defaultImageBottomPadding);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mWidth, mHeight);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            mContentParent.addView(imageView, params);
            mDefaultHolderView = imageView;
            // The placeholder starts hidden and appears only through showDefaultView.
            mDefaultHolderView.setVisibility(View.GONE);
            // 让它享受后来的配置
            setDefaultHolder(false);
        }
    }

    public IAppAdSource getAdSource() {
        return mAppAdSource;
    }

    private IAppAdSource mAppAdSource;
    private ILoadAppAdSourceCallback mLoadCallback;

    @Override
    public void show(String s, boolean isLD) {
        // Raising opStep first means a source installed later by a failure will be replayed
        // through show as well.
        depId = s;
        opStep = Math.max(opStep, STEP_CALL_SHOW);
        loadAdSourceIfNull();
        if (mAppAdSource != null) {
            createAdViewIfNeed();
            addViewToContentIfNeed();
            mAppAdSource.show(s, isLD);
            if (isLoop) {
                mAppAdSource.startLoop();
            }
        }
    }

    @Override
    public void show(String s) {
        show(s, false);
    }

    private void loadAdSourceIfNull() {
        if (null == mAppAdSource) loadNextAdSource();
    }

    @Override
    public void showNextAd(String s) {
        showNextAd(s, false);
    }

    @Override
    public void showNextAd(String s, boolean isLD) {
        depId = s;
        if (mLoadCallback != null && mAppAdSource != null) {
            final int oldType = mAppAdSource.getSourceType();
            // When the next type is 17 and equals the current source's type, that source is
            // reused: the callback is told to advance, per-source flags reset, and the same source
            // shows again without rebuilding its view.
            if (mLoadCallback.getNextAdType(getAdId()) == oldType) {
                if (oldType == 17) {
                    mLoadCallback.markNextAdSource(mAdId);
                    isErrorStatus = false;
                    adShowing = false;
                    isCalculateError = false;
                    opStep = STEP_CALL_SHOW;
                    if (oldType == 17) {
                        mAppAdSource.show(s, isLD);
                    } else {
                        mAppAdSource.loadData(s);
                    }
                    return;
                }
            }
        }
        // 让新的下一条的加载，交给统一的分支去处理
        loadNextAdSource();
        opStep = STEP_CALL_SHOW;
        dispatchLoadAndShow(isLD);
    }

    /**
     * Replays the recorded steps in order on the current source. Example: opStep 1 calls only
     * loadData; opStep 2 or 3 calls loadData and then show.
     */
    private void dispatchLoadAndShow(boolean isLD) {
        if (mAppAdSource == null) {
            return;
        }
        if (opStep == STEP_DESTROY) {
            return;
        }
        if (opStep >= STEP_CALL_LOAD) loadData(depId);
        if (opStep >= STEP_CALL_SHOW) show(depId, isLD);
    }

    @Override
    public void markNextAdSource() {
        if (mLoadCallback != null) {
            mLoadCallback.markNextAdSource(mAdId);
        }
    }

    /**
     * No-op until addDefaultHolder has created the placeholder.
     */
    public void showDefaultView(boolean show) {
        if (mDefaultHolderView != null) {
            mDefaultHolderView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setAdLoadCallback(IAppAd.AdLoadCallback callback) {
        mAdLoadCallback = callback;
    }

    @Override
    public void setDefaultImagePadding(int left, int top, int right, int bottom) {
        defaultImageLeftPadding = left;
        defaultImageRightPadding = right;
        defaultImageTopPadding = top;
        defaultImageBottomPadding = bottom;
        if (mDefaultHolderView != null) {
            mDefaultHolderView.setPadding(left, top, right, bottom);
        }
    }

    @Override
    public void setSize(int width, int height) {
        if (mAppAdSource != null) {
            mAppAdSource.setSize(width, height);
        }
        mWidth = width;
        mHeight = height;
        addDefaultHolder();
    }

    @Override
    public void setHolderImage(int resId) {
        // 如果没变，就没必要操作了
        if (resId != holderResId) {
            holderResId = resId;
            this.holderDrawable = null;
            if (opStep < STEP_SHOW_AD) {
                setDefaultHolder(false);
            }
        }
        if (mAppAdSource != null) {
            mAppAdSource.setDefaultId(resId);
        }
    }

    @Override
    public void setHolderDrawable(Drawable drawable) {
        // 如果没变，就没必要操作了
        if (holderDrawable != drawable) {
            holderDrawable = drawable;
            this.holderResId = 0;
            if (opStep < STEP_SHOW_AD) {
                setDefaultHolder(false);
            }
        }
    }

    /**
     * On failure the default image is applied once, guarded by isShowDefaultImg. Otherwise the
     * order is holderDrawable, then holderResId, then defaultResId. Example: with no holder and
     * defaultResId set, the default image is used and the flag becomes true. With failure and
     * defaultResId 0, nothing changes.
     */
    private void setDefaultHolder(boolean failure) {
        // 失败时如果已经显示了默认图，就没必要再设置了
        if (mDefaultHolderView != null
                && (!failure || !isShowDefaultImg)
        ) {
            Drawable drawable = null;
            if (failure) {
                if (defaultResId != 0) {
                    isShowDefaultImg = true;
                    drawable = mContext.getResources().getDrawable(defaultResId);
                }
            } else {
                drawable = holderDrawable;
                if (drawable == null && holderResId != 0) {
                    drawable = mContext.getResources().getDrawable(holderResId);
                }
                if (drawable == null && defaultResId != 0) {
                    isShowDefaultImg = true;
                    drawable = mContext.getResources().getDrawable(defaultResId);
                } else {
                    isShowDefaultImg = false;
                }
            }

            if (drawable != null) {
                setDefaultImageViewDrawable(drawable);
            }
        }
    }

    private void setDefaultImageViewDrawable(Drawable drawable) {
        if (mDefaultHolderView == null) {
            return;
        }
        // A radius of 0 leaves the drawable untouched. Bitmap and color drawables are rebuilt with
        // rounded corners, and other drawable types are set unrounded.
        if (holderRadius == 0) {
            mDefaultHolderView.setImageDrawable(drawable);
        } else {
            if (drawable instanceof BitmapDrawable) {
                RoundedBitmapDrawable rbd = RoundedBitmapDrawableFactory.create(mDefaultHolderView.getResources(), ((BitmapDrawable) drawable).getBitmap());
                rbd.setCornerRadius(holderRadius);
                drawable = rbd;
            } else if (drawable instanceof ColorDrawable) {
                ColorDrawable colorDrawable = ((ColorDrawable) drawable);
                PlaceholderDrawable mCounterDrawable = new PlaceholderDrawable(colorDrawable.getColor());
                mCounterDrawable.setCornerRadius(holderRadius);
                mCounterDrawable.setAlpha(colorDrawable.getAlpha());
                // The color filter is copied only on API 21 and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mCounterDrawable.setColorFilter(colorDrawable.getColorFilter());
                }
                drawable = mCounterDrawable;
            }
            mDefaultHolderView.setImageDrawable(drawable);
        }
    }

    @Override
    public void setDefaultImage(int id) {
        defaultResId = id;
        setDefaultHolder(false);
    }

    @Override
    public void setHolderRadius(int holderRadius) {
        // The stored radius applies the next time setDefaultImageViewDrawable runs.
        this.holderRadius = holderRadius;
        if (mDefaultHolderView instanceof RoundedImageView) {
            ((RoundedImageView) mDefaultHolderView).setCornerRadius(holderRadius);
        }
    }

    @Override
    public void loadData(String s) {
        // loadData records STEP_CALL_LOAD but never lowers a later step, so a slot already shown
        // stays marked as shown.
        depId = s;
        opStep = Math.max(opStep, STEP_CALL_LOAD);
        loadAdSourceIfNull();
        if (mAppAdSource != null) {
            mAppAdSource.loadData(s);
        }
    }

    @Override
    public void startLoop() {
        // Forwarded to the current source now; sources installed later start looping from show.
        isLoop = true;
        if (mAppAdSource != null) {
            mAppAdSource.startLoop();
        }
    }

    @Override
    public void stopLoop() {
        isLoop = false;
        if (mAppAdSource != null) {
            mAppAdSource.stopLoop();
        }
    }

    @Override
    public void destroy() {
        // opStep blocks dispatchLoadAndShow and mIsDestroy blocks placeholder creation.
        // removeAllViews clears every child of the parent, not only this slot's views.
        opStep = STEP_DESTROY;
        mIsDestroy = true;
        if (mContentParent != null) {
            mContentParent.removeAllViews();
        }
        if (mAppAdSource != null) {
            mAppAdSource.destroy();
        }
        AdBusiness.get().destroy(this);
    }

    @Override
    public boolean isQBPlayWithNextAd() {
        if (mLoadCallback != null) {
            return mLoadCallback.nextAdIsQBAd(mAdId);
        }
        return false;
    }

    @Override
    public boolean isLinDaoLinkagePlayWithNextAd() {
        if (mLoadCallback != null) {
            return mLoadCallback.nextAdIsLDLinkageAd(mAdId);
        }
        return false;
    }

    public boolean isErrorStatus() {
        return isErrorStatus;
    }

    public void notifyChangeConfig() {
        // Before any load or show has been requested, a config change has nothing to replay.
        if (opStep == STEP_NONE) {
            return;
        }
        // Otherwise the current source is dropped and the recorded steps are replayed on the next
        // one.
        loadNextAdSource();
        dispatchLoadAndShow(false);
    }
}
