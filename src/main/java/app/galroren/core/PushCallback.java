/*
 * A callback with no arguments and no result, run through invoke.
 */
package app.galroren.core;

public interface PushCallback {
    void invoke();
}
