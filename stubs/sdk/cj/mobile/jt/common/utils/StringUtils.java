// Stand-in for the JuTui ads SDK (cj.mobile.jt; no served artifact): only the members the app calls.
package cj.mobile.jt.common.utils;

public class StringUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
