// Stand-in for a class of the insight ad SDK's download layer that the tree lacks: only the members its vendored code calls.
package core;

import android.content.Context;

/** Holds every failure for a retry: a failure while offline is the network's. */
public class DefaultRetryPolicy implements RetryPolicy {
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public boolean shouldRetry(int errorCode) {
        return true;
    }
}
