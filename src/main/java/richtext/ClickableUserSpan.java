/*
 * ClickableSpan that paints its text in the circle link colour without an underline and passes
 * taps to an optional listener. It hands itself to the listener, so the listener can read
 * userInfo.
 */
package richtext;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/** A user's name in a text, in the link colour, that opens the user (userInfo) when tapped. */
public class ClickableUserSpan extends ClickableSpan {
    public final CharSequence text;
    public final int color;
    public OnSpanClickListener listener;
    public Object userInfo;

    public ClickableUserSpan(Context context, CharSequence text) {
        this(context, text, null);
    }

    public ClickableUserSpan(Context context, CharSequence text, OnSpanClickListener listener) {
        this.text = text;
        this.listener = listener;
        // The colour is resolved once here and reused on every redraw.
        this.color = SpanUtils.getHighlightColor(context);
    }

    public void setUserInfo(Object userInfo) {
        this.userInfo = userInfo;
    }

    public Object getUserInfo() {
        return userInfo;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // Without a listener a tap does nothing.
        if (listener != null) {
            listener.onSpanClick(widget, this);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(color);
        // Replaces the default ClickableSpan look, which underlines the text and uses the text
        // view's link colour.
        ds.setUnderlineText(false);
    }
}
