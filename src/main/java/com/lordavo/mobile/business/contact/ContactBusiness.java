/*
 * Requests contacts permission, fetches a comma-separated number list and writes it into the
 * device contacts on a lazily created one-thread scheduler, tracking progress in the static
 * requesting flag. requestAndWriteContacts sets the flag first, and a successful write, any error
 * in the chain, clearRequesting or release resets it. release shuts the shared scheduler down so
 * the next request creates a new one.
 */
package com.lordavo.mobile.business.contact;

import jalnelix.sdk.AdStateManager;

import android.content.Context;
import android.util.Log;

import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.utils.ContactsUtils;
import com.lordavo.mobile.utils.PermissionUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * @desc: 通讯录业务类
 */
public abstract class ContactBusiness {
	/**
	 * Public flag that is true while a request chain is in progress.
	 */
	public static boolean requesting = false;
	public static Scheduler scheduler;

	public static Scheduler getScheduler() {
		return scheduler;
	}
	
	public static Scheduler setScheduler(Scheduler scheduler) {
		ContactBusiness.scheduler = scheduler;
		return scheduler;
	}
	
	public static boolean setRequesting(boolean requesting) {
		ContactBusiness.requesting = requesting;
		return requesting;
	}
	
	public static void onWriteError(Throwable ignored) {
		setRequesting(false);
	}
	
	public static void clearRequesting() {
		setRequesting(false);
	}

	/**
	 * Synchronized on the class, like the lazy creation in the chain, so a shutdown can't
	 * interleave with a new scheduler being installed.
	 */
	public static void release() {
		synchronized (ContactBusiness.class) {
			if (scheduler != null) {
				scheduler.shutdown();
				setScheduler(null);
			}
		}
		clearRequesting();
	}
	
	public static Observable<?> requestAndWriteContacts(final BaseActivity activity) {
		setRequesting(true);
		final Context context = activity.getApplication();
		return PermissionUtils.requestContactsPermission(activity)
				.flatMap(new Function<Boolean, ObservableSource<String>>() {
					@Override
					public ObservableSource<String> apply(Boolean granted) throws Exception {
						Log.i("Bsh.Contact", "requestPermission result " + granted);
						if (granted) {
							return AdStateManager.getInstance().getRxApiManager().getContactNumber();
						}
						return Observable.error(new PermissionDeniedException());
					}
				})
				.observeOn(Schedulers.single())
				.flatMap(new Function<String, ObservableSource<?>>() {
					@Override
					public ObservableSource<?> apply(String s) throws Exception {
						// split drops trailing empty strings, so only an all-comma input like ",,"
						// yields length 0; an empty string yields one empty entry and "a,b" yields
						// two.
						String[] contactNumbers = s.split(",");
						Log.i("Bsh.Contact", "contact numbers len " + contactNumbers.length);
						if (contactNumbers.length == 0) {
							Log.e("Bsh.Contact", ""); 
							return Observable.error(new Exception("转接号码组为空"));
						}
						synchronized (ContactBusiness.class) {
							if (getScheduler() == null) {
								setScheduler(Schedulers.from(Executors.newScheduledThreadPool(1)));
							}
						}
						// The write runs on the shared scheduler after a 200 ms sleep; if it takes
						// over 60 seconds the fallback error reaches doOnError, which clears
						// requesting.
						return Observable.fromCallable(new Callable<Boolean>() {
							@Override
							public Boolean call() throws Exception {
								Thread.sleep(200);
								ContactsUtils.syncContacts( context, contactNumbers);
								setRequesting(false);
								return true;
							}
						}).subscribeOn(getScheduler())
								.timeout(60, TimeUnit.SECONDS, getScheduler(), 
										Observable.error(new Exception("通讯录写入超时")));
					}
				})
				.doOnError(ContactBusiness::onWriteError);
	}
	
	public static class PermissionDeniedException extends Exception {
	}
}
