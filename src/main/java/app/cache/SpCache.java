/*
 * Lets a KeyValueStore built from a context and a name serve as a Cache.
 */
package app.cache;

import android.content.Context;

import com.lordavo.mobile.utils.KeyValueStore;

import app.cache.Cache;

public class SpCache extends KeyValueStore implements Cache {
    public SpCache(Context context, String name) {
        super(context, name);
    }
}
