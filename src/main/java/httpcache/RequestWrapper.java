/*
 * Wrapper type handed to ResponseListener callbacks; its constructor takes a Request and keeps no
 * state.
 */
package httpcache;

import com.xwdz.http.core.Request;

public class RequestWrapper {
    public RequestWrapper(Request request) {
    }
}
