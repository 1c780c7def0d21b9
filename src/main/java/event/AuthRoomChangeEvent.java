/*
 * The no-argument constructor leaves changed false, the same as passing false.
 */
package event;

/** The authorised rooms changed (changed is false when only refreshed). */
public class AuthRoomChangeEvent {
    public boolean changed;

    public AuthRoomChangeEvent() {
    }

    public AuthRoomChangeEvent(boolean changed) {
        this.changed = changed;
    }
}
