package event;

/** An authorisation of others was added, changed or removed: its lists reload. */
public class AuthRefreshEvent {
}
