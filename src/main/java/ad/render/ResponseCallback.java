/*
 * Receives either the loaded Resource or the Exception that ended loading.
 */
package ad.render;

public interface ResponseCallback {
    void onError(Exception exc);

    void onResponse(Resource<?> resource);
}
