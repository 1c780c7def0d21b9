/*
 * Describes a plugin by its version, its package name, and a map from Class keys to String names.
 */
package dynamicload;

import java.util.Map;

public interface PluginInfo {

    public String getVersion();

    public Map<Class, String> getClassMap();

    public String getPackageName();
}
