/*
 * Declares two calls: parse one value for a field, or fill a collection with elements of a given
 * type.
 */
package ad.render;

import java.lang.reflect.Type;
import java.util.Collection;

/**
 * The JSON parser as the deserializers use it.
 */
public interface JsonDeserializerContext {
    Object parse(Object fieldName);

    void parseArray(Type componentType, Collection array);
}
