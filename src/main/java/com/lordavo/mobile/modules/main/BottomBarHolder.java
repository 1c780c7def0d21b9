/*
 * Drives a shared bottom bar of four tab items plus a middle control button, whose selection index
 * is mTabs.length (4). The constructor binds the views, registers the holder as a lifecycle
 * observer and an EventBus subscriber, and listens for Bluetooth adapter state broadcasts;
 * onDestroy releases these. Event handlers set badge dots on tabs and schedule background message
 * refreshes through the badge presenter. Selecting the middle button checks the cached door keys
 * to decide whether the BLE button appears. Tapping that button runs a door permission flow and
 * then showSpread, whose ring animation and popup are timed out by posted runnables.
 */
package com.lordavo.mobile.modules.main;

import jalnelix.sdk.AdStateManager;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.business.opendoorpermission.DoorPermissionBusiness;
import com.lordavo.mobile.deskwidget.BshWidget;
import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.model.DoorKeyList;
import com.lordavo.mobile.modules.main.widget.SpreadView;
import com.lordavo.mobile.modules.main.widget.TabBarItem;
import com.lordavo.mobile.services.door.DoorPermissionService;
import com.lordavo.mobile.services.door.DoorService;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.ListUtils;
import com.lordavo.mobile.utils.BleUtils;
import com.lordavo.mobile.utils.IdUtils;

import stats.Analytics;

import event.AuthRoomChangeEvent;
import event.BshManagerChangeEvent;
import event.CycleEvent;
import event.MqttNewNoticeEvent;
import event.RefreshEvent;
import event.RoomChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import guide.overlay.MessageBadgePresenter;

import org.greenrobot.eventbus.ThreadMode;

import app.reddot.RedDotManager;

import app.permission.BluetoothChecker;
import app.permission.BluetoothTipDialog;

import business.EventTracker;

/**
 * 组件的持有，用于复用主页和门禁页的底部菜单功能
 */
public class BottomBarHolder implements LifecycleObserver {

    /**
     * Resolved once through ARouter and used for the loaded state, the current community id and
     * the current room.
     */
    public RoomService roomService = ARouter.getInstance().navigation(RoomService.class);
    @BindView(R.id.control_iv)
    public ImageView mControlIv;
    @BindView(R.id.spread_view)
    public SpreadView mSpreadView;
    @BindView(R.id.ble_iv)
    public View mBleIv;
    @BindViews({R.id.tab_main, R.id.tab_notice, R.id.tab_chat, R.id.tab_myinfo})
    public TabBarItem[] mTabs;
    /**
     * While true, both click handlers return at once.
     */
    public boolean clickDisabled;
    public OnTabSelectedListener tabListener;
    /**
     * 0..3 for the tab items, mTabs.length for the middle control button, or -1 when selectTabView
     * matched no view.
     */
    public int currentTab;
    /**
     * Held as a field so removeCallbacks gets the same Runnable instance that was posted; a fresh
     * method reference would be a different object and would not be removed.
     */
    public Runnable hideSpreadRunnable = this::hideSpread;
    /**
     * True from the ring start in showSpread until hideSpread resets it; it blocks re-entry into
     * showSpread.
     */
    public boolean spreading;
    public PopupWindow popupWindow;
    public Runnable dismissPopupRunnable = this::dismissPopup;
    public boolean bleEnabled;
    public Activity activity;
    /**
     * Each drawable is loaded from resources on first use and then reused.
     */
    public Drawable activeDrawable, inactiveDrawable, defaultDrawable;
    public BluetoothStateReceiver bluetoothReceiver;
    /**
     * Set when showSpread asks the system to enable Bluetooth. The receiver calls showSpread again
     * on STATE_ON only while this is still set, and STATE_OFF or an unusable BLE state clears it.
     */
    public boolean bleOpenPending;
    /**
     * Read once at construction; it is the red-dot suffix and is compared with the new room's
     * depId in onRoomSwitch.
     */
    public String currentRoomId;
    /**
     * Set when tab 1 is selected, and nothing in this class resets it; while it is true
     * updateMessageRedHot schedules nothing.
     */
    public boolean messageRedHot = false;
    public MessageBadgePresenter noticeManager;

    /**
     * Views are bound before any event can arrive, so the handlers find mTabs and mControlIv set.
     * The lifecycle observer ties onResume and onDestroy to the activity, and onDestroy undoes the
     * EventBus and receiver registrations made here.
     */
    public BottomBarHolder(AppCompatActivity activity) {
        this.activity = activity;
        ButterKnife.bind(this, activity);
        noticeManager = new MessageBadgePresenter();
        activity.getLifecycle().addObserver(this);
        currentRoomId = ARouter.getInstance().navigation(RoomService.class).getCurrentCommunityName();
        EventBus.getDefault().register(this);
        RedDotManager.getInstance().setSuffix(currentRoomId);

        // The receiver goes on the application context only when BLE is supported; otherwise
        // bluetoothReceiver stays null, which onDestroy checks.
        if (BleUtils.isBleSupported()) {
            bluetoothReceiver = new BluetoothStateReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            BaseApplication.getRealApplication().registerReceiver(bluetoothReceiver, intentFilter);
        }

        // Notice loading starts on the computation scheduler only when a community name is known.
        if (!TextUtils.isEmpty(currentRoomId)) {
            Schedulers.computation().scheduleDirect(this::loadNoticeData);
        }

    }

    private void loadNoticeData() {

        noticeManager.subscribeCycle();
    }

    /**
     * Click handler for the popup's close icon, attached when the popup is built in showSpread.
     */
    private void dismissPopupOnClick(View view) {
        popupWindow.dismiss();
    }

    /**
     * Without a thread mode this runs on the posting thread. It forces a refresh after 1 second
     * with flag true, whatever the tab 2 dot shows.
     */
    @Subscribe
    public void onCallRequestRedEvent(RefreshEvent event) {
        Log.i("myinfo"," --- BottomBarHolder-onCallRequestRedEvent --- ");
        updateMessageRedHotWithFlag(true, 1,true);
    }

    private void refreshRedHotDefault() {
        noticeManager.loadMessages(false);
    }

    private void refreshRedHot(boolean flag) {
        noticeManager.loadMessages(flag);
    }

    /**
     * tabIndex indexes mTabs directly, so it must be 0..3. On tab 2 an MQTT event sets the dot
     * exactly, while other sources can only turn it on. On other tabs a positive count shows text
     * and hides the dot: 150 shows "99+", 7 shows "7". A zero count clears the text and the dot
     * follows visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRedDotEvent(CycleEvent messageEvent) {
        TabBarItem barItem = mTabs[messageEvent.tabIndex];
        if (messageEvent.tabIndex == 2) { // messages
            if (messageEvent.fromMqtt) { // from mqtt
                barItem.setCircleVisible(messageEvent.visible ? View.VISIBLE : View.GONE);
            } else {
                barItem.setCircleVisible(messageEvent.visible ? View.VISIBLE : barItem.getCircleVisible());
            }
        } else {
            int num = messageEvent.count;
            if (num > 0) {
                barItem.setCircleText(num > 99 ? "99+" : String.valueOf(num));
                barItem.setCircleVisible(View.GONE);
            } else {
                barItem.setCircleText(null);
                barItem.setCircleVisible(messageEvent.visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthRoomChangeEvent(AuthRoomChangeEvent message) {
        // Refreshes at once, still gated by messageRedHot and the tab 2 dot.
        updateMessageRedHot(false, 0);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMqttNewNotice(MqttNewNoticeEvent message) {
        // Same gate, with the refresh delayed by 2 seconds.
        updateMessageRedHot(false, 2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomSwitch(RoomChangeEvent message) { // 切换小区
        // Clears the dots on tabs 1 and 2 only when the new room's depId differs; currentRoomId
        // itself is not updated here.
        if (!TextUtils.equals(currentRoomId, message.room.depId)) {
            mTabs[1].setCircleVisible(View.GONE);
            mTabs[2].setCircleVisible(View.GONE);
        }
    }



    /**
     * Schedules refreshRedHotDefault on the single scheduler after delaySeconds, unless
     * messageRedHot is set. Without ignoreDelay it refreshes only when the tab 2 dot is not
     * visible. For example, (false, 2) with the dot hidden refreshes in 2 s, and with the dot
     * visible it does nothing.
     */
    public final void updateMessageRedHot(boolean ignoreDelay, long delaySeconds) {
        android.util.Log.i("Bsh.BottomBar", "updateMessageRedHot: " + messageRedHot);

        if (!messageRedHot) {

            TabBarItem item = mTabs != null && mTabs.length > 1 ? mTabs[2] : null;
            if (ignoreDelay ||
                    (item != null && item.getCircleVisible() != View.VISIBLE)) {
                android.util.Log.i("Bsh.BottomBar", "updateMessageRedHot: refresh ");
                Schedulers.single().scheduleDirect(this::refreshRedHotDefault, delaySeconds, TimeUnit.SECONDS);
            }
        }
    }

    /**
     * Same ignoreDelay and tab 2 dot gate as updateMessageRedHot but without the messageRedHot
     * check; flag is passed on to loadMessages.
     */
    public final void updateMessageRedHotWithFlag(boolean ignoreDelay, long delaySeconds, boolean flag) {
        Log.i("myinfo","updateMessageRedHot-11: " + messageRedHot);
        TabBarItem item = mTabs != null && mTabs.length > 1 ? mTabs[2] : null;
        if (ignoreDelay ||
                (item != null && item.getCircleVisible() != View.VISIBLE)) {
            android.util.Log.i("myinfo", "updateMessageRedHot-11: refresh ");
            Schedulers.single().scheduleDirect(()->{
                refreshRedHot(flag);
            }, delaySeconds, TimeUnit.SECONDS);
        }
    }

    /**
     * Copies the checked state from the views into currentTab without calling the listener.
     */
    public void syncSelectedTab() {
        int checked = findCheckedTabIndex();
        if (checked != currentTab) {
            currentTab = checked;
        }
    }

    public final Drawable getActiveDrawable() {
        if (activeDrawable == null) {
            activeDrawable = mControlIv.getResources().getDrawable(R.drawable.vd_ble_8);
        }
        return activeDrawable;
    }

    /**
     * updateBleState(true) disables mControlIv, so a disabled control means the middle button is
     * selected and mTabs.length is returned. Otherwise it returns the first checked tab, or -1.
     */
    public final int findCheckedTabIndex() {
        if (!mControlIv.isEnabled()) {
            return mTabs.length;
        }
        int checked = -1;
        TabBarItem[] tabBarItems = mTabs;
        for (int index = 0; index < tabBarItems.length; index++) {
            TabBarItem tabView = tabBarItems[index];
            if (tabView.isChecked()) {
                checked = index;
                break;
            }
        }
        return checked;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    //蓝牙权限改变时修改蓝牙在tab位置的状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleOpenPermissionChangeEvent(DoorPermissionService.PermissionChangedEvent event) {
        // BLE state is re-checked only while the middle button is selected; the widget update is
        // posted every time.
        if (currentTab == mTabs.length) {
            updateBleState(true);
        }
        //通知桌面挂件更新
        BshWidget.postUpdateWidget(activity);
    }

    @Subscribe
    public void onBshManagerChangeEvent(BshManagerChangeEvent event) {

        // Runs on the posting thread and forces a refresh after 1 second with flag true.
        updateMessageRedHotWithFlag(true, 1, true);

    }

    @OnClick({R.id.control_iv, R.id.tab_main, R.id.tab_notice, R.id.tab_chat, R.id.tab_myinfo})
    public void onClickItem(View v) {
        if (clickDisabled)
            return;

        int checked = selectTabView(v);
        if (checked != currentTab) {
            currentTab = checked;
            if (checked == 1) {
                messageRedHot = true;
            }
            if (tabListener != null) {
                tabListener.onTabSelected(currentTab);
            }
        }
    }

    @OnClick( R.id.ble_iv)
    public void onClickStartBle(View v) {
        if (clickDisabled)
            return;

        // With the adapter off, the tip dialog is shown first and the permission check runs only
        // after the user confirms.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            new BluetoothTipDialog().requestBluetoothPermission(v.getContext(), new BluetoothTipDialog.SureClickListener() {
                @Override
                public void onSureClick() {
                    checkDoorPermissionAndOpen(v);
                }
            });
        } else {
            checkDoorPermissionAndOpen(v);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        hideSpread();
        dismissPopup();
        EventBus.getDefault().unregister(this);
        if (bluetoothReceiver != null) {
            BaseApplication.getRealApplication().unregisterReceiver(bluetoothReceiver);
            bluetoothReceiver = null;
        }
        noticeManager.disposeSubscriptions();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Runs on every resume, through the same gates as other refreshes.
        updateMessageRedHot(false, 0);
    }

    /**
     * On success it records the tracking event and calls showSpread with canEnterSettings true, so
     * a system enable request may follow; onFinish does nothing.
     */
    public void checkDoorPermissionAndOpen(View v) {
        String communityId = ARouter.getInstance().navigation(RoomService.class).getCurrentCommunityId();
        new DoorPermissionBusiness().startDoorPermissionFlowAlt(activity, null, communityId, new DoorPermissionBusiness.PermissionResultListener() {
            @Override
            public void onSuccess() {
                EventTracker.onEvent("intelligentControl_tabbar_bluetoothOpenDoor_clicked");
                showSpread(v.getContext(), true);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void setClickDisabled(boolean disabled) {
        clickDisabled = disabled;
    }


    /**
     * Only the view identical to v is checked and every other tab is unchecked. For example, v =
     * tab_chat gives checks [F, F, T, F] and returns 2; v = mControlIv unchecks all tabs, returns
     * 4 and evaluates BLE in loose mode.
     */
    public final int selectTabView(View v) {
        int checked = -1;
        TabBarItem[] tabBarItems = mTabs;
        for (int index = 0; index < tabBarItems.length; index++) {
            TabBarItem tabView = tabBarItems[index];
            boolean thisChecked = tabView == v;// 选择自己
            tabView.setChecked(thisChecked);
            if (thisChecked) {
                checked = index;
            }
        }
        if (v == mControlIv) {
            checked = mTabs.length;// 中间的按钮
            updateBleState(true);
        } else {
            updateBleState(false);
        }
        return checked;
    }

    /**
     * Accepts 0..mTabs.length and ignores other values; 4 selects the middle button. The listener
     * is not called.
     */
    public void setCurrentTab(int currentTab) {
        TabBarItem[] tabBarItems = this.mTabs;
        if (currentTab >= 0 && currentTab < tabBarItems.length + 1) {
            if (currentTab == tabBarItems.length) {
                selectTabView(mControlIv);
            } else {
                selectTabView(tabBarItems[currentTab]);
            }
            this.currentTab = currentTab;
        }
    }

    /**
     * With false (normal tab mode) the BLE button is hidden and the control is enabled with its
     * default icon. With true the control is disabled to mark it selected. The BLE button shows
     * only if the room is loaded, the cached key list exists and enables BLE, the device supports
     * BLE, and the key list is non-empty.
     */
    public final void updateBleState(boolean looseMode) {
        if (!looseMode) {
            bleEnabled = false;
            hideSpread();
            mBleIv.setVisibility(View.GONE);
            mControlIv.setEnabled(true);
            if (defaultDrawable == null) {
                defaultDrawable = mControlIv.getResources().getDrawable(R.drawable.indicator_tab_control);
            }
            mControlIv.setImageDrawable(defaultDrawable);
            mControlIv.setAlpha(1.0f);
        } else {
            boolean enabled = false;
            mControlIv.setEnabled(false);
            final DoorKeyList cachedKeyList = ARouter.getInstance().navigation(DoorService.class).getCachedKeyList(roomService.getCurrentCommunityId());
            ARouter.getInstance().navigation(DoorPermissionService.class).isBluetoothOpen();
            if (roomService.isLoaded() && cachedKeyList != null && cachedKeyList.isEnableBle() && BleUtils.isBleSupported()) {
                enabled = true;
                mControlIv.setImageDrawable(getActiveDrawable());
                // 没有钥匙时置灰
                if (ListUtils.isListEmpty(cachedKeyList.keyList)) {
                    // An empty key list keeps the active icon at half alpha but leaves the BLE
                    // button hidden.
                    mControlIv.setAlpha(0.5f);
                    enabled = false;
                } else {
                    mControlIv.setAlpha(1.0f);
                }
            } else {
                if (inactiveDrawable == null) {
                    inactiveDrawable = mControlIv.getResources().getDrawable(R.drawable.indicator_tab_control_bak_2);
                }
                mControlIv.setImageDrawable(inactiveDrawable);
                mControlIv.setAlpha(1.0f);
            }

            // When BLE is not usable, a pending enable request is dropped and any ring animation
            // stops.
            if (!enabled) {
                bleOpenPending = false;
                hideSpread();
            }
            bleEnabled = enabled;
            mBleIv.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setTabListener(OnTabSelectedListener listener) {
        this.tabListener = listener;
    }

    /**
     * 显示或隐藏底部栏
     */
    public void setVisible(boolean visible) {
        ((View) mControlIv.getParent()).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Nothing happens without Bluetooth permission. An unloaded room or a spread already running
     * clears the pending flag and returns. With Bluetooth off it requests enabling with code 201
     * and sets the pending flag. This happens only when canEnterSettings is true and activity is
     * set; the receiver passes false, so it never asks twice.
     */
    public final void showSpread(Context context, boolean canEnterSettings) {
        if (!BluetoothChecker.hasBluetoothPermission(context)) return;
        if (!roomService.isLoaded() || spreading) {
            bleOpenPending = false;
            return;
        }
        if (!BleUtils.isBleEnabled()) {
            if (canEnterSettings && activity != null) {
                bleOpenPending = true;
                activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 201);
            }
        } else {
            Analytics.getInstance().setSpreadFlag(1);
            Analytics.getInstance().setSpreadFlag(1, 0);
            bleOpenPending = false;
            JalneLixRoom currentRoom = roomService.getCurrentRoom();
            AdStateManager.getInstance().sendBluetoothOpenDoor(IdUtils.parseId(currentRoom.depId));
            mSpreadView.addRing();
            spreading = true;
            // The rings end by themselves after 5 s and the popup after 3 s; hideSpread and
            // dismissPopup remove these callbacks if they run first.
            mControlIv.postDelayed(hideSpreadRunnable, 5_000L);
            mControlIv.postDelayed(dismissPopupRunnable, 3_000L);
            // Built once and reused; not focusable and not outside-touchable, so it closes only
            // through its close icon or the timers.
            if (popupWindow == null) {
                popupWindow = new PopupWindow(context);
                popupWindow.setAnimationStyle(R.style.BshPopupAnim);
                popupWindow.setContentView(LayoutInflater.from(context).inflate(R.layout.popup_ble_state, null));
                popupWindow.getContentView().findViewById(R.id.close_iv).setOnClickListener(this::dismissPopupOnClick);
                popupWindow.setFocusable(false);
                ColorDrawable colorDrawable = new ColorDrawable();
                popupWindow.setBackgroundDrawable(colorDrawable);
                popupWindow.setOutsideTouchable(false);
            }
            View contentView = popupWindow.getContentView();
            // measure(0, 0) measures with unspecified width and height. The offset centres the
            // popup over the spread view: a 300 px popup over a 100 px view gives offset -100. The
            // vertical offset lifts it by the view's height plus the margin.
            int measuredWidth = contentView.getMeasuredWidth();// 尚未测量时先测量一次
            if (measuredWidth == 0) {
                contentView.measure(0, 0);
                measuredWidth = contentView.getMeasuredWidth();
            }
            int offset = -(measuredWidth - mSpreadView.getWidth()) / 2; // 增加偏移量，使popup现实在中间
            // Any Throwable while showing is printed and swallowed, leaving the rings running
            // without the popup.
            try {
                popupWindow.showAsDropDown(mSpreadView, offset, -(mSpreadView.getHeight()
                        + context.getResources().getDimensionPixelSize(R.dimen.popup_margin_bottom)));
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Acts only while spreading: it cancels the pending hide, resets the rings and closes the
     * popup.
     */
    public final void hideSpread() {
        if (spreading) {
            mControlIv.removeCallbacks(hideSpreadRunnable);
            spreading = false;
            mSpreadView.reset();
            dismissPopup();
        }
    }

    public final void dismissPopup() {
        // The pending dismiss callback is removed even when no popup is showing.
        mControlIv.removeCallbacks(dismissPopupRunnable);
        if (popupWindow != null && popupWindow.isShowing()) {
            try {
                popupWindow.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives 0..3 for a tab item or 4 for the middle button.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }

    /**
     * 监听蓝牙状态变化
     */
    public class BluetoothStateReceiver extends BroadcastReceiver {

        /**
         * STATE_OFF cancels the pending request and the rings. STATE_ON resumes a pending
         * showSpread without the settings request, and the transitional states are ignored. A
         * missing extra defaults to 0, which matches no case.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // React when the user changes bluetooth state while the app is working.

            if (intent.getAction() == null) return;

            switch (intent.getAction()) {

                case BluetoothAdapter.ACTION_STATE_CHANGED: // 蓝牙状态变化监听
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    Log.i("BottomBarHolder","onReceive: " + state);
                    switch (state) {
                        case BluetoothAdapter.STATE_OFF:
                            bleOpenPending = false;
                            hideSpread();
                            break;

                        case BluetoothAdapter.STATE_TURNING_OFF:
                            break;

                        case BluetoothAdapter.STATE_ON:
                            Log.i("BottomBarHolder","onReceive: open ble " + bleOpenPending);
                            if (bleOpenPending) {
                                showSpread(mBleIv.getContext(), false);
                                bleOpenPending = false;
                            }
                            break;

                        case BluetoothAdapter.STATE_TURNING_ON:
                            break;

                    }
                    break;
            }
        }
    }
}
