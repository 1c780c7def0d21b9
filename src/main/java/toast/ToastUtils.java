/*
 * Gives every short toast in the app one path. Each alias forwards to one of the two show methods,
 * whatever its name says about success, warning or error, so all toasts look the same. The text
 * form drops a null context or empty text. The resource form resolves the id first and then goes
 * through the text form.
 */
package toast;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts of the app; every form shows its text through the safe toast of
 * com.lordavo.mobile.utils.ToastUtils. A string id is read from the context's resources.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(Context context, CharSequence text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // Passing the application context keeps the toast from holding on to the calling activity.
        com.lordavo.mobile.utils.ToastUtils.showSafeToast(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
    }

    /**
     * An id whose string is empty shows nothing, because the text form then returns. An unknown id
     * throws from getString, and nothing here catches it.
     */
    public static void show(Context context, int resId) {
        if (context != null) {
            show(context, context.getString(resId));
        }
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showToastRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showTextRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showShort(Context context, int resId) {
        show(context, resId);
    }

    public static void showText(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToastText(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showMessage(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToastInfo(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToastWarning(Context context, int resId) {
        show(context, resId);
    }

    public static void showError(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showError(Context context, int resId) {
        show(context, resId);
    }

    public static void showSuccess(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showSuccess(Context context, int resId) {
        show(context, resId);
    }
}
