/*
 * Each tap also passes the dialog, so the listener can dismiss it.
 */
package smartdialog;

import android.app.Dialog;

/**
 * The choice tapped in a choice dialog, told by its tag ("1", "2", ...).
 */
public interface OnSmartDialogListener {

    void onItemClick(Dialog dialog, String tag);
}
