/*
 * Static Android helpers for channel adapters, with no state of their own. They cover density
 * conversion, screen-size lookup with layered fallbacks, activity-liveness and orientation checks,
 * and building the protobuf UnionDspTracker from a ChannelAdTracker. Device-id lookups are passed
 * straight to ViewUtils.
 */
package com.bririvan.sdk.platform.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.bririvan.sdk.common.proto.UnionConfig;
import com.bririvan.sdk.common.proto.UnionTracker;
import com.bririvan.sdk.platform.bean.ChannelAdTracker;
import com.bririvan.sdk.tools.Logger;
import com.bririvan.sdk.tools.ViewUtils;

public class OpenUtils {

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results; e.g. 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28.0, so 28px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Guards the division below; a zero or negative density is treated as 1, so pixels pass
        // through rounded.
        if (scale <= 0) {
            scale = 1;
        }
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 获取屏幕分辨率(宽度)
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        // Default width returned whenever every lookup fails.
        int width = 720;
        Display display;
        try {
            WindowManager wm = (WindowManager) (context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
            display = wm.getDefaultDisplay();
            // From API 17, getRealMetrics gives the full physical width including system bars, and
            // the method returns here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // Android4.2及以上版本，调用getRealMetrics
                DisplayMetrics dm = new DisplayMetrics();
                display.getRealMetrics(dm);
                width = dm.widthPixels;
                return width;
            }
            // Below API 14 the default is returned without trying the reflective call.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                return width;
            }
        } catch (Throwable e) {
            Logger.error("获取屏幕分辨率宽度出现异常,使用默认分辨率.");
            // Failures getting the window manager or display, including a null context, end here
            // with the default.
            return width;
        }
        // API 14–16 path: try the hidden getRawWidth by reflection, then getMetrics, which leaves
        // out system decorations, and finally the 720 default.
        try {
            // Android版本在4.2以下，反射调用隐藏API
            width = (Integer) Display.class.getMethod("getRawWidth").invoke(display);
            return width;
        } catch (Throwable e) {
            try {
                DisplayMetrics dm = new DisplayMetrics();
                display.getMetrics(dm);
                width = dm.widthPixels;
                return width;
            } catch (Throwable e1) {
                Logger.error("获取屏幕分辨率宽度出现异常,使用默认分辨率.");
            }
        }
        return width;
    }

    /**
     * 获取屏幕分辨率（高度）
     * @param context
     * @return 返回参数
     */
    public static int getScreenHeight(Context context) {
        // Same fallback chain as getScreenWidth, with 1280 as the default height.
        int height = 1280;
        Display display;
        try {
            WindowManager wm = (WindowManager) (context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
            display = wm.getDefaultDisplay();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // Android4.2及以上版本，调用getRealMetrics
                DisplayMetrics dm = new DisplayMetrics();
                display.getRealMetrics(dm);
                height = dm.heightPixels;
                return height;
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                return height;
            }
        } catch (Throwable e) {
            Logger.error("获取屏幕分辨率高度出现异常,使用默认分辨率.");
            return height;
        }
        try {
            // Android版本在4.2以下，反射调用隐藏API
            height = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
            return height;
        } catch (Throwable e) {
            try {
                DisplayMetrics dm = new DisplayMetrics();
                display.getMetrics(dm);
                height = dm.heightPixels;
                return height;
            } catch (Throwable e1) {
                Logger.error("获取屏幕分辨率高度出现异常,使用默认分辨率.");
            }
        }
        return height;
    }

    /**
     * Activity是否存在
     * @param mActivity
     * @return
     */
    public static boolean checkActivity(Activity mActivity) {
        // A null, destroyed or finishing activity all give false.
        return (mActivity != null) && !mActivity.isDestroyed() && !mActivity.isFinishing();
    }


    /**
     * 判断竖版广告，竖版背景图不同
     *
     * @param mContext
     * @return
     */
    public static boolean isVertical(Context mContext) {
        // Only portrait gives true; landscape and undefined orientations give false.
        return mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }


    /**
     * 创建UnionDspTracker，计费对象
     *
     * @param adTracker
     */
    public static UnionTracker.UnionDspTracker createChannelTracker(ChannelAdTracker adTracker,String logTag) {
        // The builder is made outside the try, so a setter failure still returns a tracker holding
        // the fields set before it, with later fields at their proto defaults.
        UnionTracker.UnionDspTracker.Builder dspTrackerBuilder = UnionTracker.UnionDspTracker.newBuilder();
        try {
            //渠道ID
            dspTrackerBuilder.setUnionDspId(adTracker.getDspId());
            //渠道APPID
            dspTrackerBuilder.setUnionAppid(adTracker.getAppId());
            //渠道广告位ID
            dspTrackerBuilder.setUnionAdZoneId(adTracker.getChannelCodeId());
            //出价类型，先为CPM
            UnionTracker.CostMode costMode = UnionTracker.CostMode.CPM;
            // Bid mode and cost mode are both fixed to CPM.
            dspTrackerBuilder.setBidMode(costMode);
            dspTrackerBuilder.setCostMode(costMode);
            //取渠道SDK提供的拉取渠道广告原价
            dspTrackerBuilder.setBid(adTracker.getPrice());
            //出价时间戳
            dspTrackerBuilder.setBidTs(adTracker.getBidTs());
            //利润比例
            if (adTracker.getDspId() == UnionConfig.UnionDspId.UNION_DOMOB.getNumber()) {
                dspTrackerBuilder.setProfit(0);
            } else {
                dspTrackerBuilder.setProfit(adTracker.getProfitMargin());
            }
            // Skipped when null, since protobuf setters reject null messages.
            if (null != adTracker.getMaterial()) {
                dspTrackerBuilder.setMaterial(adTracker.getMaterial());
            }
        } catch (Throwable e) {
            // Logging sits in its own try, so a failure there cannot stop the build below.
            try {
                Logger.error(logTag + "渠道信息组装异常 : " + e.toString());
            } catch (Throwable t) {

            }
        }
        return dspTrackerBuilder.build();

    }


    /**
     * 获取OAID
     * @param mContext
     * @return
     */
    public static String getOAID(Context mContext) {
        return ViewUtils.getOaid(mContext);
    }

    /**
     * 获取Android ID
     * @param mContext
     * @return
     */
    public static String getAndroidId(Context mContext) {
        return ViewUtils.getAndroidId(mContext);
    }

    /**
     * 获取IMEI
     * @param mContext
     * @return
     */
    public static String getIMEI(Context mContext) {
        return ViewUtils.getImei(mContext);
    }
}
