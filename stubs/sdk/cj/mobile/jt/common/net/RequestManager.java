// Stand-in for the JuTui ads SDK (cj.mobile.jt; no served artifact): only the members the vendored code calls.
package cj.mobile.jt.common.net;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Holds the queued request tasks and the worker threads that drain them. */
public class RequestManager {
    public final List<Object> taskQueue = new ArrayList<>();
    public final List<Object> threads = new ArrayList<>();
    public final Context context;

    public RequestManager(Context context) {
        this.context = context;
    }
}
