/*
 * Forwards a tap or long press on a view to its parent view, so the enclosing row reacts as if it
 * were touched itself.
 */
package listener;

import android.view.View;
import android.view.ViewParent;

/**
 * For a text view whose spans take their own taps: a tap or long press on the rest of the text
 * goes to the row that holds it.
 */
public class TextClickListener implements View.OnClickListener, View.OnLongClickListener {

    @Override
    public void onClick(View v) {
        ViewParent parent = v.getParent();
        if (parent instanceof View) {
            ((View) parent).performClick();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        ViewParent parent = v.getParent();
        // Returns false when the parent is no View, leaving the long press unconsumed.
        return parent instanceof View && ((View) parent).performLongClick();
    }
}
