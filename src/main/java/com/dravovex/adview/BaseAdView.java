/*
 * Holds the shared state and lifecycle for plugin-backed ad views. The constructor registers the
 * view with LinDaoAdManager and takes the app id from Constants.APP_ID, or otherwise from a stored
 * preference. show records the user and device ids so that apkIsOk can replay show once the plugin
 * is ready.
 */
package com.dravovex.adview;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.dravovex.adsdk.ApkOkCallback;
import com.dravovex.adsdk.Constants;
import com.dravovex.adsdk.LinDaoAdManager;
import com.dravovex.adutil.PreferencesUtils;

import java.lang.reflect.Method;

/**
 * 广告类的父类
 *
 */
public abstract class BaseAdView extends RelativeLayout implements ApkOkCallback {
	public Context context;
	public View view;
	public AdViewListener listener;
	public Class<?> mClass;
	public String app_id;
	public String slot_id;
	public String user_id;
	public String dep_id;
	/**
	 * A defaultID of -1 means no default image, and showDefaultImg then leaves the background
	 * unchanged.
	 */
	public int slotWidth, slotHeight, defaultID = -1;// 宽高，默认图

	public BaseAdView(Context context) {
		super(context);
		LinDaoAdManager.getInstance().saveView(this);
		// The constant wins over the preference. If both are absent, app_id stays null.
		if (Constants.APP_ID != null) {
			app_id = Constants.APP_ID;
		} else {
			app_id = PreferencesUtils.getStringPreference(context, "AndroidmeadPref", "appid", null);
		}
	}

	@Override
	public void apkIsOk() {
		// Replays show only while no plugin view exists, using the ids saved by the last show
		// call.
		if (view == null)
			show(user_id, dep_id);
	}

	/**
	 * 销毁广告
	 */
	public void destroy() {
		// The view is unregistered first, so it leaves the manager's saved views even if the
		// plugin destroy call fails.
		removeSaveView();
		if (null != mClass) {
			try {
				Method method = mClass.getDeclaredMethod("destroy");
				method.invoke(view);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void removeSaveView() {
		LinDaoAdManager.getInstance().removeView(this);
	}

	public void setDefaultID(int defaultID) {
		this.defaultID = defaultID;
	}

	/**
	 * 设置回调监听器
	 */
	public void setListener(AdViewListener listener) {
		this.listener = listener;
	}

	/**
	 * 显示广告
	 *
	 * @param user_id
	 *            用户id
	 * @param dep_id
	 *            设备id
	 */
	public void show(String user_id, String dep_id) {
		this.user_id = user_id;
		this.dep_id = dep_id;
	}

	public void showDefaultImg() {
		if (view != null) {
			// Detaches the plugin view but keeps the reference, so a later show call does not
			// rebuild it.
			removeView(view);
		}
		if (defaultID != -1) {
			setBackgroundResource(defaultID);
		}
	}

}
