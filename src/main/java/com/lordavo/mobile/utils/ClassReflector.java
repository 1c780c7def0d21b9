/*
 * Loads a class by name and looks up one of its methods, wrapping it in a MethodReflector. A
 * failed class lookup leaves clazz null, after which findMethod always returns null.
 */
package com.lordavo.mobile.utils;

import java.lang.reflect.Method;

public class ClassReflector {
    public Class clazz;

    public ClassReflector(String className) {
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public MethodReflector findMethod(String methodName, Class<?>... parameterTypes) {
        Method method;
        MethodReflector methodReflector = null;

        if (clazz == null) {
            return methodReflector;
        }

        try {
            // getDeclaredMethod finds only methods declared on this class itself, of any
            // visibility, not inherited ones; a miss returns null.
            method = clazz.getDeclaredMethod(methodName, parameterTypes);
            methodReflector = new MethodReflector(method);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        return methodReflector;
    }
}
