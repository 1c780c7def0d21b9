/*
 * Hands over an ad as a Fragment, or an error by position.
 */
package ads.callback;

import androidx.fragment.app.Fragment;

public interface FragmentAdListener {
    void onFragmentReady(Fragment fragment);
    void onError(String posId, String err);
}
