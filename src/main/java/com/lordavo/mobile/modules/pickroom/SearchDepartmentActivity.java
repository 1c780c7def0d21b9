/*
 * Runs a keyword search and lets the user pick a department or room from the results. An IME
 * search action starts a refresh through the presenter, whose callbacks replace the list
 * (showSearchDepartments), append to it (showSearchRooms) and close the refresh or load-more state
 * (setTabState). Tapping a department builds a JalneLixRoom and checks access with
 * RoomBinder.bindRoom; tapping a room finds the matching cached room, or reloads the rooms first,
 * and binds it with bindRoomWithKeys. Either success opens the main screen and finishes this
 * activity after a delay, while failures show a red toast.
 */
package com.lordavo.mobile.modules.pickroom;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.base.app.BaseMVPActivity;
import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.modules.pickroom.adapter.SearchListAdapter2;
import com.lordavo.mobile.modules.pickroom.mvp.presenter.SearchPresenter;
import com.lordavo.mobile.mvp.MvpModel;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.LifecycleUtils;
import com.lordavo.mobile.widget.itemdecoration.SpaceItemDecoration;
import com.jalnelix.sdk.model.SearchRoom;
import com.kwad.sdk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;

import input.filter.SpecialCharInputFilter;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import app.search3.SearchView;
import app.room2.RoomBinder;
import app.error.ErrorMapper;
import ui.tophint.ToastUtils;
import search.model.SearchItem;
import refresh.ListPageView;
import searchmodel.SearchModel;

import java.util.List;

/**
 *  1、搜索小区  输入关键字查找，带分页加载
 *  2、点击部门项，校验该部门
 *  3、点击房间项，先在已有房间中查找，找不到时重新加载房间列表
 *  事件：取消，点击清除搜索
 */
@Route(path = "/pick/search")
public class SearchDepartmentActivity extends BaseMVPActivity<SearchPresenter> implements SearchView, ListPageView {

    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.et_keyword)
    public EditText mEtKeyword;
    @BindView(R.id.iv_clear)
    public ImageView mIvClear;

    public SearchListAdapter2 listAdapter;

    @OnClick(R.id.tv_cancel)
    public void onClickCancel() {
        onBackPressed();
    }

    @Override
    public boolean isEmpty() {
        // The list counts as empty when the adapter holds no items.
        return listAdapter.getItemCount() == 0;
    }

    @Override
    public MvpModel getPresenterParams() {
        return new SearchModel();
    }

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.search_department_activity;
    }

    /**
     * Static entry point used by the bind callbacks; it only delegates to navigateToMain.
     */
    public static void finishWithResult(SearchDepartmentActivity activity) {
        activity.navigateToMain();
    }

    public final void navigateToMain() {
        // The main screen is opened with fromType set to pick before this activity finishes, after
        // a 200 ms delay.
        ARouter.getInstance().build("/home/main/act")
                .withString("fromType", "pick")
                .navigation();
        AppUtils.finishDelayed(getActivity(), 200);
    }

    /**
     * Static entry point used by the reload callback in selectRoomByNumber; it delegates to
     * confirmRoomSelection.
     */
    public static void bindRoom(SearchDepartmentActivity activity, JalneLixRoom room) {
        activity.confirmRoomSelection(room);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initImmersionBar();
        setStatusBarColor(R.color.white);
        // The adapter and refresh layout are set up before the abnormal-state controller wraps
        // mSmartRefreshLayout and before the listeners use the views.
        initRecyclerView();
        abnormalController.setContentView(mSmartRefreshLayout);
        bindListeners();
    }

    /**
     * Used for department items; it uses showLoading2 and bindRoom, whereas confirmRoomSelection
     * uses showLoading(null) and bindRoomWithKeys. The loading state is hidden on both outcomes.
     */
    public final void checkRoomAccess(JalneLixRoom room) {
        showLoading2();
        new RoomBinder().bindRoom(room, LifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY), new RoomBinder.RoomCallback() {
            @Override
            public void onSuccess() {
                hideLoading();
                finishWithResult(SearchDepartmentActivity.this);
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                ToastUtils.showRedTipShort(getActivity(), message);
            }
        });
    }

    /**
     * Binds a concrete room; on failure the binder's message is shown as a red toast and the
     * screen stays open.
     */
    public final void confirmRoomSelection(JalneLixRoom room) {
        showLoading(null);
        new RoomBinder().bindRoomWithKeys(room, LifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY), new RoomBinder.RoomCallback() {
            @Override
            public void onSuccess() {
                hideLoading();
                finishWithResult(SearchDepartmentActivity.this);
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                ToastUtils.showRedTipShort(getActivity(), message);
            }
        });
    }

    public void bindListeners() {
        // Only the IME search action is consumed; other actions return false and keep their
        // default handling.
        mEtKeyword.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        // Input passes the special-character filter first, then is capped at 20 characters.
        mEtKeyword.setFilters(new InputFilter[]{new SpecialCharInputFilter(), new InputFilter.LengthFilter(20)});
        mEtKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the field has text.
                mIvClear.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            }
        });
        mIvClear.setOnClickListener(v -> clearKeyword(v));
        mEtKeyword.requestFocus();
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchRooms();
            return true;
        }
        return false;
    }

    public void searchRooms() {
        // The keyword is trimmed, so input of only spaces shows the search tip and starts no
        // search.
        String keyword = mEtKeyword.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showRedTipShort(this, getString(R.string.common_search_tip));
            return;
        }
        // Refresh is enabled only to play the header animation; load more stays off until
        // setTabState reports a successful page.
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.autoRefreshAnimationOnly();
        mSmartRefreshLayout.setEnableLoadMore(false);
        // Old results are cleared before the new search starts.
        listAdapter.setData(null);
        presenter.startSearch(keyword);
    }

    private void clearKeyword(View v) {
        mEtKeyword.getText().clear();
    }

    public void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new SearchListAdapter2();
        mRecyclerView.setAdapter(listAdapter);
        // The same spacing is applied above, below and between items of view types 1 and 2.
        int space = getResources().getDimensionPixelSize(R.dimen.new_my_room_fragment_dimen);
        SpaceItemDecoration decoration = new SpaceItemDecoration()
                .setLastSpaceEnabled(true).setTopSpace(space).setBottomSpace(space)
                .setViewTypeSpacing(2, space)
                .setViewTypeSpacing(1, space);
        mRecyclerView.addItemDecoration(decoration);
        listAdapter.setOnItemClickListener((adapter, item, position) -> onItemClick(adapter, item, position));
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        // Pull-to-refresh is off; a refresh only runs when started from searchRooms.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        // Load more does not fire while the results do not fill the screen.
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
    }

    private void onItemClick(RecyclerView.Adapter adapter, SearchItem item, int position) {
        // Items with a type of zero or less ignore clicks.
        if (item.type > 0) {
            // 类型 2 为部门项，其余为房间项
            if (item.type == 2) {
                JalneLixRoom room = new JalneLixRoom();
                room.depId = item.department.getDepId();
                room.depName = item.department.getDepName();
                // isSyvoVo is "2" when the department supports self auth. It is "1" otherwise,
                // including when getSyvoVo is null.
                room.isSyvoVo = item.department.getSyvoVo() != null && item.department.getSyvoVo().isSupport() ? "2" : "1";
                checkRoomAccess(room);
            } else {
                selectRoomByNumber(item.room);
            }
        }
    }

    @Override
    public void showSearchDepartments(List<SearchItem> list) {
        listAdapter.setData(list);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        presenter.loadNextPage();
    }

    @Override
    public void showSearchRooms(List<SearchItem> list) {
        listAdapter.appendData(list);
    }

    /**
     * 选择房间
     * @param searchRoom 房间
     */
    public final void selectRoomByNumber(SearchRoom searchRoom) {
        RoomService roomService = ARouter.getInstance().navigation(RoomService.class);
        boolean findable = false;
        List<JalneLixRoom> roomList = roomService.getRoomList();
        if (roomList != null) {
            for (JalneLixRoom room : roomList) {
                if (searchRoom.getRoomNumberId().equals(room.roomId)) {
                    confirmRoomSelection(room);
                    findable = true;
                }
            }
        }
        // With no cached match the rooms are reloaded and searched again under a loading state.
        if (!findable) {
            showLoading(null);
            roomService.loadRooms()
                .compose(LifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new SingleObserver<List<JalneLixRoom>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<JalneLixRoom> jalneLixRooms) {
                        boolean findable = false;
                        if (jalneLixRooms != null) {
                            for (JalneLixRoom room : jalneLixRooms) {
                                if (searchRoom.getRoomNumberId().equals(room.roomId)) {
                                    // The loading state stays on here, because
                                    // confirmRoomSelection shows its own loading and hides it when
                                    // binding ends.
                                    bindRoom(SearchDepartmentActivity.this, room);
                                    findable = true;
                                }
                            }
                        }
                        // Only when no reloaded room matches is the loading hidden and the
                        // not-found toast shown.
                        if (!findable) {
                            hideLoading();
                            ToastUtils.showRedTipShort(getActivity(), "当前房间不存在");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // The error is mapped by ErrorMapper and its message is shown.
                        ToastUtils.showRedTipShort(getActivity(), ErrorMapper.toCustomException(e).getMessage());
                    }
                });
        }
    }

    @Override
    public void setTabState(int targetState, boolean success, boolean noMoreData) {
        // Any successful page enables load more, which searchRooms had turned off.
        if (success) {
            mSmartRefreshLayout.setEnableLoadMore(true);
        }
        // 1 表示首页加载
        if (targetState == 1) {
            mSmartRefreshLayout.finishRefresh(200, success, noMoreData);
            mSmartRefreshLayout.setNoMoreData(noMoreData);
            mSmartRefreshLayout.setEnableRefresh(false);
        } else {
            mSmartRefreshLayout.finishLoadMore(200, success, noMoreData);
        }
        // Lets the base view update its empty or content state from the new list.
        refreshUIState();
    }

    @Override
    public void showEmptyView() {
        // The empty view is given the presenter's current keyword.
        abnormalController.showEmpty(presenter.getKeyword(), null);
    }
}
