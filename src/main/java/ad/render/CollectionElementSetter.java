/*
 * Writes a parsed value into a container slot rather than an object field. Each constructor
 * selects one target: a list position, a collection to append to, or a map key; setValue checks
 * map, then collection, then list, and ignores its object argument. List mode also mirrors the
 * value into a related array when the list is a TypedJsonList.
 */
package ad.render;

import com.talnobex.insightvision.openadsdk.json.TypedJsonList;

import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 处理List、Map、Collection类型的元素赋值
 */
public final class CollectionElementSetter extends FieldDeserializer {
    public final Collection collection;
    public final List list;
    public final Map map;
    public final int index;
    public final Object key;
    public final JsonDeserializerContext parser;

    /**
     * List mode is the only one that keeps the parser, because it reads parser.config when casting
     * array elements.
     */
    public CollectionElementSetter(JsonDeserializerContext parser, List list, int index) {
        super(null, null, 0);

        this.parser = parser;
        this.index = index;

        this.list = list;
        key = null;
        map = null;
        collection = null;
    }

    public CollectionElementSetter(Collection collection) {
        super(null, null, 0);

        parser = null;
        index = -1;

        list = null;
        key = null;
        map = null;
        this.collection = collection;
    }

    public CollectionElementSetter(Map map, Object key) {
        super(null, null, 0);

        parser = null;
        index = -1;

        list = null;
        this.key = key;
        this.map = map;
        collection = null;
    }

    @Override
    public void parseField(JsonDeserializerContext parser, Object object, Type objectType, Map<String, Object> fieldValuesMap) {

    }

    @Override
    public void setValue(Object object, Object value) {
        if (map != null) {
            map.put(key, value);
            return;
        }

        if (collection != null) {
            collection.add(value);
            return;
        }

        // index must already exist in the list, since set replaces an element rather than
        // appending one.
        list.set(index, value);

        if (list instanceof TypedJsonList) {
            TypedJsonList jsonList = (TypedJsonList) list;
            Object array = jsonList.getRelatedArray();
            // The array is written only when it is long enough, e.g. index 2 needs length 3 or
            // more; the value is first cast to the list's component type when one is known.
            if (array != null && Array.getLength(array) > index) {
                if (jsonList.getComponentType() != null) {
                    value = TypeUtils.cast(value, jsonList.getComponentType(), parser.config);
                }
                Array.set(array, index, value);
            }
        }
    }

}
