// Stand-in for the JD Kepler SDK: there is no JD app on this device, so opening a page records its
// link and answers status 3 (app not installed), which sends the caller to the browser.
package keplerapi;

import android.content.Context;

import com.kepler.jd.sdk.bean.KeplerAttachParameter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kepleraction.KeplerCallback;
import keplertask.KeplerTask;

public class KeplerManager {
    private static final KeplerManager INSTANCE = new KeplerManager();
    /** Every link asked to open, oldest first. */
    public final List<String> openedLinks = new CopyOnWriteArrayList<>();

    public static KeplerManager getInstance() {
        return INSTANCE;
    }

    public KeplerTask openPage(Context context, String url, KeplerAttachParameter parameter, KeplerCallback callback) {
        openedLinks.add(url);
        callback.onStatus(3, url);
        return new KeplerTask(url);
    }
}
