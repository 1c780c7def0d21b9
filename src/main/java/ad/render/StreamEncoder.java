/*
 * Interface for encoders that write a value to an output stream.
 */
package ad.render;

import java.io.OutputStream;

public interface StreamEncoder<T> {

    boolean encode(T t, OutputStream os);

    String getId();
}
