/*
 * Static relay for one result object: get asks the installed supplier, and accept passes the
 * result to the installed consumer. With neither installed, get returns null and accept does
 * nothing. Either one can be replaced at any time through its setter.
 */
package shop.image;

public abstract class ResultCache {
    public static ObjectConsumer consumer;
    public static ObjectSupplier supplier;

    public static Object get() {
        return supplier == null ? null : supplier.get();
    }

    public static void accept(Object result) {
        if (consumer != null) {
            consumer.accept(result);
        }
    }

    public static void setSupplier(ObjectSupplier supplier) {
        ResultCache.supplier = supplier;
    }

    public static void setConsumer(ObjectConsumer consumer) {
        ResultCache.consumer = consumer;
    }

    public interface ObjectSupplier {
        Object get();
    }

    public interface ObjectConsumer {
        void accept(Object result);
    }

}
