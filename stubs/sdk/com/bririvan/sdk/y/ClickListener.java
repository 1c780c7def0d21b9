// Stand-in for the DM ads SDK (com.bririvan.sdk; no served artifact): only the members the app calls.
package com.bririvan.sdk.y;

import android.view.View;

public abstract class ClickListener implements View.OnClickListener {
}
