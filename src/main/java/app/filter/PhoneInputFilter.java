/*
 * InputFilter that strips every character but digits, '+' and '-' from each inserted or replaced
 * text.
 */
package app.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps the characters a phone number is written with: digits, '+' and '-'.
 */
public class PhoneInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isDigit(c) || c == '+' || c == '-') {
                kept.append(c);
            }
        }
        // Returning null keeps the input as typed. For example, "a1-" gives "1-", which replaces
        // the typed text.
        return kept.length() == end - start ? null : kept;
    }
}
