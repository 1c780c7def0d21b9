/*
 * Abstract base that modules subclass to get FragmentManager fragment lifecycle callbacks; it adds
 * no members of its own.
 */
package com.lordavo.mobile.base.modulelife;

import androidx.fragment.app.FragmentManager;

public abstract class IModuleFragmentLifecycle extends FragmentManager.FragmentLifecycleCallbacks {
}
