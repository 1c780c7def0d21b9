/*
 * String helpers: a base-31 hash and a null-or-empty check.
 */
package ad.render;

public abstract class StringUtils {
    /**
     * 获得字符串的HashCode值
     */
    public static int hash(String str) {
        int hash = 0;
        int len = str.length();
        if (len > 0) {
            char[] valArray = str.toCharArray();
            for (char c : valArray) {
                // Same recurrence as String.hashCode, with int overflow wrapping: "ab" gives
                // 97*31+98 = 3105; an empty string gives 0 and null throws.
                hash = hash * 31 + c;
            }
        }
        return hash;
    }


    public static boolean isNullOrEmpty(String str) {
        return (str == null || str.length() <= 0);
    }

}
