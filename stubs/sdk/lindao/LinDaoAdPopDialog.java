// Stand-in for the LinDao ad SDK's pop-up ad (no served artifact): the ad network has no fill here,
// so the pop-up never shows; only the members the app calls.
package lindao;

import android.app.Activity;

public class LinDaoAdPopDialog {
    private boolean closed;

    public LinDaoAdPopDialog(Activity activity) {
    }

    public boolean isClosed() {
        return closed;
    }

    public void close(boolean immediately) {
        closed = true;
    }
}
