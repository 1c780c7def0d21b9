package ad.render;

import java.lang.reflect.Type;

/**
 * Reads one value of the given type from the JSON parser.
 */
public interface ObjectDeserializer {
    <T> T deserialize(JsonDeserializerContext parser, Type type, Object fieldName);
}
