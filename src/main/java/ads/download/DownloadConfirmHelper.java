/*
 * Exposes one stateless listener instance, so the same object can be handed to any number of ads.
 */
package ads.download;

import android.app.Activity;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;

/**
 * Confirms app downloads that an ad starts: the download goes on only when the user agrees,
 * which this app does not ask, so every download is cancelled.
 */
public abstract class DownloadConfirmHelper {
    public static final DownloadConfirmListener LISTENER = new DownloadConfirmListener() {
        @Override
        public void onDownloadConfirm(Activity activity, int scenes, String infoUrl, DownloadConfirmCallBack callBack) {
            // A null callback is skipped, leaving nothing to cancel.
            if (callBack != null) {
                callBack.onCancel();
            }
        }
    };
}
