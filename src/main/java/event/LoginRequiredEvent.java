package event;

/** The circle needs the user to sign in again. */
public class LoginRequiredEvent {
}
