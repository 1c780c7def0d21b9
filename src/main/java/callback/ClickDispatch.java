/*
 * Lets one ClickCallback serve many views: each view gets its own dispatcher holding a fixed
 * sourceId, and a click calls back with that id and the clicked view.
 */
package callback;

import android.view.View;

/**
 * A click listener of a data-binding layout: hands the click on with the id of the view's listener.
 */
public final class ClickDispatch implements View.OnClickListener {
    public final ClickCallback callback;
    public final int sourceId;

    public ClickDispatch(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback._internalCallbackOnClick(sourceId, view);
    }

    public interface ClickCallback {
        void _internalCallbackOnClick(int sourceId, View view);
    }
}
