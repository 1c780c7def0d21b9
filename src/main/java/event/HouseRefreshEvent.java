package event;

/** Reloads the houses block of the home feed. */
public class HouseRefreshEvent {
}
