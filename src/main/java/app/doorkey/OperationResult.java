/*
 * Carries an operation's outcome as a success flag and a message.
 */
package app.doorkey;

public class OperationResult {
    public boolean success = true;
    public String message;

    public OperationResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    /**
     * The message-only constructor leaves success at its field default of true.
     */
    public OperationResult(String message) {
        this.message = message;
    }
}
