// Stand-in for the insight ad SDK's reward token request (no served artifact): no reward
// server is reachable, so the request answers with an error on the main looper.
package ad.render;

import android.os.Handler;
import android.os.Looper;

import com.talnobex.insightvision.openadsdk.request.RequestParams;

public class TokenRequest {
    public void request(RequestParams params, RequestCallback2<String> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(-1, "no reward server"));
    }
}
