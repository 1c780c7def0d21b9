/*
 * Wraps an RxJava Disposable so that disposing it also runs an optional CancelListener.
 */
package loading;

import io.reactivex.disposables.Disposable;

public class CancelableDisposable implements LoadingDisposable {

    public Disposable disposable;
    public CancelListener cancelListener;

    public CancelableDisposable(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public void dispose() {
        // There is no guard, so each call disposes the inner handle and fires the listener again,
        // even if the handle is already disposed.
        if (disposable != null) {
            disposable.dispose();
        }
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    @Override
    public boolean isDisposed() {
        // A null inner disposable counts as already disposed.
        return disposable == null || disposable.isDisposed();
    }
}
