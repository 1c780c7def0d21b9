/*
 * Hooks app startup, login, logout and foreground/background changes to cache warm-up and cleanup.
 * onAppCreate must run first: it creates the main-thread handler and registers for active-state
 * changes, and it starts background tasks that initialise the image loader and, for a logged-in
 * user, preload cached home, message and key data. Going inactive schedules an image memory clear
 * 30 seconds later, which becoming active again cancels. Login and logout both clear the home
 * cache; logout also wipes web view disk cache and cookies off the main thread.
 */
package app.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.BSHConfig;
import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.services.door.DoorService;
import com.lordavo.mobile.services.door.RoomService;
import com.just.agentweb.AgentWebConfig;

import image.ImageLoader;
import app.lifecycle.MessageBus;
import app.lifecycle4.AppLifecycleCallback;
import app.message.MessageCacheStore;
import app.session2.UserManager;
import service.factory.ServiceFactory;

import io.reactivex.schedulers.Schedulers;

public class AppInitializer implements AppLifecycleCallback, MessageBus.ActiveStateListener {

	/**
	 * Stays null until onAppCreate, so state changes before startup schedule nothing.
	 */
	public Handler handler;

	@Override
	public void onActiveStateChanged(boolean state) {
		Log.i("AlexKimActive", "onActive: " + state);
		if (handler != null) {
			if (state) {
				// removeCallbacks drops every pending copy of the task, so returning within the
				// delay keeps the image memory cache.
				handler.removeCallbacks(clearMemoryTask);
			} else {
				// 30 * 1000 ms is a 30 second grace period; going inactive twice without becoming
				// active queues the task twice.
				handler.postDelayed(clearMemoryTask, 30 * 1000);
			}
		}
	}

	public final Runnable clearMemoryTask = new Runnable() {
		@Override
		public void run() {
			Log.i("HomeModule", "clearMemory");
			// The clear is skipped when the delegate reports busy, and it is not rescheduled
			// afterwards.
			if (!BaseApplication.getDelegate().isBusy()) {
				ImageLoader.getInstance(BaseApplication.getRealApplication()).clearMemory();
			}
		}
	};

	@Override
	public void onAppCreate(Context context) {
		handler = new Handler(Looper.getMainLooper());
		BaseApplication.getDelegate().addActiveStateListener(this);
		// Cache preloading needs a session, so logged-out starts only run RomTask.
		if (UserManager.getInstance().isLoggedIn()) {
			Schedulers.computation().scheduleDirect(new CacheLoadTask(context));
		}
		Schedulers.computation().scheduleDirect(new RomTask());
	}

	@Override
	public void onAppExit(Context context) {

	}

	@Override
	public void onUserLogin() {
		ServiceFactory.getInstance().getTaskDefault().clearHomeCache(null);
	}

	@Override
	public void onUserLogout() {
		// Web cache and cookie clearing runs on a computation thread, and any failure is swallowed
		// so logout continues.
		Schedulers.computation().scheduleDirect(new Runnable() {
			@Override
			public void run() {
				try {
					AgentWebConfig.clearDiskCache(BaseApplication.getRealApplication());
					AgentWebConfig.removeAllCookies();
					AgentWebConfig.removeSessionCookies();
				} catch (Throwable e) {
				}
			}
		});
		ServiceFactory.getInstance().getTaskDefault().clearHomeCache(null);
	}

	/**
	 * Times ImageLoader.init off the main thread and logs the elapsed milliseconds.
	 */
	public static class RomTask implements Runnable {
		@Override
		public void run() {
			long startTime = System.currentTimeMillis();
			ImageLoader.init(BaseApplication.getRealApplication());
			Log.i("AlexKimTime", "RomTask:run: " + (System.currentTimeMillis() - startTime));
		}
	}

	/**
	 * Touches each cache in turn so later reads find data already loaded; the results are
	 * discarded.
	 */
	public static class CacheLoadTask implements Runnable {
		public Context context;

		public CacheLoadTask(Context context) {
			this.context = context;
		}

		@Override
		public void run() {
			long startTime = System.currentTimeMillis();
			BSHConfig.getRomFactory();
			RoomService roomService = ARouter.getInstance().navigation(RoomService.class);
			DoorService doorService = ARouter.getInstance().navigation(DoorService.class);
			String currentCommunityId = roomService.getCurrentCommunityId();
			// The home cache is keyed by community name, while the key list below is keyed by
			// community id; each is skipped when its value is missing or, for the id, empty.
			if (roomService.getCurrentCommunityName() != null) {
				ServiceFactory.getInstance().getTaskDefault().getCachedHome(roomService.getCurrentCommunityName());
			}
			MessageCacheStore.getInstance(BaseApplication.getRealApplication()).getCacheVersion();
			if (!TextUtils.isEmpty(currentCommunityId)) {
				doorService.getCachedKeyList(currentCommunityId);
			}
			Log.i("AlexKimTime", "CacheLoadTask:run: " + (System.currentTimeMillis() - startTime));
		}
	}

}
