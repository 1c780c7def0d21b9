/*
 * Hosts a banner ad whose real view class is loaded through the class loader that LinDaoAdManager
 * supplies. The constructor stores the slot settings and at once tries to build the plugin view.
 * If there is no loader, it asks PluginManager to check for an update, and show retries the build
 * later. The plugin's callbacks are relayed to the caller's listener, and a failure or a show also
 * drops this view from the manager's saved views. Setter methods forward through reflection to the
 * plugin instance and print and swallow any failure.
 */
package com.dravovex.adview;

import android.content.Context;
import android.view.View;

import com.dravovex.adsdk.LinDaoAdManager;
import com.dravovex.adsdk.PluginManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * banner配置类
 *
 */

public class BannerAdView extends BaseAdView {

    //传入上下文，slot_id,宽、高
    public BannerAdView(Context context, String slot_id, int slotWidth, int slotHeight) {
        super(context);
        // Stored on the base field that initView reads to get the class loader.
        this.context = context;
        this.slot_id = slot_id;
        this.slotWidth = slotWidth;
        this.slotHeight = slotHeight;
        // Called last because it reads context, slot_id, the size and app_id, which are set above
        // and in the base constructor.
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        // A null loader means the plugin is not available, which leads to the update check in the
        // else branch.
        ClassLoader classLoader = LinDaoAdManager.getInstance().getClassLoader(context);
        if (classLoader != null) {//插件可用
            try {
                // mClass is set before the instance is built, so it can be non-null while view is
                // still null.
                mClass = LinDaoAdManager.getInstance().getClassLoader(context).loadClass("com.dravovex.ui.BannerImp");
                // Keeps a second plugin instance from being made when show calls initView again.
                if (view == null) {
                    Constructor constructor = mClass.getConstructor(Context.class, String.class, String.class, int.class, int.class);
                    // The arguments follow the constructor signature looked up above: context,
                    // app_id, slot_id, width, height.
                    view = (View) constructor.newInstance(context, app_id, slot_id, slotWidth, slotHeight);
                    Method method = mClass.getDeclaredMethod("setListener", AdViewListener.class);
                    // The wrapper reads the listener field when each callback fires, so
                    // setListener can still be called after construction.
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
                            // Runs after the caller's listener, so the view leaves the manager's
                            // saved views only after the failure has been reported.
                            removeSaveView();
                        }

                        @Override
                        public void onAdShow() {
                            if (listener != null)
                                listener.onAdShow();
                            removeSaveView();
                        }

                        @Override
                        public void requestAdCount(int count) {
                            if (listener != null)
                                listener.requestAdCount(count);
                        }
                    });
                    // The banner is attached at full size as soon as it is built, not when the ad
                    // reports that it was shown.
                    if (view != null)
                        addView(view, new LayoutParams(
                                LayoutParams.MATCH_PARENT,
                                LayoutParams.MATCH_PARENT));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {//更新插件
            // app_id may be null here if neither Constants.APP_ID nor the stored preference was
            // set.
            PluginManager.getInstance().checkUpdate(context, app_id);
        }
    }

    /**
     * 展示广告
     *
     * @param user_id 用户id
     * @param dep_id  设备id
     */
    @Override
    public void show(String user_id, String dep_id) {
        // The base call stores the ids first, so apkIsOk can replay show with them.
        super.show(user_id, dep_id);
        try {
            // This retry covers a plugin loader that became available after the constructor ran.
            if (view == null) {//如果view为null，进行再次初始化
                this.initView();
            }
            if (view != null) {
                // getDeclaredMethod finds only methods declared on the plugin class itself, not
                // inherited ones.
                Method method = mClass.getDeclaredMethod("show", String.class, String.class);
                method.invoke(view, user_id, dep_id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void extend(int position, String data) {
        // With mClass null the plugin class was never loaded, and the call does nothing.
        if (mClass != null) {
            try {
                Method method = mClass.getDeclaredMethod("extend", int.class, String.class);
                method.invoke(view, position, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Forwards the logo size. A missing method or a failed invoke is printed, and the setting is
     * lost.
     */
    public void setAdLogoSize(int size) {
        if (mClass != null) {
            Method method = null;
            try {
                method = mClass.getDeclaredMethod("setAdLogoSize", int.class);
                method.invoke(view, size);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setDefaultID(int defaultID) {
        // The id is kept in the base class for showDefaultImg and is also forwarded under the
        // plugin method name setDefaultId.
        super.setDefaultID(defaultID);
        if (mClass != null) {
            Method method = null;
            try {
                method = mClass.getDeclaredMethod("setDefaultId", int.class);
                method.invoke(view, defaultID);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Forwarded only if the plugin class is loaded. The value is not stored here, so a call made
     * before loading is not replayed.
     */
    public void setPageMargin(int margin) {
        if (mClass != null) {
            Method method = null;
            try {
                method = mClass.getDeclaredMethod("setPageMargin", int.class);
                method.invoke(view, margin);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The four margins are passed to the plugin in left, top, right, bottom order.
     */
    public void setViewMargin(int left, int top, int right, int bottom) {
        if (mClass != null) {
            Method method = null;
            try {
                method = mClass.getDeclaredMethod("setViewMargin", int.class, int.class, int.class, int.class);
                method.invoke(view, left, top, right, bottom);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The flag is passed straight to the plugin's stopAutoChange.
     */
    public void stopAutoChange(boolean flag) {
        if (mClass != null) {
            Method method = null;
            try {
                method = mClass.getDeclaredMethod("stopAutoChange", boolean.class);
                method.invoke(view, flag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
