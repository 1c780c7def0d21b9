// Stand-in for the insight ad SDK's JSON serializer: writes maps, enums and plain values with its
// writer, keeping the context of the value being written.
package ad.render;

import com.talnobex.insightvision.openadsdk.json.serializer.SerializerFeature;

import java.lang.reflect.Type;
import java.util.IdentityHashMap;
import java.util.Map;

public class JsonSerializer {
    public final JsonWriter writer;
    public final Config config = new Config();
    /**
     * Created on first setContext; maps each object by identity to its context, so equal but
     * distinct objects get separate entries.
     */
    public IdentityHashMap<Object, SerialContext> references;
    public SerialContext context;
    public int indentCount;

    public JsonSerializer(JsonWriter writer) {
        this.writer = writer;
    }

    /**
     * The features argument is unused; the new context replaces the current one with the given
     * parent, and nothing here restores the parent afterwards.
     */
    public void setContext(SerialContext parent, Object object, Object fieldName, int features) {
        context = new SerialContext(parent, object, fieldName);
        if (references == null) {
            references = new IdentityHashMap<>();
        }
        references.put(object, context);
    }

    public void writeReference(Object object) {
        // Writes the same fixed text whatever the object is.
        writer.buffer.append("{\"$ref\":\"@\"}");
    }

    public void indent() {
        indentCount++;
    }

    public void unindent() {
        indentCount--;
    }

    /**
     * Writes a newline, then one tab per indent level, so an indentCount of 2 gives a newline and
     * two tabs.
     */
    public void println() {
        writer.write('\n');
        for (int i = 0; i < indentCount; i++) {
            writer.write('\t');
        }
    }

    /**
     * applyName and apply accept everything, and processKey and processValue return their input
     * unchanged, so no key or value is filtered or rewritten.
     */
    public boolean applyName(Object object, Object key) {
        return true;
    }

    public boolean apply(Object object, Object key, Object value) {
        return true;
    }

    public Object processKey(Object object, Object key, Object value) {
        return key;
    }

    public static Object processValue(JsonSerializer serializer, Object object, Object key, Object value) {
        return value;
    }

    public void writeStringKey(String key) {
        writer.writeString(key, false);
    }

    public void writeKey(Object key) {
        // Without the WriteEnumUsingToString bit an enum key is written as its quoted ordinal, so
        // the second constant becomes "1"; any other key, null included, goes through
        // String.valueOf and is quoted.
        if (key instanceof Enum && (writer.features & SerializerFeature.WriteEnumUsingToString.mask) == 0) {
            writer.writeString(String.valueOf(((Enum<?>) key).ordinal()), false);
        } else {
            writer.writeString(String.valueOf(key), false);
        }
    }

    /** Which serializer writes a class, and the key a class name is written under. */
    public static class Config {
        public String typeKey = "@type";

        /**
         * Map subtypes are checked first, then enum classes; every other class is written plainly.
         */
        public ResponseHandler getSerializer(Class<?> clazz) {
            if (Map.class.isAssignableFrom(clazz)) {
                return new MapSerializer();
            }
            if (clazz.isEnum()) {
                return new EnumSerializer();
            }
            return Config::writePlain;
        }

        private static void writePlain(JsonSerializer serializer, Object value, Object fieldName, Type fieldType) {
            // Numbers and booleans go in bare, so 3 stays 3 and true stays true; everything else
            // is quoted, and a null value becomes the quoted text "null".
            if (value instanceof Number || value instanceof Boolean) {
                serializer.writer.buffer.append(value);
            } else {
                // '\0' asks for no separator after the closing quote.
                serializer.writer.writeWithDoubleQuotes(String.valueOf(value), '\0', false);
            }
        }
    }
}
