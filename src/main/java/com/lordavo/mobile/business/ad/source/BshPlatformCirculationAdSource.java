/*
 * Shows in-house banner ads in rotation. loadData fetches a BannerData list once and caches it.
 * adShow picks the entry at a rotation index, reports the impression, lets the subclass draw it
 * into the inflated layout's image, and advances the index. The index is kept in shared
 * preferences under the subclass's key, so a new instance continues the rotation. Touches on the
 * container become a click report and a HomeAdClickEvent for the entry on screen.
 */
package com.lordavo.mobile.business.ad.source;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lordavo.mobile.base.R;
import com.lordavo.mobile.business.ad.IAdLoadListener;
import com.lordavo.mobile.domain.model.bannerad.BannerData;

import ad.repository.AdRepository;

import event.HomeAdClickEvent;

import org.greenrobot.eventbus.EventBus;

import report.ReportManager;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import service.factory.ServiceFactory;

/**
 * 轮询
 */
public abstract class BshPlatformCirculationAdSource extends AbsAppAdSource {

    public static final String TAG = "BshCirculationAd";
    private Activity mContext;
    public String mPlaceId;
    private FrameLayout mFrameLayout;
    private AdViewHolder holder;

    private AdRepository mBannerAdRepository;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Entry currently on screen. It stays null until adShow runs with a non-empty list, and the
     * touch handler only reacts once it is set.
     */
    public BannerData mBannerData;
    /**
     * List from the last load. While it is non-empty, loadData does nothing, so the ads are
     * fetched once per instance.
     */
    public List<BannerData> mBannerDataList;

    /**
     * Position of the next entry to show. adShow takes it modulo the list size, so a stored value
     * beyond a shorter list still lands on a valid entry.
     */
    private int mShowAdIndex = 0;
    private int mType = -1;

    private static final String AD_INDEX_SHARE_NAME = "ad_show_index";

    public BshPlatformCirculationAdSource(Activity context, String placeId) {
        this(context, placeId, -1);
    }

    public BshPlatformCirculationAdSource(Activity context, String placeId, int type) {
        mContext = context;
        mPlaceId = placeId;
        mType = type;
        // getAdShareKey is called here, before the subclass constructor body runs, so
        // implementations must return their key without relying on their own fields.
        mShowAdIndex = getBshplatformAdIndex(getAdShareKey());
    }

    public abstract String getAdShareKey();
    public abstract int getLyoutId();
    public abstract int getAppType();
    public abstract int getAdType();
    public abstract void updateView(BannerData detailBean, ImageView mAdImgDetail);

    /**
     * getView and createHolder both come through here, so the view handed to callers is the one
     * the ad layout is later added to.
     */
    private void createContainer() {
        if (mFrameLayout == null) {
            mFrameLayout = new CustomFrameLayout(mContext);
        }
    }

    private void createHolder() {
        createContainer();
        if (holder == null) {
            // Inflated without a parent, so the layout's own root params are ignored; the explicit
            // MATCH_PARENT params make it fill the container.
            View view = LayoutInflater.from(mContext).inflate(getLyoutId(), null, false);
            holder = new AdViewHolder(view);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mFrameLayout.addView(view, params);
        }
    }

    @Override
    public int getSourceType() {
        return 3;
    }

    @Override
    public View getView() {
        createContainer();
        return mFrameLayout;
    }

    public void addSubscribe(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * Loads the list and decides what follows: ad type 7 displays at once, and any other type only
     * reports ready and waits for show(). Errors are dropped, and because the list stays empty or
     * null, a later loadData call tries again.
     */
    private void refreshAd(final String placeId) {
        getAdData(placeId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addSubscribe(disposable);
                    }
                })
                .subscribe(new SingleObserver<BannerData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BannerData bannerData) {
                        if (getAdType() == 7) {
                            adShow();
                            return;
                        }
                        IAdLoadListener adLoadListener = mAdLoadListener;
                        if (adLoadListener != null) {
                            adLoadListener.onReady();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Renders the next entry, or the subclass's empty state when no list is loaded. In either case
     * it then reports ready and shown to the listener.
     */
    public void adShow() {
        Log.i(TAG, " --- adShow --- ");
        createHolder();
        if (mBannerDataList != null && mBannerDataList.size() > 0) {
            // For example, with 3 entries and a stored index of 4, entry 4 % 3 = 1 is shown.
            mBannerData = mBannerDataList.get(mShowAdIndex % mBannerDataList.size());
            ReportManager.getInstance().queueReport(mBannerData.id, getAppType());
            updateView(mBannerData, holder.mAdImgDetail);
            // In that example the index becomes (4 + 1) % 3 = 2 and is written straight away, so
            // the next display, in this or a new instance, shows entry 2.
            mShowAdIndex = ++mShowAdIndex % mBannerDataList.size();
            setBshplatformAdIndex(getAdShareKey(), mShowAdIndex);
        } else {
            updateView(null, holder.mAdImgDetail);
        }
        IAdLoadListener adLoadListener = mAdLoadListener;
        if (adLoadListener != null) {
            adLoadListener.onReady();
            mAdLoadListener.onShow();
        }
    }

    /**
     * Creates the repository on first use and maps the loaded list to its first entry. As a side
     * effect it caches the whole list for adShow to rotate through.
     */
    public Single<BannerData> getAdData(String placeId) {
        if (mBannerAdRepository == null) {
            mBannerAdRepository = ServiceFactory.getInstance().getBannerAdRepository();
        }
        Single<BannerData> adData = mBannerAdRepository.loadBannerAds(placeId, getAdType(), 8, 5)
                .doOnSubscribe(this::addSubscribe)
                .map(new Function<List<BannerData>, BannerData>() {
                    @Override
                    public BannerData apply(List<BannerData> items) throws Exception {
                        mBannerDataList = items;
                        // An empty list is still cached; get(0) then throws and RxJava routes the
                        // exception to onError. Since the size is 0, loadData will load again next
                        // time.
                        return items.get(0);
                    }
                });
        return adData;
    }

    @Override
    public void loadData(String placeId) {
        // A destroyed source and an already filled list both return here without a request.
        if (isDestroy) {
            return;
        }
        if (mBannerDataList != null && mBannerDataList.size() > 0) {
            return;
        }
        createHolder();
        refreshAd(placeId);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (mFrameLayout != null) {
            mFrameLayout.removeAllViews();
        }
    }

    public static class AdViewHolder {
        public View itemView;
        public ImageView mAdImgDetail; //广告图片

        public AdViewHolder(View itemView) {
            this.itemView = itemView;
            mAdImgDetail = itemView.findViewById(R.id.ad_img_detail);
        }
    }

    public void setBshplatformAdIndex(String locKey, int adIndex) {
        // Entries are keyed by getAdShareKey, so each subclass keeps its own rotation position;
        // commit writes synchronously before returning.
        SharedPreferences pref = mContext.getSharedPreferences(AD_INDEX_SHARE_NAME, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor edit = pref.edit();
        edit.putInt(locKey, adIndex);
        edit.commit();
    }

    public int getBshplatformAdIndex(String locKey) {
        SharedPreferences pref = mContext.getSharedPreferences(AD_INDEX_SHARE_NAME, Context.MODE_MULTI_PROCESS);
        // A key never written yields 0, so the first run starts at the first entry.
        int adIndex = pref.getInt(locKey, 0);
        return adIndex;
    }

    @Override
    public void show(String place, boolean noPrivacy) {
        super.show(place, noPrivacy);
        // Each show() call displays an entry and, with a loaded list, advances the rotation by
        // one.
        adShow();
    }

    public class CustomFrameLayout extends FrameLayout {

        public CustomFrameLayout(@NonNull Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // Only a press that starts while an entry is on screen is handled here. It reports the
            // click through the throttled report call and posts the entry's name, activity id and
            // URL in a HomeAdClickEvent.
            if (ev.getAction() == MotionEvent.ACTION_DOWN && mBannerData != null) {
                ReportManager.getInstance().reportThrottled(mBannerData.id, getAppType());
                EventBus.getDefault().post(new HomeAdClickEvent(mBannerData.adName, mBannerData.activityId, mBannerData.adUrl));
                // Returning true consumes the down event, so child views never see this gesture.
                // Without a shown entry, touches pass through normally.
                return true;
            }
            return super.dispatchTouchEvent(ev);
        }
    }
}
