/*
 * Lists entry cards for the current community, fetched through AdStateManager's Rx API, and opens
 * a detail route for a tapped card. initData sets up the list, spacing, click routing and reload
 * button, then schedules the first load 100 ms later on the main thread. Both that load and the
 * reload button go through onRefresh, which either shows the empty view at once or subscribes to
 * getCardList. The subscriber stops the spinner on every result and shows either an error tip or
 * the new data.
 */
package com.lordavo.mobile.modules.keymanager.fragment;

import jalnelix.sdk.AdStateManager;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.R2;
import com.lordavo.mobile.base.app.BaseFragment;
import com.lordavo.mobile.component.ryadapter.DataAdapter;
import com.lordavo.mobile.modules.keymanager.adapter.EntryCardListAdapter;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.LifecycleUtils;
import com.lordavo.mobile.widget.itemdecoration.SpaceItemDecoration;
import com.jalnelix.sdk.model.Cardinfo;

import abnormal.AbnormalViewController;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import ui.tophint.ToastUtils;

@SuppressLint("CheckResult")
@Route(path = "/keymanager/entry/fragment")
public class EntryKeyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    // 视图绑定
    @BindView(R2.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R2.id.abnormal_view)
    public View mAbnormalRootView;
    @BindView(R2.id.abnormal_root)
    public View mAbnormalRoot;
    @BindView(R2.id.swipe_refresh)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Looked up through ARouter in initData; onRefresh treats a null service as nothing to load.
     */
    public RoomService roomService;

    public EntryCardListAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        roomService = ARouter.getInstance().navigation(RoomService.class);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        int horizontalSpacing = getResources().getDimensionPixelSize(R.dimen.new_my_room_fragment_dimen);
        int spacing = getResources().getDimensionPixelSize(R.dimen.new_my_room_fragment_dimen_2);
        // horizontalSpacing is used for the top, the bottom and both sides, and spacing is set for
        // view type 0 rows.
        SpaceItemDecoration decoration = new SpaceItemDecoration()
                .setTopSpace(horizontalSpacing)
                .setLastSpaceEnabled(true)
                .setBottomSpace(horizontalSpacing)
                .setHorizontalSpacing(horizontalSpacing, horizontalSpacing)
                .setViewTypeSpacing(0, spacing);

        mRecyclerView.addItemDecoration(decoration);
        adapter = new EntryCardListAdapter();
        adapter.setOnItemClickListener(new DataAdapter.OnItemClickListener<Cardinfo>() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, Cardinfo cardinfo, int position) {
                if (cardinfo != null) {
                    // The card is passed whole under the "cardData" key to the detail route.
                    ARouter.getInstance().build("/keymanager/entry/detail").withObject("cardData", cardinfo).navigation();
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        // 加载异常处理
        mAbnormalController = new AbnormalViewController(mAbnormalRootView, mRecyclerView);
        mAbnormalRoot.setVisibility(View.VISIBLE);
        mAbnormalController.setOnReloadClickListener(v -> {
            // Ignored while a refresh is already running, so repeated taps do not start a second
            // request.
            if (!mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The pull gesture is disabled; the spinner is driven only by the reload button and the
        // scheduled first load.
        mSwipeRefreshLayout.setEnabled(false);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.new_my_room_fragment_color_2);
        // The first load runs 100 ms after initData on the main thread; the null check skips it if
        // the views were unbound in the meantime.
        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(true);
                    onRefresh();
                }
            }
        },100, TimeUnit.MILLISECONDS);

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.keymanager_fragment_app_key, container, false);
    }
    @Override
    public boolean isViewPageFragment() {
        return true;
    }
    @Override
    public boolean isEmpty() {
        // Empty is judged from the adapter's item count.
        return adapter.getItemCount() == 0;
    }

    @Override
    public void onRefresh() {
        // Without a service or a community id there is nothing to fetch, so the empty view is
        // shown and any spinner already started is stopped.
        if (roomService == null || TextUtils.isEmpty(roomService.getCurrentCommunityId())) {
            showEmptyView();
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        // Results are delivered on the main thread and tied to the fragment lifecycle;
        // autoHandleSingleErrorView decides which errors still reach the consumer.
        AdStateManager.getInstance().getRxApiManager().getCardList(roomService.getCurrentCommunityId())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(LifecycleUtils.bindToLifecycle(this))
                .onErrorResumeNext(autoHandleSingleErrorView())
                .subscribe(new BiConsumer<List<Cardinfo>, Throwable>() {
                    @Override
                    public void accept(List<Cardinfo> cardinfos, Throwable throwable) throws Exception {
                        // The spinner stops on both success and error.
                        mSwipeRefreshLayout.setRefreshing(false);
                        if (throwable != null) {
                            // The throwable's message is shown as a short red tip.
                            ToastUtils.showRedTipShort(getActivity(), throwable.getMessage());
                        } else {
                            // setData replaces the list, then refreshUIState decides between list
                            // and empty view.
                            adapter.setData(cardinfos);
                            refreshUIState();
                        }
                    }
                });
    }

    @Override
    public void showEmptyView() {
        if (mAbnormalController != null) {
            mAbnormalController.showEmpty(R.string.keymanager_list_empty, 0);
        }
    }
}
