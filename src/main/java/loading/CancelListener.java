/*
 * Single-callback hook; CancelableDisposable calls onCancel from its dispose method.
 */
package loading;

public interface CancelListener {

    void onCancel();
}
