/*
 * Shows toast messages from any thread by posting them to a handler on the main looper, which
 * builds one shared Toast and restyles it for each message. showTip and showResTip check their
 * input, then call postTip. postTip packs the text, type and flag into the message's obj array and
 * the duration into arg2, and handleMessage unpacks them in that order. setAppContext must be
 * called before any tip is shown, since both the toast and its layout are built from appContext.
 */
package com.lordavo.mobile.utils;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lordavo.mobile.base.R;

public abstract class UICommon {

    public static Context appContext;

    public static Toast toast;

    /**
     * Bound to the main looper, so toast work always runs on the UI thread whichever thread posted
     * it.
     */
    public static Handler toastHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The order must match postTip: text, type, then flag, which is read here as priority.
            Object[] objs = (Object[]) msg.obj;
            String msgContent = (String) objs[0];
            // 类型
            TipType type = (TipType) objs[1];
            // 优先级
            int priority = (int) objs[2];

            int duration = msg.arg2;

            if (TipType.info == type) {
                type = TipType.info;
            } else if (TipType.error == type) {
                type = TipType.error;
            } else {
                type = TipType.warn;
            }

            int bottom = 0;
            // A few device models get a 50-pixel vertical offset.
            if (UICommon.getDeviceModel().equals("M045") || UICommon.getDeviceModel().equals("M032")
                    || UICommon.getDeviceModel().equals("M351") || UICommon.getDeviceModel().equals("M353")
                    || UICommon.getDeviceModel().equals("M040")) {
                bottom = 50;
            }

            // The toast is created once, from the first message, and reused; its view is replaced
            // on every message.
            if (getToast() == null) {
                setToast(ToastUtils.makeSafeToast(getAppContext(), msgContent, duration));
            }
            View view = LayoutInflater.from(getAppContext()).inflate(R.layout.common_toast, null);
            TextView toastTextView = view.findViewById(R.id.toastMessage);
            toastTextView.setText(msgContent);
            getToast().setView(view);

            // showTip and showResTip pass flag 0, so their toasts are centred vertically. Flags 10
            // to 19 go to the bottom, raised by a fifth of the screen height, and 20 or more go to
            // the top.
            if(priority < 10) {
                getToast().setGravity(Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL, 0, bottom);
            }else if (priority < 20) {
                getToast().setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, KeyboardUtils.getScreenHeight(getAppContext())/5);
            }else {
                getToast().setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, bottom);
            }

            getToast().setDuration(duration);
            // An empty message still updates the toast but is not shown.
            if(!TextUtils.isEmpty(msgContent))
            getToast().show();
        }
    };

    public static Toast getToast() {
        return toast;
    }

    public static Toast setToast(Toast toast) {
        UICommon.toast = toast;
        return toast;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context appContext) {
        UICommon.appContext = appContext;
    }

    public static String getDeviceModel(){
        return Build.MODEL;
    }

    /**
     * 展示消息框
     *
     * @param resMsgId 需要展示的信息资源文件Id
     */
    public static void showResTip(TipType type, int resMsgId, int duration) {
        // Id 0 is skipped, as no resource has that id.
        if (resMsgId == 0) {
            return;
        }
        postTip(appContext.getString(resMsgId), type, 0, duration);
    }


    /**
     * 展示消息框
     *
     * @param msg 展示消息文本
     */
    public static void showTip(TipType type, String msg, int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        postTip(msg, type, 0, duration);
    }

    /**
     * 发送toastMessage
     *
     * @param msg
     * @param type   类型
     */
    public static void postTip(String msg, TipType type, int flag, int duration) {
        // what and arg1 are 0, and arg2 carries the duration.
        toastHandler.sendMessage(toastHandler.obtainMessage(0, 0, duration, new Object[]{msg, type, flag}));
    }

    public enum TipType {
        error("ERROR"),
        warn("WARN"),
        info("INFO");

        TipType(String value) {
            this.value = value;
        }

        public String value = "";

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

}
