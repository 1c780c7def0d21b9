/*
 * Wraps one non-null value as a resource that always reports size 1 and does nothing on recycle;
 * subclasses may override recycle.
 */
package ad.render;

import java.util.Objects;

public abstract class FixedResource<T> implements Resource<T> {
    public final T data;

    public FixedResource(T data) {
        this.data = Objects.requireNonNull(data, "Data must not be null");
    }

    @Override
    public final T get() {
        return data;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public void recycle() {
    }
}
