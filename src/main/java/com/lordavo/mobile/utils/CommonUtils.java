/*
 * Basic helpers: dp-to-pixel conversion, screen size, MD5 hex digests with a salted signature, and
 * activity launching. The Context-free startActivity overloads do not start anything themselves.
 * They put the Class or Intent into a Message with what = 5000 and send it on MessageBus, so the
 * launch happens in whichever listener handles that code. The overloads that take an Activity
 * launch directly.
 */
package com.lordavo.mobile.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Message;
import android.util.DisplayMetrics;

import app.lifecycle.MessageBus;

import java.security.MessageDigest;

/**
 * 基础工具类
 */

public abstract class CommonUtils {

    /**
     * dp 转像素
     *
     * @param ctx 上下文
     * @param dp  dp值
     * @return 像素值
     */
    public static int dpToPx(Context ctx, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 10 dp at
        // density 2.75 gives 27.5 + 0.5, which is 28.
        return (int) (dp * getResources(ctx).getDisplayMetrics().density + 0.5f);
    }

    /**
     * 加盐签名
     *
     * @param body body
     * @return 结果
     */
    public static String signWithSalt(String body) {
        // MD5 runs twice: first on the body, then on that hex digest followed by salt. The result
        // depends on the current value of the public, mutable salt field.
        return md5(md5(body) + salt);
    }

    /*
     * md5 签名加密
     * @return String
     */
    public static String md5(String body) {
        byte[] dataByte = new byte[0];
        try {
            // The body is encoded as UTF-8 before hashing; if hashing fails, dataByte stays empty
            // and the method returns an empty string.
            dataByte = MessageDigest.getInstance("MD5").digest(body.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        //对生成的16字节数组进行补零操作
        StringBuilder md5StrBuff = new StringBuilder(dataByte.length * 2);
        for (byte aDataByte : dataByte) {
            // Masking with 0xFF turns the signed byte into 0 to 255. Padding values below 0x10
            // with "0" gives every byte exactly two hex digits, so the 16-byte digest becomes 32
            // characters.
            int tempInt = aDataByte & 0xFF;
            if (tempInt < 0x10) {
                md5StrBuff.append("0");
            }
            md5StrBuff.append(Integer.toHexString(tempInt));
        }
        return md5StrBuff.toString();
    }

    /**
     * Public and non-final, so any code can change it, and that changes every later signWithSalt
     * result.
     */
    public static String salt = "YOUR_SALT_HERE";

    /**
     * 获取手机屏幕高度
     *
     * @param context context
     * @return 高度
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics displayMetrics = CommonUtils.getResources(context).getDisplayMetrics();
        return displayMetrics.heightPixels;
    }

    /**
     * 获取手机屏幕宽度
     *
     * @param context context
     * @return 宽度
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = CommonUtils.getResources(context).getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    public static android.content.res.Resources getResources(android.content.Context ctx) {
        return ctx.getResources();
    }


    /**
     * 公共跳转,传入class
     *
     * @param clazz class
     */
    public static void startActivity(Class<?> clazz) {
        Message message = new Message();
        // Both no-Activity overloads use the same what code; the receiver tells them apart only by
        // whether obj is a Class or an Intent.
        message.what = 5000;
        message.obj = clazz;
        MessageBus.sendMessage(message);
    }

    /**
     * 公共跳转，传入intent
     *
     * @param intent intent
     */
    public static void startActivity(Intent intent) {
        Message message = new Message();
        message.what = 5000;
        message.obj = intent;
        MessageBus.sendMessage(message);
    }

    /**
     * 传入class
     *
     * @param activity 上下文
     * @param clazz    class
     */
    public static void startActivity(Activity activity, Class<?> clazz) {
        // The Intent is built with the application context, while the launch uses the activity
        // itself.
        activity.startActivity(new Intent(activity.getApplicationContext(), clazz));
    }

    /**
     * 跳转，传入intent
     *
     * @param activity 上下文
     * @param intent   intent
     */
    public static void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

}
