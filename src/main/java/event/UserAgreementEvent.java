package event;

/** The user accepted the user agreement. */
public class UserAgreementEvent {
}
