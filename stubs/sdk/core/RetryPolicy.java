// Stand-in for a class of the insight ad SDK's download layer that the tree lacks: only the members its vendored code calls.
package core;

import android.content.Context;

/** Decides which failed downloads are held and resumed once the network returns. */
public interface RetryPolicy {
    void init(Context context);

    boolean shouldRetry(int errorCode);
}
