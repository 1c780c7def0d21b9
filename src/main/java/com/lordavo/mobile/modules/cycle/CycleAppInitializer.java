/*
 * Wires the cycle module into app-wide lifecycle hooks. Component callbacks are registered at
 * creation and removed on exit, and the event-bus subscription starts in the delayed-create step.
 * Login, logout and room-change events keep the push-message service and cycle service in step
 * with the current user and room. Memory-trim callbacks drop the emoji cache.
 */
package com.lordavo.mobile.modules.cycle;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.modules.cycle.service.AsyncPushMessageService;
import com.lordavo.mobile.modules.cycle.service.CycleServiceImpl;
import com.lordavo.mobile.services.cycle.CycleService;

import app.lifecycle4.AppLifecycleCallback;

import app.session2.UserManager;

import event.RoomChangeEvent;

import org.greenrobot.eventbus.Subscribe;

import emoji.EmojiData;

public class CycleAppInitializer implements AppLifecycleCallback, ComponentCallbacks2 {
	@Override
	public void onAppCreate(Context context) {
		// Registering on the real application is what lets onTrimMemory below receive system
		// memory callbacks.
		BaseApplication.getRealApplication().registerComponentCallbacks(this);
	}

	@Override
	public void onAppCreateDelayed(Context context) {
		// Without this registration the @Subscribe room-change handler below is never invoked.
		org.greenrobot.eventbus.EventBus.getDefault().register(this);
	}

	@Override
	public void onAppExit(Context context) {
		BaseApplication.getRealApplication().unregisterComponentCallbacks(this);
	}

	@Override
	public void onUserLogin() {
		AsyncPushMessageService service = ARouter.getInstance().navigation(AsyncPushMessageService.class);
        service.setUserNo(UserManager.getInstance().getUser().getUserNo());
	}

	@Override
	public void onUserLogout() {
		// The cast requires the router to return the concrete CycleServiceImpl, because clear() is
		// called on that type rather than on CycleService.
		CycleServiceImpl service = (CycleServiceImpl) ARouter.getInstance().navigation(CycleService.class);
		service.clear();
		AsyncPushMessageService pushMessageService = ARouter.getInstance().navigation(AsyncPushMessageService.class);
		// The push service is reset only when it reports itself active.
		if (pushMessageService.isActive()) {
			pushMessageService.reset();
		}
	}

	@Subscribe
	public void onRoomSwitchEvent(RoomChangeEvent event) {
		// update room for AsyncPushMessageService when switching room
		CycleService service = ARouter.getInstance().navigation(CycleService.class);
		// The cycle service token is handed to the push service as its community number, so later
		// pushes go to the newly selected room.
		ARouter.getInstance().navigation(AsyncPushMessageService.class)
				.setCommunityNo(service.getToken());
	}

	@Override
	public void onTrimMemory(int level) {
		// TRIM_MEMORY_BACKGROUND is 40, so background, moderate (60) and complete (80) trims clear
		// the cache, while running-level and UI-hidden (20) trims keep it.
		if (level >= TRIM_MEMORY_BACKGROUND) {
			EmojiData.clearCache();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

	}

	@Override
	public void onLowMemory() {

	}
}
