/*
 * Reports, per request id and platform, whether an ad loaded (with second_price) or failed.
 */
package ads.core;

public interface AdLoadListener {

    void onLoaded(String referId, String platform, int second_price);

    void onError(String referId, String platform);
}
