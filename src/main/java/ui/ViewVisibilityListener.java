/*
 * Callbacks that pass a view along with its new visibility or selection state.
 */
package ui;

import android.view.View;

public interface ViewVisibilityListener {

    void onVisibilityChanged(boolean isVisible, View view);

    void onSelectionChanged(boolean isSelected, View view);
}
