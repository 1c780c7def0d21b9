package event;

/** A tick of the group-buy count-downs on the home feed. */
public class CountDownEvent {
}
