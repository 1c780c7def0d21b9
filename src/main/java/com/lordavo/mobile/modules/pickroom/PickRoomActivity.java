/*
 * Hosts the room-picking screen and decides which of two fragments fills the container: a room
 * list or a department list. initData reads the launch extras and the cached rooms from
 * RoomService to choose the first fragment, and may start a reload. loadRoomList and
 * onRoomListLoaded swap the fragment once fresh rooms arrive, with showingRoomList recording which
 * one is shown. onNewIntent reruns the reload for the 300 and 301 launch types, and backDisabled,
 * set in initData and onNewIntent, makes onBackPressed do nothing.
 */
package com.lordavo.mobile.modules.pickroom;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import android.support.v4.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.base.app.BaseFragment;
import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.utils.IntentUtils;
import com.lordavo.mobile.utils.LifecycleUtils;
import app.ui.appbar.OffsetListenerRegistry;
import ui.fragment.FragmentSwitcher;
import com.google.android.material.appbar.AppBarLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;

import event.LoginEvent;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import statusbar.StatusBarUtils;

import business.EventTracker;

@SuppressLint("CheckResult")
@Route(path = "/pick/room")
public class PickRoomActivity extends BaseActivity implements OffsetListenerRegistry {

    /**
     * Manages the fragments inside R.id.fl_container; each swap goes through it so getCurrent()
     * names the fragment to remove.
     */
    public FragmentSwitcher fragmentNavigator;
    public RoomService roomService;
    /**
     * When true, the top bar's left text is hidden and onBackPressed does nothing; no shown path
     * sets it back to false.
     */
    public boolean backDisabled;
    /**
     * True while the room list fragment is shown, false while the department list is;
     * onRoomListLoaded compares it with its creatingRoom flag to skip needless swaps.
     */
    public boolean showingRoomList;
    /**
     * 页面打开来源类型
     */
    public int intentType;
    /**
     * 为真时在 onResume 中发送 LoginEvent
     */
    public boolean packUpEvent;

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtils.with(this).transparentBar().statusBarDarkFont(true).fitsSystemWindows(false).init();
        fragmentNavigator = new FragmentSwitcher(getSupportFragmentManager(), R.id.fl_container);
        intentType = IntentUtils.getIntExtraOrDefault(getIntent(), "intentType", 0);
        packUpEvent = IntentUtils.getBooleanExtraOrDefault(getIntent(), "isPackUpEvent", false);
        roomService = ARouter.getInstance().navigation(RoomService.class);
        // Back is blocked when no room is selected yet or when the screen was opened with type
        // 300.
        backDisabled = roomService.getCurrentRoom() == null || intentType == 300;
        if (backDisabled) {
            topBar.getLeftTextView().setVisibility(View.GONE);
        }
        boolean nonEmpty = !AppUtils.isListEmpty(roomService.getRoomList());
        // Three cases: cached rooms and no forced selection show the room list at once; a forced
        // selection shows the list if rooms are cached, otherwise it reloads with a spinner; no
        // rooms and no forced selection show the department list and refresh in the background.
        if (nonEmpty && !roomService.needSelectRoom()) {
            showingRoomList = true;
            topBar.setTitle(getString(R.string.pick_department_2));
            // The launch extras are forwarded to the fragment here, while the swaps in
            // onRoomListLoaded use showByTag without extras.
            Fragment fragment = fragmentNavigator.showFragment("/pick/record/roomlist", getIntent().getExtras());
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).setData(intentType);
            }
        } else if (roomService.needSelectRoom()) {
            if (nonEmpty) {
                showingRoomList = true;
                topBar.setTitle(getString(R.string.pick_department_2));
                Fragment fragment = fragmentNavigator.showFragment("/pick/record/roomlist", getIntent().getExtras());
                if (fragment instanceof BaseFragment) {
                    ((BaseFragment) fragment).setData(intentType);
                }
            } else {
                // creatingRoom is false, so the loaded result always replaces the current
                // fragment.
                loadRoomList(false, true);
            }
        } else {
            showingRoomList = false;
            topBar.setTitle(getString(R.string.pick_department));
            Fragment fragment = fragmentNavigator.showByTag("/pick/location/depList");
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).setData(intentType);
            }
            // creatingRoom is true and no spinner is shown, so the department list stays unless
            // the reload returns a non-empty room list.
            loadRoomList(true, false);
        }
    }

    @Override
    public void onBackPressed() {
        // While backDisabled is true the press is swallowed and no close event is tracked.
        if (!backDisabled) {
            super.onBackPressed();
            EventTracker.onEvent("choose_community_close_interface");
        }
    }

    @Override
    public void onLeftClick(View v) {
        super.onLeftClick(v);
        EventTracker.onEvent("choose_community_close_interface");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return this new intent rather than the launch
        // one.
        setIntent(intent);
        intentType = IntentUtils.getIntExtraOrDefault(getIntent(), "intentType", 0);
        // 来源类型 300：隐藏返回并禁止回退；301：仅在没有当前房间时这样处理
        if (intentType == 300) {
            backDisabled = true;
            topBar.getLeftTextView().setVisibility(View.GONE);
            // Both handled types reload with a spinner; any other type leaves the screen and
            // backDisabled unchanged.
            loadRoomList(true, true);
        } else if (intentType == 301) {
            if (roomService.getCurrentRoom() == null) {
                backDisabled = true;
                topBar.getLeftTextView().setVisibility(View.GONE);
            }
            loadRoomList(true, true);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Must run right after super.finish() so the given enter and exit animations replace the
        // default closing transition.
        overridePendingTransition(2130772001, 2130771997);
    }

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.pick_room_activity;
    }

    @Override
    public void initImmersionBar() {}

    @Override
    public String getRoutePath() {
        return "/pick/room";
    }

    @Override
    public void addListener(AppBarLayout.OnOffsetChangedListener listener) {
        topBar.addOnOffsetChangedListener(listener);
    }

    @Override
    public void removeListener(AppBarLayout.OnOffsetChangedListener listener) {
        topBar.removeOnOffsetChangedListener(listener);
    }

    @OnClick(R.id.ll_search)
    public void onClickSearch(View v) {
        // A second tap within the fast-click window is ignored.
        if (ClickUtils.isFastClick()) {
            return;
        }
        EventTracker.onEvent("choose_community_clicked_search");
        // The tapped search box is the shared element, under the transition name searchRect, for
        // the opening animation.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, v, "searchRect");
        ARouter.getInstance().build("/pick/search").withOptionsCompat(options).navigation(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is never cleared in this class, so a LoginEvent is posted on every resume.
        if (packUpEvent) {
            EventBus.getDefault().post(new LoginEvent());
        }
    }

    /**
     * creatingRoom means only switch fragments if the loaded result differs from what is shown;
     * loading controls the spinner only.
     */
    public void loadRoomList(boolean creatingRoom, boolean loading) {
        if (loading) {
            showLoading(null);
        }
        // Results are delivered on the main thread and the subscription is tied to
        // ActivityEvent.DESTROY, so the callback does not touch the views after destroy.
        roomService.loadRooms()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
            .subscribe((list, throwable) -> onRoomListLoaded(creatingRoom, list, throwable));
    }

    /**
     * Exactly one of list and throwable is set. Example: creatingRoom true, showingRoomList false,
     * two rooms loaded: the early return is skipped and the room list replaces the department
     * list.
     */
    private void onRoomListLoaded(boolean creatingRoom, List<JalneLixRoom> list, Throwable throwable) {
        // Called even when loadRoomList was invoked with loading false.
        hideLoading();
        if (throwable == null && !AppUtils.isListEmpty(list)) {
            if (showingRoomList && creatingRoom) {
                return;
            }
            showingRoomList = true;
            topBar.setTitle(getString(R.string.pick_department_2));
            // The current fragment is removed first so the container holds only the new one.
            fragmentNavigator.removeFragment(fragmentNavigator.getCurrent());
            Fragment fragment = fragmentNavigator.showByTag("/pick/record/roomlist");
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).setData(intentType);
            }
        } else {
            // An error or an empty list falls through to the department list; with creatingRoom
            // true and that list already shown, nothing changes.
            if (!showingRoomList && creatingRoom) {
                return;
            }
            showingRoomList = false;
            topBar.setTitle(getString(R.string.pick_department));
            fragmentNavigator.removeFragment(fragmentNavigator.getCurrent());
            Fragment fragment = fragmentNavigator.showByTag("/pick/location/depList");
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).setData(intentType);
            }
        }
    }
}
