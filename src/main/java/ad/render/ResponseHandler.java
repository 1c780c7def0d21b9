// Stand-in for the insight ad SDK's JSON object serializer: writes one value.
package ad.render;

import java.lang.reflect.Type;

public interface ResponseHandler {
    /**
     * Gets the serializer to write into, the value, its field name and declared type.
     */
    void deliver(JsonSerializer serializer, Object object, Object fieldName, Type fieldType);
}
