/*
 * Generic mutable pair in which type tells receivers how to read data.
 */
package result;

/**
 * An event for the screen: its type and what it carries.
 */
public class ResultWrapper<T> {
    public int type;
    public T data;

    public ResultWrapper(int type, T data) {
        this.type = type;
        this.data = data;
    }
}
