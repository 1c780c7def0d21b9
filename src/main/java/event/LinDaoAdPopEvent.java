/*
 * Two strings, an ad type and a sort value.
 */
package event;

/** A pop-up ad of the home feed is ready (type of ad, sort order). */
public class LinDaoAdPopEvent {
    public String type;
    public String sort;
}
