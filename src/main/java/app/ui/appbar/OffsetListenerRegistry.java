/*
 * Contract for adding and removing AppBarLayout offset-change listeners on an implementing object.
 */
package app.ui.appbar;

import com.google.android.material.appbar.AppBarLayout;

public interface OffsetListenerRegistry {
	void addListener(AppBarLayout.OnOffsetChangedListener listener);

	void removeListener(AppBarLayout.OnOffsetChangedListener listener);
}
