/*
 * Runs the app's main screen: a bottom tab bar whose positions map to four routed fragments, with
 * a start-up sequence that can block touches until a guide finishes. initData sends the user to
 * login unless they are logged in and AdStateManager reports ready. Otherwise it builds the tabs,
 * picks the starting tab and queues an idle handler that later runs startDelayedTasks, which sets
 * dataReady. A HomeReadyEvent starts a chain of start steps sorted by priority: agreement dialog,
 * guide, phone-permission request, then intent routing. Each step advances the chain by calling
 * next(). The blocked flag, viewModel.enabled/wasDisabled and the static MainViewModel
 * pending/locked flags are shared by the chain, the guides, onNewIntent and handleIntentRoute.
 */
package com.lordavo.mobile.modules;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.scheme.SchemeRouter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.base.app.ToolsService;
import com.lordavo.mobile.business.ad.AdBusiness;
import com.lordavo.mobile.business.contact.ContactBusiness;
import com.lordavo.mobile.business.updata.UpdateChecker;
import com.lordavo.mobile.deskwidget.BshWidget;
import com.lordavo.mobile.modules.cycle.widget.EmojiKeyBoard2;
import com.lordavo.mobile.modules.discovery2.widget.HeaderLayout;
import com.lordavo.mobile.modules.discovery2.widget.HomeSmartRefreshLayout;
import com.lordavo.mobile.modules.discovery2.widget.HorizontalNoneNestedScrollRyView;
import com.lordavo.mobile.modules.discovery2.widget.TopHoldLayout;
import com.lordavo.mobile.modules.main.BottomBarHolder;
import com.lordavo.mobile.modules.main.MainViewModel;
import com.lordavo.mobile.modules.main.widget.GuideStepTarget;
import com.lordavo.mobile.modules.main.widget.MainHost;
import com.lordavo.mobile.modules.main.widget.SpreadView;
import com.lordavo.mobile.modules.main.widget.StepChain;
import com.lordavo.mobile.modules.main.widget.TabBarItem;
import com.lordavo.mobile.services.door.DoorPermissionService;
import com.lordavo.mobile.services.door.DoorService;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.IntentUtils;
import com.lordavo.mobile.utils.KeyValueStore;
import com.lordavo.mobile.utils.PermissionUtils;
import com.lordavo.mobile.utils.LogUtils;
import com.lordavo.mobile.widget.dialog.NewAgreementDialog;
import com.lordavo.mobile.widget.view.BTopBar;
import com.lordavo.mobile.widget.view.CircleTouchSpanFixTextView;
import com.lordavo.mobile.widget.view.FullStatusBar;
import com.lordavo.mobile.widget.view.RoundCornerFrameLayout;
import com.lordavo.mobile.widget.view.RoundCornerLinearLayout;
import com.github.ielse.imagewatcher.ImageWatcher;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import org.greenrobot.eventbus.Subscribe;

import report.ReportManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import back.BackPressHandler;

import guide.overlay.GuideFlow;
import guide.overlay.HintGuide;

import jalnelix.sdk.AdStateManager;
import circle.CircleTabEvent;
import event.HomeReadyEvent;
import event.RoomChangeEvent;
import event.WidgetClickEvent;
import event.WidgetDoorEvent;
import app.route.house.HouseRouter;
import logging.Logger2;
import page.PageOptions;
import business.EventTracker;
import stats.StatsAgent;
import statusbar.StatusBarUtils;
import tabs.TabFragmentHelper;
import app.resource.ActivityReleaseTracker;
import app.session2.UserManager;

/**
 * The route path must equal getRoutePath(), so handleIntentRoute skips a "newRouterUrl" that
 * points back at this screen.
 */
@Route(path = "/home/main/act")
public class MainActivity extends BaseActivity implements MainHost {

    // View Binding
    @BindView(R.id.root_view)
    public ViewGroup rootView;
    @BindView(R.id.tabbar_service)
    public TabBarItem tabbarService;
    @BindView(R.id.fragment_container)
    public View mFragmentContainer;
    @BindView(R.id.bottom_menu_container)
    public View mBottomMenuContainer;
    @BindView(R.id.stub_guide)
    public ViewStub mViewGuide;
    @BindView(R.id.stub_pull_down_guide)
    public ViewStub mViewPullDownGuide;

    // View Model
    public MainViewModel viewModel;

    /**
     * Fragment routes by tab position 0 to 3, registered in this order with tabPagerAdapter;
     * selectTab also sends position 4 (the centre button) to index 1.
     */
    public final String[] tabPaths = new String[]{
            "/home/home",
            "/smartControl/main",
            "/main/message",
            "/main/mine"
    };

    /**
     * Stats page ids by tab position; callers check position < 4 first, so position 4 reports no
     * page view.
     */
    public final int[] tabIds = new int[]{1, 2, 3, 4};

    public EmojiKeyBoard2 emojiKeyBoard;

    public TabFragmentHelper tabPagerAdapter;
    public BottomBarHolder bottomBarHolder;

    // Guide
    public GuideFlow guideView;

    // Swipe Guide
    public HintGuide pullDownGuide;

    public RoomService roomService;
    public Disposable roomDisposable;


    /**
     * True between a first back press and either a second press or the 3000 ms resetExitFlag
     * callback.
     */
    public boolean exitPending;
    /**
     * Kept so onDestroy can remove the handler if it has not run yet; each handler sets its field
     * to null when it runs.
     */
    public MessageQueue.IdleHandler initIdleHandler;
    public MessageQueue.IdleHandler intentIdleHandler;

    /**
     * Starts at -1 so the first selectTab call, even for tab 0, is never skipped as a reselect.
     */
    public int selectedTab = -1;

    /**
     * Pairs a start step with its priority; startInterceptorChain sorts entries ascending, so a
     * lower number runs earlier.
     */
    public static class InterceptorEntry {
        public int priority;
        public StepChain.Step interceptor;

        public InterceptorEntry(int priority, StepChain.Step interceptor) {
            this.priority = priority;
            this.interceptor = interceptor;
        }
    }

    /**
     * Ascending comparator by subtraction; for priorities 1 and 3 it returns -2, so the agreement
     * step sorts before the phone-permission step.
     */
    public static int compareByPriority(InterceptorEntry e1, InterceptorEntry e2) {
        return e1.priority - e2.priority;
    }

    /**
     * Set only at the end of startDelayedTasks; onResume stats, isAppReady and
     * PhonePermissionInterceptor wait on it.
     */
    public boolean dataReady;
    // 为 true 时拦截所有触摸事件
    public boolean blocked;

    /**
     * Posted 3000 ms after a first back press, closing the double-press exit window.
     */
    private void resetExitFlag() {
        exitPending = false;
    }

    /**
     * The list content is not read; any emission only re-applies the centre tab through
     * refreshSelectedTab.
     */
    private void onRoomListChanged(List<?> list) {
        refreshSelectedTab();
    }

    /**
     * Staging list filled by addStartInterceptor; startInterceptorChain copies it into the chain
     * and clears it, so entries added after the chain exists never run.
     */
    public List<InterceptorEntry> interceptors = new ArrayList<>(5);
    public StepChain interceptorChain;
    /**
     * Creates the keyboard once and inserts it at the image watcher's child index, so the watcher
     * stays drawn above it. If the watcher is not found, index stays -1 and addView appends at the
     * end.
     */
    public final void ensureEmojiKeyBoard() {
        if (emojiKeyBoard == null) {
            EmojiKeyBoard2 emojiKeyBoard2 = new EmojiKeyBoard2(this);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            emojiKeyBoard2.setNoOnlyVisibleInputBoard(true);
            if (imageWatcher != null) {
                int index = -1;
                for (int i = 0; i < rootView.getChildCount(); i++) {
                    if (rootView.getChildAt(i) == imageWatcher) {
                        index = i;
                        break;
                    }
                }
                rootView.addView(emojiKeyBoard2, index, lp);
            } else {
                rootView.addView(emojiKeyBoard2, lp);
            }
            emojiKeyBoard = emojiKeyBoard2;
        }
    }

    public ImageWatcher imageWatcher;
    /**
     * Creates the watcher once and appends it as the last, topmost child of rootView.
     */
    public final void ensureImageWatcher() {
        if (imageWatcher == null) {
            ImageWatcher imageWatcher2 = new ImageWatcher(this);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            rootView.addView(imageWatcher2, lp);
            imageWatcher = imageWatcher2;
        }
    }

    @Override
    public ImageWatcher getImageWatcher() {
        ensureImageWatcher();
        return imageWatcher;
    }

    /**
     * Statusbar 设置
     */
    @Override
    public void setupStatusBar() {
        // On API 21 and up the base activity handles the status bar; older devices get a
        // transparent status bar through StatusBarUtils.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            super.setupStatusBar();
        } else {
            StatusBarUtils.with(this).transparentStatusBar().init();
        }
    }

    /**
     * Cached title-bar plus status-bar height for adjustBottomMenuForKeyboard; 0 means it has not
     * been computed yet.
     */
    public int bottomMenuOffset;



    @Override
    public void onNewIntent(Intent intent) {
        // setIntent must come first, because handleIntentRoute and the tab lookup read extras
        // through getIntent().
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntentRoute(false);
        // Tab requests are honoured only when not blocked and the guide is finished. Example:
        // tabIndex 2 while on tab 0 posts CircleTabEvent(2), then selects tab 2 and moves the bar.
        // With tabIndex 2 while already on tab 2, the event is still posted but nothing else
        // changes.
        if (intent.hasExtra("tabIndex") && !blocked && viewModel.wasDisabled) {
            int tag = IntentUtils.getIntExtraOrDefault(getIntent(), "tabIndex", selectedTab);
            if (tag == 2) {
                CircleTabEvent requestData = new CircleTabEvent(tag);
                org.greenrobot.eventbus.EventBus.getDefault().post(requestData);
            }
            if (tag == selectedTab) {
                return;
            }
            selectTab(tag);
            bottomBarHolder.setCurrentTab(tag);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 处理默认选中点击埋点
        if (dataReady && bottomBarHolder != null) {
            bottomBarHolder.onResume();
            int index = bottomBarHolder.getCurrentTab();
            if (index != -1 && index < tabIds.length) {
                int id = tabIds[index];
                StatsAgent.onPageShown(id);
            }
        }
        // Guide animation follows the activity: started in onResume, stopped in onPause.
        if (guideView != null) {
            guideView.onStart();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (guideView != null) {
            guideView.onStop();
        }
    }

    @Override
    public void onBackPressed() {
        // 拦截back事件
        if (tabPagerAdapter.getCurrentFragment() instanceof BackPressHandler && ((BackPressHandler) tabPagerAdapter.getCurrentFragment()).handleBackPressed()) {
            return;
        }
        if (!exitPending) {
            exitPending = true;
            showExitToast();
            mHandler.postDelayed(MainActivity.this::resetExitFlag, 3000);
        } else {
            exitPending = false;
            AdStateManager.getInstance().getDoorEngine().clearRequest();
            BaseApplication.getInstance().exit();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same key that initData reads back, so the selected tab survives recreation.
        if (bottomBarHolder != null) {
            outState.putInt("BSH_MAIN_FRAGMENT_INDEX", bottomBarHolder.getCurrentTab());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning true consumes the event, so no child view sees touches while blocked or while
        // the guide is moving between steps.
        if (blocked) {
            return true;
        }
        if (guideView != null && guideView.isAdvancing()) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }


    /**
     * Ends any guide at once: unblocks touches and marks the guide as disabled (enabled false,
     * wasDisabled true), which lets onNewIntent and handleIntentRoute act. The chain is cancelled
     * only when a GuideFlow existed.
     */
    public final void resetBlockState() {
        blocked = false;
        viewModel.enabled = false;
        viewModel.wasDisabled = true;
        SchemeRouter.getInstance().setNewbieGuide(false);

        if (guideView != null) {
            guideView.dismiss(true);
            guideView.setListener(null);
            guideView = null;
            if (interceptorChain != null) {
                interceptorChain.cancel();
            }
        }
        if (pullDownGuide != null && pullDownGuide.isRunning()) {
            pullDownGuide.reset();
        }
    }

    /**
     * Tab 切换
     */
    public void selectTab(int index) {
        // Reselecting the current tab does nothing.
        if (selectedTab == index) {
            return;
        }
        // selectedTab keeps the raw position, so 4 and 1 count as different tabs even though both
        // show the smart-control route. Valid indices are 0 to 4; anything else indexes outside
        // tabPaths.
        selectedTab = index;
        // The centre button of the bar (index 4, after the four tab items) shows smart control.
        String path = tabPaths[index == tabPaths.length ? 1 : index];
        tabPagerAdapter.show(path);
    }

    /**
     * selectTab only changes the fragment; this also moves the bar so both show the same position.
     */
    public void switchTab(int index) {
        selectTab(index);
        bottomBarHolder.setCurrentTab(index);
    }

    /**
     * Returns false when the visible fragment is not a GuideStepTarget, and guide callers then
     * skip the step themselves.
     */
    public boolean updateHomeFragment(boolean show) {
        if (tabPagerAdapter.getCurrentFragment() instanceof GuideStepTarget) {
            ((GuideStepTarget) tabPagerAdapter.getCurrentFragment()).showGuideStep(show);
            return true;
        }
        return false;
    }

    /**
     * Only position 4 is re-applied to the bar; other positions are left as they are.
     */
    public final void refreshSelectedTab() {
        int index = bottomBarHolder.getCurrentTab();
        if (index == 4) {
            bottomBarHolder.setCurrentTab(index);
        }
    }


    /**
     * Disposes any previous subscription so repeated calls, such as after a room switch, keep one.
     * Without a current room it returns with roomDisposable null. Otherwise it watches the current
     * community's keys on the main thread and prints any error.
     */
    public final void subscribeDoorList() {
        if (roomDisposable != null && !roomDisposable.isDisposed()) {
            roomDisposable.dispose();
        }
        roomDisposable = null;

        final RoomService doorService = ARouter.getInstance().navigation(RoomService.class);
        if (doorService.getCurrentRoom() == null) {
            return;
        }

        roomDisposable = ARouter.getInstance().navigation(DoorService.class)
                .observeKeys(doorService.getCurrentCommunityId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRoomListChanged, Throwable::printStackTrace);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) { return R.layout.activity_main; }

    @Override
    public void initViews() {}

    @Override
    public PageOptions getPageOptions() {
        return null;
    }

    @Override
    public String getRoutePath() {
        return "/home/main/act";
    }

    /**
     * Writes static labels shared by every ClassicsHeader and ClassicsFooter. Called before the
     * first selectTab, so the first tab's refresh views already get these strings; the secondary
     * and update lines are blanked.
     */
    public final void initRefreshTexts() {
        // Header
        ClassicsHeader.REFRESH_HEADER_PULLING = getString(R.string.bsh_header_pulling);
        ClassicsHeader.REFRESH_HEADER_REFRESHING = getString(R.string.bsh_header_refreshing);
        ClassicsHeader.REFRESH_HEADER_LOADING = getString(R.string.bsh_header_refreshing);
        ClassicsHeader.REFRESH_HEADER_RELEASE = getString(R.string.bsh_header_release);
        ClassicsHeader.REFRESH_HEADER_FINISH = getString(R.string.bsh_header_finish);
        ClassicsHeader.REFRESH_HEADER_FAILED = getString(R.string.bsh_header_failed);

        ClassicsHeader.REFRESH_HEADER_SECONDARY = "";
        ClassicsHeader.REFRESH_HEADER_UPDATE = "";

        // Footer
        ClassicsFooter.REFRESH_FOOTER_PULLING = getString(R.string.bsh_footer_pulling);
        ClassicsFooter.REFRESH_FOOTER_RELEASE = getString(R.string.bsh_footer_release);
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = getString(R.string.bsh_footer_refreshing);
        ClassicsFooter.REFRESH_FOOTER_LOADING = getString(R.string.bsh_footer_loading);
        ClassicsFooter.REFRESH_FOOTER_FINISH = getString(R.string.bsh_footer_finish);
        ClassicsFooter.REFRESH_FOOTER_FAILED = getString(R.string.bsh_footer_failed);
        ClassicsFooter.REFRESH_FOOTER_NOTHING = getString(R.string.bsh_footer_nothing);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        LogUtils.clear();
        LogUtils.trace("Main:initData:Start");
        getWindow().setBackgroundDrawableResource(R.color.property_pay_base_fragment_color);
        UserManager userManager = UserManager.getInstance();
        // Without a logged-in user or a ready AdStateManager, nothing else is set up: viewModel
        // and bottomBarHolder stay null, which is why later callbacks check bottomBarHolder.
        if (!userManager.isLoggedIn() || !AdStateManager.getInstance().isReady()) {
            ARouter.getInstance().build("/login/loginact").navigation();
            finish();
            return;
        }
        viewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        bottomBarHolder = new BottomBarHolder(this);
        setupStatusBar();

        // Starting tab precedence: 0, then the saved index, then the intent's "tabIndex". Example:
        // saved 3 with tabIndex 2 gives 2, and a blocked start then forces 0.
        int tab = 0;
        if (savedInstanceState != null) {
            tab = savedInstanceState.getInt("BSH_MAIN_FRAGMENT_INDEX", tab);
        }
        if (getIntent().hasExtra("tabIndex")) {
            tab = IntentUtils.getIntExtraOrDefault(getIntent(), "tabIndex", tab);
        }

        // A locked flag only survives while a guide is still pending.
        if (!MainViewModel.isPending()) {
            MainViewModel.clearLocked();
        }
        // 广告
        AdBusiness.loadConfig();
        viewModel.applyState(MainViewModel.isPending() || MainViewModel.isLocked());
        roomService = ARouter.getInstance().navigation(RoomService.class);
        // Touches are blocked when a room exists and the guide is pending, or when no room exists
        // and the state is locked; GuideInterceptor clears the flag when it runs.
        if ((roomService.getCurrentRoom() != null) && MainViewModel.isPending()) {
            blocked = true;
        } else if (!(roomService.getCurrentRoom() != null) && MainViewModel.isLocked()) {
            blocked = true;
        }
        Logger2.tag(TAG).log("init " + viewModel.enabled + ", isBlock " + blocked);

        // Tab Adapter
        tabPagerAdapter = new TabFragmentHelper(getSupportFragmentManager(), R.id.fragment_container);
        for (int i = 0; i < tabPaths.length; i++) {
            tabPagerAdapter.add(tabPaths[i]);
        }

        initRefreshTexts();

        // 选择
        if (blocked && tab != 0) {
            // The guide runs on the home tab, so a blocked start always opens tab 0.
            tab = 0;
        }
        // The bar is set before the listener is attached, so this initial selection fires no click
        // event or stats report.
        bottomBarHolder.setCurrentTab(tab);
        selectTab(tab);

        bottomBarHolder.setTabListener(new BottomBarHolder.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {

                // Position 3 has no click event; position 4 is the centre button.
                switch (position) {
                    case 0:
                        EventTracker.onEvent("home_clicked_tabbar_enter_home");
                        break;
                    case 1:
                        EventTracker.onEvent("message_clicked_tabbar_enter_message");
                        break;
                    case 2:
                        EventTracker.onEvent("circle_clicked_tabbar_enter_circle");
                        break;
                    case 4:
                        EventTracker.onEvent("intelligentControl_clicked_tabbar_enter_intelligentControl");
                        break;
                    default:
                        break;
                }

                MainActivity.this.selectTab(position);
                // 切换事件
                if (position != -1 && position < tabIds.length) {
                    int id = tabIds[position];
                    StatsAgent.onPageShown(id);
                }
            }
        });
        // init=true handles widget and auth extras now but skips "newRouterUrl", which is left for
        // the chain's routing step.
        handleIntentRoute(true);

        StatsAgent.setPlatform(21);
        StatsAgent.setUserNo(UserManager.getInstance().getUser().getUserNo());

        // Runs once, when the main queue first goes idle after layout; returning false removes it.
        // When this activity is not the task root, every other activity is finished. Delayed tasks
        // follow 20 ms later.
        Looper.myQueue().addIdleHandler(initIdleHandler = new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                if (!isTaskRoot() && !isFinishing()) {
                    BaseApplication.getInstance().finishAllExcept(MainActivity.class);
                }
                initIdleHandler = null;
                mHandler.postDelayed(() -> startDelayedTasks(), 20);
                return false;
            }
        });

        LogUtils.trace("Main:initData:End");
    }



    /**
     * 延迟执行
     */
    public final void startDelayedTasks() {
        // Called before the isFinishing check, so it runs even when the activity is on its way
        // out.
        ActivityReleaseTracker.releaseActivity();
        if (isFinishing()) {
            return;
        }
        LogUtils.trace("Main:delay:Start:");
        ReportManager.getInstance().reportEvent("10");
        if (roomService.getCurrentRoom() != null) {
            roomService.refreshRooms();
        }
        // 请求开门权限
        ARouter.getInstance().navigation(DoorPermissionService.class).bindLifecycle(this);
        // 获取房间列表
        if ((roomService.getCurrentRoom() != null)) {
            roomService.refreshRooms();
            // Starts the key-list fetch; the callback ignores both result and error.
            ARouter.getInstance().navigation(DoorService.class).fetchKeyList(roomService.getCurrentCommunityId()).subscribe((keys, error) -> { });
        }
        // 更新桌面小部件
        BshWidget.postUpdateWidget(getApplication());
        // app更新检查
        checkAppUpdate();
        // 监听门禁列表
        subscribeDoorList();

        // Runs 500 ms later; exceptions are printed so a failure here cannot crash start-up.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    AdStateManager.getInstance().prefetch();
                    ToolsService.start(getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 500);
        // Set before the 500 ms task above has run.
        dataReady = true;
        LogUtils.trace("Main:delay:end:");
    }


    @Override
    public boolean isAppReady() {
        // Ready only after delayed start-up and while no ad is showing.
        return dataReady && !AdStateManager.getInstance().isShowing();
    }

    @Override
    public void startInterceptorChain() {
        // The chain is built once, from the four built-in steps plus any steps already staged
        // through addStartInterceptor. Collections.sort is stable, so equal priorities keep
        // insertion order. Later calls only resume a suspended step or do nothing.
        if (interceptorChain == null) {
            addStartInterceptor(1, new AgreementInterceptor(this));
            addStartInterceptor(2, new GuideInterceptor(this));
            addStartInterceptor(3, new PhonePermissionInterceptor(this));
            // the page a link or push names opens once the start steps are done
            addStartInterceptor(4, chain -> {
                handleIntentRoute(false);
                chain.next();
            });
            Collections.sort(interceptors, MainActivity::compareByPriority);
            interceptorChain = new InterceptorChain(interceptors);
            interceptors.clear();
        }
        interceptorChain.start();
    }

    @Override
    public void completeGuideStep(boolean first) {
        if (guideView != null) {
            if (first) {
                guideView.skipStepZero();
            } else {
                guideView.skipStepOne();
            }
        }
    }

    public final void handleIntentRoute(boolean init) {
        // Nothing is routed before the agreement is accepted; the chain's priority-4 step calls
        // this again afterwards.
        if (!NewAgreementDialog.hasAcceptedAgreement()) {
            return;
        }
        String from = IntentUtils.getStringExtra(getIntent(), "fromType");
        final int intentType = IntentUtils.getIntExtraOrDefault(getIntent(), "intentType", 0);
        // Widget codes: 201 opens self-authentication, 202 opens home and targets the given
        // doorId, and 203 opens home with no door. Every handled code ends any guide through
        // resetBlockState. Other codes still consume "fromType" but do nothing.
        if ("widget".equalsIgnoreCase(from)) {
            // The widget action is consumed here, so a later call with the same intent skips it.
            getIntent().removeExtra("fromType");
            WidgetDoorEvent event = null;
            switch (intentType) {
                case 201:
                    ARouter.getInstance().build("/syvovo/selfauthauthact").navigation();
                    resetBlockState();
                    break;
                case 202:
                    String doorId = getIntent().getStringExtra("doorId");
                    bottomBarHolder.setCurrentTab(0);
                    selectTab(0);
                    event = new WidgetDoorEvent();
                    event.doorId = doorId;
                    resetBlockState();
                    break;
                case 203:
                    bottomBarHolder.setCurrentTab(0);
                    selectTab(0);
                    event = new WidgetDoorEvent();
                    resetBlockState();
                    break;
            }
            if (event != null) {
                final WidgetDoorEvent messageEvent = event;
                // Events are posted once the queue is idle, after the home fragment has been
                // shown. For 202 with doorId "x", WidgetClickEvent goes out first, then
                // WidgetDoorEvent with doorId "x".
                Looper.myQueue().addIdleHandler(intentIdleHandler = new MessageQueue.IdleHandler() {
                    @Override
                    public boolean queueIdle() {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new WidgetClickEvent());
                        org.greenrobot.eventbus.EventBus.getDefault().post(messageEvent);
                        intentIdleHandler = null;
                        return false;
                    }
                });
            }
        } else if ("auth".equalsIgnoreCase(from)) {
            // Only intentType 300 from an auth source opens the room picker for a result.
            if (intentType == 300) {
                HouseRouter.openRoomPickForResult(this);
            }
        } else if (!init && getIntent().hasExtra("newRouterUrl") && !blocked && viewModel.wasDisabled) {
            if (getRoutePath().equals(getIntent().getStringExtra("newRouterUrl"))) {
                return;
            }
            SchemeRouter.getInstance().navigate(this, getIntent().getStringExtra("newRouterUrl"), true, false, getIntent().getExtras());
        }
    }

    public final void showPullDownGuide(boolean fromGuide, final StepChain chain) {
        // A ViewStub can be inflated only once, so the inflated guide is kept and the stub
        // reference dropped.
        if (pullDownGuide == null) {
            pullDownGuide = new HintGuide(mViewPullDownGuide.inflate());
            mViewPullDownGuide = null;
        }
        // The listener is replaced on every call, so it always advances the chain passed in most
        // recently; a null chain is allowed.
        pullDownGuide.setListener(new HintGuide.HintListener() {
            @Override
            public void onSwipe() {
                // A swipe during the running guide counts as finishing it: the guide is disabled
                // and the locked flag is cleared. A tap only dismisses and advances.
                if (pullDownGuide.isRunning()) {
                    viewModel.wasDisabled = true;
                    SchemeRouter.getInstance().setNewbieGuide(false);
                    MainViewModel.clearLocked();
                }
                pullDownGuide.reset();
                updateHomeFragment(true);
                if (chain != null) {
                    chain.next();
                }
            }

            @Override
            public void onTap() {
                pullDownGuide.reset();
                if (chain != null) {
                    chain.next();
                }
            }
        });
        // The icon is shown only when called from the guide step.
        pullDownGuide.setIconVisible(fromGuide);
        pullDownGuide.show();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes are traced only before delayed start-up has finished.
        if (!dataReady) {
            LogUtils.trace("Main:FocusChange:");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes idle handlers that have not run yet, so they cannot act on a destroyed activity.
        if (initIdleHandler != null) {
            Looper.myQueue().removeIdleHandler(initIdleHandler);
        }
        if (intentIdleHandler != null) {
            Looper.myQueue().removeIdleHandler(intentIdleHandler);
        }
        if (guideView != null) {
            guideView.dismiss(false);
        }
        if (pullDownGuide != null) {
            pullDownGuide.reset();
        }
        if (roomDisposable != null && !roomDisposable.isDisposed()) {
            roomDisposable.dispose();
        }
        // Tears down process-wide state started by this screen: guide flag, ad cache, door engine,
        // contacts and the key-value store.
        SchemeRouter.getInstance().setNewbieGuide(false);
        AdBusiness.cleanCache();
        AdStateManager.getInstance().getDoorEngine().stopJalneLixEngine();
        ContactBusiness.release();
        KeyValueStore.exitMmkv();

        ActivityReleaseTracker.trackActivity(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // bottomBarHolder is null when initData redirected to login.
        if (bottomBarHolder != null) {
            bottomBarHolder.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onLeftClick(View sender) {
        // Sends the whole task to the background instead of finishing the activity.
        moveTaskToBack(true);
    }

    public void checkAppUpdate() {
        // The static forceUpdate flag is reset before every check.
        UpdateChecker.forceUpdate = false;
        UpdateChecker helper = new UpdateChecker(this);
        helper.requestCheckVersion();
    }

    @Override
    public void setBottomBarHidden(boolean hidden) {
        bottomBarHolder.setVisible(!hidden);
    }
    @Override
    public void adjustBottomMenuForKeyboard(int offset) {
        // Heights of 0 mean layout has not happened yet, so nothing moves.
        int viewH = mBottomMenuContainer.getHeight();
        int containerH = mFragmentContainer.getHeight();
        if (containerH == 0 || viewH == 0) {
            return;
        }
        if (bottomMenuOffset == 0) {
            bottomMenuOffset = getResources().getDimensionPixelSize(R.dimen.main_title_bar_height)
                    + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? StatusBarUtils.getStatusBarHeight(this) : 0);
        }
        // destY is where the menu's top sits below the title and status bars. Example: container
        // 1800, offset cache 200, menu 150 gives destY 1450; a keyboard offset of 1600 moves the
        // menu down 150, and an offset of 1000 resets it to 0.
        int destY = containerH - bottomMenuOffset - viewH;
        if (offset > destY) {
            // 布局并不会移动 通过translateY实现视觉效果
            mBottomMenuContainer.setTranslationY(offset - destY);
        } else {
            mBottomMenuContainer.setTranslationY(0);
        }
    }

    @Override
    public EmojiKeyBoard2 getEmojiKeyBoard() {
        return emojiKeyBoard;
    }

    @Override
    public EmojiKeyBoard2 getOrCreateEmojiKeyBoard() {
        ensureEmojiKeyBoard();
        return emojiKeyBoard;
    }

    public void showExitToast() {
        // Toast with a custom inflated layout holding the exit hint text.
        Toast toast = new Toast(this);
        View toastView = LayoutInflater.from(this).inflate(R.layout.toast_exit_tips, null);
        TextView textView = toastView.findViewById(R.id.message);
        textView.setText(R.string.press_exit_app_tips);
        toast.setView(toastView);
        toast.setGravity(23, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /*
     * Interceptor chain
     */

    public static class InterceptorChain implements StepChain {
        /**
         * -1 means not started; it reaches interceptors.size() after the last step or after
         * cancel.
         */
        public int index = -1;
        /**
         * Set by show(); the next start() then re-runs the current step.
         */
        public boolean suspended;
        public List<InterceptorEntry> interceptors = new ArrayList<>();
        public InterceptorChain(List<InterceptorEntry> interceptors) {
            // Copies the entries, so startInterceptorChain can clear its staging list afterwards.
            this.interceptors.addAll(interceptors);
        }

        @Override
        public void show() {
            suspended = true;
        }

        @Override
        public void cancel() {
            index = interceptors.size();
            suspended = false;
            interceptors.clear();
        }

        @Override
        public void next() {
            index++;
            if (index < interceptors.size()) {
                InterceptorEntry entry = interceptors.get(index);
                Log.i("Bsh.HomeChain", "next: " + entry.priority + ", " + entry.interceptor);
                entry.interceptor.setGuideStepListener(this);
            } else {
                interceptors.clear();
            }
        }

        @Override
        public void start() {
            if (interceptors.isEmpty()) {
                return;
            }
            if (index == -1) {
                index = 0;
                InterceptorEntry entry = interceptors.get(index);
                Log.i("Bsh.HomeChain", "start: " + entry.priority + ", " + entry.interceptor);
                entry.interceptor.setGuideStepListener(this);
            } else if (suspended) {
                suspended = false;
                InterceptorEntry entry = interceptors.get(index);
                Log.i("Bsh.HomeChain", "start:suspendRecover: " + entry.priority + ", " + entry.interceptor);
                entry.interceptor.setGuideStepListener(this);
            }
        }
    }

    /**
     * Chooses the full home guide, the pull-down hint or no guide at all, depending on the view
     * model flags, the static pending/locked flags and whether a room exists.
     */
    public class GuideInterceptor implements StepChain.Step {
        public MainActivity activity;
        public GuideInterceptor(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void setGuideStepListener(final StepChain chain) {
            // Touches blocked in initData are released as soon as this step runs.
            blocked = false;
            if (viewModel.enabled && (MainViewModel.isPending() || MainViewModel.isLocked())) {
                RoomService roomService = activity.roomService;
                if (pullDownGuide != null && pullDownGuide.isRunning()) {
                    pullDownGuide.reset();
                }
                // 下拉页面
                if (!(roomService.getCurrentRoom() != null)) {
                    if (MainViewModel.isLocked()) {
                        viewModel.enabled = false;
                        showPullDownGuide(true, chain);
                    } else {
                        chain.next();
                    }
                    return;
                }
                // Marked as started before the guide is shown, so a re-run of this step takes the
                // pass-through branches.
                viewModel.enabled = false;

                if (guideView == null) {
                    guideView = new GuideFlow(mViewGuide.inflate());
                }
                // 首页
                if (selectedTab != 0) {
                    bottomBarHolder.setCurrentTab(0);
                    selectTab(0);
                }

                guideView.setListener(new GuideFlow.GuideFlowListener() {

                    @Override
                    public void onFirstStep() {
                        if (!updateHomeFragment(true)) {//如果遮罩层不能完成，就完成当前步骤
                            guideView.skipStepZero();
                        }
                    }

                    @Override
                    public void onSecondStep() {
                        if (!updateHomeFragment(false)) { //如果遮罩层不能完成，就完成当前步骤
                            guideView.skipStepOne();
                        }
                    }

                    @Override
                    public void onThirdStep() {
                        // The third step highlights the centre tab, so position 4 is selected
                        // first.
                        bottomBarHolder.setCurrentTab(4);
                        selectTab(4);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Polling stops only once the view has a non-zero size or
                                // guideView has become null.
                                if (guideView == null) {
                                    return;
                                }
                                //这里需要延时查找，因为切换tab时ui没有布局完成，需等待以便找到相应的view
                                View view = findViewById(R.id.ll_tab_5);
                                if (view != null && view.getWidth() != 0 && view.getHeight() != 0) {
                                    int[] location = new int[2];
                                    view.getLocationInWindow(location);
                                    guideView.layoutShadow(location, null);

                                    if(guideView != null){
                                        guideView.skipStepTwo();
                                    }
                                } else {
                                    mHandler.postDelayed(this, 100);
                                }
                            }
                        }, 300);

                    }

                    @Override
                    public void onFinish() {
                        // Clears the static flags so later starts are not blocked, and marks the
                        // guide done, which lets tab and router intents act.
                        MainViewModel.clearPending();
                        MainViewModel.clearLocked();
                        guideView = null;
                        viewModel.wasDisabled = true;
                        SchemeRouter.getInstance().setNewbieGuide(false);
                        chain.next();
                    }
                });
                // Starts the flow at its first step, which calls onFirstStep.
                guideView.advanceNext();
            } else if (viewModel.wasDisabled) {
                chain.next();
            } else {
                // Not enabled for a guide and never finished one: an enabled model is switched
                // off, then the chain moves on.
                if (viewModel.enabled) {
                    viewModel.applyState(false);
                }
                chain.next();
            }
        }
    }

    // 协议弹窗
    public static class AgreementInterceptor implements StepChain.Step {
        public MainActivity activity;

        public AgreementInterceptor(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void setGuideStepListener(final StepChain chain) {
            boolean hasUpdate = NewAgreementDialog.hasAcceptedAgreement();
            if (!hasUpdate) {
                activity.blocked = false;
                if (!NewAgreementDialog.isAgreementShowing()) {
                    new NewAgreementDialog()
                            .setDismissCallback(chain::next)
                            .show(activity.getSupportFragmentManager(), "NewAgreementDialog");
                    return;
                }
            }
            chain.next();
        }
    }

    /**
     * Asks for READ_PHONE_STATE at most once per install: the stored flag becomes 2 after any
     * result or error.
     */
    public static class PhonePermissionInterceptor implements StepChain.Step {

        public MainActivity activity;
        public PhonePermissionInterceptor(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void setGuideStepListener(final StepChain chain) {
            RoomService roomService = ARouter.getInstance().navigation(RoomService.class);
            // Skipped without a current room, and skipped before start-up is done while the
            // activity is not yet started.
            if (roomService.getCurrentRoom() == null) {
                chain.next();
                return;
            }
            final MainActivity fragment = activity;
            if (!fragment.dataReady && !fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                chain.next();
                return;
            }

            int flag = KeyValueStore.getInstance().getIntOrDefault("bsh_phone_state_permission", 0);
            // Flags 0 and 1 both trigger the request; take(1) handles only the first emission.
            if (flag == 0 || flag == 1) {
                showPermissionDialog();
                Consumer<Boolean> onResult = result -> onPhonePermissionResult(fragment, chain, result);
                Consumer<Throwable> onError = error -> onPhonePermissionError(chain, error);
                PermissionUtils.requestPermissions(fragment, Manifest.permission.READ_PHONE_STATE).take(1).subscribe(onResult, onError);
            } else {
                chain.next();
            }
        }

        private void onPhonePermissionResult(MainActivity fragment, StepChain chain, Boolean result) {
            KeyValueStore.getInstance().putInt("bsh_phone_state_permission", 2);
            // The device id is loaded only if the permission was granted.
            if (PermissionUtils.hasPermissions(fragment, Manifest.permission.READ_PHONE_STATE)) {
                ReportManager.getInstance().loadDeviceId();
            }
            showPermissionDialog();
            chain.next();
        }

        public static void onPhonePermissionError(StepChain chain, Throwable error) {
            KeyValueStore.getInstance().putInt("bsh_phone_state_permission", 2);
            chain.next();
        }

        public final void showPermissionDialog(){
            // Builds the permission checker only while the activity exists and is not finishing.
            if (activity != null && !activity.isFinishing()) {
                new PermissionUtils.PermissionChecker(activity);
            }
        }
    }

    // 添加到当前的启动处理链中
    @Override
    public void addStartInterceptor(int priority, StepChain.Step interceptor) {
        // Null steps are ignored. Steps take effect only if added before startInterceptorChain
        // first builds the chain.
        if (interceptor == null)
            return;
        Log.i("Bsh.HomeChain", "addStartInterceptor: " + priority + ", "+ interceptor);
        interceptors.add(new InterceptorEntry(priority, interceptor));
    }

    // 常用控件直接实例化
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // Matches the full class name of the layout tag exactly; any other name returns to the
        // default inflation path.
        if (name != null) {
            switch (name) {
                case "com.lordavo.mobile.modules.main.widget.SpreadView":
                    return new SpreadView(context, attrs);
                case "com.scwang.smartrefresh.layout.footer.ClassicsFooter":
                    return new ClassicsFooter(context, attrs);
                case "androidx.constraintlayout.widget.ConstraintLayout":
                    return new ConstraintLayout(context, attrs);
                case "com.lordavo.mobile.widget.view.CircleTouchSpanFixTextView":
                    return new CircleTouchSpanFixTextView(context, attrs);
                case "com.lordavo.mobile.widget.view.FullStatusBar":
                    return new FullStatusBar(context, attrs);
                case "com.lordavo.mobile.modules.discovery2.widget.HomeSmartRefreshLayout":
                    return new HomeSmartRefreshLayout(context, attrs);
                case "com.lordavo.mobile.widget.view.RoundCornerFrameLayout":
                    return new RoundCornerFrameLayout(context, attrs);
                case "androidx.recyclerview.widget.RecyclerView":
                    return new RecyclerView(context, attrs);
                case "com.lordavo.mobile.modules.discovery2.widget.HorizontalNoneNestedScrollRyView":
                    return new HorizontalNoneNestedScrollRyView(context, attrs);
                case "com.scwang.smartrefresh.layout.SmartRefreshLayout":
                    return new SmartRefreshLayout(context, attrs);
                case "com.makeramen.roundedimageview.RoundedImageView":
                    return new RoundedImageView(context, attrs);
                case "com.lordavo.mobile.modules.main.widget.TabBarItem":
                    return new TabBarItem(context, attrs);
                case "com.scwang.smartrefresh.layout.header.ClassicsHeader":
                    return new ClassicsHeader(context, attrs);
                case "com.lordavo.mobile.modules.cycle.widget.EmojiKeyBoard2":
                    return new EmojiKeyBoard2(context, attrs);
                case "com.github.ielse.imagewatcher.ImageWatcher":
                    return new ImageWatcher(context, attrs);
                case "com.lordavo.mobile.widget.view.RoundCornerLinearLayout":
                    return new RoundCornerLinearLayout(context, attrs);
                case "com.lordavo.mobile.modules.discovery2.widget.HeaderLayout":
                    return new HeaderLayout(context, attrs);
                case "com.lordavo.mobile.widget.view.BTopBar":
                    return new BTopBar(context, attrs);
                case "com.lordavo.mobile.modules.discovery2.widget.TopHoldLayout":
                    return new TopHoldLayout(context, attrs);
            }
        }
        return super.onCreateView(name, context, attrs);
    }

    /** The home tab is ready: the start steps (agreement, guide, phone permission) run. */
    @Subscribe
    public void onHomeReady(HomeReadyEvent event) {
        // Each event calls start(); after the first, it only resumes a suspended step.
        startInterceptorChain();
    }

    @Subscribe
    public void onRoomSwitchEvent(RoomChangeEvent event) {
        Log.e(TAG, "onRoomSwitchEvent: 1 ");
        // A room switch re-applies the centre tab, resubscribes to the new community's keys and
        // restarts reporting with event "10" as at start-up.
        refreshSelectedTab();
        subscribeDoorList();
        ReportManager.getInstance().reset();
        ReportManager.getInstance().reportEvent("10");
        AdBusiness.get().updateConfigWithSelectRoomChange();
    }
}
