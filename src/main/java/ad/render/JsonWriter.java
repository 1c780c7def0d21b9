// Stand-in for the insight ad SDK's JSON writer: appends JSON text under its feature bits.
package ad.render;

public class JsonWriter {
    public final StringBuilder buffer = new StringBuilder();
    /**
     * A bit mask; JsonSerializer.writeKey tests it for WriteEnumUsingToString.
     */
    public int features;

    public JsonWriter(int features) {
        this.features = features;
    }

    public void write(char c) {
        buffer.append(c);
    }

    public void writeNull() {
        buffer.append("null");
    }

    public void writeInt(int value) {
        buffer.append(value);
    }

    /** Writes the text quoted, followed by a colon when it is a key. */
    public void writeString(String text, boolean key) {
        writeWithDoubleQuotes(text, '\0', false);
        if (key) {
            buffer.append(':');
        }
    }

    public void writeTypeName(String typeName) {
        buffer.append(':');
        writeWithDoubleQuotes(typeName, '\0', false);
    }

    public void writeWithSingleQuotes(String text) {
        // Backslashes are doubled before quotes are escaped, so the escapes added for quotes are
        // not doubled again; it's becomes 'it\'s'.
        buffer.append('\'').append(text.replace("\\", "\\\\").replace("'", "\\'")).append('\'');
    }

    /** Writes the text in double quotes, then the separator if one is given. */
    public void writeWithDoubleQuotes(String text, char separator, boolean checkSpecial) {
        buffer.append('"');
        for (char c : text.toCharArray()) {
            // Quotes and backslashes get a backslash in front; every other char at or above a
            // space passes through unchanged, non-ASCII included.
            if (c == '"' || c == '\\') {
                buffer.append('\\').append(c);
            } else if (c < ' ') {
                buffer.append(String.format("\\u%04x", (int) c));
            } else {
                buffer.append(c);
            }
        }
        buffer.append('"');
        if (separator != '\0') {
            buffer.append(separator);
        }
    }

    @Override
    public String toString() {
        return buffer.toString();
    }
}
