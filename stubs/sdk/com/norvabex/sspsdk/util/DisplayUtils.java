// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.TextView;

/** Pixel sizes of the screen and of dp values, and rounded corners on views. */
public class DisplayUtils {

    public enum Edge { ALL, TOP, LEFT }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dp(Context context, float dp) { return dp2px(context, dp); }

    public static int dpToPx(Context context, float dp) { return dp2px(context, dp); }

    public static int screenWidth(Context context) { return context.getResources().getDisplayMetrics().widthPixels; }

    public static int screenHeight(Context context) { return context.getResources().getDisplayMetrics().heightPixels; }

    public static int getScreenWidth(Activity activity) { return screenWidth(activity); }

    public static int getScreenHeight(Activity activity) { return screenHeight(activity); }

    public static int getStatusBarHeight(Context context) { return dimen(context, "status_bar_height"); }

    public static int getNavigationBarHeight(Activity activity) { return dimen(activity, "navigation_bar_height"); }

    /** A screen at least 600dp on its short side. */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static void setTextColor(TextView view, int color) { view.setTextColor(color); }

    public static void setCornerRadius(View view, float radius) { setEdgeRadius(view, Math.round(radius), Edge.ALL); }

    public static void setViewOffset(View view, int radius) { setEdgeRadius(view, radius, Edge.ALL); }

    public static void applyOffset(View view, int radius) { setEdgeRadius(view, radius, Edge.ALL); }

    public static void applyOffset(View view, int radius, Edge edge) { setEdgeRadius(view, radius, edge); }

    /** Rounds the view's corners on the given edge (all corners for ALL) by clipping to an outline. */
    public static void setEdgeRadius(View view, final int radius, final Edge edge) {
        if (view == null) {
            return;
        }
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                int w = v.getWidth(), h = v.getHeight();
                if (edge == Edge.TOP) {
                    outline.setRoundRect(0, 0, w, h + radius, radius);
                } else if (edge == Edge.LEFT) {
                    outline.setRoundRect(0, 0, w + radius, h, radius);
                } else {
                    outline.setRoundRect(0, 0, w, h, radius);
                }
            }
        });
        view.setClipToOutline(radius > 0);
    }

    /** The view's hit rectangle in its parent, grown by the given pixels on each side. */
    public static Rect getExpandedHitRect(View view, int left, int top, int right, int bottom) {
        Rect rect = new Rect();
        view.getHitRect(rect);
        rect.set(rect.left - left, rect.top - top, rect.right + right, rect.bottom + bottom);
        return rect;
    }

    private static int dimen(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
    }
}
