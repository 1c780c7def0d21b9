// Stand-in for the Canary ad SDK (doublejump.top; no served artifact): only the members the app calls.
package doublejump.top.util;

public class ClassUtil {
    /** An instance of the named class, or null when it is absent or cannot be created. */
    public static Object createInstanceByClass(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Throwable e) {
            return null;
        }
    }
}
