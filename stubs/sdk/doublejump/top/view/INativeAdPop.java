// Stand-in for the Canary ad SDK (doublejump.top; no served artifact): only the members the app calls.
package doublejump.top.view;

import android.view.View;

public interface INativeAdPop {
    View getNativePopView();
}
