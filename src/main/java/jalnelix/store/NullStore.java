/*
 * Store that keeps nothing: put discards each value and get always returns null.
 */
package jalnelix.store;

import app.proxy.ProxyValue;

public class NullStore implements Store {
    @Override
    public ProxyValue get(String key) {
        return null;
    }

    @Override
    public void put(String key, ProxyValue value) {
    }

}
