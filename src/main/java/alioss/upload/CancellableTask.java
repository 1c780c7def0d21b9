/*
 * Contract for an in-flight operation that can be polled for completion or cancellation, and
 * cancelled.
 */
package alioss.upload;

public interface CancellableTask {

    boolean isCompleted();

    boolean isCanceled();

    void cancel();
}
