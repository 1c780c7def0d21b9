/*
 * An immutable value; the single-argument constructor makes an error that isn't forced.
 */
package state;

/**
 * A message for the user: an error (shown in the red style) or a notice; forceShow shows it even
 * when the page has content.
 */
public class ErrorState {
    public final boolean isError;
    public final boolean redTip;
    public final boolean forceShow;
    public final String message;

    public ErrorState(String message) {
        this(true, false, message);
    }

    public ErrorState(boolean isError, boolean forceShow, String message) {
        this.isError = isError;
        // redTip always equals isError, so a notice never takes the red style.
        this.redTip = isError;
        this.forceShow = forceShow;
        this.message = message;
    }
}
