/*
 * Shows a paged, pull-to-refresh list of community activities for the current room. Refresh and
 * load-more both call loadActivities, which requests page + 1 with pageSize items. On success it
 * either replaces or appends the adapter data and mirrors the full list in MemoryCacheService
 * under "COMMUNITY_ACTIVITY_CACHE_KEY". isEmpty and failed first loads use that cache to fall back
 * to the last fetched list. With no current room the screen shows the empty view and turns refresh
 * and load-more off; initData starts the first load automatically.
 */
package com.lordavo.mobile.modules.discovery;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import callback.ResultCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.exception.BshCustomException;
import com.lordavo.mobile.modules.discovery.adapter.CommunityActivityListAdapter;
import com.lordavo.mobile.modules.discovery.api.DiscoveryNetApi;
import com.lordavo.mobile.modules.discovery.bean.CommunityActivityBean;
import com.lordavo.mobile.modules.discovery.widget.ActivityListItemDecoration;
import com.lordavo.mobile.services.door.MemoryCacheService;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.LifecycleUtils;
import com.lordavo.mobile.utils.RxUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle2.android.ActivityEvent;

import event.LoginEvent;

import event.MessageEvent;

import app.config.SessionManager;

import org.greenrobot.eventbus.EventBus;

import ui.tophint.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/discovery/activity/list")
public class CommunityActivityListActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.mSmartRefreshLayout)
    public SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    /**
     * Created in initData; isEmpty and the result callback both read it, so they rely on initData
     * having run.
     */
    public CommunityActivityListAdapter adapter;

    public final int pageSize = 15;
    /**
     * Counts the pages loaded so far; the request uses page + 1, so 0 means the next request
     * fetches server page 1.
     */
    public int page = 0;

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.discovery_activity_list_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new ActivityListItemDecoration());
        adapter = new CommunityActivityListAdapter();
        mRecyclerView.setAdapter(adapter);

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Registers the list as the content the abnormal-state controller manages and wires its
        // reload click to onReload.
        abnormalController.setContentView(mRecyclerView);
        abnormalController.setOnReloadClickListener(this::onReload);
        // Triggers onRefresh after a 200 ms delay, which loads the first page.
        mSmartRefreshLayout.autoRefresh(200);
    }

    private void onReload(View v) {
        // Skips the reload while the header is already opening, so a refresh in progress is not
        // started again.
        if (!mSmartRefreshLayout.getState().isOpening) {
            mSmartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public boolean isEmpty() {
        // Reports empty only when the adapter has no items and the cache is also empty, so cached
        // data counts as content.
        boolean isAdapterEmpty = adapter.getItemCount() == 0;
        if (!isAdapterEmpty) {
            return false;
        }
        MemoryCacheService service = ARouter.getInstance().navigation(MemoryCacheService.class);
        List<CommunityActivityBean> oldValue = service.getOrNull("COMMUNITY_ACTIVITY_CACHE_KEY");
        return AppUtils.isListEmpty(oldValue);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadActivities();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting page makes the result callback replace the data rather than append to it.
        page = 0;
        loadActivities();
    }

    public void loadActivities() {
        RoomService roomService = ARouter.getInstance().navigation(RoomService.class);
        // With no current room, both refresh and load-more are closed as failed and then disabled
        // before the empty view is shown.
        if (roomService.getCurrentRoom() == null) {
            hideLoading();
            mSmartRefreshLayout.finishRefresh(false);
            mSmartRefreshLayout.finishLoadMore(false);
            showEmptyView();
            mSmartRefreshLayout.setEnableRefresh(false);
            mSmartRefreshLayout.setEnableLoadMore(false);
            return;
        }
        // The request is bound to the activity's DESTROY event and reduced to one result with
        // singleOrError, so ResultCallback receives either the list or an error.
        SessionManager.getInstance().getService(DiscoveryNetApi.class).getActivityList("system_hx_push_activity", AppUtils.getRoomDepIds(), page + 1, pageSize)
                .compose(RxUtils.flowableIoToMain())
                .compose(RxUtils.handleFlowableResponse())
                .onErrorResumeNext(autoHandleFlowableErrorView())
                .compose(LifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .singleOrError()
                .subscribe(new ResultCallback<List<CommunityActivityBean>>() {
                    @Override
                    public void onResult(List<CommunityActivityBean> result, BshCustomException error) {
                        hideLoading();
                        if (page == 0) {
                            // result.size() is read only when error is null, because of the
                            // short-circuit. A page shorter than pageSize marks no more data; e.g.
                            // 9 items is fewer than 15, so the refresh closes with load-more
                            // ended.
                            mSmartRefreshLayout.finishRefresh(200, error == null, error == null && (result.size() < pageSize));
                            // If a load-more is still running when the first page returns, it is
                            // closed too, with no more data.
                            if (mSmartRefreshLayout.getState() == RefreshState.Loading) {
                                mSmartRefreshLayout.finishLoadMore(200, error == null, true);
                            }
                        } else {
                            mSmartRefreshLayout.finishLoadMore(200, error == null, error == null && (result.size() < pageSize));
                        }

                        MemoryCacheService service = ARouter.getInstance().navigation(MemoryCacheService.class);

                        if (error == null) {
                            if (page == 0) {
                                MessageEvent.post(1, "system_hx_push_activity");
                                // The cache gets its own ArrayList copy, so the addAll on the
                                // cached list during later pages does not change the result list
                                // passed to the adapter here.
                                service.putValue("COMMUNITY_ACTIVITY_CACHE_KEY", new ArrayList<>(result));
                                adapter.setData(result);
                            } else {
                                // 加载更多
                                List<CommunityActivityBean> oldValue = service.getOrNull("COMMUNITY_ACTIVITY_CACHE_KEY");
                                // Appends the new page to the cached list, starting a fresh list
                                // when nothing was cached.
                                if (oldValue == null) {
                                    oldValue = new ArrayList<>();
                                }
                                oldValue.addAll(result);
                                service.putValue("COMMUNITY_ACTIVITY_CACHE_KEY", oldValue);
                                adapter.appendData(result);
                            }
                            // page advances only on success, so a failed load-more requests the
                            // same page again next time.
                            page++;
                            refreshUIState();
                        } else {
                            // Cached data is shown only when the list is empty, and no-more-data
                            // is set so load-more is not offered on that older list; the error
                            // toast is shown in either case.
                            if (adapter.getItemCount() == 0) {
                                List<CommunityActivityBean> oldValue = service.getOrNull("COMMUNITY_ACTIVITY_CACHE_KEY");
                                if (!AppUtils.isListEmpty(oldValue)) {
                                    adapter.setData(oldValue);
                                    mSmartRefreshLayout.setNoMoreData(true);
                                }
                            }
                            ToastUtils.showRedTip(CommunityActivityListActivity.this, error.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts a LoginEvent on every resume.
        EventBus.getDefault().post(new LoginEvent());
    }
}
