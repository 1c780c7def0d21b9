/*
 * path is fixed at construction; extras and statisticId may be left null.
 */
package event;

import android.os.Bundle;

/** Opens a route or URL (path) with extras; statisticId names the post it came from. */
public class RouteRequest {
    public final String path;
    public Bundle extras;
    public String statisticId;

    public RouteRequest(String path) {
        this.path = path;
    }
}
