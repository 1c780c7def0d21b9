/*
 * Receives the result of a network send: either an error code and reason, or the response.
 */
package ad.render;

public interface ReportCallback {
    void onFailed(int code, String reason);

    void onSuccess(AdNetResponse resp);
}
