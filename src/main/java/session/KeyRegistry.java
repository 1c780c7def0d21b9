/*
 * Process-wide set of string keys: register records a key, isAbsent reports whether it has not
 * been recorded, and clear forgets all of them.
 */
package session;

import androidx.collection.ArraySet;

import java.util.Set;

public abstract class KeyRegistry {
    /**
     * Being a set, registering the same key twice has no further effect.
     */
    public static Set<String> keys = new ArraySet<>();
    public static boolean isAbsent(String key) {
        return !keys.contains(key);
    }

    public static void register(String key) {
        keys.add(key);
    }


    public static void clear() {
        keys.clear();
    }
}
