/*
 * Helpers for testing, searching and comparing character sequences that return false, 0 or true
 * instead of throwing for null inputs, except indexOf and toCharArray. The search methods convert
 * their inputs to String and use String.indexOf, so a custom CharSequence is matched by its
 * toString text.
 */
package mqtt.util;

public abstract class CharSequenceUtils {
    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    public static boolean contains(CharSequence seq, CharSequence searchSeq) {
        if (seq == null || searchSeq == null) {
            return false;
        }
        // An empty search sequence is found at index 0, so contains("abc", "") is true.
        return indexOf(seq, searchSeq, 0) >= 0;
    }

    public static boolean isEmptyChars(char[] chars) {
        if (chars == null || chars.length == 0) {
            return true;
        }
        return false;
    }

    public static boolean containsAny(CharSequence cs, char[] searchChars) {
        if (isEmpty(cs) || isEmptyChars(searchChars)) {
            return false;
        }
        int csLength = cs.length();
        int searchLength = searchChars.length;
        int csLast = csLength - 1;
        int searchLast = searchLength - 1;
        for (int i = 0; i < csLength; i++) {
            char ch = cs.charAt(i);
            int j = 0;
            while (j < searchLength) {
                if (searchChars[j] != ch) {
                    j++;
                } else if (!Character.isHighSurrogate(ch) || j == searchLast || (i < csLast && searchChars[j + 1] == cs.charAt(i + 1))) {
                    return true;
                } else {
                    j++;
                }
            }
        }
        return false;
    }

    /**
     * Counts non-overlapping matches by jumping past each hit: "aaaa" with "aa" finds index 0,
     * then 2, then nothing, giving 2.
     */
    public static int countOccurrences(CharSequence cs, CharSequence str) {
        if (isEmpty(cs) || isEmpty(str)) {
            return 0;
        }
        int count = 0;
        int idx = 0;
        while (true) {
            idx = indexOf(cs, str, idx);
            if (idx == -1) {
                return count;
            }
            count++;
            idx += str.length();
        }
    }

    /**
     * There are no null checks, so a null argument throws. Following String.indexOf, a start past
     * the end gives -1 and a negative start acts as 0.
     */
    public static int indexOf(CharSequence cs, CharSequence searchChar, int start) {
        return cs.toString().indexOf(searchChar.toString(), start);
    }

    /**
     * A String returns its own toCharArray copy, and other sequences are read char by char. A null
     * argument throws.
     */
    public static char[] toCharArray(CharSequence cs) {
        if (cs instanceof String) {
            return ((String) cs).toCharArray();
        }
        int sz = cs.length();
        char[] array = new char[cs.length()];
        for (int i = 0; i < sz; i++) {
            array[i] = cs.charAt(i);
        }
        return array;
    }

    /**
     * Gives true when both arguments are null or when any element equals str, and once true the
     * loop skips later equals calls. A null array with a non-null str gives false, and a null str
     * matches no non-null element. Each element's own equals is used, so a StringBuilder element
     * never matches a String.
     */
    public static boolean equalsAny(CharSequence str, CharSequence[] values) {
        boolean result = str == null && values == null;
        if (values != null) {
            for (int i = 0; i < values.length; i++) {
                if (!result && !values[i].equals(str)) {
                    result = false;
                } else {
                    result = true;
                }
            }
        }
        return result;
    }
}
