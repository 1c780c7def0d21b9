/*
 * Generic creation contract where each create call returns a T.
 */
package factory;

public interface Factory<T> {
    T create();
}
