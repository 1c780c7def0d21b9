/*
 * Screen listing community notices in a pull-to-refresh RecyclerView. Pull-to-refresh and
 * load-more gestures call the ViewModel, which publishes the list, a loading flag, a state object
 * and toast messages. observeViewModel reacts to these by filling the adapter, finishing the
 * refresh animation, switching between list, empty and error views, and setting the first item's
 * top spacing. A tapped item is copied into a NoticeDetailData and passed to the detail route.
 */
package com.lordavo.mobile.modules.service.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.modules.service.adapter.ServiceCommunityAdapter;
import com.lordavo.mobile.modules.service.model.ServiceCommunityData;
import com.lordavo.mobile.modules.service.viewmodel.ServiceCommunityViewModel;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.ActivityHelper;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.widget.itemdecoration.SpaceItemDecoration;
import com.jalnelix.sdk.model.NoticeDetailData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import business.EventTracker;

import app.router.service.ServiceRoutes;

import event.LoginEvent;
import event.RefreshEvent;

import org.greenrobot.eventbus.EventBus;

import refresh.RefreshLoadMoreListener;

import ui.tophint.ToastUtils;

/**
 * 服务 - 社区公告列表
 *
 */
@SuppressLint("CheckResult")
@Route(path = "/service/communityact")
public class ServiceCommunityAct extends BaseActivity implements
        RefreshLoadMoreListener, ServiceCommunityAdapter.CommunityActionListener
{

    /**
     * Filled by ServiceCommunityAct_ViewBinding before initData runs.
     */
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mSmartRefreshLayout;

    public ServiceCommunityAdapter adapter;
    public SpaceItemDecoration itemDecoration;

    public RoomService roomService;
    public ServiceCommunityViewModel viewModel;

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.act_service_community;
    }

    @Override
    public boolean isEmpty() {
        return adapter.getItemCount() == 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        roomService = ARouter.getInstance().navigation(RoomService.class);

        adapter = new ServiceCommunityAdapter();
        adapter.setListener(this);
        recyclerview.setAdapter(adapter);

        LinearLayoutManager lm = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(lm);
        itemDecoration = SpaceItemDecoration.createDefault(this);
        // No horizontal inset; items of view type 1 get a spacing_lv4 gap.
        itemDecoration.setHorizontalSpacing(0, 0);
        itemDecoration.setViewTypeSpacing(1, getResources().getDimensionPixelSize(R.dimen.spacing_lv4));
        recyclerview.addItemDecoration(itemDecoration);

        viewModel = ViewModelProviders.of(this).get(ServiceCommunityViewModel.class);
        observeViewModel();

        // The abnormal controller swaps the RecyclerView for empty or error views, and its reload
        // button restarts a refresh.
        abnormalController.setContentView(recyclerview);
        abnormalController.setOnReloadClickListener(this::refreshOnReload);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Load-more stays off until a successful, non-empty result turns it on in the state
        // observer.
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.autoRefresh(150);

        // 两秒后发送刷新事件
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new RefreshEvent());
            }
        }, 2000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted on every resume, not only on the first start.
        EventBus.getDefault().post(new LoginEvent());
    }

    public final void observeViewModel()
    {
        viewModel.getNotices().observe(this, list -> {
            adapter.setData(list);
        });

        viewModel.getProgressLive().observe(this, loading -> {
            if (loading) {
                showLoading(null);
            } else {
                hideLoading();
            }
        });

        viewModel.getStateLive().observe(this, state -> {
            // Turns load-more on after the first successful result that leaves rows in the list,
            // whether it came from a refresh or a load-more.
            if (state.success && !isEmpty()) {
                mSmartRefreshLayout.setEnableLoadMore(true);
            }
            if (state.refresh) {
                // state.refresh decides which animation ends; both finish after 200 ms and pass
                // along success and whether more data exists.
                mSmartRefreshLayout.finishRefresh(200, state.success, state.noMoreData);
            } else {
                mSmartRefreshLayout.finishLoadMore(200, state.success, state.noMoreData);
            }
            if (state.success) {
                if (isEmpty()) {
                    showEmptyView();
                } else {
                    if (state.refresh) {
                        // getItem(0) is only reached after the non-empty check. A first item of
                        // type 1 sits flush at the top, and any other type gets spacing_lv4.
                        if (adapter.getItem(0).itemType == 1) {
                            itemDecoration.setFirstItemTop(0);
                        } else {
                            itemDecoration.setFirstItemTop(getResources().getDimensionPixelSize(R.dimen.spacing_lv4));
                        }
                    }
                    refreshUIState();
                }
            } else {
                // A failure on an empty list shows the error view; with rows already loaded the
                // list stays visible.
                if (isEmpty()) {
                    showErrorView();
                } else {
                    hideAbnormalView();
                }
            }
        });

        viewModel.getToastLive().observe(this, toast -> {
            ToastUtils.showRedTipShort(ServiceCommunityAct.this, toast);
        });

    }

    @Override
    public void showEmptyView() {
        abnormalController.showEmpty(R.string.empty_community_notice_prompt, 0);
    }

    /**
     * Reload goes through autoRefresh, so it runs the same onRefresh path as a pull gesture.
     */
    private void refreshOnReload(View v) {
        mSmartRefreshLayout.autoRefresh(200);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        viewModel.refresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        viewModel.loadMore();
    }

    @Override
    public void onOpenClick() {
        // Restores the default top spacing before leaving for the screen that ActivityHelper
        // launches.
        itemDecoration.setFirstItemTop(getResources().getDimensionPixelSize(R.dimen.spacing_lv4));
        ActivityHelper.launch(this);
    }

    @Override
    public void onItemClick(ServiceCommunityData data) {
        // Rapid repeat taps and null items are ignored, so only one detail screen opens.
        if (ClickUtils.isFastClick() || data == null) {
            return;
        }
        EventTracker.onEvent("communityNoticeLisst_clicked_enter_noticeDetail");

        // Copies every displayed field except itemType so the detail screen can render without
        // fetching again.
        NoticeDetailData detailData = new NoticeDetailData();
        detailData.setAddTime(data.addTime);
        detailData.setContent(data.content);
        detailData.setContentRemark(data.contentRemark);
        detailData.setDepName(data.depName);
        detailData.setLocation(data.location);
        detailData.setIsUrgent(data.isUrgent);
        detailData.setNoticeId(data.noticeId);
        detailData.setIsSystem(data.isSystem);
        detailData.setPublisher(data.publisher);
        detailData.setTitle(data.title);
        detailData.setIsTop(data.isTop);
        ServiceRoutes.openCommunityDetail(detailData);
    }
}
