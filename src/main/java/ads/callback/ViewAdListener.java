/*
 * Follows an ad View through attach, ready, show, hide, detach and removal, plus clicks and
 * errors.
 */
package ads.callback;

import android.view.View;

public interface ViewAdListener {
    void onAttached(View v);
    void onDetached(View v);
    void onReady(View v);
    void onShow(View v);
    void onHidden(View v);
    void onRemoved(View v);
    void onClick(View v);
    void onError(String posId, String err);
}
