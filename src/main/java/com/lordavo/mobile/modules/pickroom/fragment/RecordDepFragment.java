/*
 * Shows a pull-to-refresh list of rooms from RoomService and, when a room is tapped, binds it and
 * closes the screen. initData builds the list, shows the cached rooms, then wires the refresh
 * gesture. loadRooms shows the cached rooms or a loading indicator, registers the fragment as a
 * room listener (removed again in onDestroy) and clears the current room. onRefresh fetches a
 * fresh list and hands it to onLoadResult. A room with a non-empty roomId is bound through
 * RoomBinder before finishSelf; a room without one closes the screen directly.
 */
package com.lordavo.mobile.modules.pickroom.fragment;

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
import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.base.app.BaseFragment;
import com.lordavo.mobile.exception.BshCustomException;
import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.modules.pickroom.adapter.AuthRoomListAdapter2;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.BundleUtils;
import com.lordavo.mobile.utils.LifecycleUtils;
import com.lordavo.mobile.widget.itemdecoration.SpaceItemDecoration;
import com.trello.rxlifecycle2.android.FragmentEvent;

import app.error.ErrorMapper;
import app.room2.RoomBinder;
import ui.tophint.ToastUtils;

import business.EventTracker;

import logging.Logger2;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Route(extras = 1, path = "/pick/record/roomlist")
public class RecordDepFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RoomService.RoomListListener {
    @BindView(R.id.rv)
    public RecyclerView mRecyclerView;
    @BindView(R.id.srl_list)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * 入口类型，由 setData 传入
     */
    public int pickType;
    public AuthRoomListAdapter2 roomListAdapter;

    public RoomService roomService;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sh_fragment_record_dep_list2, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The order matters: setupRecyclerView assigns roomListAdapter and roomService, and
        // loadRooms dereferences both, so swapping these calls would throw a NullPointerException.
        setupRecyclerView();
        loadRooms();
        final SwipeRefreshLayout refreshLayout = mSwipeRefreshLayout;
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.color_theme);

        // A refresh is started through AppUtils only when BundleUtils.host reports "autoRefresh"
        // in the arguments; otherwise the list stays on cached data until the user pulls.
        if (BundleUtils.host(getArguments(), "autoRefresh")) {
            AppUtils.postStartFragmentRefresh(this, refreshLayout, this);
        }
    }

    public void finishSelf() {
        // For pickType 300 or 301 (set through setData), or when at most one activity is alive,
        // the home screen is opened with fromType "pick" before the current activity is finished
        // after a delay of 200.
        if (pickType == 300 || pickType == 301
                || BaseApplication.getDelegate().getActivityList().size() <= 1) {
            ARouter.getInstance().build("/home/main/act").withString("fromType", "pick").navigation();
        }
        AppUtils.finishDelayed(getActivity(), 200);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes addRoomListener from loadRooms; roomService is only non-null after
        // setupRecyclerView has run in initData.
        roomService.removeRoomListener(this);
    }

    @Override
    public void onRefresh() {
        // The result is observed on the main thread because onLoadResult touches views, and the
        // subscription ends at DESTROY_VIEW so a late result never reaches released views.
        roomService.loadRooms()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(LifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe((rooms, throwable) -> onLoadResult(rooms, throwable));
    }

    private void onLoadResult(List<JalneLixRoom> rooms, Throwable throwable) {
        hideLoading();
        mSwipeRefreshLayout.setRefreshing(false);

        if (throwable == null) {
            // The list is replaced only when the item count differs; with 4 items shown and 4
            // loaded, the current items stay even if their contents changed.
            if (roomListAdapter.getItemCount() != rooms.size()) {
                roomListAdapter.setData(rooms);
            }
        } else {
            // 错误处理
            final BshCustomException e = ErrorMapper.toCustomException(throwable);
            ToastUtils.showRedTipShort(getActivity(), e.getMessage());
        }
    }

    @Override
    public void onRoomsChanged(List<JalneLixRoom> authed, List<JalneLixRoom> unAuth) {
        Logger2.tag(TAG).log("PickRoom change size[%d] ", AppUtils.getListSize(authed));
        // Capacity counts both lists, but only authed rooms are added, so 3 authed and 2 unAuth
        // rooms give a list of 3.
        final List<JalneLixRoom> l = new ArrayList<>(AppUtils.getListSize(authed) + AppUtils.getListSize(unAuth));
        l.addAll(authed);
        roomListAdapter.setData(l);
    }

    public void loadRooms() {
        final List<JalneLixRoom> authed = roomService.getRoomList();
        // The unauthorised part is always empty here, so list ends up as a copy of the cached
        // authed rooms.
        final List<JalneLixRoom> unAuth = Collections.emptyList();
        List<JalneLixRoom> list = new ArrayList<>(AppUtils.getListSize(authed) + AppUtils.getListSize(unAuth));
        list.addAll(authed);
        list.addAll(unAuth);
        // An empty cache shows the loading indicator instead; onLoadResult hides it when a refresh
        // completes.
        if (!AppUtils.isListEmpty(list)) {
            roomListAdapter.setData(list);
        } else {
            showLoading(null);
        }
        roomService.addRoomListener(this);
        roomService.clearCurrentRoom();
    }

    public void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        roomListAdapter = new AuthRoomListAdapter2();
        int spacing = getResources().getDimensionPixelSize(R.dimen.list_space_2);
        int headerPadding = getResources().getDimensionPixelSize(R.dimen.list_space);
        // Items get list_space_2 on every side, and view type 0 is given list_space through
        // setViewTypeSpacing.
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration().setTopSpace(spacing)
                .setLastSpaceEnabled(true).setBottomSpace(spacing)
                .setViewTypeSpacing(0, headerPadding)
                .setHorizontalSpacing(spacing, spacing);
        mRecyclerView.addItemDecoration(itemDecoration);
        roomListAdapter.setOnItemClickListener(this::onRoomClicked);
        mRecyclerView.setAdapter(roomListAdapter);
        // roomService is looked up here rather than in a field initialiser, so nothing may use it
        // before setupRecyclerView runs.
        roomService = ARouter.getInstance().navigation(RoomService.class);
    }

    private void onRoomClicked(RecyclerView.Adapter adapter, JalneLixRoom room, int position) {
        final String households = room.roomId;
        EventTracker.onEvent("choose_community_choose_room");
        // A room with no roomId skips binding and closes the screen at once.
        if (!TextUtils.isEmpty(households)) {
            showLoading(null);
            new RoomBinder().bindRoomWithKeys(room,
                    LifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY), new RoomBinder.RoomCallback() {
                @Override
                public void onFailure(String message) {
                    hideLoading();
                    ToastUtils.showRedTipShort(getActivity(), message);
                }

                @Override
                public void onSuccess() {
                    hideLoading();
                    finishSelf();
                }
            });
        } else {
            finishSelf();
        }
    }

    @Override
    public void setData(Object object) {
        // object must be an Integer: another type throws ClassCastException and null throws
        // NullPointerException on unboxing.
        pickType = (int) object;
    }
}
