package app.util;

import java.util.UUID;

public abstract class IdUtils {
    public static String generateUuid() {
        // UUID.toString gives 36 characters with four hyphens, so removing the hyphens leaves 32
        // hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

}
