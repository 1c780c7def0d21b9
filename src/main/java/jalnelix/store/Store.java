/*
 * Contract for storing and reading ProxyValue entries under string keys.
 */
package jalnelix.store;

import app.proxy.ProxyValue;

public interface Store {
    ProxyValue get(String key);

    void put(String key, ProxyValue value);
}
