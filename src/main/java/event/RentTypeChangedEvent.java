/*
 * An immutable flag that records which rent mode is now on.
 */
package event;

/** The home feed switched between whole and shared rent houses. */
public class RentTypeChangedEvent {
    public final boolean enabled;

    public RentTypeChangedEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
