/*
 * Native-express banner drawn into a container and a list item supplied by the caller. Every
 * loadData call requests a new ad at full screen width. A success replaces the container's content
 * and reports ready, and a show expands the item to a fixed aspect height. An error or close
 * collapses the item to zero height, and destroy only empties the container.
 */
package com.lordavo.mobile.business.ad.source;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.lordavo.mobile.business.ad.IAdLoadListener;

import ad.banner.NativeExpressAd;

import ads.callback.NativeExpressCallback;

public class WillMillBannerAd extends AbsAppAdSource {

    public static final String TAG = "WillMillBanner";
    private Activity mContext;
    private View mItemView;
    public ViewGroup mFrameLayout;
    private String mPlaceId;

    private NativeExpressAd cjNativeExpress = new NativeExpressAd();

    public WillMillBannerAd(Activity context, View itemView, ViewGroup viewGroup, String placeId) {
        mItemView = itemView;
        // The group passed in is both the ad container and what getView returns.
        mFrameLayout = viewGroup;
        mContext = context;
        mPlaceId = placeId;
    }

    @Override
    public int getSourceType() {
        return 17;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (mFrameLayout != null) {
            mFrameLayout.removeAllViews();
        }
    }

    @Override
    public View getView() {
        return mFrameLayout;
    }

    public void loadBanner() {
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // Height 0 is passed, so only the width is given to the SDK here.
        cjNativeExpress.loadAd(mContext, screenWidth, 0, "your_banner_place_id", new NativeExpressCallback() {
            @Override
            public void loadSuccess(View view) {
                if (mFrameLayout != null) {
                    // Old children are removed first, so repeated loads never stack banners.
                    mFrameLayout.removeAllViews();
                    mFrameLayout.addView(view);
                }
                IAdLoadListener loadListener = mAdLoadListener;
                if (loadListener != null) {
                    loadListener.onReady();
                }
            }

            @Override
            public void onError(final String code, final String message) {
                // Collapsing the item hides the empty slot before the failure is reported.
                setItemViewGone();
                IAdLoadListener loadListener = mAdLoadListener;
                if (loadListener != null) {
                    loadListener.onFailed();
                }
            }

            @Override
            public void onClose(View view) {
                setItemViewGone();
                if (mFrameLayout != null) {
                    mFrameLayout.removeAllViews();
                }
            }

            @Override
            public void onShow(View view) {
                setItemViewVisible();
                IAdLoadListener loadListener = mAdLoadListener;
                if (loadListener != null) {
                    loadListener.onShow();
                }
            }

            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public void loadData(String placeId) {
        if (isDestroy) {
            return;
        }
        loadBanner();
    }

    private void setItemViewGone() {
        setItemView(0);
    }

    /**
     * Height follows a 320:58 ratio of the screen width, e.g. 1080 × 58 / 320 = 195.75, truncated
     * to 195 px.
     */
    private void setItemViewVisible() {
        Resources resources = mItemView.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int with = metrics.widthPixels;
        int height = (int) (with * 58f / 320f);
        setItemView(height);
    }

    private void setItemView(int height) {
        // mItemView must already have layout params, as when it is attached to a parent, or this
        // throws on null.
        ViewGroup.LayoutParams layoutParams = mItemView.getLayoutParams();
        layoutParams.height = height;
        mItemView.setLayoutParams(layoutParams);
    }

}
