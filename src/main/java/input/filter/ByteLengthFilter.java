/*
 * An InputFilter that caps text at maxBytes using a weighted count: a char below 128 counts 1, and
 * any other char counts 2. It first totals the chars of dest that survive the edit, then admits
 * chars of source while that total still fits.
 */
package input.filter;

import android.text.InputFilter;
import android.text.Spanned;

public class ByteLengthFilter implements InputFilter {
    public int maxBytes = 16;

    public ByteLengthFilter(int maxBytes) {
        this.maxBytes = maxBytes;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int dendBytes = 0;
        int i = 0;
        // i is incremented before the range test, so the char at index i-1 is skipped when it lies
        // in [dstart, dend); the loop stops early once the count passes maxBytes.
        while (dendBytes <= maxBytes && i < dest.length()) {
            char c = dest.charAt(i++);
            if (i > dstart && i <= dend)
                continue;
            if (c < 128)
                dendBytes = dendBytes + 1;
            else
                dendBytes = dendBytes + 2;
        }
        if (dendBytes > maxBytes) {
            return dest.subSequence(0, i-1);
        }
        int sendBytes = 0;
        i = 0;
        while (sendBytes<=(maxBytes-dendBytes) && i<source.length()) {
            char c = source.charAt(i++);
            if (c < 128)
                sendBytes = sendBytes + 1;
            else
                sendBytes = sendBytes + 2;
        }

        // Example: maxBytes 16, 14 ASCII chars kept in dest, and source "ab" plus one char of 128
        // or above. The budget is 2, so a and b reach 2, the third char lifts the count to 4, the
        // loop stops with i=3, and dropping the last counted char returns "ab".
        if (sendBytes > (maxBytes - dendBytes)) {
            return source.subSequence(0, i - 1);
        } else {
            return source.subSequence(0, i);
        }
    }
}
