/*
 * The request is stored as a plain string, ready to submit later.
 */
package event;

/** The door keys were downloaded; request is the home feed request to submit once permitted. */
public class KeyPackageDownEvent {
    public String request;
}
