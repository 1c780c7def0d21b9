/*
 * Creates and shows Toasts whose internal message handler, on API level N_MR1 only, is swapped for
 * a wrapper that swallows WindowManager.BadTokenException. makeSafeToast builds the toast and
 * patches it before it can be shown, and showSafeToast does both and then calls show. On other API
 * levels the toast is returned unchanged.
 */
package com.lordavo.mobile.utils;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;

public abstract class ToastUtils {

    public static void hookToastHandler(Toast toast) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            Field mTN;
            try {
                // Reflection reaches Toast.mTN and then its mHandler; if either field is missing
                // or inaccessible, the stack trace is printed and the toast keeps its original
                // handler.
                mTN = Toast.class.getDeclaredField("mTN");
                mTN.setAccessible(true);
                Object mTNObject = mTN.get(toast);
                Field mHandlerField = mTNObject.getClass().getDeclaredField("mHandler"); // TN.mHandler
                mHandlerField.setAccessible(true);
                Handler mHandlerObject = (Handler) mHandlerField.get(mTNObject);
                SafeToastHandler safeHandler = new SafeToastHandler(mHandlerObject);
                mHandlerField.set(mTNObject, safeHandler);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public static Toast makeSafeToast(Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        hookToastHandler(toast);
        return toast;
    }

    public static void showSafeToast(Context context, CharSequence text, int duration) {
        Toast toast = makeSafeToast(context, text, duration);
        toast.show();
    }

    public static class SafeToastHandler extends Handler {

        public Handler wrappedHandler;

        public SafeToastHandler(Handler handler) {
            // Bound to the main looper, so messages sent to the wrapper are handled on the main
            // thread, whichever thread built the toast.
            super(Looper.getMainLooper());
            this.wrappedHandler = handler;
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                // Calls the wrapped handler's handleMessage directly, so a BadTokenException
                // raised while adding the toast window is dropped and the toast does not appear;
                // other exceptions still propagate.
                wrappedHandler.handleMessage(msg);
            } catch (WindowManager.BadTokenException ignored) {
            }
        }
    }
}
