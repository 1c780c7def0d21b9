/*
 * Shows a focus ad whose real view is a plugin class, com.dravovex.ui.KeyImp, loaded at run time
 * through the class loader that LinDaoAdManager supplies. initView builds that view by reflection,
 * gives it a listener that relays each event to the listener field, and adds it to this layout
 * filling both directions. Every setter and show then looks up the method of the same name on the
 * loaded class and invokes it on that view. With no class loader, PluginManager.checkUpdate is
 * called instead and show retries initView later; all reflection failures are caught and printed,
 * so a missing plugin method makes a call do nothing.
 */
package com.dravovex.adview;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.dravovex.adsdk.LinDaoAdManager;
import com.dravovex.adsdk.PluginManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * description 焦点广告页面
 * class name KeyAdView
 */
public class KeyAdView extends BaseAdView {

    /**
     * Open-door flag for the next show. The three-argument show sets it, and it is cleared to
     * false only after the plugin's show has been invoked, so the two-argument show passes true
     * only when an earlier request with true never reached a view.
     */
    private boolean showOpenDoor;

    /**
     * 初始化
     * @param adContext
     * @param slot_id
     * @param width
     * @param height
     */
    public KeyAdView(Context adContext, String slot_id, int width, int height) {
        super(adContext);
        this.context = adContext;
        this.slot_id =slot_id;
        // The slot size must be stored before initView, because the plugin constructor receives
        // slotWidth and slotHeight as its last two arguments.
        slotWidth = width;
        slotHeight = height;
        initView();
    }

    /**
     * A view is built only while view is still null, so a repeat call from show after a success
     * just loads the class again. getConstructor finds only a public constructor taking (Context,
     * String, String, int, int), and any exception is printed rather than thrown.
     */
    private void initView() {
        if (LinDaoAdManager.getInstance().getClassLoader(context) != null) {
            try {
                mClass =  LinDaoAdManager.getInstance().getClassLoader(context).
                        loadClass("com.dravovex.ui.KeyImp");
                if(view == null) {
                    Constructor constructor = mClass.getConstructor(Context.class, String.class,
                            String.class, int.class, int.class);
                    view = (View)constructor.newInstance(context, app_id, slot_id, slotWidth, slotHeight);
                    // getDeclaredMethod sees only methods declared on the loaded class itself, not
                    // inherited ones, and the parameter type must match this AdViewListener
                    // exactly.
                    Method showM = mClass.getDeclaredMethod("setListener", AdViewListener.class);
                    // Each wrapper callback checks listener at the moment the event fires, so a
                    // listener set after the view is built still receives events. onAdShow and
                    // onAdFailed also call removeSaveView, while click and close do not.
                    showM.invoke(view, new AdViewListener() {
                        @Override
                        public void requestAdCount(int count) {
                            if (listener != null) {
                                listener.requestAdCount(count);
                            }
                        }

                        @Override
                        public void onAdShow() {
                            if (listener != null) {
                                listener.onAdShow();
                            }
                            removeSaveView();
                        }

                        @Override
                        public void onAdClick(String... link) {
                            if (listener != null) {
                                listener.onAdClick((String[]) link);
                            }
                        }

                        @Override
                        public void onAdFailed(String msg) {
                            if (listener != null) {
                                listener.onAdFailed(msg);
                            }
                            removeSaveView();
                        }

                        @Override
                        public void onAdClose() {
                            if (listener != null) {
                                listener.onAdClose();
                            }
                        }
                    });
                    if (view != null) {
                        addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Without a class loader nothing is built here. Because show calls initView again
            // while view is null, a later show can still succeed once a loader is available.
            PluginManager.getInstance().checkUpdate(context, app_id);
        }
    }

    /**
     * KeyAdView 设置传递参数
     * @param flag
     * @param param
     */
    public void extend(int flag, String param) {
        // Forwards a flag and a string to the plugin's extend(int, String). It does nothing until
        // initView has set mClass.
        try {
            if (mClass != null) {
                Method extendM = mClass.getDeclaredMethod("extend", int.class, String.class);
                extendM.invoke(view, flag, param);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置adLogo大小
     * @param adLogoSize
     */
    public void setAdLogoSize(int adLogoSize) {
        // Like the other setters in this class, the value goes straight to the current view and is
        // not stored. A call made before the plugin loads therefore has no effect on a view built
        // later.
        try {
            if (mClass != null) {
                Method adLogoSizeM = mClass.getDeclaredMethod("setAdLogoSize", int.class);
                adLogoSizeM.invoke(view, adLogoSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * *设置默认ID
     * @param default_id
     */
    @Override
    public void setDefaultID(int default_id) {
        // The base class receives the id first, then the plugin view gets it through setDefaultId,
        // whose name uses a lowercase d unlike this method.
        super.setDefaultID(default_id);
        try {
            if (mClass != null) {
                Method defaultIDM = mClass.getDeclaredMethod("setDefaultId", int.class);
                defaultIDM.invoke(view, default_id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置子view 外边距
     * @param page_margin
     */
    public void setPageMargin(int page_margin) {
        try {
            if (mClass != null) {
                Method pageMarginM = mClass.getDeclaredMethod("setPageMargin", int.class);
                pageMarginM.invoke(view, page_margin);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置文字标题颜色
     * @param textColor
     * @param bgColor
     */
    public void setTitleColor(int textColor, int bgColor) {
        try {
            if (mClass != null) {
                Method titleColorM = mClass.getDeclaredMethod("setTitleColor", new Class[]{int.class, int.class});
                titleColorM.invoke(view, textColor, bgColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置标题高度
     * @param height
     */
    public void setTitleHeight(int height) {
        try {
            if (mClass != null) {
                Method titleHeightM = mClass.getDeclaredMethod("setTitleHeight", int.class);
                titleHeightM.invoke(view, height);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置标题padding
     * @param paddingLeft
     * @param paddingTop
     * @param paddingRight
     * @param paddingBottom
     */
    public void setTitlePadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        try {
            if (mClass != null) {
                // The four padding values reach the plugin in left, top, right, bottom order;
                // setViewMargin below uses the same order.
                Method titlePaddingM = mClass.getDeclaredMethod("setTitlePadding", new Class[]{int.class, int.class, int.class, int.class});
                titlePaddingM.invoke(view, paddingLeft, paddingTop, paddingRight, paddingBottom);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置标题文字大小
     * @param fontSize
     */
    public void setTitleSize(int fontSize) {
        try {
            if (mClass != null) {
                Method titleSizeM = mClass.getDeclaredMethod("setTitleSize", int.class);
                titleSizeM.invoke(view, fontSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置视图外边距
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public void setViewMargin(int left, int top, int right, int bottom) {
        try {
            if (mClass != null) {
                Method viewMarginM = mClass.getDeclaredMethod("setViewMargin", new Class[]{int.class, int.class, int.class, int.class});
                viewMarginM.invoke(view, left, top, right, bottom);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * KeyAdView 显示状态
     * @param adTag
     * @param adParam
     * @param showOpenDoor
     */
    public void show(String adTag, String adParam, boolean showOpenDoor) {
        // The base show always runs first, even when no view can be built, and initView is retried
        // whenever view is still null.
        super.show(adTag, adParam);
        try {
            if (view == null) {
                initView();
            }
            // The flag is stored before the view check, so it survives a show that could not reach
            // the plugin.
            this.showOpenDoor = showOpenDoor;
            if (view != null) {
                Method showM = mClass.getDeclaredMethod("show", String.class, String.class, boolean.class);
                showM.invoke(view, adTag, adParam, this.showOpenDoor);
                // Example: show(tag, param, true) with no plugin loaded leaves the flag true, so a
                // later show(tag, param) forwards true. Once a show reaches the plugin the flag
                // drops to false, and later two-argument shows pass false.
                this.showOpenDoor = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告显示
     * @param adTag
     * @param adParam
     */
    @Override
    public void show(String adTag, String adParam) {
        // Delegates with the stored flag, which is how a pending open-door request carries over to
        // the next show.
        show(adTag, adParam, showOpenDoor);
    }
}
