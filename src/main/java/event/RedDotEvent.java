/*
 * Pairs a tab type with its unread count.
 */
package event;

/** The unread count of a tab (type). */
public class RedDotEvent {
    public int type;
    public int count;
}
