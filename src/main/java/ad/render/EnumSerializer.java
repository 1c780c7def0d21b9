package ad.render;

import com.talnobex.insightvision.openadsdk.json.serializer.WriteFeature;

import java.lang.reflect.Type;

/**
 * @className EnumSerializer
 * @description 枚举序列化实现
 */
public class EnumSerializer implements ResponseHandler {

    @Override
    public void deliver(SerializerContext serializer, Object fieldValue, Object fieldName, Type fieldType) {
        SerializeOutput out = serializer.out;
        // With WriteEnumUsingToString the toString text is written, quoted according to
        // UseSingleQuotes. Otherwise the ordinal is written, so reordering constants changes the
        // output.
        if ((out.features & WriteFeature.WriteEnumUsingToString.mask) != 0) {
            String strVal = ((Enum<?>) fieldValue).toString();
            if ((out.features & WriteFeature.UseSingleQuotes.mask) != 0) {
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
