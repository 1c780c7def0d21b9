/*
 * The constructor takes title first, then action and url, which differs from the field order.
 */
package event;

/** An ad or app of the home feed was tapped: action opens an activity box, else url. */
public class HomeAdClickEvent {
    public String action;
    public String url;
    public String title;

    public HomeAdClickEvent(String title, String action, String url) {
        this.title = title;
        this.action = action;
        this.url = url;
    }
}
