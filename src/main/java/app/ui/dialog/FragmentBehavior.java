/*
 * Subclass of LocationHelper that adds nothing; its constructor passes the fragment to the
 * superclass.
 */
package app.ui.dialog;

import androidx.fragment.app.Fragment;

import location.LocationHelper;

public class FragmentBehavior extends LocationHelper {
    public FragmentBehavior(Fragment fragment) {
        super(fragment);
    }
}
