/*
 * Shows one ad banner in the home feed, loaded one second after the holder is first bound. The
 * delayed load registers the holder as a lifecycle observer and as an EventBus subscriber, then
 * creates the ad proxy. It loads and shows the ad only when a user number and a current community
 * name are both present. Later room-change events point the same proxy at the new department.
 * ON_DESTROY marks the holder destroyed, releases the proxy and unregisters from EventBus. The ad
 * proxy and the destroyed flag together keep loadAd from creating a second proxy or showing
 * anything after teardown.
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
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.business.ad.AdBusiness;
import com.lordavo.mobile.business.ad.IAppAd;
import com.lordavo.mobile.modules.discovery2.bean.IHomeViewData;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.AppUtils;

import event.RoomChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import app.session2.UserManager;

@SuppressLint({"RestrictedApi", "LogNotTimber"})
public class BannerAdViewHolder extends BaseHomeViewHolder implements LifecycleEventObserver {

    // Filled by BannerAdViewHolder_ViewBinding; the ad proxy renders into it.
    @BindView(R.id.fl_ad_container)
    public FrameLayout flAdContainer;
    // Created at most once by loadAd; once it is non-null, later loadAd calls return at once.
    public IAppAd adProxy;
    // True until the first bindView, so the delayed load is scheduled only once per holder,
    // however often it is rebound.
    public boolean pendingLoad = true;
    // Set by destroyAd and never cleared; once true, loadAd returns early and an in-progress load
    // skips show.
    public boolean destroyed;
    // Holds either the community name read in loadAd or the depId from a room-change event.
    public String depId;
    // Kept only until loadDelayed adds this holder as its observer, then set to null so the
    // observer is added once.
    public LifecycleOwner lifecycleOwner;

    public BannerAdViewHolder(View itemView, LifecycleOwner lifecycleOwner) {
        super(itemView);
        this.lifecycleOwner = lifecycleOwner;
        Resources res = itemView.getResources();
        int screenWidth = res.getDisplayMetrics().widthPixels;
        int mBottomCardMarginStart = res.getDimensionPixelSize(R.dimen.new_my_room_fragment_dimen);

        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        // For a 1080 px wide screen this gives 1080 * 255 / 343 = 802, but the assignment two
        // lines below replaces it with WRAP_CONTENT, which is the height that takes effect.
        lp.height = (int) ((screenWidth) * 255f / 343f);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        itemView.setLayoutParams(lp);
    }

    @Override
    public void bindView(IHomeViewData data) {
        if (pendingLoad) {
            pendingLoad = false;

            // Defers loadDelayed by one second on the main thread; bindView does nothing else.
            AndroidSchedulers.mainThread().scheduleDirect(this::loadDelayed, 1, TimeUnit.SECONDS);
        }

    }

    public void loadDelayed() {
        Activity activity = AppUtils.getActivity(itemView.getContext());
        // Gives up when the hosting activity is finishing or destroyed; a context that resolves to
        // no activity still goes on to load.
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return;
        }
        // Any throwable from observer registration, EventBus registration or the ad load is
        // printed and swallowed, leaving the row without an ad.
        try {
            if (lifecycleOwner != null) {
                lifecycleOwner.getLifecycle().addObserver(this);
                lifecycleOwner = null;
            }
            // Lets onSelectRoomChanged receive RoomChangeEvent; onStateChanged undoes this on
            // ON_DESTROY.
            EventBus.getDefault().register(this);
            // Passes true so the ad is loaded and shown immediately, not just created.
            loadAd(itemView.getContext(), true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void destroyAd() {
        // Set before releasing the proxy so that any later loadAd exits early; adProxy itself
        // keeps its reference.
        destroyed = true;
        Log.i("Bsh", "home banner destroyAd");
        if (adProxy != null) {
            adProxy.destroy();
        }
    }

    public final void loadAd(Context context, boolean isUserSelectRoom) {
        // Only one proxy is ever created per holder.
        if (adProxy != null || destroyed) {
            return;
        }

        // Overwrites any depId stored by switchDepartment with the current community name before
        // the checks below.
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
        final Resources resources = context.getResources();
        int width = resources.getDisplayMetrics().widthPixels;
        resources.getDimensionPixelSize(R.dimen.new_my_room_fragment_dimen);
        int height = 255 * width / 343;
        // Builds the proxy for the hosting activity and sets container, default image and corner
        // radius before any data is requested.
        adProxy = AdBusiness.createAppAd(AppUtils.getActivity(getContext()), "ad001");
        adProxy.setContentParent(flAdContainer);
        adProxy.setDefaultImage(R.mipmap.sml_ad_default2);
        adProxy.setHolderRadius(getResources().getDimensionPixelSize(R.dimen.face_open_pay_fragment_dimen));

        // Only the first load passes true. From switchDepartment the proxy is created here without
        // loading, and switchDepartment then calls showNextAd.
        if (isUserSelectRoom && !TextUtils.isEmpty(depId)) {
            adProxy.loadData(depId);
            // destroyAd may already have run during loadData, so show is skipped in that case.
            if (!destroyed) {
                adProxy.show(depId);
            }
            Log.i("Bsh", "home banner show");
        }
    }

    // Reads the community name fresh on each call; nothing happens when it is null or no proxy
    // exists yet.
    public void showNextAd() {
        String depId2 = ARouter.getInstance()
                .navigation(RoomService.class)
                .getCurrentCommunityName();
        if (depId2 != null && adProxy != null) {
            adProxy.showNextAd(depId2);
        }
    }

    // Does nothing before the proxy exists, so a pause request made earlier is not remembered.
    public void setLoopPaused(boolean loopPaused) {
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
        // Receives events only between the EventBus registration in loadDelayed and the
        // unregistration on ON_DESTROY.
        switchDepartment(event.room.depId);
    }

    // Stores the new department, makes sure a proxy exists, then asks it for the next ad of that
    // department. If loadAd returned early for lack of a user or a community, adProxy stays null
    // and nothing is shown.
    public final void switchDepartment(String depId) {
        Log.i("Bsh", "home banner switchDep");
        this.depId = depId;
        loadAd(itemView.getContext(), false);
        if (adProxy != null) {
            adProxy.showNextAd(depId);
        }
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Only ON_DESTROY is handled. It releases the ad and undoes the EventBus.getDefault().p registration made
        // in loadDelayed.
        if (event == Lifecycle.Event.ON_DESTROY) {
            destroyAd();
            EventBus.getDefault().unregister(this);
        }
    }
}
