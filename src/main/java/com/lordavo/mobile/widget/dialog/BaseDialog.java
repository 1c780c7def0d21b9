/*
 * Base dialog that places its window according to getShowGravity and ties itself to the host
 * activity's lifecycle. Each constructor applies the gravity, then registers the dialog as an
 * observer when the context unwraps to an Activity that is a LifecycleOwner. When that activity is
 * destroyed, the listener inside the DismissListenerProxy is cleared and a showing dialog is
 * dismissed. setOnDismissListener routes every listener through that one proxy, so the real
 * listener can be detached while the dialog keeps the same proxy.
 */
package com.lordavo.mobile.widget.dialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lordavo.mobile.widget.R;

public class BaseDialog extends Dialog implements LifecycleEventObserver {

    @Nullable
    public DismissListenerProxy mProxyOnDismissListener;

    /**
     * CENTER calls showInCenter, BOTTOM calls showInBottom, and any other value leaves the window
     * as the theme set it. getShowGravity runs inside the superclass-constructed object, so an
     * override cannot rely on the subclass's own fields, which are not yet initialized.
     */
    public BaseDialog(@NonNull Context context) {
        super(context);
        int showGravity = getShowGravity();
        if (showGravity == Gravity.CENTER) {
            showInCenter();
        } else if (showGravity == Gravity.BOTTOM) {
            showInBottom();
        }
        listenActivityLifeCycle();
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        int showGravity = getShowGravity();
        if (showGravity == Gravity.CENTER) {
            showInCenter();
        } else if (showGravity == Gravity.BOTTOM) {
            showInBottom();
        }
        listenActivityLifeCycle();
    }

    public BaseDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        int showGravity = getShowGravity();
        if (showGravity == Gravity.CENTER) {
            showInCenter();
        } else if (showGravity == Gravity.BOTTOM) {
            showInBottom();
        }
        listenActivityLifeCycle();
    }


    private void listenActivityLifeCycle() {
        Activity activity = getActivity(getContext());
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver(this);
        }
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until it reaches an Activity. An
     * Application, or a context that is not a wrapper, yields null. For example, a
     * ContextThemeWrapper around an Activity resolves in one step.
     */
    private static Activity getActivity(Context context) {
        if (context instanceof Application) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Only ON_DESTROY is handled. dismiss is attempted only while the dialog is showing, and
        // any exception it throws is printed rather than rethrown.
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (mProxyOnDismissListener != null) {
                // 执行下 set 避免持有 activity 导致内存泄漏
                DismissListenerProxy.setListener(mProxyOnDismissListener, null);
            }
            if (isShowing()) {
                try {
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        // The proxy is created once, on the first non-null listener. Later calls swap its inner
        // listener, and null clears it. A null passed before any proxy exists goes to the
        // superclass as null.
        if (mProxyOnDismissListener == null && listener != null) {
            mProxyOnDismissListener = new DismissListenerProxy(listener);
        }
        if (mProxyOnDismissListener != null) {
            DismissListenerProxy.setListener(mProxyOnDismissListener, listener);
        }
        super.setOnDismissListener(mProxyOnDismissListener);
    }

    public void showInCenter() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
    }

    /**
     * Applies the bottom-sheet animation and stretches the window to full width and content
     * height, anchored at bottom center with no offset.
     */
    public void showInBottom() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.BottomDialogAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    public int getShowGravity() {
        return Gravity.CENTER;
    }

    public static class DismissListenerProxy implements OnDismissListener {

        public OnDismissListener listener;

        public DismissListenerProxy(OnDismissListener listener) {
            this.listener = listener;
        }

        public static OnDismissListener setListener(DismissListenerProxy proxy, OnDismissListener listener) {
            return proxy.listener = listener;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            if (listener != null) {
                listener.onDismiss(dialog);
            }
        }
    }
}
