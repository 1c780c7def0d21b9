/*
 * Keeps cache items in a Hashtable keyed by string, passing each Cache operation straight to the
 * table.
 */
package cache;

import storage.Cache;
import storage.CacheItem;

import java.util.Enumeration;
import java.util.Hashtable;

public class HashtableCache implements Cache {
    /**
     * Null until reset is called, so reset must come before any other method.
     */
    public Hashtable table;

    @Override
    public void put(String key, CacheItem item) {
        table.put(key, item);
    }

    @Override
    public void reset(String adType, String key) {
        // Ignores both arguments and replaces the whole table, dropping every entry.
        table = new Hashtable();
    }

    @Override
    public void clear() {
        table.clear();
    }

    @Override
    public void close() {
        table.clear();
    }

    @Override
    public boolean containsKey(String key) {
        return table.containsKey(key);
    }

    @Override
    public CacheItem get(String key) {
        return (CacheItem) table.get(key);
    }

    @Override
    public Enumeration keys() {
        return table.keys();
    }

    @Override
    public void remove(String key) {
        table.remove(key);
    }
}
