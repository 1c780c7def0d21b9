/*
 * Shows a notification popup pinned near the top of the screen that cannot be cancelled and does
 * not take focus, sized from the full physical screen width. The constructor inflates the layout,
 * forwards a click anywhere on it to the optional OnViewClickListener and sets the window
 * geometry. Callers fill the text with setNotificationDetailText. A Handler dismisses the dialog
 * when it receives a DISMISS_DIALOG message, but only while the owning activity is not destroyed.
 */
package com.lordavo.mobile.modules.discovery2.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lordavo.mobile.R;

/**
 * 发现通知弹窗
 */
public class NotificationDialog extends Dialog implements View.OnClickListener {


    private Activity mActivity;
    private TextView mNotificationDetailText;
    private static final int DISMISS_DIALOG = 0;

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that constructs
     * the dialog.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == DISMISS_DIALOG) {
                // The activity check keeps dismiss from running against a window whose activity
                // has already been destroyed.
                if (NotificationDialog.this.mActivity != null && !mActivity.isDestroyed()) {
                    NotificationDialog.this.dismiss();
                }
                return;
            }
        }
    };


    public NotificationDialog(Activity activity) {
        super(activity, R.style.NotificationDialogStyle);
        this.mActivity = activity;

        View view = LayoutInflater.from(activity).inflate(R.layout.home_dialog_notification, null);
        getWindow().setBackgroundDrawableResource(R.drawable.home_notification_dialog_bg);
        setContentView(view);
        mNotificationDetailText = view.findViewById(R.id.mNotificationDetailText);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after construction still applies;
                // while it is null, clicks do nothing.
                if (viewOnClickListener != null) {
                    viewOnClickListener.onViewClick();
                }
            }
        });

        // Holds the screen width and height in pixels; only the width is used below, for both
        // dimensions.
        width = getScreenWidthHeight(activity);

        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.TOP);
        // This assignment replaces every existing flag rather than adding one. With
        // FLAG_NOT_FOCUSABLE the dialog gets no key input, and touches outside it reach the
        // windows behind.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // With Gravity.TOP, this places the dialog 10 px below the top edge.
        lp.y = 10;
        // On a 1080 px wide screen this gives 993 px wide (993.6 truncated) and 194 px tall (194.4
        // truncated).
        lp.width = (int) (width[0] * 0.92);
        lp.height = (int) (width[0] * 0.18);
        window.setAttributes(lp);

        onWindowFocusChanged(false);

        // The back key and outside touches cannot close it, so it goes away only through an
        // explicit dismiss(), such as the handler's.
        setCancelable(false);
    }

    /**
     * 获取屏幕分辨率
     */
    public static int[] getScreenWidthHeight(Context context) {

        // Index 0 gets the width and index 1 the height. The values start from getMetrics and are
        // then replaced by the raw or real size where the platform offers it.
        int[] i = new int[2];

        //获取WindowManager

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        Display display = windowManager.getDefaultDisplay();

        DisplayMetrics displayMetrics = new DisplayMetrics();

        //获取屏幕分辨率到DisplayMetrics对象中

        display.getMetrics(displayMetrics);

        int widthPixels = displayMetrics.widthPixels;//获取屏幕宽

        int heightPixels = displayMetrics.heightPixels;//获取屏幕高

        // API 14 to 16 have no public real-size call, so the hidden getRawWidth/getRawHeight are
        // called through reflection. Any failure is swallowed and the getMetrics values are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {

            try {

                //这种方法可以获取到比上述方法大一点的宽高,包括了部分虚拟键值的分辨率

                widthPixels = (Integer) Display.class.getMethod("getRawWidth").invoke(display);

                heightPixels = (Integer) Display.class.getMethod("getRawHeight").invoke(display);

            } catch (Exception e) {
            }

        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

            try {

                //这种方法是能获取精确宽高到最大的方法,包括了部分虚拟键值的分辨率

                Point point = new Point();

                // If this invocation throws, the two assignments below are skipped and the earlier
                // values remain.
                Display.class.getMethod("getRealSize", Point.class).invoke(display, point);

                widthPixels = point.x;

                heightPixels = point.y;

            } catch (Exception e) {

            }

        }

        i[0] = widthPixels;

        i[1] = heightPixels;

        return i;

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Set by the constructor, it holds both width and height despite its name.
     */
    public int[] width;

    @Override
    public void show() {
        super.show();
    }

    public interface OnViewClickListener {
        void onViewClick();
    }

    /**
     * Public, so it can also be assigned directly without the setter.
     */
    public OnViewClickListener viewOnClickListener = null;

    public OnViewClickListener getViewOnClickListener() {
        return viewOnClickListener;
    }

    public void setNotificationDetailText(String notificationDetailText) {
        if (mNotificationDetailText != null) {
            mNotificationDetailText.setText(notificationDetailText);
        }
    }

    public void setViewOnClickListener(OnViewClickListener viewOnClickListener) {
        this.viewOnClickListener = viewOnClickListener;
    }
}
