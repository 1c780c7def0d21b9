/*
 * Writes an enum value either as its toString text, quoted according to the writer's quote
 * feature, or as its ordinal, chosen by feature bits on the writer.
 */
package ad.render;

import com.talnobex.insightvision.openadsdk.json.serializer.SerializerFeature;

import java.lang.reflect.Type;

/**
 * @className EnumSerializer
 * @description 枚举序列化实现
 */
public class EnumSerializer implements ResponseHandler {

    @Override
    public void deliver(JsonSerializer serializer, Object fieldValue, Object fieldName, Type fieldType) {
        JsonWriter out = serializer.writer;
        // Without the to-string feature the ordinal is written, so the third constant becomes 2;
        // fieldValue must be a non-null Enum for either cast.
        if ((out.features & SerializerFeature.WriteEnumUsingToString.mask) != 0) {
            String strVal = ((Enum<?>) fieldValue).toString();
            if ((out.features & SerializerFeature.UseSingleQuotes.mask) != 0) {
                out.writeWithSingleQuotes(strVal);
            } else {
                out.writeWithDoubleQuotes(strVal, '\0', false);
            }
        } else {
            int enumIntVal = ((Enum<?>) fieldValue).ordinal();
            out.writeInt(enumIntVal);
        }
    }
}
