/*
 * Shows short-lived coloured banners at the top of the current Activity: red for errors or brand
 * colour, each in a long and a short form. The static methods apply a global 500 ms throttle,
 * resolve string resources and hand the text to a replaceable display strategy. By default that
 * strategy builds a TSnackbar on the Activity's root view. Each shown bar gets an
 * AutoDismissCallback, which schedules its own timeout on the main thread and hides the bar
 * through reflection if the library has not dismissed it by then.
 */
package ui.tophint;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.lordavo.mobile.utils.Reflect;
import com.lordavo.mobile.utils.StatusBarUtils;
import com.lordavo.mobile.widget.R;
import com.trycatch.mysnackbar.TSnackbar;
import com.trycatch.mysnackbar.ScreenUtil;

import java.lang.ref.WeakReference;

/**
 * show toast
 */
public abstract class ToastUtils {

    /**
     * elapsedRealtime of the last tip the display accepted; it starts at 0, so the first tip is
     * throttled only within 500 ms of boot.
     */
    public static long lastShownTime;
    /**
     * Static and not final, so another TipDisplay can be swapped in; every static show method goes
     * through it.
     */
    public static TipDisplay display = new SnackbarTipDisplay();

    /**
     * Each method returns whether the tip was handed off; callers take true as the start of the
     * throttle window.
     */
    public interface TipDisplay {
        boolean showRedTip(Context context, String text);
        boolean showRedTipShort(Context context, String text);
        boolean showBrandTip(Context context, String text);
        boolean showBrandTipShort(Context context, String text);
    }

    public static class SnackbarTipDisplay implements TipDisplay {

        /**
         * Enforces the timeout itself: onShown posts this runnable, and whichever of run and
         * onDismissed comes first marks the bar dismissed, so the other does nothing.
         */
        public static class AutoDismissCallback extends TSnackbar.Callback implements Runnable {
            /**
             * Set once the bar is gone, by either path; it stops a late run from hiding the bar
             * again.
             */
            public boolean dismissed;
            public int timeoutMs;
            /**
             * Weak, so a pending timeout does not keep the snackbar and its view hierarchy alive.
             */
            public WeakReference<TSnackbar> snackbarRef;

            public AutoDismissCallback(int timeout) {
                this.timeoutMs = timeout;
            }

            @Override
            public void onDismissed(TSnackbar transientBottomBar, int event) {
                if (!dismissed) {
                    // Cancels the pending timeout when the library dismisses the bar first.
                    getMainHandler().removeCallbacks(this);
                }
                snackbarRef = null;
                dismissed = true;
            }

            @Override
            public void onShown(TSnackbar transientBottomBar) {
                snackbarRef = new WeakReference<>(transientBottomBar);
                getMainHandler().postDelayed(this, timeoutMs);
            }

            @Override
            public void run() {
                if (dismissed) {
                    return;
                }
                Log.d("TopHintMgr", "Snackbar timeout cancel");
                // The bar may already have been collected; then nothing is hidden and dismissed
                // stays false.
                final TSnackbar snackbar = snackbarRef != null ? snackbarRef.get() : null;
                if (null != snackbar) {
                    // 2: dismissed by timeout
                    Reflect.on(snackbar).call("onViewHidden", 2);
                    snackbarRef = null;
                    dismissed = true;
                }
            }
        }

        /**
         * Bound to the main looper, so timeouts run on the UI thread, where the snackbar's views
         * may be touched.
         */
        public static Handler mainHandler = new Handler(Looper.getMainLooper());
        public static Handler getMainHandler() {
            return mainHandler;
        }

        public static TSnackbar createSnackbar(final Activity context, String text, @ColorRes int txtColor, @ColorRes int backgroundColor, int duration) {
            // Returns null for a missing or finishing Activity or for empty text; showSnackbar
            // ignores null, so nothing appears.
            if (context == null || context.isFinishing() || TextUtils.isEmpty(text)) {
                return null;
            }
            final View toastLayout = context.findViewById(android.R.id.content).getRootView();
            final TSnackbar snackbar = TSnackbar.make((ViewGroup) toastLayout, text, duration, 0);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && ((context.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN)) {
                ScreenUtil.setMargins(snackbar.getView(), 0, 0, 0, 0);
            }
            // A colour resource of 0 keeps the library default, and the same goes for txtColor
            // below.
            if (backgroundColor != 0) {
                snackbar.setBackgroundColor(ContextCompat.getColor(context, backgroundColor));
            }
            View view = snackbar.getView();
            // setMinHeight receives both the status bar height and the top bar dimension; the text
            // view is then fixed to the top bar height, with no padding and centred text.
            int height = context.getResources().getDimensionPixelSize(R.dimen.topbar_height);
            snackbar.setMinHeight(StatusBarUtils.getStatusBarHeight(context), height);
            TextView snackbarText = view.findViewById(R.id.snackbar_text);
            snackbarText.setPadding(0, 0, 0, 0);
            snackbarText.getLayoutParams().height = height;
            snackbarText.requestLayout();
            if (txtColor != 0) {
                snackbarText.setTextColor(ContextCompat.getColor(context, txtColor));
            }
            // getDimensionPixelSize already returns pixels, so the size is applied in
            // COMPLEX_UNIT_PX to avoid scaling it twice.
            snackbarText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.common_h3_text_size));
            snackbarText.setGravity(Gravity.CENTER);
            return snackbar;
        }

        public static TSnackbar createRedSnackbar(Activity context, String text, int duration) {
            return createSnackbar(context, text, R.color.white, R.color.common_tips_red, duration);
        }

        public static TSnackbar createBrandSnackbar(Activity context, String text, int duration) {
            return createSnackbar(context, text, R.color.white, R.color.common_brand_color, duration);
        }

        /**
         * Unwraps ContextWrapper layers recursively until an Activity is found; an Application,
         * null or any other Context yields null.
         */
        private static Activity getActivity(Context context){
            if(context instanceof Application){
                return null;
            }else if(context instanceof Activity){
                return (Activity) context;
            }else if(context instanceof ContextWrapper){
                return getActivity(((ContextWrapper) context).getBaseContext());
            }else{
                return null;
            }
        }

        // duration: -1 short, 0 long, otherwise milliseconds
        public static void showSnackbar(TSnackbar snackbar, int duration) {
            if (null != snackbar) {
                // Timeout for each duration: -1 gives 1800 ms, 0 gives 3050 ms, and an explicit
                // value gets 300 ms more; for example, 2000 becomes 2300.
                snackbar.setCallback(new AutoDismissCallback(duration == -1 ? 1800
                        : duration == 0 ? 3050 : duration + 300));
                snackbar.show();
            }
        }

        /**
         * Returns true once an Activity is found, even when createSnackbar returns null because of
         * empty text or a finishing Activity; the long form passes 0 both as the TSnackbar
         * duration and to showSnackbar.
         */
        @Override
        public boolean showRedTip(Context context, String text) {
            Activity activity = getActivity(context);
            if (null == activity) {
                return false;
            }
            showSnackbar(createRedSnackbar(activity,text, 0), 0);
            return true;
        }

        /**
         * Short form: -1 is passed both as the TSnackbar duration and as the timeout code, which
         * gives an 1800 ms timeout.
         */
        @Override
        public boolean showRedTipShort(Context context, String text) {
            Activity activity = getActivity(context);
            if (null == activity) {
                return false;
            }
            showSnackbar(createRedSnackbar(activity,text, -1), -1);
            return true;
        }

        @Override
        public boolean showBrandTip(Context context, String text) {
            Activity activity = getActivity(context);
            if (null == activity) {
                return false;
            }
            showSnackbar(createBrandSnackbar(activity,text, 0), 0);
            return true;
        }

        @Override
        public boolean showBrandTipShort(Context context, String text) {
            Activity activity = getActivity(context);
            if (null == activity) {
                return false;
            }
            showSnackbar(createBrandSnackbar(activity,text, -1), -1);
            return true;
        }
    }

    /**
     * Resource overloads skip a null Context, or one without resources, before the throttle check;
     * they resolve the string and pass plain text to the display.
     */
    public static void showRedTip(Context context, @StringRes int res) {
        if (context != null && context.getResources() != null) {
            if (isThrottled()) {
                return;
            }
            if (display.showRedTip(context, context.getResources().getString(res))) {
                lastShownTime = SystemClock.elapsedRealtime();
            }
        }
    }

    /**
     * True within 500 ms of the last accepted tip: if the last one was at 10000 and now is 10400,
     * the gap is 400 and the call is dropped; at 10500 the tip shows.
     */
    public static boolean isThrottled() {
        return SystemClock.elapsedRealtime() - lastShownTime < 500;
    }

    /**
     * A null Context reaches getActivity here, resolves to no Activity and returns false, so
     * lastShownTime is left unchanged.
     */
    public static void showRedTip(Context context, String message) {
        if(isThrottled()) {
            return;
        }
        if (display.showRedTip(context, message)) {
            lastShownTime = SystemClock.elapsedRealtime();
        }
    }

    public static void showRedTipShort(Context context, @StringRes int res) {
        if (context != null && context.getResources() != null) {
            if (isThrottled()) {
                return;
            }
            if (display.showRedTipShort(context, context.getResources().getString(res))) {
                lastShownTime = SystemClock.elapsedRealtime();
            }
        }
    }

    public static void showRedTipShort(Context context, String message) {
        if (isThrottled()) {
            return;
        }
        if (display.showRedTipShort(context, message)) {
            lastShownTime = SystemClock.elapsedRealtime();
        }
    }

    public static void showBrandTip(Context context, @StringRes int res) {
        if (context != null && context.getResources() != null) {
            if (isThrottled()) {
                return;
            }
            if (display.showBrandTip(context, context.getResources().getString(res))) {
                lastShownTime = SystemClock.elapsedRealtime();
            }
        }
    }

    public static void showBrandTip(Context context, String message) {
        if(isThrottled()) {
            return;
        }
        if (display.showBrandTip(context, message)) {
            lastShownTime = SystemClock.elapsedRealtime();
        }
    }

    public static void showBrandTipShort(Context context, @StringRes int res) {
        if (context != null && context.getResources() != null) {
            if (isThrottled()) {
                return;
            }
            if (display.showBrandTipShort(context, context.getResources().getString(res))) {
                lastShownTime = SystemClock.elapsedRealtime();
            }
        }
    }

    public static void showBrandTipShort(Context context, String message) {
        if (isThrottled()) {
            return;
        }
        if (display.showBrandTipShort(context, message)) {
            lastShownTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Thin aliases of the String overloads; showShortTip below maps to the short red resource
     * form.
     */
    public static void showRedTipText(Context context, String message) {
        showRedTip(context, message);
    }

    public static void showRedTipMessage(Context context, String message) {
        showRedTip(context, message);
    }

    public static void showRedTipShortText(Context context, String message) {
        showRedTipShort(context, message);
    }

    public static void showShortTip(Context context, @StringRes int res) {
        showRedTipShort(context, res);
    }
}
