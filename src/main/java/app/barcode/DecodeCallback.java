/*
 * Receives a result string together with the ScanCallback it relates to.
 */
package app.barcode;

public interface DecodeCallback {

    void onResult(ScanCallback callback, String result);
}
