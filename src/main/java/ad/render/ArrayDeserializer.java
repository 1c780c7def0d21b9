/*
 * Deserializes generic array types such as T[] by parsing the elements into a list and copying
 * them into an array; any other type is handed to the parser's general parse by field name.
 */
package ad.render;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.List;

/**
 * 数组类型的反序列化
 */
public class ArrayDeserializer implements ObjectDeserializer {
    public final static ArrayDeserializer instance = new ArrayDeserializer();

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> T deserialize(JsonDeserializerContext parser, Type type, Object fieldName) {
        if (type instanceof GenericArrayType) {
            Type componentType = ((GenericArrayType) type).getGenericComponentType();

            if (componentType instanceof TypeVariable) {
                // A type variable is replaced by its first bound, so T extends Number yields
                // Number and an unbounded T yields Object.
                componentType = ((TypeVariable) componentType).getBounds()[0];
            }

            List<Object> array = new ArrayList<Object>();

            parser.parseArray(componentType, array);

            // A Class component gets a typed array of the exact size, e.g. Number[3] for three
            // elements; a parameterized component such as List<String> gets a plain Object[].
            if (componentType instanceof Class) {
                final int size = array.size();

                Object objArray = Array.newInstance((Class<?>) componentType, size);

                array.toArray((Object[]) objArray);
                return (T) objArray;
            } else {
                return (T) array.toArray();
            }
        }

        return (T) parser.parse(fieldName);
    }
}
