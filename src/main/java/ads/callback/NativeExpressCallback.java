/*
 * Native express ad events that pass the ad's View, plus errors by position id.
 */
package ads.callback;

import android.view.View;

public interface NativeExpressCallback {
    void onShow(View view);
    void onClick(View view);
    void onClose(View view);
    void loadSuccess(View view);
    void onError(String posId, String err);
}
