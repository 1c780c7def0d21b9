/*
 * Shows the current community's door keys as a two-column grid with pull-to-refresh, and starts a
 * video call to the door that is tapped. initData injects the services and wires up the adapter.
 * It then shows a cached list (clearing it from the service) or schedules a refresh, and
 * subscribes to observeKeys so that each pushed list replaces the adapter data. A tap checks the
 * network, then runs a media pre-call behind a loading dialog; only onProceed continues to
 * startCall. Refresh results do not touch the adapter directly: onRefreshFinished only stops the
 * spinner and reports errors.
 */
package com.lordavo.mobile.modules.doorvideo;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.component.ryadapter.DataAdapter;
import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.model.DoorKeyList;
import com.lordavo.mobile.model.DoorKeyModel;
import com.lordavo.mobile.services.door.DoorService;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.LifecycleUtils;
import com.lordavo.mobile.utils.NetworkUtils;
import com.lordavo.mobile.widget.dialog.BaseDialog;
import com.jalnelix.sdk.core.IJalnelixMediaApi;

import business.EventTracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import ui.tophint.ToastUtils;

@Route(path = "/doorvideo/list", extras = 6)
public class DoorListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    
    /**
     * Both services are null until initData calls ARouter inject, which fills them through the
     * generated Autowired class.
     */
    @Autowired
    public RoomService roomService;

    @Autowired
    public DoorService doorService;

    @BindView(R.id.refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.door_list)
    public RecyclerView mRecyclerView;

    public DoorListAdapter adapter;
    public Disposable listDisposable;
    public IJalnelixMediaApi mediaApi;

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.bsh_activity_door_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must run before anything below reads roomService or doorService.
        ARouter.getInstance().inject(this);
        setStatusBarColor(R.color.white);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new DoorListAdapter();
        adapter.setOnItemClickListener(new DataAdapter.OnItemClickListener<DoorKeyModel>() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, DoorKeyModel data, int position) {
                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    ToastUtils.showRedTipShort(DoorListActivity.this, R.string.network_error_msg);
                    return;
                }

                // The media API is created on the first tap and then reused, both for later taps
                // and for cancelling in onDestroy.
                if (mediaApi == null) {
                    mediaApi = IJalnelixMediaApi.Factory.create();
                }

                showLoading(null, true);
                BaseDialog baseDialog = loadingDialog;
                // If there is still no loading dialog after showLoading, the tap ends here without
                // starting a pre-call.
                if (baseDialog == null) {
                    return;
                }
                // Dismissing the loading dialog cancels any pre-call that is still pending.
                baseDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        mediaApi.cancelPreCall();
                    }
                });
                // 10,000 ms (1000 * 10) is passed along with a listener that has an onTimeout
                // case. Failure and timeout both hide the dialog and show the network error toast.
                mediaApi.preCall(getApplicationContext(), new IJalnelixMediaApi.OnPreCallListener() {
                    @Override
                    public void onFailure() {
                        hideLoading();
                        ToastUtils.showRedTipShort(DoorListActivity.this, R.string.network_error_msg);
                    }

                    @Override
                    public void onProceed() {
                        hideLoading();
                        startCall(data);
                    }

                    @Override
                    public void onTimeout() {
                        hideLoading();
                        ToastUtils.showRedTipShort(DoorListActivity.this, R.string.network_error_msg);
                    }
                }, 1000 * 10);
            }
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration());

        // The recycler view becomes the content for the empty and error states, and a reload click
        // schedules a refresh.
        abnormalController.setContentView(mRecyclerView);
        abnormalController.setOnReloadClickListener(this::onReloadClicked);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // A non-empty cached list is shown at once and then cleared from the service; a null or
        // empty cache schedules a refresh instead. In both cases, later lists arrive through the
        // observeKeys subscription below.
        DoorKeyList cachedList = doorService.getCachedKeyList(roomService.getCurrentCommunityId());
        if (cachedList == null  || AppUtils.getListSize(cachedList.keyList) == 0) {
            scheduleRefresh();
        } else {
            adapter.setData(cachedList.keyList);
            doorService.clearKeys(roomService.getCurrentCommunityId());
        }

        // Each emission is moved to the main thread, is bound to the activity lifecycle and
        // replaces the adapter data.
        listDisposable = doorService.observeKeys(roomService.getCurrentCommunityId())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(LifecycleUtils.bindLifecycle(this))
                .subscribe(this::onKeyListLoaded);
    }

    private void onKeyListLoaded(List<DoorKeyModel> keyLists) {
        adapter.setData(keyLists);
        refreshUIState();
    }

    @Override
    public boolean isEmpty() {
        // Empty whenever the adapter holds no items, whether nothing has loaded yet or the list
        // came back empty.
        return adapter.getItemCount() == 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a pre-call that may still be pending if the screen closes before any of its
        // callbacks arrive.
        if (mediaApi != null) {
            mediaApi.cancelPreCall();
        }
    }

    private void onReloadClicked(View view) {
        scheduleRefresh();
    }

    private void startRefresh() {
        // The view may already be unbound by the time this delayed task runs, so it is checked
        // first.
        if(mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    public void scheduleRefresh() {
        // Does nothing while a refresh is already showing. Otherwise startRefresh runs 200 ms
        // later on the main thread and turns on the spinner before calling onRefresh.
        if (mSwipeRefreshLayout.isRefreshing()) {
            return;
        }
        AndroidSchedulers.mainThread().scheduleDirect(this::startRefresh, 200, TimeUnit.MILLISECONDS);
    }

    public void startCall(DoorKeyModel data) {
        EventTracker.onEvent("deviceVideo_look_doorVideo");
        // The room may be null, in which case depName is sent as an empty string.
        JalneLixRoom mRoom = roomService.getCurrentRoom();
        // The call screen receives the door's SIP number, id and name, with the current community
        // id passed under the key roomId.
        ARouter.getInstance()
                .build("/doorvideo/call")
                .withTransition(R.anim.normal_anim_scale_up_enter, R.anim.normal_anim_scale_up_exit)
                .withString("doorSipNo", data.doorSipNo)
                .withString("roomId", roomService.getCurrentCommunityId())
                .withString("doorId", data.doorId)
                .withString("depName", mRoom == null ? "" : mRoom.depName)
                .withString("doorName", data.doorName)
                .navigation(this);
    }

    @Override
    public void onRefresh() {
        // Without a room service or a community id there is nothing to fetch, so the empty view is
        // shown and the spinner is stopped.
        if (roomService == null || TextUtils.isEmpty(roomService.getCurrentCommunityId())) {
            showEmptyView();
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            // Errors pass through autoHandleSingleErrorView before the result callback runs.
            doorService.fetchKeyList(roomService.getCurrentCommunityId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(autoHandleSingleErrorView())
                    .compose(LifecycleUtils.bindLifecycle(this))
                    .subscribe(this::onRefreshFinished);
        }
    }

    /**
     * Receives either a list or an error, and the list is not applied here. The spinner stops in
     * both cases, and an error's message is shown as a toast.
     */
    private void onRefreshFinished(DoorKeyList list, Throwable throwable) {
        if(mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (throwable != null) {
            ToastUtils.showRedTipShortText(this, throwable.getMessage());
        }
    }
}
