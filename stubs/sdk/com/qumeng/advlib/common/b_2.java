// Stand-in for the Qumeng ad SDK (no served artifact): only the members the app calls.
package com.qumeng.advlib.common;

import java.util.HashMap;
import java.util.Map;

/** The SDK's registry of interface classes and the plugin classes that implement them. */
public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    private final Map<Class, Class> classes = new HashMap<>();

    public static b_2 c() {
        return INSTANCE;
    }

    public void a(Class api, Class impl) {
        classes.put(api, impl);
    }
}
