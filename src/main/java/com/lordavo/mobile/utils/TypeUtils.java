/*
 * Reads the first type argument of a class's direct generic superclass; e.g. Foo extends
 * Base<String> gives String, while a superclass that is not parameterized gives null.
 */
package com.lordavo.mobile.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class TypeUtils {
    public static Type getSuperclassTypeArgument(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        ParameterizedType parameterized = superclass instanceof ParameterizedType ? (ParameterizedType) superclass : null;
        if (parameterized != null) {
            Type[] types = parameterized.getActualTypeArguments();
            if (types != null) {
                return types[0];
            }
        }
        return null;
    }
}
