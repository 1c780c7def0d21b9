// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.ad.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The base of the SDK's ad views: onShown when its window shows it, onHidden when it goes. */
public class AdBaseView extends ConstraintLayout {

    public AdBaseView(Context context) {
        super(context);
    }

    public AdBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            onShown();
        } else {
            onHidden();
        }
    }

    public void onShown() {
    }

    public void onHidden() {
    }
}
