/*
 * The event carries the changed house's id in houseId.
 */
package event;

/** The user's own houses changed. */
public class HouseRefreshEvent2 {
    public String houseId;
}
