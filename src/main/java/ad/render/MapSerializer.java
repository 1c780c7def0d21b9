/*
 * Writes a Map as a JSON object. A null map becomes null, and a map already in the serializer's
 * reference table becomes a reference. Otherwise each entry passes the serializer's name, value
 * and key hooks before it is written. The serializer's context points at this map while entries
 * are written and is restored in a finally block. Writer feature bits control sorting, a leading
 * type-name entry, null-valued entries, pretty printing and how non-string keys are written.
 */
package ad.render;

import com.talnobex.insightvision.openadsdk.json.JsonObject;
import com.talnobex.insightvision.openadsdk.json.serializer.SerializerFeature;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public final class MapSerializer implements ResponseHandler {
    @Override
    public void deliver(
            JsonSerializer serializer,
            Object object,
            Object fieldName,
            Type fieldType
    ) {
        JsonWriter writer = serializer.writer;
        if (object == null) {
            writer.writeNull();
            return;
        }

        Map map = (Map) object;
        Class<?> type = map.getClass();
        // Only these exact classes, not their subclasses, are checked for an existing "@type" key,
        // and when that key is present no extra type-name entry is written.
        boolean writeClassName = type == JsonObject.class || type == HashMap.class || type == LinkedHashMap.class;
        boolean containsKey = writeClassName && map.containsKey("@type");

        // With SortField, a JsonObject is unwrapped to its inner map and copied into a TreeMap,
        // unless the map is already sorted or linked, which keeps insertion order. If the keys
        // cannot be compared, the TreeMap constructor throws and the map is written in its own
        // order.
        if ((writer.features & SerializerFeature.SortField.mask) != 0) {
            if (map instanceof JsonObject) {
                map = ((JsonObject) map).getInnerMap();
            }
            if (!(map instanceof SortedMap) && !(map instanceof LinkedHashMap)) {
                try {
                    map = new TreeMap(map);
                } catch (Exception e) {
                    // skip
                }
            }
        }

        IdentityHashMap<Object, SerialContext> references = serializer.references;
        // The lookup uses the original object rather than the possibly replaced map, so identity
        // matches the object that was registered.
        if (references != null && references.containsKey(object)) {
            serializer.writeReference(object);
            return;
        }

        SerialContext parent = serializer.context;
        serializer.setContext(parent, object, fieldName, 0);

        try {
            Class<?> preClazz = null;
            ResponseHandler preWriter = null;

            writer.write('{');

            serializer.indent();

            boolean first = true;

            // True when the WriteClassName feature is on and the map has no "@type" key of its
            // own; the type key and class name are then written as the first entry.
            final boolean writeClassNameFalse = (writer.features & SerializerFeature.WriteClassName.mask) != 0
                    && !containsKey;

            if (writeClassNameFalse) {
                writer.writeString(serializer.config.typeKey, false);
                String typeName = object.getClass().getName();
                writer.writeTypeName(typeName);
                first = false;
            }

            for (Iterator iterator = map.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry entry = (Map.Entry) iterator.next();
                Object entryValue = entry.getValue();

                Object entryKey = entry.getKey();

                if (!serializer.applyName(object, entryKey)) {
                    continue;
                }

                if (!serializer.apply(object, entryKey, entryValue)) {
                    continue;
                }

                // processKey may replace the key. The hooks above saw the original key, while
                // value processing and the written output use this result.
                Object entryOut = serializer.processKey(object, entryKey, entryValue);

                Object value = JsonSerializer.processValue(serializer, object, entryOut, entryValue);
                // After processing, a null value drops the whole entry unless WriteMapNullValue is
                // set. This check comes before any comma is written, so skipped entries leave no
                // separator.
                if (value == null && (writer.features & SerializerFeature.WriteMapNullValue.mask) == 0) {
                    continue;
                }

                // String keys are written by the writer in one call, while other keys go through
                // the serializer and get their ':' written separately.
                if (entryOut instanceof String) {
                    String strKey = (String) entryOut;
                    if (!first) {
                        writer.write(',');
                    }

                    if ((writer.features & SerializerFeature.PrettyFormat.mask) != 0) {
                        serializer.println();
                    }

                    writer.writeString(strKey, true);
                } else {
                    if (!first) {
                        writer.write(',');
                    }

                    // With WriteNonStringKeyAsString, a non-enum key such as the integer 1 is
                    // formatted by ValueFormatter and written as the string key "1"; enums, and
                    // all keys when the feature is off, go through writeKey.
                    if ((writer.features & SerializerFeature.WriteNonStringKeyAsString.mask) != 0 && !(entryOut instanceof Enum)) {
                        String strEntryOut = ValueFormatter.format(entryOut);
                        serializer.writeStringKey(strEntryOut);
                    } else {
                        serializer.writeKey(entryOut);
                    }

                    writer.write(':');
                }

                first = false;

                if (value == null) {
                    writer.writeNull();
                    continue;
                }

                Class<?> clazz1 = value.getClass();
                // The previous value's serializer is reused when consecutive values share an exact
                // class, so a map of only String values looks up its serializer once.
                if (clazz1 == preClazz) {
                    preWriter.deliver(serializer, value, entryOut, null);
                } else {
                    preClazz = clazz1;
                    preWriter = serializer.config.getSerializer(clazz1);
                    preWriter.deliver(serializer, value, entryOut, null);
                }
            }
        } finally {
            // The context is restored even if a nested write throws; the unindent and closing
            // brace come after the finally block and are skipped in that case.
            serializer.context = parent;
        }

        serializer.unindent();

        // The closing line break is written only for a non-empty map, so an empty map prints as {}
        // on one line.
        if ((writer.features & SerializerFeature.PrettyFormat.mask) != 0 && map.size() > 0) {
            serializer.println();
        }
        writer.write('}');
    }
}
