/*
 * The span argument is the tapped span itself, so the receiver can cast it to read its data.
 */
package richtext;

import android.text.style.ClickableSpan;
import android.view.View;

/** Told when a clickable span of a text is tapped. */
public interface OnSpanClickListener {
    void onSpanClick(View widget, ClickableSpan span);
}
