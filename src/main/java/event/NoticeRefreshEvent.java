/*
 * Carries no data; posting it is itself the signal.
 */
package event;

public class NoticeRefreshEvent {
}
