/*
 * Supplies a fixed package name through a static getter, so no instance is needed.
 */
package dynamicload;

public abstract class PluginPackage {

    public static String getPackageName() {
        return "com.qumeng.advlib";
    }
}
