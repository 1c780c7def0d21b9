/*
 * Static factories returning a Store that keeps nothing or a ContextStore built on an Android
 * Context.
 */
package jalnelix.store;

import android.content.Context;

public abstract class StoreFactory {
    public static Store createNullStore() {
        return new NullStore();
    }

    public static Store createStore(Context context) {
        return new ContextStore(context);
    }
}
