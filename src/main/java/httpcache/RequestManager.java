/*
 * Tracks running RequestTasks by the string form of their request tag. execute wraps the caller's
 * listener, stores the task, and starts it. Each final callback forwards to the caller and then
 * drops the entry. cancelAll and cancel only ask tasks to stop, and removal is left to those
 * callbacks.
 */
package httpcache;

import com.xwdz.http.EasyHttpConfig;
import com.xwdz.http.EasyHttpUtils;
import com.xwdz.http.core.Request;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import listener.ResponseListener;
import task.RequestTask;

public class RequestManager {
    /**
     * Keyed by request.tag.toString(). Two requests whose tags have equal strings share one slot,
     * and the later put replaces the earlier task.
     */
    public HashMap<String, RequestTask> requests = new HashMap<>();

    /**
     * Converts with toString, so a String key passes through unchanged; an exception from a null
     * tag is swallowed.
     */
    public final void removeRequest(Object tag) {
        try {
            requests.remove(tag.toString());
        } catch (Exception e) {

        }
    }

    public RequestManager() {
    }

    /**
     * Only signals cancel; entries are removed by the wrapper callbacks, not here.
     */
    public void cancelAll() {
        for (Map.Entry<String, RequestTask> next : requests.entrySet()) {
            next.getValue().cancel();
        }
    }

    public void execute(EasyHttpConfig clientConfig, Request request, ResponseListener responseListener) {
        // The wrapper accepts a null caller listener and always removes the task after forwarding,
        // so finished requests do not stay in the map.
        RequestTask requestTask = new RequestTask(clientConfig, request, new ResponseListener() {
            @Override
            public void onCancel() {
                if (responseListener != null) {
                    responseListener.onCancel();
                }
                removeRequest(request.tag.toString());
            }

            @Override
            public void onResponse(RequestWrapper wrapper, HttpURLConnection resultConnection) {
                EasyHttpUtils.d("onResponse...." + responseListener);
                if (responseListener != null) {
                    responseListener.onResponse(wrapper, resultConnection);
                }
                removeRequest(request.tag.toString());
            }

            @Override
            public void onFailure(RequestWrapper wrapper, Throwable exception) {
                EasyHttpUtils.d("onFailure...." + responseListener);
                if (responseListener != null) {
                    responseListener.onFailure(wrapper, exception);
                }
                removeRequest(request.tag.toString());
            }
        });
        // Registered before start, so a callback that arrives during start still finds the entry
        // and removes it.
        requests.put(requestTask.getRequest().tag.toString(), requestTask);
        requestTask.start();
    }

    /**
     * Looks up by key.toString(), the same way execute keys tasks; an unknown key does nothing.
     */
    public void cancel(Object key) {
        RequestTask removed = requests.get(key.toString());
        if (removed != null) {
            removed.cancel();
        }
    }
}
