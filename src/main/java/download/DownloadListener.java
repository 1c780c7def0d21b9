/*
 * A listener with two callbacks, one for a cancel and one for a confirm.
 */
package download;

public interface DownloadListener {
    void onCancel();

    void onConfirm();
}
