/*
 * Wraps an object so that a method can be called on it by name through reflection, and wraps each
 * call's return value again so calls can be chained.
 */
package com.lordavo.mobile.utils;

import java.lang.reflect.Method;

/**
 * Calls a method of an object by name, also a private one of its class or a superclass.
 */
public class Reflect {

    private final Object object;

    private Reflect(Object object) {
        this.object = object;
    }

    public static Reflect on(Object object) {
        return new Reflect(object);
    }

    public Reflect call(String name, Object... args) {
        // Searches the runtime class first and then each superclass, so a subclass method shadows
        // a same-named one above it. Only the name and the argument count are compared, so among
        // overloads with equal counts the first one that getDeclaredMethods lists is used.
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                    try {
                        m.setAccessible(true);
                        return on(m.invoke(object, args));
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        throw new IllegalStateException("no method " + name);
    }
}
