/*
 * Immutable holder of an activity result; data and intent refer to the same Intent, which can be
 * null when the page returns none.
 */
package result;

import android.content.Intent;

/**
 * 页面返回的结果
 */
public class ActivityResultData {
    public final int requestCode;
    public final int resultCode;
    public final Intent data;
    public final Intent intent;

    public ActivityResultData(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
        this.intent = data;
    }
}
