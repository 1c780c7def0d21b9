/*
 * Starts capture, takes the DecodeCallback for results and switches the torch.
 */
package app.barcode;

public interface ScanCallback {

    void startCapture();

    void setCallback(DecodeCallback callback);

    void setTorch(boolean onOrOff);

}
