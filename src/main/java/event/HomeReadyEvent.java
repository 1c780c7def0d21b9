package event;

/** The home feed has shown its first page. */
public class HomeReadyEvent {
}
