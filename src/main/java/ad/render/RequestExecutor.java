/*
 * Declares execute, which takes any Request and returns an RxLifecycleUtils or throws AdException.
 */
package ad.render;

import com.talnobex.insightvision.openadsdk.request.exception.AdException;
import com.talnobex.insightvision.openadsdk.net.http.Request;

public interface RequestExecutor {
    RxLifecycleUtils execute(Request<?> request) throws AdException;
}
