/*
 * Marker sub-interface of RxJava's Disposable that adds no methods; CancelableDisposable
 * implements it.
 */
package loading;

import io.reactivex.disposables.Disposable;

public interface LoadingDisposable extends Disposable {
}
