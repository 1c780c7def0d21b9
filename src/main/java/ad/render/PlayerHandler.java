// Stand-in for the insight ad SDK's player handler: hands the main looper's messages to its callback.
package ad.render;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Bound to the main looper, so handleMessage, and with it the callback, runs on the UI thread
 * whichever thread sends the message.
 */
public class PlayerHandler extends Handler {
    public final MessageCallback callback;

    public PlayerHandler(MessageCallback callback) {
        super(Looper.getMainLooper());
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        // The callback is not checked; a null one throws on the first message.
        callback.handleMessage(msg);
    }

    public interface MessageCallback {
        void handleMessage(Message msg);
    }
}
