/*
 * Runs the home discovery screen: a two-column feed in a RecyclerView, a pull-down header
 * (mTopKeyPackageView) holding a key panel, a call-record notification bar and a banner ad slot.
 * initData wires the views, the activity-scoped view models and the router services, then
 * registers start interceptors on the host activity and schedules delayed work through the shared
 * handler. LiveData observers turn view-model output into adapter updates, loading-state changes
 * and toasts. EventBus subscribers turn room, login, ad and door events into view-model refreshes
 * or header open and close calls. Shared fields such as hasCallNotification, canaryAdSucceeded and
 * screenType carry state between these callbacks.
 */
package com.lordavo.mobile.modules.discovery2.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import back.BackPressHandler;
import butterknife.BindView;
import butterknife.OnClick;

import app.scheme.RouteHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.BSHConfig;
import com.lordavo.mobile.R;
import com.lordavo.mobile.R2;
import com.lordavo.mobile.base.app.BaseFragment;
import com.lordavo.mobile.business.ad.AdBusiness;
import com.lordavo.mobile.business.ad.bean.BaiHzAdInitEvent;
import com.lordavo.mobile.business.opendoorpermission.DoorPermissionBusiness;
import com.lordavo.mobile.common.RomFactory;
import com.lordavo.mobile.domain.model.callrecord.NotReadCallRecordData;
import com.lordavo.mobile.model.DoorKeyList;
import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.modules.MainActivity;
import com.lordavo.mobile.modules.discovery2.adapter.NewHomeListAdapter;
import com.lordavo.mobile.modules.discovery2.viewmodel.DiscoveryViewModel;
import com.lordavo.mobile.modules.discovery2.widget.HeaderLayout;
import com.lordavo.mobile.modules.discovery2.widget.RoomLoadingDialog;
import com.lordavo.mobile.modules.discovery2.widget.TopHoldLayout;
import com.lordavo.mobile.modules.main.MainViewModel;
import com.lordavo.mobile.modules.main.widget.MainHost;
import com.lordavo.mobile.modules.main.widget.MainPageHost;
import com.lordavo.mobile.modules.main.widget.StepChain;
import com.lordavo.mobile.modules.main.widget.VisibilityListener;
import com.lordavo.mobile.services.door.DoorPermissionService;
import com.lordavo.mobile.services.door.DoorService;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.shop.home.ShopHomeListItemDecoration;
import com.lordavo.mobile.utils.DialogUtils;
import com.lordavo.mobile.utils.IdUtils;
import com.lordavo.mobile.utils.KeyValueStore;
import com.lordavo.mobile.utils.LifecycleUtils;
import com.lordavo.mobile.utils.LogUtils;
import com.lordavo.mobile.utils.NetworkUtils;
import com.lordavo.mobile.utils.PermissionUtils;
import com.lordavo.mobile.utils.RxUtils;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.web.WxShareHelper;
import com.lordavo.mobile.widget.dialog.PromptDialog;
import com.lordavo.mobile.widget.itemdecoration.LastSpaceItemDecoration;
import com.jalnelix.sdk.core.exception.CustomerThrowable;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.trello.rxlifecycle2.android.FragmentEvent;

import stats.Analytics;
import lindao.LinDaoAdPopDialog;
import event.LinDaoAdPopEvent;

import doublejump.top.BannerAdListener;
import doublejump.top.ServiceAd;
import doublejump.top.ad.bean.AdInfo;
import doublejump.top.exception.AdError;

import app.data.PvReportService;

import event.AuthRoomChangeEvent;
import events.BaiHzAdLoadEvent;
import event.HomeAdClickEvent;
import event.HomeReadyEvent;
import event.KeyPackageDownEvent;
import event.WidgetDoorEvent;
import event.LoginEvent;
import event.OpenDoorBluetoothEvent;
import event.RoomChangeEvent;
import event.ShowNotificationEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import statusbar.StatusBarUtils;

import refresh.ListPageView;

import org.greenrobot.eventbus.ThreadMode;

import event.CountDownEvent;
import event.HomeDataResult;
import event.HouseRefreshEvent;
import event.HouseRefreshEvent2;
import event.RentTypeChangedEvent;

import app.talvizo.TalviZoResult;
import state.ErrorState;
import state.PageState;

import app.activitybox.PageNavigator;
import app.permission.BluetoothChecker;
import app.route.house.HouseRouter;
import ads.canary.CanaryAdManager;
import business.CountDataReporter;
import business.EventTracker;
import logging.Logger2;
import abnormal.AbnormalController;
import discovery.home.holder.HomeAdapterSetup;
import jalnelix.sdk.AdStateManager;
import report.ReportManager;
import service.factory.ServiceFactory;
import shop.image.OrderNavigation;
import ui.tophint.ToastUtils;

/**
 * Registered under the router path "/home/home". Besides its listener interfaces, the fragment is
 * the load-more listener of the refresh layout, through setOnLoadMoreListener(this) in initData.
 */
@SuppressLint("CheckResult")
@Route(extras = 1, path = "/home/home")
public class NewDiscoveryFragment extends BaseFragment implements ListPageView, VisibilityListener, BackPressHandler {

    /**
     * Views injected by ButterKnife from the inflated layout; they stay null until binding has
     * run, so every method that touches them assumes the view exists.
     */
    @BindView(R.id.rv_home)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_dep_name)
    public TextView mTvDepName;
    @BindView(R.id.tv_search_rect)
    public TextView mTvSearchRect;
    @BindView(R.id.tvRefresh)
    public TextView tvRefresh;
    @BindView(R.id.pbLoading)
    public ProgressBar pbLoading;
    @BindView(R.id.viewClose)
    public View mViewClose;
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.ivQianDao)
    public View mIvQianDaoTag;
    @BindView(R.id.ivHongBao)
    public View mIvHoneBao;
    @BindView(R.id.ivFruit)
    public View mIvFruit;
    @BindView(R.id.statusBar)
    public View mStatusBar;
    @BindView(R.id.llTopView)
    public View llTopView;
    @BindView(R.id.topBarView)
    public View mTopBarView;

    @BindView(R2.id.flAd)
    public FrameLayout mFlAd;

    @BindView(R.id.llLoading)
    public LinearLayout llLoading;
    @BindView(R.id.layout_hongBaoAmount)
    public View mLayoutHongBaoAmount;
    @BindView(R.id.tv_hongBaoAmount)
    public TextView mTvHongBaoAmount;
    @BindView(R.id.notificationLayout)
    public View mNotificationLayout;
    @BindView(R2.id.notification_detail_text)
    public TextView mNotificationDetailText;

    /**
     * The pull-down header whose offset and open state drive the refresh text, the top-bar slide,
     * the close button and the key panel helper.
     */
    @BindView(R.id.topKeyPackageView)
    public HeaderLayout mTopKeyPackageView;
    @BindView(R.id.topHolderView)
    public TopHoldLayout mTopHolderView;

    /**
     * Created once in initKeyPackageHelper during initData; among the event handlers only
     * onBleActiveStateChangeEvent checks it for null.
     */
    public KeyPackageHelper keyPackageHelper;
    public boolean hasLoadedData = false;
    public DiscoveryViewModel discoveryViewModel;
    public MainViewModel mainViewModel;
    // 是否需要main页面进行引导
    public boolean mainGuideEnabled;
    /**
     * Every use of the host is null-checked, so page index, touch interception, loading and
     * overlay calls are skipped when it is absent.
     */
    public MainPageHost mainPageHost;

    public NewHomeListAdapter homeListAdapter;

    public LinDaoAdPopDialog linDaoAdPopDialog;
    /**
     * Created lazily by loadCanaryAd and then kept, so later load events move its existing
     * container instead of building a new ad.
     */
    public ServiceAd canaryAd;//加菲猫广告
    /**
     * Starts true, so the first load event shows the ad container before any result arrives; the
     * ad listener then sets it from each receive or failure.
     */
    public boolean canaryAdSucceeded = true;//表示加菲猫广告是否获取成功:true:是 false:否
    public RoomService roomService;
    public RoomLoadingDialog roomLoadingDialog;
    public PvReportService callNotifier;
    public DoorService doorService;
    /**
     * Limits the overlay-permission prompt in onPullDownShown to one attempt per fragment
     * instance.
     */
    public boolean oppoPromptShown;
    /**
     * Cache for isFullScreenDevice: 0 means not measured yet, 1 a tall screen, 2 any other screen.
     */
    public byte screenType = 0;  //全面屏标志
    /**
     * Set when unread call records exist and cleared when the bar auto-hides, so onResume shows
     * the bar again while a notice is still pending.
     */
    public boolean hasCallNotification;
    /**
     * Message 0 triggers the unread call-record query; initData sends it with a 3 s delay and
     * onShowNotificationEvent removes it if it is still pending. The same handler also runs the
     * delayed runnables posted in initData and onBaiHzAdLoad.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                loadNotReadCallRecords();
            }
        }
    };

    /**
     * Runs as a start interceptor: it re-reads the guide flag at the moment the chain reaches it,
     * then calls next so the chain goes on.
     */
    private void checkMainGuideStep(StepChain step) {
        mainGuideEnabled = MainViewModel.isPending() || MainViewModel.isLocked();
        step.next();
    }

    /**
     * Installs the header's offset and open-state listeners; both lazily cache resources on first
     * use and reference fields set in initData.
     */
    public void initHeaderListeners() {
        mTopKeyPackageView.setOnHeaderOffsetListener(new HeaderLayout.OffsetListener() {
            private String largeText;
            private String mediumText;
            private String smallText;
            private int lowerThreshold = 0;
            private int upperThreshold = 0;

            @Override
            public void onOffsetChanged(HeaderLayout view, int distance) {
                // A threshold of 0 means it has not been read yet, so both dimensions are read on
                // the first offset callback, once resources are available.
                if (lowerThreshold == 0) {
                    lowerThreshold = getResources().getDimensionPixelSize(R.dimen.open_top_page_lower_threshold);
                    upperThreshold = getResources().getDimensionPixelSize(R.dimen.open_top_page_upper_threshold);
                }
                // The pull hint changes only while the header cannot scroll. With thresholds of
                // 100 and 300, a distance of 350 shows the large text, 200 the medium text and 50
                // the small text.
                if (!view.canScroll()) {
                    if (largeText == null) {
                        largeText = getString(R.string.main_drag_to_refresh_large);
                        mediumText = getString(R.string.main_drag_to_refresh_medium);
                        smallText = getString(R.string.main_drag_to_refresh_small);
                    }
                    if (distance > upperThreshold) {
                        tvRefresh.setText(largeText);
                    } else if (distance >= lowerThreshold) {
                        tvRefresh.setText(mediumText);
                    } else {
                        tvRefresh.setText(smallText);
                    }
                }
                // The children are hidden at or below the lower threshold, so at exactly that
                // distance the medium text shows while the children are still invisible.
                if (distance <= lowerThreshold) {
                    mTopKeyPackageView.setChildVisibility(View.INVISIBLE);
                } else {
                    mTopKeyPackageView.setChildVisibility(View.VISIBLE);
                }
                if (mainPageHost != null) {
                    mainPageHost.setPageIndex(distance);
                    // The host intercepts touches while the drag is below half the minimum open
                    // height; with a minimum of 400, that holds for distances under 200.
                    mainPageHost.setInterceptTouch(distance < (view.getMinOpenHeight() / 2));
                }
            }
        });
        mTopKeyPackageView.setOnOpenStateChangeListener(new HeaderLayout.OpenStateListener() {
            private String refreshText;

            // The spinner comes back only when the header can scroll, matching the states in which
            // onRefresh and onRecommendState show or hide it.
            private void restoreRefreshUi() {
                tvRefresh.setVisibility(View.VISIBLE);
                if (mTopKeyPackageView.canScroll()) {
                    pbLoading.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onOpenStateChanging(boolean opening) {
                // Picks the same bar that initData passed to setTitleBar for this screen type, so
                // the slide moves the bar that holds the status-bar offset.
                boolean fullScreenDevice = isFullScreenDevice(getActivity());
                View v = fullScreenDevice ? mTopBarView : llTopView;
                if (opening) {
                    tvRefresh.setVisibility(View.INVISIBLE);
                    pbLoading.setVisibility(View.INVISIBLE);
                    // Translating by the bar's own height moves it fully off the top in 120 ms.
                    // Closing moves it back to 0 and restores the refresh UI only in the end
                    // action, so the text does not flash during the slide.
                    int topHolderHeight = v.getHeight();
                    v.animate().translationY((float) -topHolderHeight)
                            .setDuration(120)
                            .start();
                } else {
                    v.animate().translationY(0f)
                            .setDuration(120)
                            .withEndAction(() -> restoreRefreshUi())
                            .start();
                }
            }

            @Override
            public void onOpenStateChanged(boolean opened) {
                // Opening runs the pull-down checks, shows the close view and refreshes the top
                // ad. Closing hides the close view and resets the helper's panel.
                if (opened) {
                    onPullDownShown();
                    mViewClose.setVisibility(View.VISIBLE);
                    tvRefresh.setVisibility(View.INVISIBLE);
                    keyPackageHelper.refreshTopAd();
                } else {
                    mViewClose.setVisibility(View.INVISIBLE);
                    keyPackageHelper.resetOnReturn();
                }
                if (mainGuideEnabled && mainPageHost != null) {
                    mainPageHost.setLoading(opened);
                }
            }

            @Override
            public void onRefresh() {
                // The loading text is resolved once and reused for each refresh.
                if (refreshText == null) {
                    refreshText = getString(R.string.main_door_top_loading);
                }
                tvRefresh.setText(refreshText);
                pbLoading.setVisibility(View.VISIBLE);
                // Asks the view model to reload data for the page; the results come back through
                // the observers in observeViewModel.
                discoveryViewModel.onPageShown(getActivity());
            }
        });
        StatusBarUtils.init(this);

    }

    /**
     * Applies a new list snapshot. Items are set before the diff is dispatched so the adapter's
     * counts match the diff. When no diff is given, the whole list is redrawn. Visible items are
     * reported after the update.
     */
    private void onDiffResult(TalviZoResult result) {
        homeListAdapter.setData(result.items);
        DiffUtil.DiffResult diff = result.diffResult;
        if (diff != null) {
            diff.dispatchUpdatesTo(homeListAdapter);
        } else {
            homeListAdapter.notifyDataSetChanged();
        }
        DiscoveryViewModel viewModel = discoveryViewModel;
        Logger2.tag(TAG).debug("obLiveData refreshingAll[%b] isEmpty[%b] refreshDone[%b]", viewModel.isAllLoaded(), viewModel.isNoContent(), viewModel.isIdle());
        // Loading is hidden when the view model is neither fully loaded nor empty, or else once it
        // is idle. For example, all loaded, not empty and not idle keeps the loading state.
        if (!viewModel.isAllLoaded() && !viewModel.isNoContent()) {
            hideLoading();
        } else if (viewModel.isIdle()) {
            hideLoading();
        }

        homeListAdapter.getReportCalculator().reportVisibleItems();
    }

    /**
     * Uses the same rule for hiding loading as onDiffResult, then may toast the error message.
     */
    private void onErrorState(ErrorState errorState) {
        DiscoveryViewModel viewModel = discoveryViewModel;
        Logger2.tag(TAG).debug("obLiveData refreshingAll[%b] isEmpty[%b] refreshDone[%b] forceShow[%b]", viewModel.isAllLoaded(), viewModel.isNoContent(), viewModel.isIdle(), errorState.forceShow);
        if (!viewModel.isAllLoaded() && !viewModel.isNoContent()) {
            hideLoading();
        } else if (viewModel.isIdle()) {
            hideLoading();
        }
        // The toast appears only if the list is empty or the error forces it, the fragment is
        // visible and the main view model's wasDisabled is set; redTip chooses between the red and
        // the brand style.
        if ((viewModel.isNoContent()
                || errorState.forceShow) && !isHidden() && mainViewModel.wasDisabled) {
            if (errorState.redTip) {
                ToastUtils.showRedTipShort(getActivity(), errorState.message);
            } else {
                ToastUtils.showBrandTipShort(getActivity(), errorState.message);
            }
        }
    }

    /**
     * Load more stays disabled until the first successful page. The footer is finished, with a 100
     * ms delay, whenever the refresh layout is not idle, carrying the page's success and no-more
     * flags.
     */
    private void onPageState(PageState pageState) {
        if (pageState.success) {
            mSmartRefreshLayout.setEnableLoadMore(true);
            mSmartRefreshLayout.setNoMoreData(pageState.noMoreData);
        }
        RefreshState state = mSmartRefreshLayout.getState();
        if (state != RefreshState.None) {
            mSmartRefreshLayout.finishLoadMore(100, pageState.success, pageState.noMoreData);
        }
    }

    /**
     * The page state argument is not read. When the header can scroll, the hint switches to the
     * "more" text without a spinner, and the header behavior is reset in either case.
     */
    private void onRecommendState(PageState pageState) {
        if (mTopKeyPackageView.canScroll()) {
            tvRefresh.setText(R.string.main_drag_to_refresh_top_more);
            pbLoading.setVisibility(View.INVISIBLE);
        }
        mTopKeyPackageView.resetBehavior();
    }

    private void onDataReady(Boolean ready) {
        if (ready) {
            hideLoading();
        }
    }

    /**
     * Runs 200 ms after the event arrives (see onKeyPackageDownEvent). It scrolls to the top and
     * calls setOpenWithAnimation(false), the same call made when the fragment becomes visible. A
     * request goes through the permission flow; without one, a count is recorded only if Bluetooth
     * is on.
     */
    private void onKeyPackageDown(KeyPackageDownEvent event) {
        mRecyclerView.scrollToPosition(0);
        mTopKeyPackageView.setOpenWithAnimation(false);
        if (event.request != null) {
            openDoorPermissionFlow(event);
        } else if (ARouter.getInstance().navigation(DoorPermissionService.class).isBluetoothOpen()) {
            CountDataReporter.saveCountData(42, 5);
        }
    }

    /**
     * The positive button of the overlay prompt opens the system overlay-permission settings.
     */
    private void onOppoPermissionConfirm(Dialog dialog, View v) {
        PermissionUtils.openOverlaySettings(getActivity());
    }

    /**
     * The key list itself is ignored; any emission resets the helper's refresh flag to false.
     */
    private void onDoorKeysLoaded(List list) {
        keyPackageHelper.refreshLiveData.setValue(false);
    }

    /**
     * Returning null means no abnormal-state controller is attached to this fragment's root.
     */
    @Override
    public AbnormalController createAbnormalController(View root) {
        return null;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_fragment_discovery2_pro, container, false);
    }

    /**
     * Uses real display metrics, so system bars are included, and divides height by width, which
     * assumes portrait. 2340x1080 gives about 2.17, so the type is 1; 1920x1080 gives 1.7778,
     * which is not above 1.778, so the type is 2. The result is cached in screenType and not
     * measured again.
     */
    public boolean isFullScreenDevice(Activity activity) {
        //全面屏检测
        if (screenType == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            float height = dm.heightPixels;
            float width = dm.widthPixels;
            float ratio = height * 1F / width;
            screenType = (byte) (ratio > 1.778F ? 1 : 2);
        }
        return screenType == 1;
    }

    /**
     * Returns early if the activity is gone or finishing, which leaves every field null. The
     * adapter must exist before the span lookup and the binders use it. The view models are scoped
     * to the activity, so other fragments of that activity share them.
     */
    @Override
    public void initData(Bundle bundle) {
        if (getActivity() == null || getActivity().isFinishing()) {
            Logger2.tag(TAG).error("Execute initData Failure");
            return;
        }
        LogUtils.e("Discovery:init:Start:");
        homeListAdapter = new NewHomeListAdapter(getActivity(), mRecyclerView);
        discoveryViewModel = ViewModelProviders.of(getActivity()).get(DiscoveryViewModel.class);
        mainViewModel = ViewModelProviders.of(getActivity()).get(MainViewModel.class);
        roomService = ARouter.getInstance().navigation(RoomService.class);
        doorService = ARouter.getInstance().navigation(DoorService.class);
        // 设置房间 cityId
        String cityId = roomService.getCurrentCommunityName();
        discoveryViewModel.setCityId(cityId);
        mRecyclerView.addItemDecoration(new LastSpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.home_mpl_10dp)));
        mRecyclerView.addItemDecoration(new ShopHomeListItemDecoration(true));
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = homeListAdapter.getItemViewType(position);
                // 两列展示的条目类型
                switch (type) {
                    case 17:
                    case 18:
                        return 1;
                    default:
                        return 2;
                }
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        HomeAdapterSetup.registerBinders(homeListAdapter, mRecyclerView, this, getLayoutInflater());
        // Observers are attached before the adapter is set, so the first LiveData value can fill
        // the adapter as soon as it is attached.
        observeViewModel();
        mRecyclerView.setAdapter(homeListAdapter);
        // 初始化加载状态
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnLoadMoreListener(this);

        // On tall screens the ad frame also receives the title-bar offset, alongside the header
        // and the top bar.
        if (isFullScreenDevice(getActivity())) {
            StatusBarUtils.setTitleBar(getActivity(), mTopKeyPackageView, mFlAd, mTopBarView);
        } else {
            StatusBarUtils.setTitleBar(getActivity(), mTopKeyPackageView, mTopBarView);
        }

        // From API level 30 the list itself also receives the title-bar offset.
        int sdk = android.os.Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.R) {//SDK_INT是一个常量，值就是API level
            StatusBarUtils.setTitleBar(getActivity(), mRecyclerView);
        }
        StatusBarUtils.setStatusBarView(getActivity(), mStatusBar);


        roomService = ARouter.getInstance().navigation(RoomService.class);
        doorService = ARouter.getInstance().navigation(DoorService.class);

        // Clears the stored home-guide flag on each init.
        KeyValueStore.getInstance().remove("bsh_home_guide_flag");
        mainGuideEnabled = MainViewModel.isPending() || MainViewModel.isLocked();
        if (getActivity() instanceof MainHost) {
            MainHost mainHost = (MainHost) getActivity();
            // The room-loading flow is registered under key 0 for every MainHost; the guide-step
            // check is registered under key 8 only while the guide is enabled.
            mainHost.addStartInterceptor(0, new RoomLoadFlow(this));
            if (mainGuideEnabled) {
                mainHost.addStartInterceptor(8, stepChain -> this.checkMainGuideStep(stepChain));
            }
        }
        // The header listeners and the helper are set up after the services and view models,
        // because initKeyPackageHelper calls updateRoomInfo, which uses roomService, doorService
        // and discoveryViewModel.
        initHeaderListeners();
        initKeyPackageHelper();
        scheduleShakeIcons();
        // The stored flag defaults to true and showSubscribeDialog sets it to false, so once the
        // dialog has shown this check is no longer scheduled.
        if (KeyValueStore.getInstance().getBooleanOrDefault("is_need_show_subscribe_dialog", true)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    subscribeCallNotification();
                }
            }, 3000L);
        }
        // Message 0 loads the unread call records after 3 s; a ShowNotificationEvent arriving
        // first cancels it.
        handler.sendEmptyMessageDelayed(0, 3000);
        // Announces that the home page is ready 500 ms after init.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new HomeReadyEvent());
            }
        }, 500L);
        LogUtils.e("Discovery:init:End:");
    }

    /**
     * Queries unread call records with the argument "1". A total above zero marks a pending notice
     * and writes the formatted count into the bar; for a total of "3", the format string receives
     * "3". The bar shows only when a current community exists. Query errors are ignored.
     */
    public final void loadNotReadCallRecords() {
        ServiceFactory.getInstance()
                .getConfigStore()
                .getNotReadCallRecord("1")
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                    }
                })
                .subscribe(new Consumer<NotReadCallRecordData>() {
                    @Override
                    public void accept(NotReadCallRecordData notReadCallRecordData) {
                        if (notReadCallRecordData != null && Integer.parseInt(notReadCallRecordData.total) > 0) {
                            hasCallNotification = true;
                            String NotificationTextFormat = getResources().getText(R.string.text_notification_max_length).toString();
                            String NotificationScrollText = "" + String.format(NotificationTextFormat, notReadCallRecordData.total);
                            mNotificationDetailText.setText(NotificationScrollText);
                            if (hasCallNotification && roomService.getCurrentCommunityName() != null) {
                                showNotificationLayer();
                            }
                        }

                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }

    /**
     * Completion does nothing. Only an error of type CustomerThrowable with code 6000 leads to the
     * subscribe dialog.
     */
    public void subscribeCallNotification() {
        callNotifier = ServiceFactory.getInstance().getAudioPlayer();
        callNotifier.getCallNotification().subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof CustomerThrowable) {
                    if (((CustomerThrowable) e).getCode() == 6000) {
                        showSubscribeDialog();
                    }
                }
            }
        });

    }

    /**
     * True when neither the base class's loading dialog nor the room-loading dialog is showing;
     * onResume dismisses the host overlay only in that case.
     */
    public final boolean isNoDialogShowing() {
        return !((mLoadingDialog != null && mLoadingDialog.isShowing())
                || (roomLoadingDialog != null && roomLoadingDialog.isShowing()));
    }

    /* 图标抖动 */
    public void shakeIcons() {
        // Skipped once the activity is finishing, so no animator starts on views that are being
        // torn down.
        if (isFinishing()) {
            return;
        }
        startShakeAnimation(mIvHoneBao);
        startShakeAnimation(mIvQianDaoTag);
    }


    public boolean isKeyPackageOpen() {
        return mTopKeyPackageView.isOpen();
    }

    /**
     * Back is consumed only while the header is open; it then calls setOpenWithAnimation(true) and
     * returns true, so the activity does not handle it.
     */
    @Override
    public boolean handleBackPressed() {
        if (mTopKeyPackageView != null && mTopKeyPackageView.isOpen()) {
            mTopKeyPackageView.setOpenWithAnimation(true);
            return true;
        }
        return false;
    }

    /**
     * Besides the base loading UI, also dismisses the host's overlay so it does not outlive the
     * load.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        if (mainPageHost != null) {
            mainPageHost.dismissOverlay();
        }
    }

    /**
     * When shown, refreshIfNoRoom is tried first; only if it returns false is refreshAll tried,
     * and loading is shown only if refreshAll returns true. When hidden, the header is collapsed.
     * The adapter receives the hidden flag itself, in line with onPause passing true and onResume
     * passing false.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (!discoveryViewModel.refreshIfNoRoom()) {
                if (discoveryViewModel.refreshAll()) {
                    showLoading(null);
                }
            }
            reportHomeExposure();
        } else {
            collapseKeyPackage();
        }
        homeListAdapter.setBannersVisible(hidden);
    }

    /**
     * Observers use the fragment as lifecycle owner, so they stay registered until the fragment is
     * destroyed rather than when its view is destroyed.
     */
    public void observeViewModel() {
        discoveryViewModel.getViewDataLiveData().observe(this, this::onDiffResult);
        discoveryViewModel.getErrorData().observe(this, this::onErrorState);
        discoveryViewModel.getPageStateData().observe(this, this::onPageState);
        discoveryViewModel.getRecommendStateLiveData().observe(this, this::onRecommendState);
        discoveryViewModel.getDataReadyLiveData().observe(this, this::onDataReady);
        discoveryViewModel.getHotIndexLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Index 0 refreshes with (true, false), index 1 with (false, true), and any other
                // value with (false, false).
                switch (integer) {
                    case 0:
                        discoveryViewModel.refreshHotInformation(getActivity(), true, false);
                        break;
                    case 1:
                        discoveryViewModel.refreshHotInformation(getActivity(), false, true);
                        break;
                    default:
                        discoveryViewModel.refreshHotInformation(getActivity(), false, false);
                }
            }
        });
    }

    /**
     * Runs each time the header finishes opening. After the tracking and tip update, the overlay
     * prompt is considered only if the activity is not finishing, it has not been tried in this
     * instance, wasDisabled is set and the ROM type matches the RomFactory constant.
     */
    public void onPullDownShown() {
        EventTracker.onEvent("home_pulldown_show_keycase");
        keyPackageHelper.updateBleTips(true);
        if (isFinishing() || oppoPromptShown || !mainViewModel.wasDisabled
                || RomFactory.OPPO != BSHConfig.getRomType()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(getActivity())) {
                // A stored counter limits the prompt to three showings across launches: a count of
                // 2 is stored as 3 and the dialog shows; on the next try the count is 3, so no
                // dialog appears.
                int index = KeyValueStore.getInstance().getInt("oppo_win_permission");
                if (index < 3) {
                    KeyValueStore.getInstance().putInt("oppo_win_permission", index + 1);
                    new PromptDialog(getActivity())
                            .setDialogTitle(R.string.jpn_permission_notice)
                            .setContent(R.string.oppo_window_permission_prompt)
                            .setPositiveButton(R.string.goto_open, this::onOppoPermissionConfirm)
                            .setNegativeButton(R.string.not_now, null)
                            .show();
                }
                // Set even when the counter blocks the dialog, so this instance does not check
                // again until it is recreated.
                oppoPromptShown = true;
            }
        }
    }

    /**
     * Starts the permission flow for the current community. Only on success is the event's request
     * submitted and the count recorded; onFinish does nothing.
     */
    public final void openDoorPermissionFlow(KeyPackageDownEvent event) {
        DoorPermissionBusiness permissionBusiness = new DoorPermissionBusiness();
        String communityId = roomService.getCurrentCommunityId();
        permissionBusiness.startDoorPermissionFlow(getActivity(), this, communityId,
                new DoorPermissionBusiness.PermissionResultListener() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess() {
                        discoveryViewModel.submitRequest(event.request);
                        CountDataReporter.saveCountData(42, 5);
                    }
                });
    }

    /**
     * Posted on the list view so the first shake runs 1.2 s after init, once layout has had a
     * chance to run.
     */
    public final void scheduleShakeIcons() {
        mRecyclerView.postDelayed(this::shakeIcons, 1200);
    }

    public void collapseKeyPackage() {
        // Skipped when the activity is missing or finishing, or when the header is already closed.
        if (getActivity() != null && !getActivity().isFinishing() && isKeyPackageOpen()) {
            mTopKeyPackageView.setOpenWithAnimation(true);
        }
    }


    @Subscribe
    public void onAuthRoomChangeEvent(AuthRoomChangeEvent event) {
        // Any change in room authorization reloads the rent data with the flag set to true.
        discoveryViewModel.refreshRent(true);
    }

    /**
     * 百会智初始化事件
     */
    @Subscribe
    public void onBaiHzAdInit(BaiHzAdInitEvent event) {
        Log.i("CanaryAd", " --- initCanarySDK-onBaiHzAdInit --- " + AdBusiness.get().isConfigCanaryAd());
        // Does nothing unless the ad configuration is enabled; otherwise it initializes the ad
        // manager for the current activity.
        if (!AdBusiness.get().isConfigCanaryAd()) {
            return;
        }
        CanaryAdManager.getInstance(getActivity()).init();
    }

    /**
     * 百会智广告加载事件
     */
    @Subscribe
    public void onBaiHzAdLoad(BaiHzAdLoadEvent adEvent) {
        Log.i("CanaryAd", " --- NewDiscoveryFragment-isConfigCanaryAd --- " + AdBusiness.get().isConfigCanaryAd());
        // The manager init runs again on every load event, not only on the init event.
        if (!AdBusiness.get().isConfigCanaryAd()) {
            return;
        }
        CanaryAdManager.getInstance(getActivity()).init();
        // 展示广告控件
        if (canaryAdSucceeded) {
            adEvent.adContainer.setVisibility(View.VISIBLE);
            adEvent.defaultContent.setVisibility(View.GONE);
            adEvent.defaultCover.setVisibility(View.GONE);
        } else {
            adEvent.adContainer.setVisibility(View.GONE);
            adEvent.defaultCover.setVisibility(View.VISIBLE);
            adEvent.defaultContent.setVisibility(View.VISIBLE);
        }
        // The load runs 300 ms later through the shared handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadCanaryAd(adEvent);
            }
        }, 300L);
    }

    /**
     * 加载广告
     */
    public final void loadCanaryAd(BaiHzAdLoadEvent adEvent) {
        Log.i("CanaryAd", " --- loadCanaryAd --- ");
        // The first call builds the ad on this event's container with a 30-unit auto-refresh
        // interval. The listener captures this first adEvent, so later receive and failure
        // callbacks change the views of that event. Clicks and exposures report codes "1" and "2"
        // together with the current community name.
        if (canaryAd == null) {
            canaryAd = new ServiceAd(this, adEvent.adContainer);
            canaryAd.setAdId("77086951");
            canaryAd.setAutoRefreshInterval(30);
            canaryAd.setAdListener(new BannerAdListener() {
                @Override
                public void onAdClick(AdInfo adInfo) {
                    Log.d("CanaryAd", "\u5e7f\u544a\u70b9\u51fb");
                    RoomService service = ARouter.getInstance().navigation(RoomService.class);
                    ReportManager.getInstance().addReport("22", "77086951", "1", service.getCurrentCommunityName());
                }

                @Override
                public void onAdClose(AdInfo adInfo) {
                    Log.d("CanaryAd", "\u5e7f\u544a\u5173\u95ed");
                }

                @Override
                public void onAdReceive(AdInfo adInfo) {
                    Log.d("CanaryAd", "\u5e7f\u544a\u83b7\u53d6\u6210\u529f");
                    canaryAdSucceeded = true;
                    adEvent.defaultCover.setVisibility(View.GONE);
                    adEvent.defaultContent.setVisibility(View.GONE);
                    adEvent.adContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClick(AdInfo adInfo, String s) {
                    Log.d("CanaryAd", "\u5e7f\u544a\u70b9\u51fbskipUrl:" + s);
                }

                @Override
                public void onAdExpose(AdInfo adInfo) {
                    Log.d("CanaryAd", "\u5e7f\u544a\u66dd\u5149");
                    RoomService service = ARouter.getInstance().navigation(RoomService.class);
                    ReportManager.getInstance().addReport("22", "77086951", "2", service.getCurrentCommunityName());
                }

                @Override
                public void onAdFailed(AdError adError) {
                    Log.d("CanaryAd", "\u5e7f\u544a\u83b7\u53d6\u5931\u8d25");
                    canaryAdSucceeded = false;
                    adEvent.defaultCover.setVisibility(View.VISIBLE);
                    adEvent.defaultContent.setVisibility(View.VISIBLE);
                    adEvent.adContainer.setVisibility(View.GONE);
                }
            });
            canaryAd.loadAd();
        } else {
            // Later calls reuse the ad by moving its existing container view from its current
            // parent into the new slot. If the ad has no container, it is dropped and rebuilt
            // through the first branch.
            RelativeLayout adRl = canaryAd.getContainer();
            if (adRl == null) {
                canaryAd = null;
                loadCanaryAd(adEvent);
                return;
            }
            ViewGroup parent = (ViewGroup) adRl.getParent();
            parent.removeView(adRl);
            adEvent.adContainer.addView(adRl);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleActiveStateChangeEvent(DoorPermissionService.PermissionChangedEvent event) {
        // A permission change only refreshes the Bluetooth tips, and only after the helper exists.
        if (keyPackageHelper != null) {
            keyPackageHelper.refreshBleTips();
        }
    }

    @OnClick(R.id.viewClose)
    public void onClickClose() {
        // Fast repeated taps are ignored; the close view only acts while the header is open.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (mTopKeyPackageView.isOpen()) {
            mTopKeyPackageView.setOpenWithAnimation(true);
        }
    }

    @OnClick(R.id.ll_dep_name)
    public void onClickDep() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // 点击更换小区时间
        EventTracker.onEvent("home_choose_community");
        // Opens the room picker with its refresh flag set to true; the result comes back through
        // room-change events.
        HouseRouter.openRoomPickWithRefresh(getActivity(), true);
    }

    @OnClick(R2.id.ivHongBao)
    public void onClickHongBao() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        OrderNavigation.openRedPacket();
    }

    @OnClick({R2.id.notificationLayout})
    public void onClickNotificationLayout() {
        // Switches the main activity to tab 1, opens the call-record list and hides the
        // notification bar.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).switchTab(1);
            ARouter.getInstance().build("/callrecord/list").navigation();
            mNotificationLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(R2.id.ivQianDao)
    public void onClickQianDao() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        OrderNavigation.openSignIn();
    }

    @OnClick(R.id.iv_qr_code)
    public void onClickQrCode() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Opens the QR scanner route after the fast-click guard.
        ARouter.getInstance().build("/parkLot/scanner/qr").navigation();
    }

    @OnClick(R2.id.llSearch)
    public void onClickShopSearch() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        OrderNavigation.openShopSearch(getActivity());
    }

    @Override
    public void onDestroy() {
        // Resets the report manager, dismisses the room-loading dialog if it is showing, closes
        // every dialog tracked by DialogUtils and releases analytics.
        super.onDestroy();
        ReportManager.getInstance().reset();
        if (roomLoadingDialog != null) {
            if (roomLoadingDialog.isShowing()) {
                roomLoadingDialog.dismiss();
            }
        }
        DialogUtils.dismissAll();
        Analytics.release();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pop dialog is closed with the view and the field is cleared, so the next pop event
        // builds a new dialog.
        if (linDaoAdPopDialog != null) {
            linDaoAdPopDialog.close(true);
            linDaoAdPopDialog = null;
        }

    }

    @Subscribe
    public void onGroupBuyCountDownUpdateEvent(CountDownEvent event) {
        // Forwards the countdown tick to the view model, which owns the group-buy items.
        discoveryViewModel.onGroupBuyCountDownUpdateEvent(event);
    }

    @Subscribe
    public void onHomeAdClickEvent(HomeAdClickEvent event) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // An event without an action opens its URL in a page titled by the event; otherwise the
        // action runs through the page navigator.
        if (TextUtils.isEmpty(event.action)) {
            RouteHelper.openUrl(activity, event.url, event.title, true);
        } else {
            PageNavigator.triggerAutomation(activity, event.action, event.title);
        }
    }


    @Subscribe
    public void onHomeMoreDataCallback(HomeDataResult event) {
        // Extra data loaded elsewhere is handed to the view model to merge.
        discoveryViewModel.onMoreDataResult(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKeyPackageDownEvent(KeyPackageDownEvent event) {
        // 分发事件
        Logger2.tag(TAG).info("\u5c0f\u7ec4\u4ef6\u5f00\u95e8\u4e8b\u4ef6");
        // Handling is delayed 200 ms on the main thread before onKeyPackageDown runs.
        AndroidSchedulers.mainThread().scheduleDirect(() -> onKeyPackageDown(event), 200, TimeUnit.MILLISECONDS);
    }

    /**
     * The desktop widget's door slot: its door opens as a tap on that door's key opens it. Its
     * Bluetooth-only slot names no door: the door is opened by Bluetooth.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWidgetDoorEvent(WidgetDoorEvent event) {
        // A null door id only turns on the Bluetooth tips and skips the key search.
        if (event.doorId == null) {
            keyPackageHelper.updateBleTips(true);
        }
        // Searches the cached key list of the current community; the loop condition also stops at
        // once when the id, the list or its key array is null. Every key whose door id matches,
        // duplicates included, is passed to the helper's click handler with its index.
        DoorKeyList keyList = doorService.getCachedKeyList(roomService.getCurrentCommunityId());
        for (int i = 0; event.doorId != null && keyList != null && keyList.keyList != null && i < keyList.keyList.size(); i++) {
            if (event.doorId.equals(keyList.keyList.get(i).doorId)) {
                keyPackageHelper.onItemClick(null, keyList.keyList.get(i), i);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLinDaoAdPopEvent(LinDaoAdPopEvent event) {
        // Analytics decides from the event's type and sort whether to act; a dialog is built only
        // when none exists or the last one has been closed.
        if (Analytics.getInstance().shouldShow(event.type, event.sort)) {
            if (linDaoAdPopDialog == null || linDaoAdPopDialog.isClosed()) {
                linDaoAdPopDialog = new LinDaoAdPopDialog(getActivity());
            }
            Log.e(TAG, "onLinDaoAdPopEvent: " + event.type);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // When no further page is requested, the footer is finished at once so it does not keep
        // spinning; otherwise onPageState finishes it.
        if (!discoveryViewModel.loadNextPage()) {
            refreshLayout.finishLoadMore();
        }
    }


    @Subscribe
    public void onModuleClickRightButtonEvent(HouseRefreshEvent event) {
        // 执行刷新动作
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Without a network connection only a tip is shown. With one, the refresh uses the same
        // flags as hot index 1.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showShortTip(activity, R.string.network_error);
            return;
        }
        if (discoveryViewModel != null) {
            discoveryViewModel.refreshHotInformation(activity, false, true);
        }
    }

    @Subscribe
    public void onMyHouseChangeEvent(HouseRefreshEvent2 event) {
        // Drops the door rooms listed after the given house and then reloads rent data.
        discoveryViewModel.removeDoorRoomsAfter(event.houseId);
        discoveryViewModel.refreshRent(true);
    }


    @Subscribe
    public void onOpenDoorWithBluetoothEvent(OpenDoorBluetoothEvent event) {
        Logger2.tag(TAG).info("\u89e6\u53d1\u84dd\u7259\u5f00\u95e8");
        // Acts only while the header is open, unless the event forces it, and only with Bluetooth
        // permission granted.
        if (!isKeyPackageOpen() && !event.forceOpen) {
            return;
        }
        if (!BluetoothChecker.hasBluetoothPermission(getActivity())) {
            return;
        }
        boolean bluetoothEnabled = ARouter.getInstance().navigation(DoorPermissionService.class).isBluetoothOpen();
        // The open-door request goes out only if no one else has handled the event and Bluetooth
        // is on; the community name is parsed to obtain the id.
        if (!event.handled && bluetoothEnabled) {
            AdStateManager.getInstance().sendBluetoothOpenDoor(IdUtils.parseId(roomService.getCurrentCommunityName()));
        }
    }

    @Subscribe
    public void onPackUpHeadEvent(LoginEvent event) {
        // Collapsing is scheduled on the main thread after the given delay, so the login event can
        // arrive from any thread.
        AndroidSchedulers.mainThread().scheduleDirect(this::collapseKeyPackage, 500, TimeUnit.MICROSECONDS);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a visible fragment changes the banner flag and detaches the visibility reporter, in
        // line with onResume attaching it again.
        if (!isHidden()) {
            if (this.homeListAdapter != null) {
                this.homeListAdapter.setBannersVisible(true);
                homeListAdapter.getReportCalculator().detach();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Exposure is reported on every resume, hidden or not, but only while the header is open.
        reportHomeExposure();
        if (!isHidden()) {
            if (this.homeListAdapter != null) {
                homeListAdapter.getReportCalculator().attach();
            }
            // The host overlay is dismissed only when no loading dialog is showing, so a running
            // load keeps its overlay.
            if (isNoDialogShowing()) {
                if (mainPageHost != null) {
                    mainPageHost.dismissOverlay();
                }
            }
            this.homeListAdapter.setBannersVisible(false);
        }
        // A call notice that arrived while the fragment was paused is shown again on resume.
        if (hasCallNotification && roomService.getCurrentCommunityName() != null) {
            showNotificationLayer();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomChangeEvent(RoomChangeEvent event) {
        // The order matters: the helper and the view model are reset before updateRoomInfo
        // subscribes to the new community's keys, and the city id is set before refreshAll loads
        // the new room.
        mRecyclerView.scrollToPosition(0);
        keyPackageHelper.resetOnReturn();
        keyPackageHelper.refreshLiveData.setValue(true);
        discoveryViewModel.reset();
        updateRoomInfo();
        mTopKeyPackageView.resetBehavior();
        String cityId = roomService.getCurrentCommunityName();
        discoveryViewModel.setCityId(cityId);
        discoveryViewModel.refreshAll();
        // Paging is disabled again until the new room's first page succeeds in onPageState.
        mSmartRefreshLayout.setNoMoreData(false);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.postDelayed(() -> {
        }, 60);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowNotificationEvent(ShowNotificationEvent event) {
        // Removes a pending message 0, so the delayed call-record query from initData does not
        // run.
        handler.removeMessages(0);
    }

    @Subscribe
    public void onSwitchShowRentTypeEvent(RentTypeChangedEvent event) {
        // The rent-type switch only toggles recommendations in the view model.
        discoveryViewModel.setRecommendEnabled(event.enabled);
    }

    public void reportHomeExposure() {
        // Exposure code 1 is reported only while the header is open.
        if (isKeyPackageOpen()) {
            Analytics.getInstance().reportExposure(1);
        }
    }

    /**
     * 显示呼叫通知条
     */
    public final void showNotificationLayer() {
        // The bar hides after 3 s and clears the pending flag. A separate main-looper handler is
        // used, so removeMessages on the field handler does not cancel the hide.
        mNotificationLayout.setVisibility(View.VISIBLE);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mNotificationLayout.setVisibility(View.GONE);
                hasCallNotification = false;
            }
        }, 3000L);
    }

    /**
     * Shows a dialog that cannot be cancelled by back or by an outside tap. "Follow" reports a
     * click and launches the mini program through the share helper; "later" only closes the
     * dialog.
     */
    public void showSubscribeDialog() {


        PromptDialog dialog = new PromptDialog(getActivity()).
                setDialogTitle(R.string.dialog_title_subscribe).
                setContent(R.string.dialog_message_subscribe).
                setPositiveButton(R.string.text_follow, new PromptDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View view) {
                        callNotifier.reportPvData("door_call_tip_click_android", "", "").subscribe(new CompletableObserver() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
                        WxShareHelper.launchMiniProgram(getActivity(), null);
                    }
                }).
                setNegativeButton(R.string.text_maybe_later, new PromptDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View view) {

                    }
                });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The flag is stored right after showing, so the dialog appears once; results of the
        // exposure and click reports are ignored.
        KeyValueStore.getInstance().putBoolean("is_need_show_subscribe_dialog", false);
        callNotifier.reportPvData("door_call_tip_exposure_android", "", "").subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    public final void startShakeAnimation(View view) {
        // Skipped when the activity is finishing or the fragment is detached.
        if (isFinishing() || isDetached()) {
            return;
        }
        // One pass rocks the view 7 degrees each way in 180 ms. A repeat count of 8 gives 9
        // passes, about 1.6 s per burst.
        ObjectAnimator animation = ObjectAnimator.ofFloat(view,
                "rotation", 0F, 7F, 0F, -7F, 0F);
        animation.setRepeatCount(8);
        animation.setDuration(180);
        animation.setInterpolator(new LinearInterpolator());
        animation.start();
        AnimatorBindActivityLife.bind(animation, this);
        animation.addListener(new AnimatorListenerAdapter() {
            // Handler on the main looper that re-posts the animator for the next burst.
            private Handler animHandler = new Handler(Looper.getMainLooper());

            @Override
            public void onAnimationEnd(Animator animation) {
                if (isFinishing() && isDetached()) {
                    return;
                }
                // Each burst restarts 2 s after it ends, but only while the fragment is resumed,
                // so the loop stops once the fragment is paused.
                if (isResumed()) {
                    animHandler.postDelayed(animation::start, 2000);
                }
            }
        });
    }

    @Override
    public void onVisibilityChanged(boolean shown) {
        // Showing calls setOpenWithAnimation(false) and hiding calls setOpenWithAnimation(true),
        // the call that handleBackPressed uses to close an open header.
        if (shown) {
            mTopKeyPackageView.setOpenWithAnimation(false);
        } else {
            mTopKeyPackageView.setOpenWithAnimation(true);
        }
    }

    public final void updateRoomInfo() {
        JalneLixRoom currentRoom = roomService.getCurrentRoom();
        if (currentRoom != null) {
            // Names longer than six characters are cut: "ABCDEFGHIJ" becomes "ABCDEF...". Shorter
            // names, and a null name, are set as they are.
            if (currentRoom.depName != null && currentRoom.depName.length() > 6) {
                mTvDepName.setText(currentRoom.depName.substring(0, 6));
                mTvDepName.append("...");
            } else {
                mTvDepName.setText(currentRoom.depName);
            }
        }
        if (roomService != null) {
            // Watches the current community's keys until the fragment is destroyed; errors are
            // swallowed and the disposable is also kept in the view model.
            Disposable disposable = doorService.observeKeys(roomService.getCurrentCommunityId())
                    .compose(LifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY))
                    .subscribe(
                            this::onDoorKeysLoaded, RxUtils.getEmptyConsumer());
            discoveryViewModel.addDisposable(disposable);
        }
    }

    public void initKeyPackageHelper() {
        // Builds the helper, fills the room title and key subscription, then resets the helper's
        // refresh flag to false.
        keyPackageHelper = new KeyPackageHelper(this);
        updateRoomInfo();
        keyPackageHelper.refreshLiveData.setValue(false);
    }
}
