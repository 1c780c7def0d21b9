// Stand-in for the Qumeng ad SDK (no served artifact): only the members the app calls.
package com.qumeng.advlib.common;

import java.lang.reflect.Method;

/** The SDK's reflection helper: calls a named method on a target and holds its result. */
public class d_2 {
    private final Object target;
    private Object result;

    private d_2(Object target) {
        this.target = target;
    }

    public static d_2 a(Object target) {
        return new d_2(target);
    }

    public d_2 a(String name, Object[] args) {
        for (Class c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                    try {
                        m.setAccessible(true);
                        result = m.invoke(target, args);
                        return this;
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return this;
    }

    public Object c() {
        return result;
    }
}
