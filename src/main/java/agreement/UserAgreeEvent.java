package agreement;

/**
 * Posted on the event bus when the user accepts the user agreement, so that the parts that wait
 * for consent (the ad SDK) can start.
 */
public class UserAgreeEvent {
}
