/*
 * Saves the system push token to the shared KeyValueStore under one fixed key.
 */
package app.push;

import com.lordavo.mobile.utils.KeyValueStore;

public abstract class PushTokenStore {
    public PushTokenStore() {
    }

    public static void saveToken(String token) {
        KeyValueStore.getInstance().put("bsh_system_push_token", token);
    }
}
