/*
 * String helpers for null-safe joining, star-sign lookup from a birthday string, and masking phone
 * numbers and names for display. toSafeString is the shared rule that turns null into "".
 * Star-sign names come from string resources through BaseApplication, so the application instance
 * must exist.
 */
package com.lordavo.mobile.utils;

import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.data.R;

public abstract class StringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * Segments are joined with no separator, and null segments become "", so ("a", null, "b")
     * gives "ab".
     */
    public static String joinToString(String... segments) {
        if (segments == null || segments.length == 0) {
            return "";
        }
        if (segments.length == 1) {
            return toSafeString(segments[0]);
        }
        StringBuilder sb = new StringBuilder();
        for (String segment : segments) {
            sb.append(toSafeString(segment));
        }
        return sb.toString();
    }

    public static String getConstellation(String birthday) {
        StringBuilder sb = new StringBuilder();
        // Expects a date with "-" between its parts. The month and day are joined and parsed, so
        // "1990-03-25" gives "0325", which parses to 325 and falls in Aries.
        sb.append(birthday.substring(birthday.indexOf("-") + 1,
                birthday.lastIndexOf("-")));
        sb.append(birthday.substring(birthday.lastIndexOf("-") + 1));
        int shortDate = Integer.parseInt(sb.toString());
        // Each range compares month*100 + day. Any value outside all the listed ranges, such as
        // 1225 or 110, falls through to Capricorn.
        if (shortDate >= 321 && shortDate <= 419) {
            return BaseApplication.getInstance().getResources().getString(R.string.constell_Aries);
        } else if (shortDate >= 420 && shortDate <= 520) {
            return BaseApplication.getInstance().getResources().getString(R.string.constell_Taurus);
        } else if (shortDate >= 521 && shortDate <= 621) {
            return BaseApplication.getInstance().getResources().getString(R.string.constell_Gemini);
        } else if (shortDate >= 622 && shortDate <= 722) {
            return BaseApplication.getInstance().getResources().getString(R.string.constell_Cancer);
        } else if (shortDate >= 723 && shortDate <= 822) {
            return BaseApplication.getInstance().getResources().getString(R.string.constell_Leo);
        } else if (shortDate >= 823 && shortDate <= 922) {
            return BaseApplication.getInstance().getResources().getString(R.string.constell_Virgo);
        } else if (shortDate >= 923 && shortDate <= 1023) {
            return BaseApplication.getInstance().getResources().getString(R.string.constell_Libra);
        } else if (shortDate >= 1024 && shortDate <= 1122) {
            return BaseApplication.getInstance().getResources().getString(R.string.constell_Scorpio);
        } else if (shortDate >= 1123 && shortDate <= 1221) {
            return BaseApplication.getInstance().getResources().getString(R.string.constell_Sagittarius);
        } else if (shortDate >= 120 && shortDate <= 218) {
            return BaseApplication.getInstance().getResources().getString(R.string.constell_Aquarius);
        } else if (shortDate >= 219 && shortDate <= 320) {
            return BaseApplication.getInstance().getResources().getString(R.string.constell_Pisces);
        } else if (shortDate < 123 && shortDate > 119) {
            return "";
        } else {
            return BaseApplication.getInstance().getResources().getString(R.string.constell_Capricorn);
        }
    }

    public static String maskPhoneNumber(String phoneNumber) {
        if (phoneNumber == null || phoneNumber.trim().length() == 0) {
            return "";
        }
        phoneNumber = phoneNumber.trim();
        int length = phoneNumber.length();
        // For 11 or more characters, the four characters just before the last four are masked, so
        // "13812345678" becomes "138****5678".
        if (length >= 11) {
            StringBuilder sb = new StringBuilder(phoneNumber);
            sb.replace(phoneNumber.length() - 8, phoneNumber.length() - 4, "****");
            return sb.toString();
        } else if (length >= 4) {
            StringBuilder sb = new StringBuilder(phoneNumber);
            // For 4 to 10 characters, the last four are masked, so "12345" becomes "1****";
            // shorter input is returned trimmed but unmasked.
            sb.replace(phoneNumber.length() - 4, phoneNumber.length(), "****");
            phoneNumber = sb.toString();
        }
        return phoneNumber;
    }

    public static String maskName(String name) {
        // Null gives ""; a name shorter than 2 characters after trimming is returned as it was,
        // without trimming.
        if (name == null || name.trim().length() < 2) {
            return toSafeString(name);
        }
        name = name.trim();
        StringBuilder sb = new StringBuilder(name);
        int length = name.length();
        // The first length/2 characters are each replaced by one "*", so indices stay aligned:
        // "abcd" gives "**cd" and "abc" gives "*bc".
        for (int i = 0; i < length / 2; i++) {
            sb.replace(i, i+1, "*");
        }
        return sb.toString();
    }

    public static String toSafeString(Object object) {
        return object == null ? "" : object.toString();
    }
}
