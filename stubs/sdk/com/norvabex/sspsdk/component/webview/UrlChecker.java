// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.component.webview;

import java.io.File;

public class UrlChecker {
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty() || "null".equals(text);
    }

    /** A path of a file that exists. */
    public static boolean isValidPath(String path) {
        return !isEmpty(path) && new File(path).isFile();
    }
}
