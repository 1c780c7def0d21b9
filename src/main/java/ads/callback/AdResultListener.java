/*
 * Receives an ad position's result code, and a code on click.
 */
package ads.callback;

public interface AdResultListener {
    void onResult(String posId, String code);
    void onClick(String posId, String code);
}
