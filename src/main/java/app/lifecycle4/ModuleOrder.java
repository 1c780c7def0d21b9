/*
 * Declares a runtime-visible annotation that carries an integer order for a type, defaulting to 0.
 */
package app.lifecycle4;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ModuleOrder {
    int value() default 0;
}
