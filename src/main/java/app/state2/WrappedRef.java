/*
 * Holds one RoomSummary reference in a public field without copying it.
 */
package app.state2;

import app.room.RoomSummary;

public class WrappedRef {
    public RoomSummary delegate;

    public WrappedRef(RoomSummary roomSummary) {
        delegate = roomSummary;
    }

}
