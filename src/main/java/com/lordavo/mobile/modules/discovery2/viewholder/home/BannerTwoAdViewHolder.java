/*
 * Shows a second home-feed banner that appears only when AdBusiness reports the WillMill banner as
 * enabled. The row starts at zero height and is resized to a width-based height whenever loading
 * is attempted with the feature on. As in the first banner holder, loading starts one second after
 * the first bind and registers the holder for lifecycle and EventBus callbacks. When a user number
 * and a community name are present, a WillMillBannerAd is created over the custom container. Each
 * later change of that container from GONE to VISIBLE resizes the row again and loads a fresh ad.
 * ON_DESTROY marks the holder destroyed and unregisters it from EventBus.
 */
package com.lordavo.mobile.modules.discovery2.viewholder.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.business.ad.AdBusiness;
import com.lordavo.mobile.business.ad.IAppAd;
import com.lordavo.mobile.business.ad.source.WillMillBannerAd;
import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.modules.discovery2.bean.IHomeViewData;
import com.lordavo.mobile.modules.discovery2.widget.BannerAdView;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.AppUtils;

import event.RoomChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import app.session2.UserManager;

@SuppressLint({"RestrictedApi", "LogNotTimber"})
public class BannerTwoAdViewHolder extends BaseHomeViewHolder implements LifecycleEventObserver {

    @BindView(R.id.fl_ad_container)
    public BannerAdView flAdContainer;
    public IAppAd adProxy;
    // True until the first bindView, so the delayed load is scheduled once per holder.
    public boolean firstLoad = true;
    public boolean destroyed;
    public String depId;
    public LifecycleOwner lifecycleOwner;
    // Refreshed in loadAd and handed to every WillMillBannerAd created.
    public Activity activity;
    // The item view; resizeHeight changes its height and the ad receives it.
    public View rootView;
    // Last visibility recorded by the container listener. It starts at 0, which is View.VISIBLE,
    // so only a VISIBLE that follows a recorded GONE triggers a reload.
    public int visibility;

    public BannerTwoAdViewHolder(View rootView, LifecycleOwner lifecycleOwner) {
        super(rootView);
        activity = AppUtils.getActivity(getContext());
        this.rootView = rootView;
        this.lifecycleOwner = lifecycleOwner;
        int screenWidth = rootView.getResources().getDisplayMetrics().widthPixels;

        ViewGroup.LayoutParams lp = rootView.getLayoutParams();
        // Collapses the row so it takes no space unless loadAd finds the feature enabled and
        // resizes it.
        lp.height = 0;
        rootView.setLayoutParams(lp);
    }

    @Override
    public void bindView(IHomeViewData data) {
        if (firstLoad) {
            firstLoad = false;

            // Runs loadDelayed on the main thread one second later.
            AndroidSchedulers.mainThread().scheduleDirect(this::loadDelayed, 1, TimeUnit.SECONDS);
        }

    }

    public void loadDelayed() {
        Activity itemActivity = AppUtils.getActivity(itemView.getContext());
        // Skips loading when the hosting activity is finishing or destroyed; a context that
        // resolves to no activity still proceeds.
        if (itemActivity != null && (itemActivity.isFinishing() || itemActivity.isDestroyed())) {
            return;
        }
        // Any throwable from registration or loading is printed and swallowed.
        try {
            if (lifecycleOwner != null) {
                lifecycleOwner.getLifecycle().addObserver(this);
                // Cleared so a later loadDelayed call does not add the observer again.
                lifecycleOwner = null;
            }
            EventBus.getDefault().register(this);
            loadAd(itemView.getContext(), true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void destroyAd() {
        destroyed = true;
        Log.i("Bsh", "home banner destroyAd");
        if (adProxy != null) {
            adProxy.destroy();
        }
    }

    public final void loadAd(Context context, boolean isUserSelectRoom) {
        Log.i("QuBianAdLog", " --- initAD-onQuBianBannerAdInit --- " + AdBusiness.get().isWillMillBannerAd());
        // With the feature off nothing else runs and the row keeps zero height.
        if (!AdBusiness.get().isWillMillBannerAd()) {
            return;
        }
        // Resizing comes before the destroyed check, so the row regains its height even on a
        // holder that will not load.
        resizeHeight();
        activity = AppUtils.getActivity(getContext());
        if (adProxy != null || destroyed) {
            return;
        }

        depId = ARouter.getInstance().navigation(RoomService.class).getCurrentCommunityName();
        String userId = UserManager.getInstance().getUser().getUserNo();
        if (TextUtils.isEmpty(userId)) {
            // 用户未登录，不请求广告
            return;
        }
        if (TextUtils.isEmpty(depId)) {
            // 当前无小区的情况下不应该请求广告
            return;
        }
        // Each call creates a new ad object, and the listener installed below replaces any earlier
        // one on the container.
        loadWillMillAd();
        flAdContainer.setOnVisibilityChanged(new BannerAdView.OnVisibilityChangedListener() {
            @Override
            public void onVisibilityChanged(int visibility) {
                // Only GONE is recorded here; VISIBLE is recorded below, and only when it follows
                // a GONE.
                if (visibility == View.GONE) {
                    BannerTwoAdViewHolder.this.visibility = visibility;
                }
                Log.i("QuBianAdLog", " --- " +
                    "BannerTwoAdViewHolder-onVisibilityChanged --- " + BannerTwoAdViewHolder.this.visibility + ", " + visibility);
                // For example, with the field at VISIBLE (0), a GONE event stores 8, and the next
                // VISIBLE event reloads and stores 0 again. A second VISIBLE in a row does
                // nothing.
                if (visibility == View.VISIBLE && BannerTwoAdViewHolder.this.visibility == View.GONE) {// 判断visibility是否发生了改变
                    Log.i("QuBianAdLog", " --- " +
                        "BannerTwoAdViewHolder-loadData --- ");
                    BannerTwoAdViewHolder.this.visibility = visibility;
                    resizeHeight();
                    loadWillMillAd();
                }
            }
        });

        Log.i("Bsh", "home banner show");
    }

    public final void loadWillMillAd() {
        // Creates a fresh WillMillBannerAd per call from the activity, root view and container,
        // and keeps no reference to it.
        new WillMillBannerAd(activity, rootView, flAdContainer, "WILLMILL_BANNER_AD_ID").loadData("");
    }

    public void setLoopPaused(boolean loopPaused) {
        // Does nothing while adProxy is null.
        if (adProxy != null) {
            if (loopPaused) {
                adProxy.stopLoop();
            } else {
                adProxy.startLoop();
            }
        }
    }

    @Subscribe
    public void onSelectRoomChanged(RoomChangeEvent event) {
        JalneLixRoom room = event.room;
    }

    // Sets the row height to 58/320 of the screen width; for example 1080 px gives 1080 * 58 / 320
    // = 195.75, truncated to 195.
    public final void resizeHeight() {
        Resources res = rootView.getResources();
        int screenWidth = res.getDisplayMetrics().widthPixels;
        int height = (int) ((screenWidth) * 58f / 320f);

        ViewGroup.LayoutParams lp = rootView.getLayoutParams();
        lp.height = height;
        rootView.setLayoutParams(lp);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Marks the holder destroyed so later loadAd calls stop before creating any ad, then ends
        // EventBus delivery.
        if (event == Lifecycle.Event.ON_DESTROY) {
            destroyAd();
            EventBus.getDefault().unregister(this);
        }
    }
}
