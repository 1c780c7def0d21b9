/*
 * Holds a single transaction ID in a public mutable field that is set at construction.
 */
package ixlarix;

public class CallInfoHolder {
    public String transactionId;

    public CallInfoHolder(String transactionId) {
        this.transactionId = transactionId;
    }
}
