/*
 * An InputFilter that removes every char outside the regex character class built in the
 * constructor from the whole source, then trims the result. It always returns a non-null string,
 * so every insert is replaced by that result.
 */
package input.filter;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpecialCharFilter implements InputFilter {
    public Pattern pattern;

    public SpecialCharFilter() {
        String regex = "[^(a-zA-Z0-9\\u4e00-\\u9fa5)]";
        pattern = Pattern.compile(regex);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Matcher matcher = pattern.matcher(source);
        return matcher.replaceAll("").trim();
    }
}
