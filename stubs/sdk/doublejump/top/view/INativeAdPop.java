// Stand-in for the Canary ad SDK (doublejump.top; no served artifact): only the members the app calls.
package doublejump.top.view;

import android.view.View;

/** A native ad that supplies its own view for the SDK's ad pop-up. */
public interface INativeAdPop {
    View getNativePopView();
}
