package event;

/** The user logged in, or a screen asks the home screens to refresh for the logged-in user. */
public class LoginEvent {
}
