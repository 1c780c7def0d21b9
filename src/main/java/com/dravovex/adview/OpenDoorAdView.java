/*
 * Shows a full-screen splash ad in a dialog, using a view class loaded through the ad manager's
 * class loader and driven entirely by reflection. The constructor measures the display and calls
 * initView, which builds the loaded view at screen size, relays its callbacks to this object's
 * listener, and wraps it in a borderless AlertDialog sized to the screen. setAdLogoSize,
 * setDefaultID and show forward to methods on the loaded view, and show also opens the dialog.
 * When no class loader is available, initView asks the plugin manager to check for an update
 * instead.
 */
package com.dravovex.adview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.dravovex.adsdk.LinDaoAdManager;
import com.dravovex.adsdk.PluginManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * description 开屏广告页面
 * class  OpenDoorAdView
 */
public class OpenDoorAdView extends BaseAdView{

    /**
     * Measured once in the constructor; initView reuses these values to size the dialog window.
     */
    private DisplayMetrics dm;
    /**
     * Set only when the loaded view is built, so the callbacks and show check it for null.
     */
    private AlertDialog dialog;

    /**
     * 初始化
     * @param activity
     * @param slot_id
     */
    public OpenDoorAdView(Context activity, String slot_id) {
        super(activity);
        this.context = activity;
        this.slot_id = slot_id;
        dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        // The slot takes the full screen pixel size, for example 1080 by 1920 on such a display.
        slotWidth = dm.widthPixels;
        slotHeight = dm.heightPixels;
        // Must run after slotWidth and slotHeight are set, because initView passes them to the
        // loaded constructor.
        initView();
    }

    private void initView() {
        if (LinDaoAdManager.getInstance().getClassLoader(context) != null) {
            try {
                mClass =  LinDaoAdManager.getInstance().getClassLoader(context).
                        loadClass("com.dravovex.ui.OpenDoorImp");
                // Builds only while no view exists, so a repeated call from show does not replace
                // a working view.
                if(view == null) {
                    Constructor constructor = mClass.getConstructor(Context.class, String.class,
                            String.class, int.class, int.class);
                    view = (View) constructor.newInstance(context, app_id, slot_id, slotWidth, slotHeight);
                    Method showM = mClass.getDeclaredMethod("setListener", AdViewListener.class);
                    // Each callback relays to listener only when it is non-null, so events
                    // arriving before a listener is attached are dropped.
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
                            // Showing and failing clear the saved view through the base class,
                            // while the dialog stays as it is.
                            removeSaveView();
                        }

                        @Override
                        public void onAdClick(String... link) {
                            if (listener != null) {
                                listener.onAdClick((String[]) link);
                            }
                            // Click and close dismiss the dialog; the isShowing check avoids
                            // dismissing one that is already gone.
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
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
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    });
                    dialog = new AlertDialog.Builder(context).create();
                    // Zero spacing on all sides lets the ad view fill the dialog.
                    dialog.setView(view, 0, 0, 0, 0);
                    dialog.setCanceledOnTouchOutside(false);
                    WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
                    wl.height = dm.heightPixels;
                    wl.width = dm.widthPixels;
                    dialog.getWindow().setAttributes(wl);
                    // A color of 0 is fully transparent, which removes the dialog's default frame
                    // background.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    wl.alpha = 0.8f;
                }
            } catch (Exception e) {
                // Any reflection failure is only printed, leaving view or dialog null so later
                // calls skip them.
                e.printStackTrace();
            }
        } else {
            PluginManager.getInstance().checkUpdate(context, app_id);
        }
    }

    /**
     * 设置adLogo大小
     * @param adLogoSize
     */
    public void setAdLogoSize(int adLogoSize) {
        try {
            if (mClass != null) {
                // getDeclaredMethod finds only methods declared on the loaded class itself, not
                // inherited ones.
                Method adLogoSizeM = mClass.getDeclaredMethod("setAdLogoSize", int.class);
                adLogoSizeM.invoke(view, adLogoSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置默认ID
     * @param default_id
     */
    @Override
    public void setDefaultID(int default_id) {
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

    /***
     * 广告显示
     * @param adTag
     * @param adParam
     */
    @Override
    public void show(String adTag, String adParam) {
        super.show(adTag, adParam);
        try {
            // Retries construction when the first attempt failed or the class loader was not yet
            // available.
            if (view == null) {
                initView();
            }
            if (view != null) {
                Method showM = mClass.getDeclaredMethod("show", String.class, String.class);
                showM.invoke(view, adTag, adParam);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The dialog opens whenever it exists, even if invoking the loaded show method threw.
        if(dialog != null) {
            dialog.show();
            // The key listener is replaced on every show call; returning false keeps the dialog's
            // default back-key handling after close is reported.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                            && listener != null) {
                        listener.onAdClose();
                    }
                    return false;
                }
            });
        }
    }
}
