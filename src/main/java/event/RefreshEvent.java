package event;

/** Asks the screens that show calls and messages to refresh their red dots. */
public class RefreshEvent {
}
