/*
 * Shows a paged list of welfare items for one push channel and keeps every loaded page in an
 * in-memory cache. initData reads the channel from the intent, wires the RecyclerView, adapter,
 * divider and refresh layout, then starts an automatic refresh. onRefresh resets pageIndex to 0
 * and onLoadMore keeps it; both then call loadWelfareList. A successful page replaces or extends
 * both the adapter and the cached list stored under "CACHE_KEY_" plus the channel. A failure while
 * nothing is shown fills the adapter from that cache instead.
 */
package com.lordavo.mobile.modules.discovery;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.exception.BshCustomException;
import com.lordavo.mobile.modules.discovery.adapter.WelfareListAdapter;
import com.lordavo.mobile.modules.discovery.api.DiscoveryNetApi;
import com.lordavo.mobile.modules.discovery.bean.WelfareBean;
import com.lordavo.mobile.services.door.MemoryCacheService;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.LifecycleUtils;
import com.lordavo.mobile.utils.RxUtils;
import com.lordavo.mobile.widget.itemdecoration.DividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.trello.rxlifecycle2.android.ActivityEvent;

import callback.ResultCallback;

import event.LoginEvent;

import org.greenrobot.eventbus.EventBus;

import app.config.SessionManager;

import java.util.ArrayList;
import java.util.List;

import refresh.RefreshLoadMoreListener;

import event.MessageEvent;

import ui.tophint.ToastUtils;

/**
 * Reached through the ARouter path "/discovery/welfare/list", with the optional extras
 * "pushChannel" and "name". As RefreshLoadMoreListener, it receives the refresh layout's pull-down
 * and load-more callbacks.
 */
@Route(path = "/discovery/welfare/list")
public class WelfareListActivity extends BaseActivity implements RefreshLoadMoreListener {

    @BindView(R.id.mSmartRefreshLayout)
    public SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    public WelfareListAdapter welfareAdapter;
    /**
     * Sent as the "limit" field. A response with fewer than 15 items is treated as the last page.
     */
    public final int pageSize = 15;
    /**
     * Count of pages loaded successfully so far. A value of 0 means the next response replaces the
     * list instead of appending to it.
     */
    public int pageIndex;

    /**
     * Sent as "pushUserName" and used in the cache key. After initData it is never empty.
     */
    public String pushChannel;

    /**
     * Static accessor that the response callback uses to read the channel.
     */
    public static String getPushChannelOf(WelfareListActivity activity) {
        return activity.pushChannel;
    }

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.activity_welfare_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The extra is read first, so the default below applies both when the extra is absent and
        // when it is empty.
        if (getIntent().hasExtra("pushChannel")) {
            pushChannel = getIntent().getStringExtra("pushChannel");
        }
        String targetChannel = getIntent().getStringExtra("name");
        if (TextUtils.isEmpty(pushChannel)) {
            pushChannel = "system_hx_push_welfare";
        }
        // The title comes from the "name" extra only when that extra is non-empty.
        if (!TextUtils.isEmpty(targetChannel)) {
            topBar.setTitle(targetChannel);
        }

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        welfareAdapter = new WelfareListAdapter();
        mRecyclerView.setAdapter(welfareAdapter);

        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this);
        dividerItemDecoration.setLeftOffset(getResources().getDimensionPixelSize(R.dimen.x32));
        dividerItemDecoration.setRightOffset(getResources().getDimensionPixelSize(R.dimen.x32));
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Load more is not offered while the rows do not fill the screen.
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        abnormalController.setContentView(mRecyclerView);
        // A reload tap from the abnormal-state view goes through refreshIfIdle, not a direct
        // refresh.
        abnormalController.setOnReloadClickListener(this::refreshIfIdle);
        // Triggers onRefresh after a 200 ms delay, which loads the first page.
        mSmartRefreshLayout.autoRefresh(200);
    }

    /**
     * Reports empty only when the adapter has no rows and the cached list for this channel is also
     * empty.
     */
    @Override
    public boolean isEmpty() {
        return welfareAdapter.getItemCount() == 0 && AppUtils.isListEmpty((List<?>) ARouter.getInstance().navigation(MemoryCacheService.class).getOrNull("CACHE_KEY_" + pushChannel));
    }

    private void refreshIfIdle(View v) {
        // Skips the tap while a refresh is already opening, so a second request for page 1 does
        // not start.
        if (!mSmartRefreshLayout.getState().isOpening) {
            mSmartRefreshLayout.autoRefresh();
        }
    }

    public String getPushChannel() {
        return pushChannel;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        loadWelfareList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to 0 makes the request ask for page 1 and makes the result replace the list.
        pageIndex = 0;
        loadWelfareList();
    }

    public void loadWelfareList() {
        // Without a current room, no request is sent. Refresh and load more are both disabled, and
        // the empty view is shown.
        final boolean hasRoom = ARouter.getInstance().navigation(RoomService.class).getCurrentRoom() != null;
        if (!hasRoom) {
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.setEnableLoadMore(false);
            mSmartRefreshLayout.setEnableRefresh(false);
            showEmptyView();
            return;
        }
        // The server page is 1-based, so pageIndex 2 requests page 3 with limit 15. The chain runs
        // the call off the main thread, unwraps the response, routes errors to the error view, is
        // disposed on DESTROY, and delivers one result or error to the callback.
        SessionManager.getInstance().getService(DiscoveryNetApi.class).getWelfareList(pushChannel, AppUtils.getRoomDepIds(), pageIndex + 1, pageSize)
                .compose(RxUtils.flowableIoToMain())
                .compose(RxUtils.handleFlowableResponse())
                .onErrorResumeNext(autoHandleFlowableErrorView())
                .compose(LifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .singleOrError()
                .subscribe(new ResultCallback<List<WelfareBean>>() {
                    @Override
                    public void onResult(List<WelfareBean> result, BshCustomException error) {
                        if (pageIndex == 0) {
                            // For the first page, no-more-data is set only on success with a short
                            // page. For example, 9 items is fewer than 15, so no more data. A load
                            // more still in the Loading state is also closed and marked as having
                            // no more data.
                            mSmartRefreshLayout.finishRefresh(200, error == null, error == null && result.size() < pageSize);
                            if (mSmartRefreshLayout.getState() == RefreshState.Loading) {
                                mSmartRefreshLayout.finishLoadMore(200, error == null, true);
                            }
                        } else {
                            // A later page closes load more by the same short-page rule.
                            mSmartRefreshLayout.finishLoadMore(200, error == null, error == null && result.size() < pageSize);
                        }

                        final MemoryCacheService cacheService = ARouter.getInstance().navigation(MemoryCacheService.class);
                        if (error == null) {
                            if (pageIndex == 0) {
                                // Posts code 2 with the channel only after a successful first
                                // page.
                                MessageEvent.post(2, getPushChannelOf(WelfareListActivity.this));
                                // The cache receives its own ArrayList, separate from the result
                                // list handed to the adapter.
                                cacheService.putValue("CACHE_KEY_" + getPushChannelOf(WelfareListActivity.this), new ArrayList<>(result));
                                welfareAdapter.setData(result);
                            } else {
                                // Later pages are appended to the cached list, which is created if
                                // missing, and stored again. After pages of 15, 15 and 4 items,
                                // the cache holds 34.
                                List<WelfareBean> cachedList = (List<WelfareBean>) cacheService.getOrNull("CACHE_KEY_" + getPushChannelOf(WelfareListActivity.this));
                                if (cachedList == null) {
                                    cachedList = new ArrayList<>();
                                }
                                cachedList.addAll(result);
                                cacheService.putValue("CACHE_KEY_" + getPushChannelOf(WelfareListActivity.this), cachedList);
                                welfareAdapter.appendData(result);
                            }
                            // pageIndex advances only on success, so a failed load more asks for
                            // the same page next time.
                            pageIndex++;
                            refreshUIState();
                        } else {
                            // nothing shown yet: fall back to the cached pages
                            if (welfareAdapter.getItemCount() == 0) {
                                List<WelfareBean> cachedList = (List<WelfareBean>) cacheService.getOrNull("CACHE_KEY_" + getPushChannelOf(WelfareListActivity.this));
                                if (!AppUtils.isListEmpty(cachedList)) {
                                    welfareAdapter.setData(cachedList);
                                    // Load more is switched off over cached rows because pageIndex
                                    // is still 0 and no page was fetched.
                                    mSmartRefreshLayout.setNoMoreData(true);
                                }
                            }
                            // The error message is shown whether or not cached rows were used.
                            ToastUtils.showRedTip(WelfareListActivity.this, error.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume posts a new LoginEvent on the default EventBus.
        EventBus.getDefault().post(new LoginEvent());
    }
}
