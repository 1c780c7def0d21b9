/*
 * Ties a dialog's lifetime to a LoadingDisposable: when the dialog is dismissed, the held handle
 * is disposed, unless it is null or already disposed.
 */
package loading;

import android.content.DialogInterface;

public class DialogDismissListener implements DialogInterface.OnDismissListener {
    public LoadingDisposable disposable;

    public DialogDismissListener(LoadingDisposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

}
