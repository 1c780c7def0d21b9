/*
 * Builds text with one foreground color over a single character range.
 */
package login.route;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

public abstract class SpanUtils {

    public static SpannableStringBuilder buildColoredSpan(String content, int color, int start, int end){
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        // Bad indices give unstyled text instead of an exception, e.g. content "abc" with start 1
        // and end 5 fails end <= 3, so no span is set.
        if(start>=0 && end>start && end<=content.length()) {
            style.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return style;
    }
}
