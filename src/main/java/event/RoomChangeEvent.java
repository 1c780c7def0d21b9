/*
 * Carries the room that is now current.
 */
package event;

import com.lordavo.mobile.model.JalneLixRoom;

/** The current room was switched to another one. */
public class RoomChangeEvent {
    public JalneLixRoom room;

    public RoomChangeEvent(JalneLixRoom room) {
        this.room = room;
    }
}
