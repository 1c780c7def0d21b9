/*
 * Shows a feed of posts as a RecyclerView inside a SmartRefreshLayout, while the CircleViewModel
 * presenter does the loading. The presenter reports back through the DynamicListView callbacks
 * (refreshDynamicList, showRefreshState, showLoadingState, showPublishResult), which swap the rows
 * and close the refresh or load-more animations. The user's pull gestures enter through onRefresh
 * and onLoadMore, and EventBus events for comments, praise, deletes, routes, new posts and red
 * dots are passed to the presenter or to page navigation. The host activity (MainPageHost) owns
 * the ImageWatcher and two emoji keyboards that all of this shares. initData sets host from the
 * activity before anything reads it, and the list and ImageWatcher are wired up there.
 */
package com.lordavo.mobile.modules.cycle;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import abnormal.AbnormalController;

import app.activitybox.PageNavigator;

import event.AuthRoomChangeEvent;
import event.RedDotEvent;

import back.BackPressHandler;
import butterknife.BindView;
import butterknife.OnClick;

import business.EventTracker;

import circle.CircleTopicItem;
import circle.ContentItem;
import circle.DetailRow;
import circle.DynamicPraiseItem;
import circle.DynamicReplyItem;
import circle.TopicItem;

import event.ActivityButtonClickEvent;
import event.CommentActionEvent;
import event.CommentDeleteEvent;
import event.CycleEvent;
import event.DynamicPublishedEvent;
import event.LoginRequiredEvent;
import event.PraiseEvent;
import event.RouteRequest;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.BSHConfig;
import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.base.app.BaseMVPFragment;
import com.lordavo.mobile.common.RomFactory;
import com.lordavo.mobile.modules.MainActivity;
import com.lordavo.mobile.modules.cycle.adapter.FriendCycleAdapter;
import com.lordavo.mobile.modules.cycle.model.CircleViewModel;
import com.lordavo.mobile.modules.cycle.widget.CatchLinearLayoutManager;
import com.lordavo.mobile.modules.cycle.widget.CycleItemDecoration;
import com.lordavo.mobile.modules.cycle.widget.EmojiKeyBoard2;
import com.lordavo.mobile.modules.main.widget.MainPageHost;
import com.lordavo.mobile.services.cycle.CycleService;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.utils.EditTextUtils;
import com.lordavo.mobile.utils.NavigationUtils;
import app.image.ImageLongPressListener;
import com.lordavo.mobile.utils.StatusBarUtils;
import com.github.ielse.imagewatcher.ImageWatcher;
import com.kwad.sdk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import app.circle.dynamic.DynamicListView;

import app.holder4.IntHolder;

import image.ImageLoader;

import java.util.List;

import app.loading.LoadingViewFactory;

import logging.Logger2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import push.PushManager;

import refresh.RefreshLoadMoreListener;

import report.ReportManager;



import app.image2.GlideTarget;

import ui.tophint.ToastUtils;

import app.image.transform.CircleCropTransform;

/**
 * Registered with ARouter under this path, so other code can create the fragment by path instead
 * of by class.
 */
@Route(path = "/circle/main/fragment", extras = 1)
public class CircleFragment extends BaseMVPFragment<CircleViewModel> implements DynamicListView, BackPressHandler, ImageWatcher.OnStateChangedListener, ImageWatcher.Loader, RefreshLoadMoreListener {

    @BindView(R.id.view_status_bar)
    public View mViewStatusBar;

    @BindView(R.id.view_right_push)
    public View mViewRightPush;

    @BindView(R.id.recycler_view_2)
    public RecyclerView mRecyclerView;

    @BindView(R.id.smart_refresh)
    public SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Created in initData. It stays null until then, which is why onRedDotEvent checks it.
     */
    public FriendCycleAdapter adapter;
    /**
     * Stays null when the activity is not a MainPageHost. handleBackPressed and showRefreshState
     * check for that case.
     */
    public MainPageHost host;
    /**
     * Main-looper handler used for the delayed keyboard scroll in onCommentStartEvent, and passed
     * to the ImageWatcher's loading UI.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    @OnClick(R.id.view_right_push)
    public void onClickPush(View view) {
        // Repeated taps within ClickUtils' window are dropped before the event is tracked and the
        // publish page is opened by path.
        if (ClickUtils.isFastClick()) {
            return;
        }
        EventTracker.onEvent("circle_clicked_publishButton");
        ARouter.getInstance()
                .build("/cycle/push/new")
                .navigation();
    }

    /**
     * Returns true only when back was consumed. An open emoji panel on the primary keyboard is
     * closed first; otherwise the image viewer gets its turn. False leaves back handling to the
     * activity.
     */
    @Override
    public boolean handleBackPressed() {
        if (host == null) {
            return false;
        }
        EmojiKeyBoard2 keyBoard2 = host.getPrimaryEmojiKeyBoard();
        if (keyBoard2 != null && keyBoard2.dismissEmojiPanel()) {
            return true;
        }

        ImageWatcher imageWatcher = host.getImageWatcher();
        return imageWatcher != null && imageWatcher.handleBackPressed();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cycle_fragment_circle, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getActivity() instanceof MainPageHost) {
            host = (MainPageHost) getActivity();
        }

        // The status bar placeholder view is sized for the activity's status bar before the list
        // is set up.
        statusbar.StatusBarUtils.setStatusBarView(getActivity(), mViewStatusBar);
        ImageWatcher imageWatcher = host.getImageWatcher();
        imageWatcher.setLoadingUIProvider(new LoadingViewFactory(handler));

        mRecyclerView.setLayoutManager(new CatchLinearLayoutManager(getActivity()));
        FriendCycleAdapter friendCycleAdapter = new FriendCycleAdapter(imageWatcher, getActivity());
        mRecyclerView.setAdapter(friendCycleAdapter);
        adapter = friendCycleAdapter;

        mRecyclerView.addItemDecoration(new CycleItemDecoration(getActivity()));
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Change notifications, such as a praise or reply updating a row from a diff, rebind the
        // row in place instead of cross-fading it.
        itemAnimator.setSupportsChangeAnimations(false);
        mRecyclerView.setItemAnimator(itemAnimator);

        // When the user drags the list while the primary emoji panel is open, the keyboard is
        // reset and its send listener removed. Idle and settling states are ignored, so only the
        // dragging state acts: a fling resets once at drag start and not again while it settles.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (isFinishing() || newState == RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                EmojiKeyBoard2 mKeyBoard = host.getPrimaryEmojiKeyBoard();
                if (mKeyBoard != null && mKeyBoard.isEmojiPanelShowing()) {
                    if (newState != RecyclerView.SCROLL_STATE_SETTLING) {
                        mKeyBoard.reset();
                        mKeyBoard.setOnKeyboardSendEventListener(null);
                    }
                }
            }
        });

        // A new pool owned by this list only; view types other than 5 keep the pool's default
        // limit.
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        // 为该类型的ViewHolder设置最大缓存个数
        recycledViewPool.setMaxRecycledViews(5, 10);
        mRecyclerView.setRecycledViewPool(recycledViewPool);
        // Load-more starts disabled; showPublishResult turns it on after a successful first page.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        // initialize runs before needRefresh is asked. autoRefresh(200) opens the header after 200
        // ms, which calls onRefresh and so loadFirstPage.
        presenter.initialize();
        if (presenter.needRefresh()) {
            mSmartRefreshLayout.autoRefresh(200);
        }

        // The cast assumes the layout's header is a ClassicsHeader; setEnableLastTime(false) hides
        // its last-updated time text.
        ClassicsHeader classicsHeader = (ClassicsHeader) mSmartRefreshLayout.getRefreshHeader();
        classicsHeader.setEnableLastTime(false);

        // 根据圈子服务的状态码给出提示
        boolean isNeed = "72007".equals(ARouter.getInstance().navigation(CycleService.class).getStatusCode());
        if (isNeed) {
            ToastUtils.showRedTip(getActivity(), R.string.cycle_close_text);
        }

        // load below now supplies the images for ImageWatcher, and onStateChanged gets its enter
        // and exit transitions.
        imageWatcher.setLoader(this);
        imageWatcher.addOnStateChangedListener(this);
        imageWatcher.setOnPictureLongPressListener(new ImageLongPressListener(getActivity(), imageWatcher));

    }

    @Override
    public void onResume() {
        super.onResume();
        refreshIfNeeded();
    }

    /**
     * Called from onResume, from onHiddenChanged when shown, from onAuthRoomChangeEvent and from
     * the push-open event. With refresh enabled and stale data, the refresh gesture is turned back
     * on (showRefreshState may have turned it off) and a refresh starts; with refresh disabled,
     * only the presenter's state is reset.
     */
    public void refreshIfNeeded() {
        if (presenter.isRefreshEnabled()) {
            Log.e(TAG, "refresh: 刷新数据 " + presenter.needRefresh());
            if (presenter.needRefresh()) {
                mSmartRefreshLayout.setEnableRefresh(true);
                mSmartRefreshLayout.autoRefresh();
            }
        } else {
            presenter.resetState();
        }
    }

    /**
     * Closes only an animation that is open: a header closes with finishRefresh and a footer with
     * finishLoadMore. When nothing is opening, nothing happens.
     */
    public final void finishLoading() {
        RefreshState state = mSmartRefreshLayout.getState();
        Log.e(TAG, "finishLoading: " + state.isOpening);
        if (state.isOpening) {
            if (state.isHeader) {
                mSmartRefreshLayout.finishRefresh();
            } else if (state.isFooter) {
                mSmartRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public boolean isFinishing() {
        // Also true once the fragment is detached and getActivity returns null; the scroll
        // listener uses this to stop early.
        return getActivity() == null || getActivity().isFinishing();
    }

    @Override
    public void showRefreshState(boolean enable, boolean isLogin) {
        // Disabling first closes any open spinner through finishLoading, then turns off both
        // gestures, so no spinner is left open without a gesture.
        if (enable) {
            mSmartRefreshLayout.setEnableRefresh(true);
        } else {
            finishLoading();
            mSmartRefreshLayout.setEnableRefresh(false);
            mSmartRefreshLayout.setEnableLoadMore(false);
        }
        // The publish button shows only for a logged-in user. On logout the image viewer is closed
        // through its back handling and the comment keyboard is reset.
        mViewRightPush.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        if (isLogin == false) {
            if (host != null) {
                host.getImageWatcher().handleBackPressed();
                host.getSecondaryEmojiKeyBoard().reset();
            }
        }
    }

    /**
     * 刷新动态列表
     */
    @Override
    public void refreshDynamicList(List<DetailRow> list, DiffUtil.DiffResult diffResult) {
        // Items are replaced before any notify. Without a diff the whole list rebinds.
        adapter.setItems(list);
        if (diffResult == null) {
            adapter.notifyDataSetChanged();
        } else {
            // 首页滚到最上面才需要滚到顶(有新数据的时候)
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            // Read before dispatching, because inserting rows at the top moves the first visible
            // row. For example, with the user at position 0 and three new posts inserted above it,
            // scrolling back to 0 shows the new posts; a user at position 5 stays where they are.
            // A result of -1 (no row fully visible) causes no scroll.
            int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            // 刷新数据
            diffResult.dispatchUpdatesTo(adapter);
            if (firstVisibleItemPosition == 0) {
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
        }
        refreshUIState();
    }

    @Override
    public void showLoadingState(boolean hasMore, boolean isLoadEmpty) {
        Log.i(TAG, "finishLoadMore: " + hasMore);
        // State None means no load-more animation is open, so there is nothing to finish.
        if (mSmartRefreshLayout.getState() == RefreshState.None) {
            return;
        }
        // Calls SmartRefreshLayout's finishLoadMore(delay, success, noMoreData) with hasMore as
        // success and isLoadEmpty as noMoreData, after 80 ms.
        mSmartRefreshLayout.finishLoadMore(80, hasMore, isLoadEmpty);
    }

    @Override
    public void showLoadMoreComplete() {
    }

    @Override
    public void showPublishResult(boolean success, boolean isEmpty, boolean delayFinish) {
        Log.i(TAG, "finishRefresh: " + success);
        // The view is null once the binding's unbind has run, so late presenter callbacks return
        // here.
        if (mSmartRefreshLayout == null) {
            return;
        }

        if (mSmartRefreshLayout.getState() != RefreshState.None) {
            // Calls finishRefresh(delay, success, noMoreData) with delayFinish as noMoreData. On
            // success, load-more is enabled only when isEmpty is true and the no-more-data flag
            // follows delayFinish; on failure, load-more is turned off.
            mSmartRefreshLayout.finishRefresh(50, success, delayFinish);
        }
        if (success) {
            mSmartRefreshLayout.setEnableLoadMore(isEmpty);
            mSmartRefreshLayout.setNoMoreData(delayFinish);
        } else {
            mSmartRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void hideEmptyView() {
    }

    @Override
    public void dismissDialog() {
    }

    /**
     * Looks up the row at the position held by the event. A post row becomes the topic argument
     * and a reply row the reply argument; any other row type sends both as null.
     */
    private void sendComment(final CommentActionEvent event, CharSequence charSequence) {
        DetailRow row = adapter.getItem(event.position);
        CircleTopicItem circleTopicItem = null;
        DynamicReplyItem replyItem = null;
        if (row instanceof CircleTopicItem) {
            circleTopicItem = (CircleTopicItem) row;
        } else if (row instanceof DynamicReplyItem) {
            replyItem = (DynamicReplyItem) row;
        }
        presenter.sendReply(circleTopicItem, charSequence.toString(), replyItem);
    }

    @Override
    public void showError() {
        // Detaches the send listener and clears the hint before resetting, so the keyboard no
        // longer points at the failed comment.
        EmojiKeyBoard2 keyboard2 = host.getSecondaryEmojiKeyBoard();
        keyboard2.setOnKeyboardSendEventListener(null);
        keyboard2.setHint(null);
        keyboard2.reset();
    }

    @Subscribe
    public void onCommentStartEvent(final CommentActionEvent event) {
        EmojiKeyBoard2 keyboard = host.getSecondaryEmojiKeyBoard();
        keyboard.showEmojiPanel();
        keyboard.setHint(event.hint);
        keyboard.setOnKeyboardSendEventListener(charSequence -> sendComment(event, charSequence));

        if (keyboard.getKeyBoardHeight() > 0) {
            scrollToKeyboard(event.view);
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (keyboard != null && keyboard.getKeyBoardHeight() > 0) {
                        scrollToKeyboard(event.view);
                    }
                }
            }, 200);
        }
    }

    /**
     * Scrolls just enough for the row's bottom edge to sit above the keyboard plus a margin.
     * Example: screen 2000 px, row bottom at 1500 px, so 500 px are visible; keyboard 700 px plus
     * a 30 px margin needs 730 px, so the list scrolls 230 px. No scroll is made when enough space
     * is visible.
     */
    public void scrollToKeyboard(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int itemH = location[1] + view.getHeight();
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        int visibleHeight = screenHeight - itemH;
        // 键盘高度加上预留的间距
        int showHeight = host.getSecondaryEmojiKeyBoard().getKeyBoardHeight() + getResources().getDimensionPixelSize(R.dimen.cycle_keyboard_margin);
        if (visibleHeight < showHeight) {
            mRecyclerView.smoothScrollBy(0, showHeight - visibleHeight);
        }
    }

    @Subscribe
    public void onCyclePraiseEvent(PraiseEvent event) {
        // Asks the presenter to reload comments for the post at the praised position.
        presenter.loadComments((CircleTopicItem) adapter.getItem(event.position));
    }

    @Subscribe
    public void onCycleDeleteEvent(CommentDeleteEvent event) {
        if (event.reply != null) {
            presenter.deleteReply((DynamicReplyItem) event.reply);
        } else if (event.praise != null) {
            presenter.deleteComment((CircleTopicItem) event.topic, (DynamicPraiseItem) event.praise);
        } else if (event.topic != null) {
            if (event.topic.isSelectable()) {
                presenter.hideDynamic((ContentItem) event.topic);
            } else {
                presenter.deleteTopic((CircleTopicItem) event.topic);
            }
        }
    }

    @Subscribe
    public void onCycleRouterPageEvent(RouteRequest event) {
        // With a statistic id, two tracking extras are added, so event.extras must be non-null in
        // that case; onActivityButtonClickEvent supplies a new Bundle.
        if (!TextUtils.isEmpty(event.statisticId)) {
            event.extras.putString("umeng_name", "Neighbours");
            event.extras.putString("umeng_id", event.statisticId);
        }
        NavigationUtils.navigateTo(getActivity(), event.path, event.extras);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshIfNeeded();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (presenter != null) {
            presenter.loadFirstPage();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        EventTracker.onEvent("circle_pullUp_loadMore");

        presenter.loadMore();
    }

    @Override
    public void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int state) {
        // Only states 3 and 4 act. On API 19–20 the status bar is recoloured instead, and below 19
        // nothing changes.
        if (state == ImageWatcher.STATE_ENTER_DISPLAYING) {
            // 隐藏软件盘
            EditTextUtils.hideSoftInput(getActivity());
            final int sdk = Build.VERSION.SDK_INT;
            if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
                // 图片浏览时隐藏状态栏
                host.getImageWatcher().setSystemUiVisibility(View.INVISIBLE);
            } else if (sdk >= Build.VERSION_CODES.KITKAT) {
                StatusBarUtils.setStatusBarColor2(getActivity(), R.color.black);
            }
        } else if (state == ImageWatcher.STATE_EXIT_HIDING) {
            // 退出图片浏览 恢复状态栏可见性
            final int sdk = Build.VERSION.SDK_INT;
            if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
                // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN keeps content laid out under a status bar that
                // is visible again.
                host.getImageWatcher().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else if (sdk >= Build.VERSION_CODES.KITKAT) {
                StatusBarUtils.setStatusBarColor2(getActivity(), R.color.cycle_status_bar);
            }
        }
    }

    @Override
    public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView imageView, int position, Uri url, float alpha, int type) {

    }

    @Override
    public void load(Context context, Uri url, ImageWatcher.LoadCallback callback) {
        ImageLoader.with(this)
                .asBitmap()
                .load(url)
                .transform(new CircleCropTransform())
                .into(new GlideTarget(callback));
    }

    @Subscribe
    public void onAuthRoomChangeEvent(AuthRoomChangeEvent event) {
        // Acts only while resumed; a paused or hidden fragment catches up through onResume or
        // onHiddenChanged.
        if (isResumed()) {
            refreshIfNeeded();
        }
    }

    @Subscribe
    public void onActivityButtonClickEvent(ActivityButtonClickEvent event) {
        TopicItem topicItem = event.topicItem;
        if (topicItem == null) {
            return;
        }
        if (topicItem.hasActivity()) {
            if (getActivity() == null) return;
            PageNavigator.triggerAutomation(getActivity(), topicItem.getLinkUrl(), topicItem.getTitle());
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("title_name", topicItem.getTitle());
            RouteRequest request = new RouteRequest(topicItem.getLinkUrl());
            request.extras = bundle;
            request.statisticId = topicItem.getTopicSn();
            onCycleRouterPageEvent(request);
        }
        // 上报点击
        if (topicItem instanceof CircleTopicItem) {
            CircleTopicItem item = (CircleTopicItem) topicItem;
            if (item.topic != null && !TextUtils.isEmpty(item.topic.pubId)) {
                ReportManager.getInstance().reportThrottled(item.topic.pubId, 17);
            } else {
                Logger2.tag("App.CircleOfficial").log("Click id is Empty");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCycleDynamicOutPageOpEvent(CycleEvent event) {
        presenter.onCycleEvent(event);
    }

    @Subscribe
    public void onRedDotEvent(RedDotEvent event) {
        // 根据未读数更新红点状态
        if (event.type == 2 && adapter != null && adapter.getItemCount() > 1) {
            DetailRow item = adapter.getItem(1);
            if (event.count == 0 && item.getLayoutType() == 3) {
                presenter.updateRedDot(false);
            } else if (event.count > 0) {
                presenter.updateRedDot(true);
            }
        }
    }

    @Subscribe
    public void onReloadEvent(LoginRequiredEvent event) {
        // Starts a refresh only when idle; while a refresh or load is open, the event is dropped.
        if (mSmartRefreshLayout.getState() == RefreshState.None) {
            mSmartRefreshLayout.autoRefresh();
        }
    }

    @Subscribe
    public void onNewDynamicPushEvent(DynamicPublishedEvent event) {
        CircleTopicItem item = event.dynamic;
        // Posts missing their topic or topicSn are not inserted.
        if (item != null && item.topic != null && item.topic.topicSn != null) {
            presenter.insertTopic(item);
        }
    }

    @Subscribe
    public void onSystemPushOpenCircleTabEvent(IntHolder event) {
        RomFactory romFactory = BSHConfig.getRomFactory();
        // Runs only on these two ROMs, with push bound and the current instance exactly
        // MainActivity; a subclass fails the class equality.
        if (romFactory == RomFactory.MEIZU || romFactory == RomFactory.VIVO) {
            boolean bound = PushManager.getInstance().isBound();
            if (bound && BaseApplication.getDelegate().getInstance() != null && BaseApplication.getDelegate().getInstance().getClass() == MainActivity.class) {
                Log.e(TAG, "onSystemPushOpenCircleTabEvent: ");
                refreshIfNeeded();
            }
        }
    }

    public void showLoginState() {
    }

    @Override
    public AbnormalController createAbnormalController(View stateLayoutView) {
        return null;
    }
}
