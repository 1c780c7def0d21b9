/*
 * Lazily creates one shared holder that forwards service lookups to the ParkingNetClient instance
 * it takes at construction.
 */
package app.park.api;

import app.parking.ParkingNetClient;

import app.data.ServiceLocator;

public class ApiServiceHolder implements ServiceLocator {
    public ParkingNetClient delegate;

    public static ApiServiceHolder instance;

    public ApiServiceHolder() {
        delegate = ParkingNetClient.getInstance();
    }

    public static ApiServiceHolder getInstance() {
        if (instance == null) {
            instance = new ApiServiceHolder();
        }
        return instance;
    }

    @Override
    public  synchronized <T> T getService(Class<T> clazz) {
        return delegate.getService(clazz);
    }
}
