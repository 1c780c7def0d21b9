/*
 * Shares one LinkMovementMethod subclass instance across text views.
 */
package movement;

import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;

/** Lets the clickable spans of a text view (user names, links) take taps. */
public class ClickableMovementMethod extends LinkMovementMethod {
    private static ClickableMovementMethod instance;

    public static MovementMethod getInstance() {
        // Created on the first call and returned on every later one.
        if (instance == null) {
            instance = new ClickableMovementMethod();
        }
        return instance;
    }
}
