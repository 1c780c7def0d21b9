/*
 * Wraps a plugin object of com.dravovex.ui.TransformADImp, which is not a view, as a single
 * process-wide instance tied to the application context. initView creates the plugin object by
 * reflection through LinDaoAdManager's class loader. loadAdView, preloadingAd, adIsExist, destroy
 * and setAdHintSize each call the matching method on that object. When no class loader is
 * available, PluginManager.checkUpdate is called, and loadAdView and preloadingAd retry creation
 * later.
 */
package com.dravovex.adview;

import android.content.Context;
import android.view.ViewGroup;

import com.dravovex.adsdk.LinDaoAdManager;
import com.dravovex.adsdk.PluginManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * description 广告大厅
 * class name  TransformAD
 */
public class TransformAD extends BaseAdView {

    /**
     * volatile makes a fully built instance visible to other threads reading it in the
     * double-checked getInstance.
     */
    private static volatile TransformAD instance;
    private Object object;

    /**
     * 初始化
     * @param context
     * @param slot_id
     */
    private TransformAD(Context context, String slot_id) {
        // The application context is used for both the base view and the field, so the shared
        // instance never keeps the passed Activity.
        super(context.getApplicationContext());

        this.context = context.getApplicationContext();
        this.slot_id = slot_id;
        initView();
    }

    /**
     * Only the first call's context and slot_id are used; later calls return that instance
     * whatever arguments they pass, and destroy does not reset it. The lock is taken on
     * LinDaoAdManager.class.
     */
    public static TransformAD getInstance(Context context, String slot_id) {
        if (instance == null) {
            synchronized(LinDaoAdManager.class) {
                if(instance == null) {
                    instance = new TransformAD(context, slot_id);
                }
            }
        }
        return instance;
    }

    private void initView() {
        if (LinDaoAdManager.getInstance().getClassLoader(context) != null) {
            try {
                mClass = LinDaoAdManager.getInstance().getClassLoader(context).
                        loadClass("com.dravovex.ui.TransformADImp");
                if(object == null) {
                    Constructor constructor = mClass.getConstructor(Context.class, String.class, String.class);
                    object = constructor.newInstance(context, app_id, slot_id);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            PluginManager.getInstance().checkUpdate(context, app_id);
        }
    }

    /**
     * 广告是否存在
     * @return
     */
    public boolean adIsExist() {
        // Returns false when the plugin class is absent or any reflection step fails, so false
        // does not tell "no ad" apart from "no plugin".
        boolean isExist = false;
        try {
            if (mClass != null) {
                Method loadAdViewM = mClass.getDeclaredMethod("adIsExist");
                isExist = (boolean) loadAdViewM.invoke(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isExist;
    }

    /**
     * 销毁广告大厅中资源
     */
    @Override
    public void destroy() {
        // Only forwards destroy to the plugin object. The base destroy is not called, and the
        // singleton stays in place for later calls.
        try {
            if (mClass != null) {
                Method destroyM = mClass.getDeclaredMethod("destroy");
                destroyM.invoke(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载广告
     * @param viewGroup
     */
    public void loadAdView(ViewGroup viewGroup) {
        // The target ViewGroup is handed to the plugin, which decides what to add to it; nothing
        // is added to this view.
        try {
            if (object == null) {
                initView();
            }
            if (object != null) {
                Method loadAdViewM = mClass.getDeclaredMethod("loadAdView", ViewGroup.class);
                loadAdViewM.invoke(object, viewGroup);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 预加载广告
     * @param adTag
     * @param adParam
     */
    public void preloadingAd(String adTag, String adParam) {

        try {
            if (object == null) {
                initView();
            }
            if (object != null) {
                Method loadAdViewM = mClass.getDeclaredMethod("preloadingAd", String.class, String.class);
                loadAdViewM.invoke(object, adTag, adParam);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置 广告Hint 显示大小
     * @param adHintSize
     */
    public void setAdHintSize(int adHintSize) {
        // Unlike loadAdView and preloadingAd, this does not retry initView, so it has no effect
        // until a plugin class has been loaded.
        try {
            if (mClass != null) {
                Method setAdHintSizeM = mClass.getDeclaredMethod("setAdHintSize", int.class);
                setAdHintSizeM.invoke(object, adHintSize);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
