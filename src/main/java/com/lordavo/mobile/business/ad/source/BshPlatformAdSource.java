/*
 * Shows platform banner ads in a ViewPager for one dep id, but only when the ad config lists a
 * source of type 3. getView builds the pager, adapter, timer and page listener once. loadData
 * fetches banners from the ad repository and hands them to setDataToList, which builds up to five
 * pages through createView and reports the first one. Page callbacks report each banner as it
 * comes into view, early when a drag passes halfway, and pause the auto loop during drags. Data
 * can only be rendered after getView has run; show replays the stored list for data that arrived
 * earlier.
 */
package com.lordavo.mobile.business.ad.source;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.util.Pools;
import androidx.viewpager.widget.ViewPager;

import com.lordavo.mobile.base.R;
import com.lordavo.mobile.business.ad.AdBusiness;
import com.lordavo.mobile.business.ad.IAdLoadListener;
import com.lordavo.mobile.business.ad.adapter.BannerAdapter;
import com.lordavo.mobile.business.ad.util.BannerTimer;
import com.lordavo.mobile.domain.model.bannerad.AdConfig;
import com.lordavo.mobile.domain.model.bannerad.BannerData;
import com.lordavo.mobile.utils.RxUtils;
import com.lordavo.mobile.utils.ListUtils;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.widget.view.UIndicator;

import event.HomeAdClickEvent;

import org.greenrobot.eventbus.EventBus;

import report.ReportManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

import business.EventTracker;

import drawable.DrawableHelper;

public class BshPlatformAdSource extends AbsAppAdSource {
    public static final String TAG = "Bsh.PlatformAd";
    private static final boolean DEBUG = false;

    /**
     * Set by initOtherAd; while it is false, loadData and show return without fetching or
     * rendering.
     */
    private boolean isShowBshPlatform = false;
    /**
     * Page views handed to the adapter; the list is cleared and refilled on each setDataToList.
     */
    private List<View> mBshPlatformViewList = new ArrayList<>();

    private Disposable mReqDis;
    public Context mContext;
    public ViewPager mViewPager;
    public BannerAdapter mBannerAdapter;
    public BannerTimer mBannerTimer;
    private List<BannerData> mDataList;
    /**
     * Holder pool of five, the same as the page cap in setDataToList.
     */
    private Pools.SimplePool<AdViewHolder> mViewCache = new Pools.SimplePool<>(5);
    private Drawable mPlaceHolderDrawable;
    private int bannerWidth;
    private int bannerHeight;

    public UIndicator mBannerIndicator;
    public View contentView;
    /**
     * Dep id of the last started request, which loadData uses to skip repeat calls.
     */
    private String lastDepId;

    /**
     * Whether this source will ever load anything is fixed here from the config.
     */
    public BshPlatformAdSource(Context context, AdConfig config) {
        mContext = context;
        initOtherAd(context, config);
    }

    // 根据配置判断是否展示平台广告
    public void initOtherAd(Context context, AdConfig config) {
        // A null config, a null srcConfig or an empty list leaves the platform source disabled.
        if (config == null || config.srcConfig == null || config.srcConfig.size() <= 0) {
            return;
        }
        // Any matching entry enables the source; later entries never turn it back off.
        for (int i = 0; i < config.srcConfig.size(); i++) {
            // 3 与 getSourceType() 的平台广告类型一致
            if (config.srcConfig.get(i).type == 3) {
                isShowBshPlatform = true;
            }
        }
    }

    private int currentPos; // 当前滑动位置
    private boolean isDraggingStopLoop; // ViewPager是否因为Drag滑动停止循环
    /**
     * Both flags are cleared in onPageSelected, so each one covers a single page change.
     */
    private boolean nextPost; // 下一个已提前上报
    private boolean prePost; // 上一个已提前上报

    @Override
    public View getView() {
        // After destroy no view is handed out, and callers get null.
        if (isDestroy) return null;

        // Built once; later calls return the same contentView.
        if (contentView == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.ad_view_bsh_platform, null);

            mViewPager = view.findViewById(R.id.ad_page);
            mBannerIndicator = view.findViewById(R.id.ad_indicator);

            mBannerAdapter = new BannerAdapter();
            mViewPager.setAdapter(mBannerAdapter); // 设置Adapter
            mBannerTimer = new BannerTimer(mViewPager);// 创建轮播对象
            contentView = view;
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    switch (state) {
                        case ViewPager.SCROLL_STATE_DRAGGING:
                            if (isAutoLoop && !isDraggingStopLoop) { // 需要循环并且正在运行时，进入drag状态停止循环
                                mBannerTimer.stopAutoLoop();
                                isDraggingStopLoop = true;
                            }
                            break;
                        // Any non-drag state restarts the timer only if a drag stopped it, so a
                        // loop stopped through stopLoop stays stopped.
                        case ViewPager.SCROLL_STATE_IDLE:
                        case ViewPager.SCROLL_STATE_SETTLING:
                        default:
                            if (isAutoLoop && !isDestroy && isDraggingStopLoop) {
                                // 需要循环，并且运行中，并且是因为drag停止循环的
                                mBannerTimer.startLoop();
                                isDraggingStopLoop = false;
                            }
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    // Early reports happen only while a user drag has paused an active loop; in
                    // all other cases pages are reported in onPageSelected.
                    if (isDraggingStopLoop) {
                        // 拖动超过一半时，提前上报即将展示的广告
                        if (currentPos == position) {
                            // Example: on page 4 with 3 real banners, dragging past halfway
                            // reports index (4 + 1) % 3 = 2, and nextPost stops a second early
                            // report.
                            if (!nextPost && positionOffset > 0.5f) {
                                nextPost = true;
                                int nextPos = (position + 1) % mBannerAdapter.getRealCount();// 获取下个真实id
                                // 上报下一个，因为没有停留，所以才是提前上报
                                reportShow(nextPos);
                            }
                        } else if (currentPos - 1 == position) {
                            // A position one below currentPos means the previous page is partly
                            // shown; an offset under 0.5 means more than half of it is visible.
                            if (!prePost && positionOffset < 0.5f) {
                                prePost = true;
                                int prePos = position % mBannerAdapter.getRealCount();// 获取上一个真实位置
                                reportShow(prePos);
                            }
                        }
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    // Any page other than currentPos + 1, including a jump of several pages, takes
                    // the prePost branch.
                    boolean isNext2Opt = currentPos + 1 == position; // 是否滑到下一个（向右滑动）
                    int realPos = position % mBannerAdapter.getRealCount();// 获取真实位置
                    // Skips the report when the drag already sent it early, so an early-reported
                    // banner is not queued again here.
                    if (isNext2Opt && !nextPost) {
                        reportShow(realPos);
                    } else if (!isNext2Opt && !prePost) {
                        reportShow(realPos);
                    }
                    // Resetting currentPos and both flags lets the next page change report from
                    // scratch.
                    currentPos = position;
                    nextPost = false;
                    prePost = false;
                }
            });
        }

        return contentView;
    }

    @Override
    public void loadData(String depId) {
        // Returns at once after destroy or when the config did not enable this source.
        if (isDestroy)
            return;
        if (!isShowBshPlatform) {
            return;
        }
        // Same dep id with a request still live: keep waiting instead of starting another request.
        if (TextUtils.equals(depId, lastDepId) && mReqDis != null && !mReqDis.isDisposed()) {
            Log.i(TAG, "loadData NetRequest, sample dep");
            return;
        }
        // Same dep id with data already held: there is nothing to refresh. A new dep id always
        // fetches again.
        if (TextUtils.equals(depId, lastDepId) && !ListUtils.isListEmpty(mDataList)) {
            Log.i(TAG, "loadData data, sample dep");
            return;
        }
        // Disposing the previous request keeps a late reply for an old dep id from overwriting the
        // new data.
        RxUtils.dispose(mReqDis);
        lastDepId = depId;
        mReqDis = AdBusiness.get().getAdRepository()
                .getBannersByType(depId)
                .subscribe(new BiConsumer<List<BannerData>, Throwable>() {
                    @Override
                    public void accept(List<BannerData> list, Throwable error) throws Exception {
                        // An error and an empty list both count as failure; the listener gets
                        // onFailed and the held list is left as it was.
                        if (error != null || list.isEmpty()) {
                            if (mAdLoadListener != null) {
                                mAdLoadListener.onFailed();
                            }
                            return;
                        }

                        // onReady fires before the pages are built; setDataToList then fires
                        // onShow if the adapter exists.
                        if (mAdLoadListener != null) {
                            mAdLoadListener.onReady();
                        }
                        setDataToList(list);
                    }
                });
    }

    /**
     * Always stores the list, but builds pages only once getView has created the adapter; a null
     * list is stored and nothing else happens.
     */
    public void setDataToList(List<BannerData> list) {
        this.mDataList = list;
        if (mBannerAdapter != null) {
            if (list != null) {
                // At most five pages are built; for example, seven banners give five pages.
                final int count = list.size() > 5 ? 5 : list.size();
                // 重新设置数据时，先移除上次建的轮播页
                mViewPager.removeAllViews();
                // The list given to the adapter is emptied as well, because createView appends to
                // it.
                mBshPlatformViewList.clear();
                for (int i = 0; i < count; i++) {
                    createView(i);
                }

                mBannerAdapter.setData(mBshPlatformViewList);
                mBannerTimer.startFirstLoop(list.size());
                if (list.size() > 1) {
                    // 至少有两个才展示底部的点位
                    mBannerIndicator.setVisibility(View.VISIBLE);
                    mBannerIndicator.setViewPager(mViewPager);
                    mBannerIndicator.requestLayout();
                } else {
                    mBannerIndicator.setVisibility(View.GONE);
                }
                if (mAdLoadListener != null) {
                    mAdLoadListener.onShow();
                }
                reportShow(0); // 默认上报第一个
                // Calling stopAutoLoop after startFirstLoop leaves the timer stopped unless
                // startLoop has set isAutoLoop.
                if (!isAutoLoop) {
                    mBannerTimer.stopAutoLoop();
                }
            }
        }
    }

    private void reportShow(int position) {
        // An empty list, or a position past its end, is ignored.
        if (!ListUtils.isListEmpty(mDataList) && mDataList.size() > position) {
            BannerData data = mDataList.get(position);
            ReportManager.getInstance().queueReport(data.id, 4);
        }
    }

    /**
     * Holds one banner page and its data; a click reports the banner and posts a HomeAdClickEvent
     * for other code to act on.
     */
    public static class AdViewHolder implements View.OnClickListener {
        public View itemView;
        public ImageView image;
        public BannerData data;

        /**
         * This form only wraps a view: image stays null and no click listener is set.
         */
        public AdViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /**
         * Inflates the banner item, shows the placeholder until the image loads, and registers
         * this holder as the click listener.
         */
        public AdViewHolder(Context context, Drawable placeHolder, ViewGroup parent) {
            this.itemView = LayoutInflater.from(context).inflate(R.layout.platform_item_ad_banner, null, false);

            image = itemView.findViewById(R.id.iv);
            image.setImageDrawable(placeHolder);

            itemView.setOnClickListener(this);
        }

        public void setData(BannerData data) {
            this.data = data;
        }

        @Override
        public void onClick(View v) {
            if (ClickUtils.isFastClick()) {
                // 点击过快
                return;
            }

            // A holder with no bound data ignores clicks.
            if (data != null) {
                EventTracker.onEvent("intelligentControl_headbanner_clicked_enter_web");
                // 统计广告点击，并发送点击事件
                ReportManager.getInstance().reportThrottled(data.id, 4);
                // The click is only announced on EventBus; this holder opens nothing itself.
                EventBus.getDefault().post(new HomeAdClickEvent(data.adName, data.activityId, data.adUrl));
            }
        }
    }

    public void createView(int position) {
        // The placeholder and the banner size are worked out on the first call only and reused for
        // later pages.
        if (mPlaceHolderDrawable == null) {
            Resources resources = this.mContext.getResources();
            mPlaceHolderDrawable = new ColorDrawable(resources.getColor(R.color.color_image_place_holder));
            mPlaceHolderDrawable = DrawableHelper.wrap(mPlaceHolderDrawable);

            int margins = resources.getDimensionPixelSize(R.dimen.dp_32) * 2;
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();

            bannerWidth = displayMetrics.widthPixels - margins; // margin 32 + 32
            // Keeps a 343:144 width-to-height ratio with integer maths; for example, a banner 912
            // px wide gets 912 * 144 / 343 = 382 px.
            bannerHeight = bannerWidth * 144 / 343;
        }

        AdViewHolder holder;
        // 使用缓存池
        holder = mViewCache.acquire();
        // An empty pool gives null, so a new holder is inflated.
        if (holder == null) {
            holder = new AdViewHolder(mContext, mPlaceHolderDrawable, null);
        }
        // Pages are appended in the order of setDataToList's loop, so adapter order follows
        // position order.
        mBshPlatformViewList.add(holder.itemView);
        // position must be within mDataList; setDataToList only passes indexes below the capped
        // count.
        BannerData data = mDataList.get(position);
        holder.setData(data); // 绑定数据
        // Loads the image at the banner size and shows the placeholder both while loading and on
        // error.
        ImageLoader.with(mContext).asDrawable()
                .dontAnimate()
                .load(data.adIcoUrl)
                .override(bannerWidth, bannerHeight)
                .placeholder(mPlaceHolderDrawable)
                .error(mPlaceHolderDrawable)
                .into(holder.image);

    }

    @Override
    public void show(String s) {
        // Re-renders the stored list, so banners fetched before getView appear once the view
        // exists; with no list yet, this only marks isShow.
        super.show(s);
        if (!isShowBshPlatform) return;
        setDataToList(mDataList);
    }

    @Override
    public void startLoop() {
        // super sets isAutoLoop first, and the page listener reads that flag to decide whether a
        // drag may pause and resume the timer.
        super.startLoop();
        if (isDestroy) {
            return;
        }
        if (mBannerTimer != null) {
            // The timer exists only after getView; before that, only the flag changes.
            mBannerTimer.startLoop();
        }
    }

    @Override
    public void stopLoop() {
        // Clearing isAutoLoop before stopping keeps the page listener from restarting the timer
        // after a drag.
        super.stopLoop();
        if (isDestroy) {
            return;
        }
        isDraggingStopLoop = false; // 重置拖拽停止循环的标记
        if (mBannerTimer != null) {
            mBannerTimer.stopAutoLoop();
        }
    }

    @Override
    public void destroy() {
        // After this call, getView returns null and loadData, startLoop and stopLoop return early.
        super.destroy();
        Log.i(TAG, "destroy: ");
        // Disposing stops a pending reply from reaching setDataToList after teardown.
        RxUtils.dispose(mReqDis);
        mContext = null;
        if (mViewPager != null) {
            mViewPager.removeAllViews();
        }
        if (mBannerTimer != null) {
            mBannerTimer.stopAutoLoop();
        }
        mViewPager = null;
    }

    @Override
    public int getSourceType() {
        // Matches the type value that initOtherAd looks for in the config.
        return 3;
    }
}
