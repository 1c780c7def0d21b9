/*
 * Pairs a value with an explicit present flag, so a null value can still count as present.
 */
package app.holder3;

public class OptionalValue<T> {
    public boolean present;
    public T value;

    public OptionalValue(boolean present, T value) {
        this.present = present;
        this.value = value;
    }
}
