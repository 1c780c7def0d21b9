package ad.render;

import java.util.ArrayDeque;
import java.util.Queue;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static <T> Queue<T> createQueue(int size) {
        return new ArrayDeque<>(size);
    }
}
