/*
 * Lists the door passwords issued for the current community and lets the user apply for a new one.
 * On start, pull-to-refresh or reload, onRefresh fetches the password history, fills the adapter
 * and switches between the list and the empty view. Tapping an entry opens the detail route with
 * that PasswordOpenInfo. The apply button requests a new password; on success it opens the detail
 * screen with the result and reloads the list, while a refusal with code 6000 opens
 * DoorPwdFailDetailActivity instead of a toast.
 */
package com.lordavo.mobile.modules.pwdmanager;

import jalnelix.sdk.AdStateManager;
import jalnelix.sdk.DoorApi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.component.ryadapter.DataAdapter;
import com.lordavo.mobile.modules.pwdmanager.adapter.PwdListAdapter;
import com.lordavo.mobile.modules.pwdmanager.widget.PwdListItemDecoration;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.LifecycleUtils;
import com.jalnelix.sdk.core.exception.CustomerThrowable;
import com.jalnelix.sdk.model.PasswordOpenData;
import com.jalnelix.sdk.model.PasswordOpenInfo;
import com.kwad.sdk.R;
import com.trello.rxlifecycle2.android.ActivityEvent;

import ui.tophint.ToastUtils;

import business.EventTracker;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

@SuppressLint("CheckResult")
@Route(path = "/pwdmanager/list", extras = 10)
public class PwdListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.ry_pwd_list)
    public RecyclerView mRyList;
    @BindView(R.id.swipe_pwd_list)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.btn_pwd_apply)
    public Button mBtnApply;

    // 密码列表数据
    public PwdListAdapter listAdapter;

    /**
     * Looked up in initData; when it is null or has no current community id, onRefresh shows the
     * empty view and the apply button is hidden.
     */
    public RoomService roomService;

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.pwdmanager_activity_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        roomService = ARouter.getInstance().navigation(RoomService.class);
        listAdapter = new PwdListAdapter();
        listAdapter.setOnItemClickListener(new DataAdapter.OnItemClickListener<PasswordOpenInfo>() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, PasswordOpenInfo passwordOpenInfo, int pos) {
                if (passwordOpenInfo != null) {
                    // Passed as "pwdData", the key the detail screen's injector parses back into
                    // its pwdInfo field.
                    ARouter.getInstance()
                            .build("/pwdmanager/detail")
                            .withObject("pwdData", passwordOpenInfo).navigation();
                }
            }
        });
        setStatusBarColor(R.color.white);

        mRyList.setAdapter(listAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRyList.setLayoutManager(layoutManager);
        mRyList.addItemDecoration(new PwdListItemDecoration());

        mSwipeRefreshLayout.setColorSchemeResources(R.color.new_my_room_fragment_color_2);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        abnormalController.setContentView(mRyList);
        abnormalController.setOnReloadClickListener(this::onReloadClick);
        // The first load goes through the delayed path rather than calling onRefresh directly.
        scheduleRefresh();

        if (roomService == null || TextUtils.isEmpty(roomService.getCurrentCommunityId()))
            mBtnApply.setVisibility(View.GONE);
    }

    private void onReloadClick(View v) {
        scheduleRefresh();
    }

    /**
     * Checks for a null layout because it runs from a task posted 200 ms earlier.
     */
    private void startRefresh() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    @Override
    public boolean isEmpty() {
        // True when the adapter holds no rows; onHistoryLoaded uses it to choose between the empty
        // view and the list.
        return listAdapter.getItemCount() == 0;
    }

    public void scheduleRefresh() {
        // Does nothing while a refresh is already showing; otherwise startRefresh runs on the main
        // thread 200 ms later.
        if (mSwipeRefreshLayout.isRefreshing()) return;
        AndroidSchedulers.mainThread().scheduleDirect(() -> startRefresh(), 200, TimeUnit.MILLISECONDS);
    }

    @OnClick
    public void onClickApply() {
        showLoading(null);
        // The request stays bound until the activity's DESTROY event, and the loading indicator
        // shown above is hidden only in onPasswordOpenResult.
        AdStateManager.getInstance()
                .getRxApiManager()
                .passwordOpen(roomService.getCurrentCommunityId(), DoorApi.buildRoomInfo())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(LifecycleUtils.bindUntilEvent(PwdListActivity.this, ActivityEvent.DESTROY))
                .singleOrError()
                .subscribe((data, throwable) -> onPasswordOpenResult(data, throwable));
    }

    /**
     * Hides the loading indicator first on every outcome. Any error other than a CustomerThrowable
     * with code 6000 is shown as a short red toast with its message.
     */
    private void onPasswordOpenResult(PasswordOpenData data, Throwable t) {
        hideLoading();
        if (t == null) {
            // 申请成功后，跳转到密码详情
            EventTracker.onEvent("password_temppwdbutton_clicked");
            ARouter.getInstance().build("/pwdmanager/detail").withObject("pwdOpenData", data).navigation();
            // The list is reloaded so the new password is included.
            onRefresh();
        } else {
            if (t instanceof CustomerThrowable) {
                CustomerThrowable api = (CustomerThrowable)t;
                // Code 6000 goes to a separate screen carrying the server's message, and the
                // return skips the toast.
                if (api.getCode() == 6000) {
                    String message = api.getMessage();
                    Intent intent = new Intent(PwdListActivity.this, DoorPwdFailDetailActivity.class);
                    intent.putExtra("message", message);
                    PwdListActivity.this.startActivity(intent);
                    return;
                }
            }
            ToastUtils.showRedTipShort(PwdListActivity.this, t.getMessage());
        }
    }

    @Override
    public void onRefresh() {
        // Without a current community no request is made, so the empty view is shown and the
        // spinner is stopped here, since no callback will do it.
        if (roomService != null && !TextUtils.isEmpty(roomService.getCurrentCommunityId())) {
            AdStateManager.getInstance()
                    .getRxApiManager()
                    .getPasswordOpenHistory(roomService.getCurrentCommunityId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(LifecycleUtils.bindUntilEvent(PwdListActivity.this, ActivityEvent.DESTROY))
                    .singleOrError()
                    .onErrorResumeNext(autoHandleSingleErrorView())
                    .subscribe((data, throwable) -> onHistoryLoaded(data, throwable));
        } else {
            showEmptyView();
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    private void onHistoryLoaded(List data, Throwable t) {
        // The spinner is stopped on every outcome; on error the current rows and views are kept
        // and only a toast is shown.
        mSwipeRefreshLayout.setRefreshing(false);
        if (t != null) {
            ToastUtils.showRedTipShort(PwdListActivity.this, t.getMessage());
            return;
        }
        listAdapter.setData(data);
        if (isEmpty()) {
            showEmptyView();
        } else {
            hideAbnormalView();
        }
    }

    /**
     * Both state views get the same background color set just before they are shown.
     */
    @Override
    public void showEmptyView() {
        abnormalController.setBackground(getResources().getDrawable(R.color.property_pay_base_fragment_color));
        abnormalController.showEmpty(R.string.pwd_manager_list_empty, 0);
    }

    @Override
    public void showErrorView() {
        abnormalController.setBackground(getResources().getDrawable(R.color.property_pay_base_fragment_color));
        super.showErrorView();
    }

}
