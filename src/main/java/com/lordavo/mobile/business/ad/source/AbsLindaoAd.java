/*
 * Wraps an ad view that a subclass builds in createAdView and maps its callbacks onto the shared
 * IAdLoadListener. getView creates the view once, applies any stored default id and attaches the
 * callbacks. show then asks the view to display for the current user and dep id on the main
 * thread. Clicks are tracked and opened through RouteHelper with the ad's url and name. destroy
 * tears the view down, and a later getView builds a fresh one.
 */
package com.lordavo.mobile.business.ad.source;

import android.os.Looper;
import android.util.Log;
import android.view.View;

import app.scheme.RouteHelper;

import logging.Logger2;

import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.business.ad.IAdLoadListener;
import com.dravovex.adview.AdViewListener;
import com.dravovex.adview.BaseAdView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.session2.UserManager;

import business.EventTracker;

public abstract class AbsLindaoAd extends AbsAppAdSource {
    private static final boolean DEBUG = false;
    /**
     * Built from the runtime class, so each subclass logs under its own simple name.
     */
    public final String TAG = "" + this.getClass().getSimpleName();

    public com.dravovex.adview.BaseAdView mAdView;

    /**
     * Kept so that an id set before getView is still applied once the view is created.
     */
    public int defaultId;


    @Override
    public void loadData(String depId) {
    }

    @Override
    public void destroy() {
        super.destroy();
        Log.i(TAG, "destroy: " + (mAdView == null));
        if (null != mAdView) {
            mAdView.destroy();
            mAdView = null;
        }
    }

    @Override
    public View getView() {
        if (null == mAdView) {
            mAdView = createAdView();
            // Zero counts as no default id, so it is not passed on to the view.
            if (defaultId != 0) {
                mAdView.setDefaultID(defaultId);
            }
            mAdView.setListener(new AdViewListener() {
                @Override
                public void requestAdCount(int count) {
                    Logger2.tag(TAG).logFormat("requestAdCount %d", count);
                    // Reads the listener once, so the null check and the call use the same object.
                    // Only a count of zero is reported, as onAdEmpty.
                    IAdLoadListener listener = mAdLoadListener;
                    if (null != listener && count == 0) {
                        listener.onAdEmpty();
                    }
                }

                @Override
                public void onAdClick(String... adData) {
                    Logger2.tag(TAG).log("");
                    // With no data there is nothing to open, so neither the tracking event nor
                    // navigation happens.
                    if (null == adData) {
                        return;
                    }
                    // The first value is the url and the second is the name; a missing value
                    // becomes null.
                    String url = adData.length >= 1 ? adData[0] : null;
                    String name = adData.length >= 2 ? adData[1] : null;
                    // The tracking event is sent before navigation starts.
                    clickDataAction();
                    RouteHelper.openUrl(BaseApplication.getContext(),url, name, true);

                }

                @Override
                public void onAdShow() {
                    IAdLoadListener listener = mAdLoadListener;
                    if (null != listener) {
                        listener.onShow();
                    }
                    Logger2.tag(TAG).log("");
                }

                @Override
                public void onAdClose() {
                    Logger2.tag(TAG).log("");
                }

                @Override
                public void onAdFailed(String msg) {
                    IAdLoadListener listener = mAdLoadListener;
                    if (null != listener) {
                        listener.onFailed();
                    }
                    Logger2.tag(TAG).log("onAdFailed" + msg);
                }
            });
        }

        return mAdView;
    }

    public void clickDataAction() {
        EventTracker.onEvent("home_keycase_clicked_adImage");
    }

    public abstract com.dravovex.adview.BaseAdView createAdView();

    @Override
    public void setDefaultId(int id) {
        super.setDefaultId(id);
        this.defaultId = id;
        // If the view already exists, the id is applied now; otherwise getView applies the stored
        // id later.
        if (null != mAdView) {
            mAdView.setDefaultID(id);
        }
    }

    @Override
    public void show(String depId) {
        // The one-argument form shows with clickable set to false.
        show(depId, false);
    }

    @Override
    public void show(String depId ,boolean clickable) {
        super.show(depId ,clickable);
        // The user number is read on the calling thread, before any hop to the main thread.
        final String userNo = UserManager.getInstance().getUser().getUserNo();
        // Threads without a Looper get null here and take the scheduling branch.
        if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
            realCallShow(depId,userNo,clickable);
        } else {
            // Posting keeps the view call on the main thread; the call runs later, not before this
            // method returns.
            AndroidSchedulers.mainThread().scheduleDirect(() -> realCallShow(depId,userNo,clickable));
        }
        Log.d(TAG, "show2: " + userNo + ", " + depId );
    }

    public void realCallShow(String depId, String userNo, boolean clickable) {
        // mAdView must already exist, so getView has to run before show.
        mAdView.show(userNo,depId);
    }

    @Override
    public int getSourceType() {
        return 17;
    }
}
