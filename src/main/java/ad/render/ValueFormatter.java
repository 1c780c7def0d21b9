// Stand-in for the insight ad SDK's JSON key formatter: a key as its text.
package ad.render;

public class ValueFormatter {
    public static String format(Object value) {
        // String.valueOf turns null into the text "null" rather than throwing.
        return String.valueOf(value);
    }
}
