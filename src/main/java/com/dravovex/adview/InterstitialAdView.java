/*
 * Hosts an interstitial ad loaded from the plugin class loader, like the banner view. Its show
 * first displays the default image and then checks the ids, the slot size and the network, and it
 * stops with a log line on the first failed check. The plugin view is built without being attached
 * and is added only when the plugin reports that the ad was shown. At that point the background is
 * cleared and the view leaves the manager's saved views.
 */
package com.dravovex.adview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.dravovex.adsdk.DirUtils;
import com.dravovex.adsdk.LinDaoAdManager;
import com.dravovex.adsdk.Logcat;
import com.dravovex.adsdk.PluginManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * 插屏配置类
 *
 */
public class InterstitialAdView extends BaseAdView {

	//传入上下文，slot_id,宽、高
	public InterstitialAdView(Context context, String slot_id, int slotWidth,
			int slotHeight) {
		super(context);
		this.context = context;
		this.slot_id = slot_id;
		this.slotWidth = slotWidth;
		this.slotHeight = slotHeight;
		// Needs the fields set above and the app_id resolved in the base constructor.
		initView();
	}

	/**
	 * 初始化
	 */
	private void initView() {
		ClassLoader classLoader = LinDaoAdManager.getInstance().getClassLoader(
				context);
		if (classLoader != null) {// 插件可用
			try {
				mClass = LinDaoAdManager.getInstance().getClassLoader(context)
						.loadClass("com.dravovex.ui.InterstitialImp");
				// Prevents a second instance when show calls initView again after the plugin
				// loader appears.
				if (view == null) {
					Constructor constructor = mClass.getConstructor(
							Context.class, String.class, String.class,
							int.class, int.class);
					view = (View) constructor.newInstance(context, app_id,
							slot_id, slotWidth, slotHeight);
					Method method = mClass.getDeclaredMethod("setListener",
							AdViewListener.class);
					method.invoke(view, new AdViewListener() {
						@Override
						public void onAdClick(String... params) {
							if (listener != null)
								listener.onAdClick(params);
						}

						@Override
						public void onAdClose() {
							if (listener != null)
								listener.onAdClose();
						}

						@Override
						public void onAdFailed(String reason) {
							if (listener != null)
								listener.onAdFailed(reason);
							removeSaveView();
						}

						@Override
						public void onAdShow() {
							if (listener != null)
								listener.onAdShow();
							// Clears any background left by the default image so that the ad view
							// shows through.
							setBackgroundColor(Color.TRANSPARENT);
							// The view is attached here and not at construction, so nothing is
							// visible until the plugin reports a show.
							if (view != null)
								addView(view, new LayoutParams(
										LayoutParams.MATCH_PARENT,
										LayoutParams.MATCH_PARENT));
							removeSaveView();
						}

						@Override
						public void requestAdCount(int count) {
							if (listener != null)
								listener.requestAdCount(count);
						}
					});
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {// 更新插件
			PluginManager.getInstance().checkUpdate(context, app_id);
		}
	}

	public void setAdLogoSize(int size) {
		if (mClass != null) {
			Method method = null;
			try {
				method = mClass
						.getDeclaredMethod("setAdLogoSize", int.class);
				method.invoke(view, size);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 显示广告
	 * 
	 * @param user_id
	 *            用户id
	 * @param dep_id
	 *            设备id(必填)
	 */
	@Override
	public void show(String user_id, String dep_id) {
		super.show(user_id, dep_id);
		// Runs before the checks, so even a rejected call detaches the plugin view and shows the
		// default image when defaultID is set.
		showDefaultImg();
		// The checks run in order: app_id, slot_id, size, dep_id, network. For example, a width of
		// 0 stops at the size check before dep_id is looked at, and user_id is never checked.
		if (TextUtils.isEmpty(app_id)) {
			Logcat.d("appid不能为空,初始化时请传入appid");
			return;
		}
		if (TextUtils.isEmpty(slot_id)) {
			Logcat.d("slot_id不能为空");
			return;
		}
		if (slotWidth <= 0 || slotHeight <= 0) {
			Logcat.d("广告位宽高必须大于0");
			return;
		}
		if (TextUtils.isEmpty(dep_id)) {
			Logcat.d("dep_id不能为null");
			return;
		}
		// isNetworkAvailable returns true when its query throws, so only a connection reported as
		// down stops here.
		if (!DirUtils.isNetworkAvailable(context)) {
			Logcat.d("网络异常");
			return;
		}
		try {
			// Rebuilds the plugin view if the loader was missing when the constructor ran.
			if (view == null) {// 如果view为null，进行再次初始化
				this.initView();
			}
			if (view != null) {
				Method method = mClass.getDeclaredMethod("show", String.class,
						String.class);
				method.invoke(view, user_id, dep_id);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
