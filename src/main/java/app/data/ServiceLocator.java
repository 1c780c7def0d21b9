/*
 * Returns a service typed by the Class token passed, so callers need no cast; HouseRepository uses
 * it to obtain HouseApi.
 */
package app.data;

public interface ServiceLocator {
    <T> T getService(Class<T> serviceClass);
}
