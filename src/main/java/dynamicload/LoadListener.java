/*
 * Callback interface that reports a load result as a success flag plus a Bundle of extras.
 */
package dynamicload;

import android.os.Bundle;

public interface LoadListener {

    /**
     * 结果回调
     */
    void onResult(boolean state,Bundle bundle);
}
