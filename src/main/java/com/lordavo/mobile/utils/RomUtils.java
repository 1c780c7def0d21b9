/*
 * Identifies the device maker by comparing fixed lower-case names against Build.MANUFACTURER and
 * Build.BRAND on every call, with nothing cached.
 */
package com.lordavo.mobile.utils;

import android.os.Build;

/**
 * The phone's maker, told by the system's manufacturer and brand names.
 */
public abstract class RomUtils {

    private static boolean is(String... names) {
        for (String name : names) {
            // Either field may match and case is ignored, so a phone reporting brand "Redmi" under
            // manufacturer "Xiaomi" passes isXiaomi through both.
            if (name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHuawei() {
        return is("huawei", "honor");
    }

    public static boolean isXiaomi() {
        return is("xiaomi", "redmi");
    }

    public static boolean isOppo() {
        return is("oppo", "realme");
    }

    public static boolean isVivo() {
        return is("vivo");
    }

    public static boolean isMeizu() {
        return is("meizu");
    }

    public static boolean isOnePlus() {
        return is("oneplus");
    }
}
