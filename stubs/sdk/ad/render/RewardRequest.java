// Stand-in for the insight ad SDK's reward settlement request (no served artifact): no reward
// server is reachable, so the request answers with an error on the main looper.
package ad.render;

import android.os.Handler;
import android.os.Looper;

import com.talnobex.insightvision.openadsdk.request.RequestParams;

public class RewardRequest {
    public void request(RequestParams params, RequestCallback2<Boolean> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(-1, "no reward server"));
    }
}
