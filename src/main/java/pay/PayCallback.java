package pay;

/**
 * The callback for your pay result
 *
 */
public interface PayCallback {
    /**
     * The payment result is pending.
     */
    void onPayPending();

    /**
     * The user canceled the payment process.
     */
    void onPayCancel();

    /**
     * The payment was paid.
     */
    void onPaySuccess();

    /**
     * The payment failed.
     *
     * @param errorInfo the error information
     */
    void onPayError(String errorInfo);

    /**
     * The transaction was closed.
     */
    void onPayClosed();
}
