/*
 * Gets the dialog along with the clicked view, so the handler can dismiss or change the dialog.
 */
package dialog;

import android.view.View;

/**
 * A click on one of a ConfirmDialog's buttons.
 */
public interface ButtonClickListener {

    void onClick(ConfirmDialog dialog, View v);
}
