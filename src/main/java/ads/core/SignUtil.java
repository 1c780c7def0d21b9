/*
 * Static helpers for request signing and ad sizing: md5 returns a lowercase hex digest and sign
 * and hash are the same call under other names. dp2px scales by screen density, and dpToPx, dip2px
 * and convertSize all reduce to it. prepareSign and loadSign copy the context's package name into
 * static fields, into this class and into AppConfig respectively.
 */
package ads.core;

import android.content.Context;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Request signatures (MD5 hex of the joined fields) and dp to pixel conversion for ad sizes.
 */
public abstract class SignUtil {
    public static String packageName = "";

    public static void prepareSign(Context context) {
        packageName = context.getPackageName();
    }

    public static void loadSign(Context context) {
        // Writes AppConfig.appId, not this class's packageName field.
        AppConfig.appId = context.getPackageName();
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Formatting a positive BigInteger with %032x keeps leading zeros, so a successful
            // result is always 32 lowercase hex characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // Any failure returns the empty string instead of throwing, so callers go on and sign
            // with it.
            return "";
        }
    }

    public static String sign(String text) {
        return md5(text);
    }

    public static String hash(String text) {
        return md5(text);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest for positive sizes: 3 dp at density 1.5
        // gives 4.5 + 0.5 = 5.0, cast to 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int convertSize(Context context, float dp) {
        return dp2px(context, dp);
    }
}
