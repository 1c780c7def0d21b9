/*
 * Reads a JSON array into a List or array field of a bean, or into a map when there is no bean.
 * deserialize picks the collection, sets the parse context for the field and calls fillCollection,
 * which first resolves a generic element type against the enclosing type, then walks the tokens
 * item by item, handing each to the element deserializer. The deserializer looked up for the
 * element type is cached in elementDeserializer for later calls.
 */
package ad.render;

import com.talnobex.insightvision.openadsdk.json.AppConfig;

import java.lang.reflect.Array;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public class ListDeserializer extends FieldDeserializer {
    /**
     * For array fields the component class; otherwise the collection's item type, which may still
     * be a type variable that fillCollection resolves per call.
     */
    public final Type  elementType;
    public final boolean isArrayType;
    public ObjectDeserializer elementDeserializer;

    public ListDeserializer(PlatformVersions mapping, Class<?> beanClass, FieldInfo fieldInfo) {
        super(beanClass, fieldInfo, 14);

        Class<?> fieldClass = fieldInfo.fieldClass;

        Type fieldType = fieldInfo.fieldType;
        if (fieldClass.isArray()) {
            isArrayType = true;

            elementType = fieldClass.getComponentType();
        } else {
            isArrayType = false;

            elementType = TypeUtils.getCollectionItemType(fieldType);
        }
    }

    @Override
    public void deserialize(JsonDeserializerContext context, Object object, Type fieldType, Map<String, Object> map) {
        JsonReader2 reader = context.lexer;
        int token = reader.currentToken();

        // Token 8, or token 4 with an empty string, sets the field to null and skips the value, so
        // an empty string is read as a missing list.
        if (token == 8
                || (token == 4 && reader.stringValue().length() == 0)) {
            setValue(object, null);
            context.lexer.nextToken();
            return;
        }

        Collection in = null;
        AppConfig arrayList = null;
        // Arrays are filled through an AppConfig collection that carries the component type, then
        // copied into a typed array.
        if (isArrayType) {
            arrayList = new AppConfig();
            in = arrayList;
            arrayList.setComponentType(elementType);
        } else {
            in = new ArrayList();
        }

        ObjectContext parentObjectContext = context.currentContext;
        // Pushes a context for this field under the parent, and restoreContext reinstates the
        // parent after filling.
        context.setContext(parentObjectContext, object, fieldInfo.name);

        fillCollection(context, fieldType, in);

        context.restoreContext(parentObjectContext);

        Object value = in;

        if (isArrayType) {
            // The cast needs elementType to be a Class, which holds for array fields since
            // getComponentType returns one.
            value = in.toArray((Object[]) Array.newInstance((Class<?>) elementType, in.size()));
            arrayList.setRelatedArray(value);
        }

        if (object == null) {
            map.put(fieldInfo.name, value);
        } else {
            setValue(object, value);
        }
    }

    public final void fillCollection(JsonDeserializerContext parser, Type collectionType, Collection collection) {
        Type itemType = this.elementType;
        ObjectDeserializer itemTypeDeser = this.elementDeserializer;

        // Example: rawType Box<K, V> with arguments <String, Long> and element type V finds V at
        // index 1, so items are read as Long, with a fresh deserializer since Long differs from
        // the field's own element type.
        if (collectionType instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) collectionType;

            if (itemType instanceof TypeVariable) {
                int paramIndex = -1;
                TypeVariable<?> tv = (TypeVariable<?>) itemType;
                ParameterizedType parameterizedCollectionType = (ParameterizedType) parameterizedType;

                Class<?> cls = parameterizedCollectionType.getRawType() instanceof Class<?>
                        ? (Class<?>) parameterizedCollectionType.getRawType()
                        : null;
                int paramCount = cls != null ? cls.getTypeParameters().length : 0;
                for (int paramIdx = 0; paramIdx < paramCount; paramIdx++) {
                    if (cls.getTypeParameters()[paramIdx].getName().equals(tv.getName())) {
                        paramIndex = paramIdx;
                        break;
                    }
                }
                if (paramIndex != -1) {
                    Type actualType = parameterizedCollectionType.getActualTypeArguments()[paramIndex];
                    itemType = actualType;
                    if (!actualType.equals(this.elementType)) {
                        itemTypeDeser = parser.config.getDeserializer(actualType);
                    }
                }
            } else if (itemType instanceof ParameterizedType) {
                ParameterizedType itemParameterizedType = (ParameterizedType) itemType;
                Type[] actualTypeArguments = itemParameterizedType.getActualTypeArguments();
                if (actualTypeArguments.length == 1
                        && actualTypeArguments[0] instanceof TypeVariable) {
                    int paramIndex = -1;
                    TypeVariable<?> tv = (TypeVariable<?>) actualTypeArguments[0];

                    ParameterizedType parameterizedCollectionType = (ParameterizedType) parameterizedType;
                    Class<?> cls = parameterizedCollectionType.getRawType() instanceof Class<?>
                            ? (Class<?>) parameterizedCollectionType.getRawType()
                            : null;
                    int paramCount = cls != null ? cls.getTypeParameters().length : 0;
                    for (int paramIdx = 0; paramIdx < paramCount; paramIdx++) {
                        if (cls.getTypeParameters()[paramIdx].getName().equals(tv.getName())) {
                            paramIndex = paramIdx;
                            break;
                        }
                    }
                    if (paramIndex != -1) {
                        actualTypeArguments[0] = parameterizedCollectionType.getActualTypeArguments()[paramIndex];
                        Type actualType = new ParameterizedTypeImpl(actualTypeArguments, itemParameterizedType.getOwnerType(), itemParameterizedType.getRawType());
                        itemType = actualType;
                    }
                }
            }
        } else if (
                itemType instanceof TypeVariable
                        && collectionType instanceof Class
        ) {
            // With only a raw class to go on, a variable with exactly one bound is read as that
            // bound: <T extends Number> gives Number and an unbounded T gives Object; several
            // bounds leave it unresolved.
            Class declaringClass = (Class<?>) collectionType;
            TypeVariable<?> tv = (TypeVariable<?>) itemType;

            TypeVariable[] typeVariables = declaringClass.getTypeParameters();
            for (int i = 0; i < declaringClass.getTypeParameters().length; i++) {
                TypeVariable typeVar = declaringClass.getTypeParameters()[i];
                if (typeVar.getName().equals(tv.getName())) {
                    Type[] boundTypes = typeVar.getBounds();
                    if (boundTypes.length == 1) {
                        itemType = boundTypes[0];
                    }
                    break;
                }
            }
        }

        JsonReader2 lexer = parser.lexer;

        // The first lookup is cached in elementDeserializer, so later calls reuse it whatever item
        // type they resolve.
        if (itemTypeDeser == null) {
            itemTypeDeser = parser.config.getDeserializer(itemType);
            this.elementDeserializer = itemTypeDeser;
        }
        // Token 14 marks the opening bracket; instead of calling nextToken, the lexer peeks at the
        // next character to set up '[' as 14, '{' as 12 or ']' as 15 directly, falling back to
        // nextToken otherwise.
        if (lexer.token == 14) {
            if (lexer.ch == '[') {
                lexer.pos++;
                // Past the end of the text, ch becomes the end marker.
                lexer.ch = lexer.pos >= lexer.len ? '\u001a' : lexer.text.charAt(lexer.pos);
                lexer.token = 14;
            } else if (lexer.ch == '{') {
                lexer.pos++;
                lexer.ch = lexer.pos >= lexer.len ? '\u001a' : lexer.text.charAt(lexer.pos);
                lexer.token = 12;
            } else if (lexer.ch == '"') {
                lexer.scanString();
            } else if (lexer.ch == ']') {
                lexer.pos++;
                lexer.ch = lexer.pos >= lexer.len ? '\u001a' : lexer.text.charAt(lexer.pos);
                lexer.token = 15;
            } else {
                lexer.nextToken();
            }
            int idx = 0;
            // Stray commas (16) are skipped, so [,1,,2] reads two items, and a trailing comma
            // before ']' is accepted.
            for (; ; ) {
                int tok = lexer.token;
                if (tok == 16) {
                    lexer.nextToken();
                    continue;
                }

                // On ']' a following comma is consumed directly so the enclosing parser sees 16
                // next.
                if (tok == 15) {
                    if (lexer.ch == ',') {
                        lexer.pos++;
                        lexer.ch = lexer.pos >= lexer.len ? '\u001a' : lexer.text.charAt(lexer.pos);
                        lexer.token = 16;
                    } else {
                        lexer.nextToken();
                    }
                    break;
                }

                // idx counts only passes that read an item; skipped commas do not advance it.
                Object item = itemTypeDeser.deserializeValue(parser, itemType, idx);
                collection.add(item);

                if (parser.resolveStatus == 1) {
                    parser.resolveReferences(collection);
                }

                tok = lexer.token;
                // After an item, the same character peek as after '[' prepares the next token when
                // a comma follows.
                if (tok == 16) {
                    if (lexer.ch == '[') {
                        lexer.pos++;
                        lexer.ch = lexer.pos >= lexer.len ? '\u001a' : lexer.text.charAt(lexer.pos);
                        lexer.token = 14;
                    } else if (lexer.ch == '{') {
                        lexer.pos++;
                        lexer.ch = lexer.pos >= lexer.len ? '\u001a' : lexer.text.charAt(lexer.pos);
                        lexer.token = 12;
                    } else if (lexer.ch == '"') {
                        lexer.scanString();
                    } else {
                        lexer.nextToken();
                    }
                }
                idx++;
            }
        } else {
            int token = lexer.token;
            // A lone object where an array is expected is read as a one-item collection; any other
            // token throws JsonParseException naming the token and, when known, the type.
            if (token == 12) {
                collection.add(itemTypeDeser.deserializeValue(parser, itemType, 0));
            } else {
                String errorMessage = "exepct '[', but " + TokenNames.name(lexer.token);
                if (collectionType != null) {
                    errorMessage += ", type : " + collectionType;
                }

                throw new com.talnobex.insightvision.openadsdk.json.JsonParseException(errorMessage);
            }
        }
    }
}
