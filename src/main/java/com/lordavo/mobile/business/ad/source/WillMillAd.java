/*
 * Base for embedded native-express ads. The constructor initialises the SDK, and getView lazily
 * creates a FrameLayout. loadData requests one ad sized to the screen width and the inherited
 * height. SDK callbacks store the returned view, add it to the container, and pass ready, failure,
 * show and close on to the listener; a close empties the container. destroy releases the SDK
 * object and drops the container, and subclasses fill in setContainerView, which runs right after
 * the container is made.
 */
package com.lordavo.mobile.business.ad.source;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import com.lordavo.mobile.business.ad.AdModule;
import com.lordavo.mobile.business.ad.IAdLoadListener;

import ad.banner.NativeExpressAd;

import ads.callback.NativeExpressCallback;

public abstract class WillMillAd extends AbsAppAdSource {

    public static final String TAG = "WillMillAd";
    private Activity mContext;
    private String mPlaceId;
    private Handler mHandler = new Handler();

    public FrameLayout mFrameLayout;
    public NativeExpressAd cjNativeExpress = new NativeExpressAd();
    public View viewNativeExpress;
    /**
     * Set before the first request and never cleared, so only the first loadData call per instance
     * asks for an ad, whatever its outcome.
     */
    private boolean isLoadAd = false;

    public WillMillAd(Activity context, String placeId) {
        AdModule.initWillMillAdSDK();
        mContext = context;
        mPlaceId = placeId;
    }

    /**
     * Both getView and loadData come through here, so setContainerView runs on whichever is called
     * first.
     */
    private void createContainer() {
        if (mFrameLayout == null) {
            mFrameLayout = new FrameLayout(mContext);
            setContainerView();
        }
    }

    public abstract void setContainerView();

    @Override
    public int getSourceType() {
        return 17;
    }

    @Override
    public void destroy() {
        super.destroy();

        if (cjNativeExpress != null) {
            cjNativeExpress.destroy();
            cjNativeExpress = null;
        }
        if (mFrameLayout != null) {
            mFrameLayout.removeAllViews();
        }
        // Dropping the container means a later getView builds a fresh, empty one.
        mFrameLayout = null;
    }

    @Override
    public View getView() {
        createContainer();
        return mFrameLayout;
    }

    public void loadAd() {
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        cjNativeExpress.loadAd(mContext, screenWidth, height, mPlaceId, new NativeExpressCallback() {
            @Override
            public void loadSuccess(final View view) {
                viewNativeExpress = view;
                // The view is kept in viewNativeExpress in any case, but it is added to the
                // container only while a listener is set.
                if (mAdLoadListener != null) {
                    mAdLoadListener.onReady();
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    mFrameLayout.addView(view, params);
                }
            }

            @Override
            public void onError(final String code, final String message) {
                IAdLoadListener loadListener = mAdLoadListener;
                if (loadListener != null) {
                    loadListener.onFailed();
                }
            }

            @Override
            public void onClose(View view) {
                // Closing clears the container before the listener hears of it.
                if (mFrameLayout != null) {
                    mFrameLayout.removeAllViews();
                }
                IAdLoadListener loadListener = mAdLoadListener;
                if (loadListener != null) {
                    loadListener.onClosed();
                }
            }

            @Override
            public void onShow(View view) {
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
        createContainer();
        if (!isLoadAd) {
            isLoadAd = true;
            loadAd();
        }
    }
}
