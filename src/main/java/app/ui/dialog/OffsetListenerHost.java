/*
 * Contract for adding and removing AppBarLayout offset-change listeners on something that owns an
 * app bar.
 */
package app.ui.dialog;

import com.google.android.material.appbar.AppBarLayout;

public interface OffsetListenerHost {
    void addListener(AppBarLayout.OnOffsetChangedListener listener);
    void removeListener(AppBarLayout.OnOffsetChangedListener listener);
}
