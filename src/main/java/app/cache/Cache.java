/*
 * Interface for string values by string key, with no expiry or size rules of its own.
 */
package app.cache;

/**
 * A store of texts by key: the disk cache, the preferences files.
 */
public interface Cache {

    String get(String key);

    void put(String key, String value);

    void remove(String key);
}
