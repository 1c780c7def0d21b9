/*
 * Pairs an HttpRequest with the callback that RequestThread notifies. Tasks made with the
 * no-argument constructor build their request lazily: getRequest calls createRequest at most once,
 * under the object lock, and subclasses override createRequest to supply it.
 */
package cj.mobile.jt.common.net;

public class RequestTask {
    public HttpRequest request;
    public RequestCallback2 callback;
    public boolean started;

    public RequestTask() {
        request = null;
        callback = null;
        started = false;
    }

    public final synchronized HttpRequest getRequest() {
        // started makes createRequest run only once, even when it returns null. A null result
        // stays null on every later call.
        if (request == null && !started) {
            started = true;
            request = createRequest();
        }
        return request;
    }

    public RequestTask(final HttpRequest request, final RequestCallback2 response, final int connectTimeout, final int readTimeout) {
        started = false;
        this.request = request;
        this.callback = response;
    }
    public RequestTask(final HttpRequest request, final RequestCallback2 response) {
        this(request, response, 10000, 10000);
    }

    public HttpRequest createRequest() {
        return null;
    }
}
