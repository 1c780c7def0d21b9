/*
 * An InputFilter that limits the total char count to maxLength, following the InputFilter
 * contract: return null to accept the insert, "" to reject it, or a shortened slice.
 */
package input.filter;

import android.text.InputFilter;
import android.text.Spanned;

public class LengthInputFilter implements InputFilter {
    public int maxLength = Integer.MAX_VALUE;
    public LengthInputFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // This is the room left after the edit; with maxLength 10, a dest of length 8 and a
        // replaced range of 1, max is 3.
        int max = getMaxLength() - (dest.length() - (dend - dstart));
        if (max <= 0) {
            return "";
        }
        if (max >= end - start) {
            // keep original
            return null;
        }

        int keep = max + start;
        // Cutting between a high and a low surrogate would leave half a pair, so the cut moves
        // back one char; if nothing remains, the insert is rejected.
        if (Character.isHighSurrogate(source.charAt(keep - 1))) {
            keep--;
            if (keep == start)
                return "";
        }

        return source.subSequence(start, keep);
    }

    public LengthInputFilter() {
    }
}
