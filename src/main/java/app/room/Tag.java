/*
 * A plain label and value string pair, held in RoomSummary tags.
 */
package app.room;

public class Tag {
    public String label;
    public String value;
}
