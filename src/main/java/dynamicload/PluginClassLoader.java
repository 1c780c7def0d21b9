/*
 * A DexClassLoader whose registerClasses resolves each mapped name through this loader, stores the
 * resulting Class against its key class, and then marks the loader as loaded.
 */
package dynamicload;

import android.util.Base64;

import dalvik.system.DexClassLoader;

import java.util.Map;

public class PluginClassLoader extends DexClassLoader {
    public volatile boolean loaded = false;

    public PluginClassLoader(String dexPath, String optimizedDirectory, String librarySearchPath, ClassLoader parent) {
        super(dexPath, optimizedDirectory, librarySearchPath, parent);
    }

    public void registerClasses(Map<Class, String> map) {
        // Decodes a Base64 constant into a string. That string is passed, together with each
        // entry's value, to a call built around this loader, and the result is cast to Class and
        // paired with the entry's key.
        String decodedName = new String(Base64.decode("bG9hZENsYXNz", Base64.NO_WRAP | Base64.NO_PADDING));
        for (Map.Entry<Class, String> entry : map.entrySet()) {
            com.qumeng.advlib.common.b_2.c().a(entry.getKey(), (Class) com.qumeng.advlib.common.d_2.a(this).a(decodedName, new Object[]{entry.getValue()}).c());
        }
        // This is reached only when every entry succeeds. The field is volatile, so threads
        // calling isLoaded see the new value.
        this.loaded = true;
    }

    public boolean isLoaded() {
        return this.loaded;
    }
}
