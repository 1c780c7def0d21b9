/*
 * Static helpers for the activity box: dp-to-pixel conversion from the system display density, MD5
 * hashing with the upper-case request signature built on it, format checks for profile fields, and
 * a connectivity test.
 */
package com.ixderex.automk.image;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

/** Sizes, the request signature and the checks of a user's profile for the activity box. */
public final class DensityUtil {
    private static final Pattern USER_ID = Pattern.compile("^\\w+$");
    /**
     * Exactly 11 digits starting with 1, for example 13800000000; a country prefix or spaces make
     * it fail.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    /**
     * The domain needs at least one dot, so user@localhost fails.
     */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    private DensityUtil() {
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    /** The MD5 of the text in lower-case hex. */
    public static String md5OfChars(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x prints each byte as its unsigned value in two digits, so the result is
                // always 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The signature of a request (appkey + user + random + secret). */
    public static String sign(String text) {
        // The same 32 hex digits as md5OfChars, upper-cased.
        return md5OfChars(text).toUpperCase();
    }

    public static boolean isValidUserId(String userId) {
        return userId != null && USER_ID.matcher(userId).matches();
    }

    public static boolean isValidSex(String sex) {
        // Only an exact match of one of the two characters passes; null or surrounding spaces
        // fail.
        return "男".equals(sex) || "女".equals(sex);
    }

    public static boolean isValidMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean isValidEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
