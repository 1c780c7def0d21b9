package event;

/** Asks the home screen to offer turning notifications on. */
public class ShowNotificationEvent {
}
