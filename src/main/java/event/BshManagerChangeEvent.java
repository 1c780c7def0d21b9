package event;

/** The steward messages changed. */
public class BshManagerChangeEvent {
}
