// Stand-in for the DM ads SDK (com.bririvan.sdk; no served artifact): only the members the app calls.
package com.bririvan.sdk.y;

import android.view.View;

/** A click listener whose clicks reach {@link #onClicked} unless {@link #onClick} is overridden. */
public abstract class ClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        onClicked(v);
    }

    public void onClicked(View v) {
    }
}
